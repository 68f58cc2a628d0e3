package com.melremex.salonapps.craft.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.entities.NetMasterDataInstance;
import com.melremex.salonapps.craft.preferences.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

import backend.SalonBackend;

/**
 * Runs each test against a fresh backend replacement and a fresh start of the process' shared
 * state, as a new install would see it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SalonTestBase {

    SalonBackend backend;
    PreferenceStore prefs;

    @Before
    public void startBackend() throws Exception {
        backend = SalonBackend.start(0);
        System.setProperty("salon.api.url", backend.url());
        AcSpashScreen.splashDuration = 0;
        MasterDataInstance.getMasterDataInstance().getListOrder().clear();
        NetMasterDataInstance.getMasterDataInstanceToParse();
        AcTabMenu.notificationData = null;
        AcBookings.repeating = false;
        ReflectionHelpers.setStaticField(TabGroupActivity.class, "isForeground", false);
        prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
    }

    /**
     * Lets the app's tasks that a test left queued or running finish first, for 10 s at most, so none
     * is left waiting on a preference write that the next test's reset drops; any still queued then
     * fail at once instead of looking up the app's real hosts.
     */
    @After
    public void stopBackend() throws Exception {
        AtomicBoolean tasksDone = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> tasksDone.set(true));
        waitFor(tasksDone::get);
        backend.stop();
        backendDown();
    }

    /** Makes the backend unreachable: connections to it are refused. */
    void backendDown() {
        System.setProperty("salon.api.url", "http://127.0.0.1:1");
    }

    static void runFor(long ms) throws InterruptedException {
        StartApp.runFor(ms);
    }

    /** Lets the app work until the condition holds, for 10 s at most. */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            runFor(50);
        }
    }

    AcTabMenu openApp() throws InterruptedException {
        return StartApp.launch(new Intent(Intent.ACTION_MAIN));
    }

    /** The screen on top of the tab group that the tab menu shows under this tag. */
    static Activity screen(AcTabMenu menu, String tab) {
        return ((TabGroupActivity) menu.getLocalActivityManager().getActivity(tab)).getLocalActivityManager()
                .getCurrentActivity();
    }

    static AcHome home(AcTabMenu menu) {
        return (AcHome) screen(menu, "Home");
    }

    static void click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        runFor(100);
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
