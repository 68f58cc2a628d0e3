/*
 * Robolectric tests of the loyalty tab: the check-in stamp card, entering codes by hand and by QR
 * scan, sending check-ins once the card is full, and the voucher list with its redeem countdown.
 * openLoyalty starts the app offline with location 1001 chosen, then puts salon.api.url back so
 * that network calls made later in the test reach the test backend. Results are read from the
 * preferences QR_CHECKIN_COUNT, checkinurl and vouchers, from the latest alert dialog or toast,
 * and from what the test backend recorded. The countdown tests move the main looper's clock
 * forward to step the redeem timer.
 */
package com.melremex.salonapps.craft.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.EnVoucher;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoyaltyTest extends SalonTestBase {

    AcTabMenu menu;

    AcCheckIn openLoyalty() throws Exception {
        prefs.putString("CHOOSED_LOCATION", "1001");
        // The property is saved before backendDown and restored after openApp, so only the app's
        // start runs without the backend.
        String url = System.getProperty("salon.api.url");
        backendDown();
        menu = openApp();
        System.setProperty("salon.api.url", url);
        // The loyalty tab is opened by clicking its layout in the tab menu, and runFor(200) gives
        // the screen time to start.
        menu.findViewById(R.id.layout_loyalty).performClick();
        runFor(200);
        return (AcCheckIn) screen(menu, "LoyaltyTabGroupActivity");
    }

    private static int lit(AcCheckIn checkIn) {
        int count = 0;
        // Stamp views are found by name, from img_checkIn1 to img_checkIn20; a stamp counts as lit
        // only when it is visible and drawn from check_in_active.
        for (int i = 1; i <= 20; i++) {
            ImageView stamp = (ImageView) checkIn.findViewById(checkIn.getResources().getIdentifier("img_checkIn" + i, "id", checkIn.getPackageName()));
            if (shown(stamp) && shadowOf(stamp.getDrawable()).getCreatedFromResId() == R.drawable.check_in_active) {
                count++;
            }
        }
        return count;
    }

    private static int visibleStamps(AcCheckIn checkIn) {
        int count = 0;
        for (int i = 1; i <= 20; i++) {
            if (shown(checkIn.findViewById(checkIn.getResources().getIdentifier("img_checkIn" + i, "id", checkIn.getPackageName())))) {
                count++;
            }
        }
        return count;
    }

    private static String lastMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Opens the code dialog, types into its EditText, presses OK and idles, so the outcome dialog
     * is the latest one when this returns.
     */
    private void enterCode(AcCheckIn checkIn, String code) throws Exception {
        click(checkIn, R.id.btn_check_code);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void checkInScreenShowsCardTermsAndStamps() throws Exception {
        prefs.putInt("QR_CHECKIN_COUNT", 7);
        AcCheckIn checkIn = openLoyalty();
        assertEquals("Loyalty Card", ((TextView) checkIn.findViewById(R.id.txv_title)).getText().toString());
        // With 7 stored check-ins the card shows 5 stamps, of which 2 are lit.
        assertEquals(5, visibleStamps(checkIn));
        assertEquals(2, lit(checkIn));
        assertFalse(shown(checkIn.findViewById(R.id.btn_back_from_checkin)));
        click(checkIn, R.id.btn_terms);
        // The card terms appear as the message of an alert dialog.
        assertEquals("Five visits earn a free wash and blow dry. One stamp per visit.", lastMessage());
    }

    @Test
    public void validCodeChecksInAndRegistersIt() throws Exception {
        AcCheckIn checkIn = openLoyalty();
        // The code is given in mixed case with a trailing space and is still accepted; the second
        // entry below differs only in case and is recognised, but refused for the day.
        enterCode(checkIn, "CraftVisit ");
        assertEquals("You just checked in!", lastMessage());
        assertEquals(1, prefs.getInt("QR_CHECKIN_COUNT", 0));
        assertEquals(1, lit(checkIn));
        String instance = prefs.getString("INSTANCE_ID", "");
        // The line is "checkin <appid> <instance> " with a trailing space, and the app id is 1000,
        // not the chosen location 1001.
        waitFor(() -> backend.registrations.contains("checkin 1000 " + instance + " "));
        assertTrue(backend.registrations.toString(), backend.registrations.contains("checkin 1000 " + instance + " "));

        // once a day only
        enterCode(checkIn, "craftvisit");
        assertEquals("Already checked in today, check in is only permitted once per day.", lastMessage());
        // The refused second check-in leaves the count at 1.
        assertEquals(1, prefs.getInt("QR_CHECKIN_COUNT", 0));
    }

    @Test
    public void invalidCodeIsRefused() throws Exception {
        AcCheckIn checkIn = openLoyalty();
        enterCode(checkIn, "free-haircut");
        assertEquals("This code is not valid!", lastMessage());
        assertEquals(0, prefs.getInt("QR_CHECKIN_COUNT", 0));
    }

    @Test
    public void scannedQrCodeChecksIn() throws Exception {
        AcCheckIn checkIn = openLoyalty();
        click(checkIn, R.id.btn_scan);
        // The scan is started from the parent tab group activity, so the result must be delivered
        // there, with request code 2 and the scanned text in SCAN_RESULT.
        Activity group = checkIn.getParent();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(group).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        assertEquals(2, scan.requestCode);
        shadowOf(group).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "craft5stamp"));
        idle();
        assertEquals("You just checked in!", lastMessage());
        assertEquals(1, prefs.getInt("QR_CHECKIN_COUNT", 0));
    }

    @Test
    public void lastStampSendsCheckInsAndOpensTheReward() throws Exception {
        // Starting at 4, one more check-in fills the five-stamp card: a validation toast appears,
        // the count 5 is sent, and the voucher list opens.
        prefs.putInt("QR_CHECKIN_COUNT", 4);
        AcCheckIn checkIn = openLoyalty();
        enterCode(checkIn, "craftvisit");
        assertTrue(ShadowToast.showedToast("Thank you! We are validating your reward.."));
        waitFor(() -> screen(menu, "LoyaltyTabGroupActivity") instanceof AcVoucherList);
        assertTrue(screen(menu, "LoyaltyTabGroupActivity") instanceof AcVoucherList);
        // An empty checkinurl means no check-in is left waiting to be resent.
        assertEquals("", prefs.getString("checkinurl", ""));
        assertEquals(java.util.List.of(5), backend.checkIns.get(prefs.getString("INSTANCE_ID", "")));
    }

    @Test
    public void unansweredCheckInIsOfferedAgainAndSent() throws Exception {
        prefs.putInt("QR_CHECKIN_COUNT", 4);
        AcCheckIn checkIn = openLoyalty();
        String url = System.getProperty("salon.api.url");
        // The backend goes down only after opening, so sending the filled card fails and the
        // request stays in checkinurl with checkincount=5.
        backendDown();
        enterCode(checkIn, "craftvisit");
        waitFor(() -> "Could not validate".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertEquals("Could not validate", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(prefs.getString("checkinurl", "").contains("checkincount=5"));

        // With the URL restored, a trip to the vouchers and back raises the unclaimed prompt, and
        // accepting it resends the stored request.
        System.setProperty("salon.api.url", url);
        click(checkIn, R.id.btn_get_vouchers);
        click(screen(menu, "LoyaltyTabGroupActivity"), R.id.btn_back);
        AlertDialog unclaimed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unclaimed check in found.", shadowOf(unclaimed).getTitle().toString());
        unclaimed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen(menu, "LoyaltyTabGroupActivity") instanceof AcVoucherList);
        assertEquals(java.util.List.of(5), backend.checkIns.get(prefs.getString("INSTANCE_ID", "")));
    }

    @Test
    public void refusedCheckInShowsTheError() throws Exception {
        // A pending checkinurl with checkincount=0 makes the app offer the unclaimed check-in on
        // start; the test expects the backend to refuse it and an error dialog to follow.
        prefs.putString("checkinurl", "http://api.salonbackend.example/checkin.aspx?appid=1000&instanceid=X&checkincount=0");
        openLoyalty();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "An error occurred".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertEquals("An error occurred", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /**
     * Waits until the "Checking for new rewards.." toast has been replaced, so the outcome toast
     * is the latest one when this returns.
     */
    private AcVoucherList openVouchers(AcCheckIn checkIn) throws Exception {
        click(checkIn, R.id.btn_get_vouchers);
        AcVoucherList list = (AcVoucherList) screen(menu, "LoyaltyTabGroupActivity");
        waitFor(() -> !"Checking for new rewards..".equals(ShadowToast.getTextOfLatestToast()));
        return list;
    }

    @Test
    public void voucherListFetchesAndKeepsRewards() throws Exception {
        AcCheckIn checkIn = openLoyalty();
        AcVoucherList list = openVouchers(checkIn);
        assertEquals("No new rewards.", ShadowToast.getTextOfLatestToast());
        click(list, R.id.btn_back);

        // Clearing the backend's check-ins and calling checkin.aspx directly with checkincount=5
        // creates a reward without using the card.
        backend.checkIns.clear();
        new java.net.URL(backend.url() + "/checkin.aspx?appid=1000&checkincount=5&instanceid=" + prefs.getString("INSTANCE_ID", ""))
                .openStream().close();
        list = openVouchers(checkIn);
        assertEquals("You have a new reward!", ShadowToast.getTextOfLatestToast());
        ListView vouchers = (ListView) list.findViewById(R.id.listView_vouchers);
        View row = vouchers.getAdapter().getView(0, null, vouchers);
        assertEquals("Reward for 5 check-ins", ((TextView) row.findViewById(R.id.txv_voucher_desc)).getText().toString());
        // Each voucher row shows a validator code that starts with the app id.
        assertTrue(((TextView) row.findViewById(R.id.txv_voucher_code)).getText().toString().startsWith("Validator: 1000-"));
        // The voucher is also kept in the vouchers preference, which is why the list still has 1
        // entry after the fetch below fails.
        assertTrue(prefs.getString("vouchers", "").contains("Reward for 5 check-ins"));

        backendDown();
        click(list, R.id.btn_back);
        list = openVouchers(checkIn);
        assertEquals("Error checking for rewards - do you have internet access?", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ListView) list.findViewById(R.id.listView_vouchers)).getAdapter().getCount());
    }

    @Test
    public void redeemCountsDownAndClosesTheVoucher() throws Exception {
        AcCheckIn checkIn = openLoyalty();
        String instance = prefs.getString("INSTANCE_ID", "");
        new java.net.URL(backend.url() + "/checkin.aspx?appid=1000&checkincount=5&instanceid=" + instance).openStream().close();
        AcVoucherList list = openVouchers(checkIn);
        ListView vouchers = (ListView) list.findViewById(R.id.listView_vouchers);
        // The ListView is measured and laid out by hand so that getChildAt(0) returns a real row
        // whose redeem button can be clicked.
        vouchers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        vouchers.layout(0, 0, 480, 800);
        vouchers.getChildAt(0).findViewById(R.id.txv_redeem_voucher).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Important", shadowOf(ask).getTitle().toString());
        // Confirming shows the redeem screen and starts the countdown at 119; the voucher leaves
        // the open list and is marked redeemed both in the preference and on the backend.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shown(list.findViewById(R.id.voucher_redeem_screen)));
        assertEquals("Seconds Remaining: 119", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.voucherManager.GetOpenVouchers().size());
        waitFor(() -> prefs.getString("vouchers", "").contains("\"redeemed\":\"1\"") && backendRedeemed(instance));
        assertTrue(backendRedeemed(instance));

        // Moving the clock forward 119 seconds runs the countdown to 0, which hides the redeem
        // screen and shows the list again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertEquals("Seconds Remaining: 0", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(list.findViewById(R.id.voucher_redeem_screen)));
        assertTrue(shown(vouchers));
        // the countdown stops for good at 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, AcVoucherList.countdownSeconds);
    }

    private boolean backendRedeemed(String instance) throws Exception {
        // Fetches the backend's voucher list for this instance and parses it with Gson; the result
        // is true only for exactly one voucher with redeemed "1".
        EnVoucher[] vouchers = new com.google.gson.Gson().fromJson(new String(new java.net.URL(backend.url()
                + "/getvouchers.aspx?apiversion=2&instanceid=" + instance).openStream().readAllBytes()), EnVoucher[].class);
        return vouchers.length == 1 && vouchers[0].redeemed.equals("1");
    }

    @Test
    public void backStopsTheCountdown() throws Exception {
        AcCheckIn checkIn = openLoyalty();
        new java.net.URL(backend.url() + "/checkin.aspx?appid=1000&checkincount=5&instanceid=" + prefs.getString("INSTANCE_ID", ""))
                .openStream().close();
        AcVoucherList list = openVouchers(checkIn);
        // The redeem screen is opened directly, skipping the confirmation dialog.
        list.showRedeemedVoucher((EnVoucher) list.voucherManager.GetOpenVouchers().get(0));
        click(list, R.id.btn_back);
        assertTrue(screen(menu, "LoyaltyTabGroupActivity") instanceof AcCheckIn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds after back the value is still 119, so back stopped the timer before it
        // ticked once.
        assertEquals(119, AcVoucherList.countdownSeconds);
    }
}
