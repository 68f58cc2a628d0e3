/*
 * Robolectric tests of the recommend-a-friend screen: the prompt asking for a referral code, the
 * display of the user's own code, and sharing by email, text and Facebook. openRecommend starts
 * with location 1001 chosen, waits for REF_ID to be stored, then opens the screen from home.
 * answer fills the prompt's text field and presses the chosen button. Results are checked against
 * the ref_entered and REF_ID preferences, the backend's referredBy map keyed by instance id,
 * toasts, and the intents the screen starts.
 */
package com.melremex.salonapps.craft.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RecommendTest extends SalonTestBase {

    AcTabMenu menu;

    AcRecommendFriend openRecommend() throws Exception {
        prefs.putString("CHOOSED_LOCATION", "1001");
        menu = openApp();
        // REF_ID holds the user's own code; waiting for it means the screen has a code to show and
        // share.
        waitFor(() -> prefs.getString("REF_ID", "").length() > 0);
        click(home(menu), R.id.btn_recomend);
        return (AcRecommendFriend) screen(menu, "Home");
    }

    private static String code(AcRecommendFriend friend) {
        return ((TextView) friend.findViewById(R.id.txv_unique_code)).getText().toString();
    }

    private void answer(String code, int button) throws Exception {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you have a referral code?", shadowOf(ask).getTitle().toString());
        ((EditText) shadowOf(ask).getView()).setText(code);
        ask.getButton(button).performClick();
        idle();
    }

    @Test
    public void submittedCodeIsSentAsReferrerAndOwnCodeShown() throws Exception {
        AcRecommendFriend friend = openRecommend();
        // A positive answer with a code sends it as the referrer for this instance, sets
        // ref_entered to "1" and hides the entry button.
        answer("100777", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Referral code received".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Referral code received", ShadowToast.getTextOfLatestToast());
        String instance = prefs.getString("INSTANCE_ID", "");
        assertEquals("100777", backend.referredBy.get(instance));
        assertEquals("1", prefs.getString("ref_entered", ""));
        assertFalse(shown(friend.enterReferralButton));
        assertEquals(prefs.getString("REF_ID", ""), code(friend));
        assertTrue(code(friend).matches("\\d+"));

        // a later visit asks no more and hides the entry row
        click(friend, R.id.btn_back_from_recommend);
        // Resetting the dialog record lets a null latest dialog prove that no prompt appeared on
        // the second visit.
        ShadowAlertDialog.reset();
        click(home(menu), R.id.btn_recomend);
        friend = (AcRecommendFriend) screen(menu, "Home");
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(shown(friend.findViewById(R.id.linear_line_rf)));
    }

    @Test
    public void noCodeStillFetchesTheOwnCode() throws Exception {
        prefs.putString("CHOOSED_LOCATION", "1001");
        backendDown();
        menu = openApp();
        // The start runs offline, and the URL is pointed back at the test backend afterwards, so
        // the own code is fetched by the screen after the prompt is declined, which sets
        // ref_entered to "-1".
        System.setProperty("salon.api.url", backend.url());
        click(home(menu), R.id.btn_recomend);
        AcRecommendFriend friend = (AcRecommendFriend) screen(menu, "Home");
        answer("", DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> code(friend).length() > 0);
        assertEquals("-1", prefs.getString("ref_entered", ""));
        assertTrue(code(friend).matches("\\d+"));
        assertEquals(code(friend), prefs.getString("REF_ID", ""));
        assertTrue(backend.referredBy.isEmpty());
    }

    @Test
    public void emptySubmitDoesNothing() throws Exception {
        AcRecommendFriend friend = openRecommend();
        // An empty code submitted with OK changes nothing: ref_entered stays unset, the button
        // stays, and nothing is sent.
        answer("", DialogInterface.BUTTON_POSITIVE);
        runFor(300);
        assertEquals("", prefs.getString("ref_entered", ""));
        assertTrue(shown(friend.enterReferralButton));
        assertTrue(backend.referredBy.isEmpty());
    }

    @Test
    public void sharesByEmailAndTextCarryTheCode() throws Exception {
        AcRecommendFriend friend = openRecommend();
        String refId = prefs.getString("REF_ID", "");
        click(friend, R.id.send_email);
        Intent chooser = shadowOf(menu.getApplication()).getNextStartedActivity();
        // The email share starts a chooser, and the mail intent sits inside it under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("10% off at Craft", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Use my referral code " + refId + " when you book at Craft and get 10% off.", mail.getStringExtra(Intent.EXTRA_TEXT));

        click(friend, R.id.send_text);
        Intent sms = shadowOf(menu.getApplication()).getNextStartedActivity();
        // The text share opens an empty smsto: address with the code in sms_body.
        assertEquals("smsto:", sms.getDataString());
        assertEquals("Book at Craft with my code " + refId + " and get 10% off", sms.getStringExtra("sms_body"));
    }

    @Test
    public void facebookShareSignsInPostsAndCloses() throws Exception {
        AcRecommendFriend friend = openRecommend();
        click(friend, R.id.send_facebook);
        Intent intent = shadowOf(menu.getApplication()).getNextStartedActivity();
        // Robolectric only records the started intent, so it is replayed into a freshly built
        // ShareOnFacebook.
        ShareOnFacebook share = Robolectric.buildActivity(ShareOnFacebook.class, intent).setup().get();
        assertEquals("I recommend Craft! Use my code " + prefs.getString("REF_ID", "") + " for 10% off.",
                ((TextView) share.findViewById(R.id.message)).getText().toString());
        share.findViewById(R.id.FacebookShareButton).performClick();
        waitFor(share::isFinishing);
        // After the post, the Facebook session is valid and the screen finishes with a thank-you
        // toast.
        assertTrue(share.facebook.isSessionValid());
        assertEquals("You have recommended this app on Facebook, thank you.", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void failedFacebookPostSaysSoAndDoNotShareCloses() throws Exception {
        Intent intent = new Intent().putExtra("facebookMessage", "");
        // With an empty facebookMessage the test expects the post to fail with a failure toast; a
        // second instance then checks that the don't-share button just finishes.
        ShareOnFacebook share = Robolectric.buildActivity(ShareOnFacebook.class, intent).setup().get();
        share.findViewById(R.id.FacebookShareButton).performClick();
        waitFor(share::isFinishing);
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());

        share = Robolectric.buildActivity(ShareOnFacebook.class, intent).setup().get();
        share.findViewById(R.id.FacebookShareNotButton).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void vouchersOpenInTheTabAndBackCloses() throws Exception {
        AcRecommendFriend friend = openRecommend();
        click(friend, R.id.btn_get_vouchers);
        // The voucher list opens inside the Home tab, and two backs return from the list to the
        // recommend screen and then to home.
        assertTrue(screen(menu, "Home") instanceof AcVoucherList);
        click(screen(menu, "Home"), R.id.btn_back);
        click(screen(menu, "Home"), R.id.btn_back_from_recommend);
        assertTrue(screen(menu, "Home") instanceof AcHome);
    }
}
