/*
 * Launches the app under Robolectric the way the host does and prints a text picture of the home
 * screen; it also provides launch and runFor for the screen tests. runFor alternates real sleeps
 * with draining the main looper, which gives the app's own threads wall time and then runs what
 * they posted to the main thread. launch builds the splash, polls for the intent the splash
 * starts, and builds the tab menu from that intent. describeHome then walks the view trees and
 * collects their visible text.
 */
package com.melremex.salonapps.craft.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.SalonBackend;

/**
 * The app's start, with Robolectric as its host: the backend replacement is started on this
 * machine, the launcher activity runs, its own delay opens the tab menu, and what the home tab
 * shows is printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Lets the main looper run while the app's own threads and tasks work, for about ms. */
    static void runFor(long ms) throws InterruptedException {
        // Works in 50 ms steps, so ms is rounded up to a multiple of 50. For example, runFor(120)
        // sleeps three times for 150 ms, and runFor(0) does nothing.
        for (long waited = 0; waited < ms; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the app from its launcher as the host does and returns the tab menu. */
    static AcTabMenu launch(Intent launchIntent) throws InterruptedException {
        // setup() creates, starts and resumes the splash. The loop stops at the first activity the
        // splash starts, or after 200 rounds of 50 ms, about 10 s.
        AcSpashScreen splash = Robolectric.buildActivity(AcSpashScreen.class, launchIntent).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            runFor(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The tab menu is built from the intent the splash sent, so any extras the splash set
        // carry over. Its startup work then gets 1.5 s to run before the menu is returned.
        AcTabMenu menu = Robolectric.buildActivity(AcTabMenu.class, next).setup().get();
        runFor(1500);
        return menu;
    }

    /**
     * Walks the views depth-first and skips any view that is not VISIBLE, together with all its
     * children. Each TextView with text adds one line indented by two spaces, so button labels are
     * included. Adapter views are read through their adapter's getView, so rows appear even if
     * they were never laid out; other groups are walked through their children.
     */
    static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                collectText(list.getAdapter().getView(i, null, list), out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static String describeHome(AcTabMenu menu) {
        AcHome home = (AcHome) ((TabGroupActivity) menu.getLocalActivityManager().getActivity("Home"))
                .getLocalActivityManager().getCurrentActivity();
        StringBuilder out = new StringBuilder();
        out.append("App: ").append(home.masterData.getAppName()).append('\n');
        // Each footer tab is made VISIBLE for the walk, because collectText skips hidden views,
        // and then set back. A hidden tab still reports its label, marked "hidden".
        int[] layouts = {com.melremex.salonapps.craft.R.id.layout_home, com.melremex.salonapps.craft.R.id.layout_services,
                com.melremex.salonapps.craft.R.id.layout_special_offer, com.melremex.salonapps.craft.R.id.layout_bookings,
                com.melremex.salonapps.craft.R.id.layout_gallery, com.melremex.salonapps.craft.R.id.layout_webtab,
                com.melremex.salonapps.craft.R.id.layout_loyalty};
        out.append("Footer tabs:\n");
        for (int id : layouts) {
            View tab = menu.findViewById(id);
            int visibility = tab.getVisibility();
            StringBuilder label = new StringBuilder();
            tab.setVisibility(View.VISIBLE);
            collectText(tab, label);
            tab.setVisibility(visibility);
            out.append(label.toString().trim().isEmpty() ? "(no label)" : label.toString().trim())
                    .append(" - ").append(visibility == View.VISIBLE ? "shown" : "hidden").append('\n');
        }
        out.append("Home buttons:\n");
        StringBuilder buttons = new StringBuilder();
        collectText(home.getWindow().getDecorView(), buttons);
        out.append(buttons);
        // getShownDialogs also lists dialogs that were shown earlier, so only those still showing
        // are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                StringBuilder text = new StringBuilder();
                collectText(dialog.getWindow().getDecorView(), text);
                out.append("Dialog:\n").append(text);
            }
        }
        return out.toString();
    }

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and the address is read back through url().
        // The backend is stopped in finally even if launch throws.
        SalonBackend backend = SalonBackend.start(0);
        System.setProperty("salon.api.url", backend.url());
        try {
            AcTabMenu menu = launch(new Intent(Intent.ACTION_MAIN));
            System.out.println("== Home screen ==\n" + describeHome(menu));
        } finally {
            backend.stop();
        }
    }
}
