/*
 * Checks parsing and rule helpers apart from the screens, under Robolectric. Covered are the XML
 * parser's master data, booking and status replies, the remote config with the VCS code check, a
 * Gson round trip of JSEnAppItem, bundled QR code loading, and the number picker's bounds. The
 * parser and master lists are shared static objects, so these tests read results back through
 * their static accessors.
 */
package com.melremex.salonapps.craft.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melremex.salonapps.craft.entities.EnAppointmentItem;
import com.melremex.salonapps.craft.entities.EnQRCode;
import com.melremex.salonapps.craft.entities.JSEnAppItem;
import com.melremex.salonapps.craft.entities.ListQRCode;
import com.melremex.salonapps.craft.entities.NetMasterDataInstance;
import com.melremex.salonapps.craft.utilities.MiscUtils;
import com.melremex.salonapps.craft.utilities.NumberPicker;
import com.melremex.salonapps.craft.utilities.RemoteConfig;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void eachServerReplyIsParsedIntoAFreshCopy() throws Exception {
        // The path is relative, so the test must run from the module directory. Parsing the same
        // reply twice and still counting 2 menus, 2 days and 3 locations shows that each parse
        // starts from a fresh copy instead of appending.
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/raw/_1002.xml")), "UTF-8");
        XmlParser.INSTANCE.parse(xml);
        XmlParser.INSTANCE.parse(xml);
        NetMasterDataInstance data = NetMasterDataInstance.getMasterDataInstance();
        assertEquals("Craft Camden", data.getAppName());
        assertEquals(2, data.getListMenu().size());
        assertEquals(2, data.getListDays().size());
        assertEquals(3, data.getListMultiLocations().size());
        assertEquals("40 Parkway", data.getObjInfo().getObjLocation().getStreet());
        assertEquals(5, data.getCheckInsRequired());
        // The regex cuts the text down to "refid" only when it appears as a word between spaces.
        // With no match, replaceAll returns the whole SMS text and the assertion fails.
        assertEquals("refid", data.getObjReferral().getSms().replaceAll(".* (refid) .*", "$1"));

        // Truncated XML throws nothing out of the test, and afterwards the current copy reports an
        // empty app version.
        XmlParser.INSTANCE.parse("<salonapp><appname>Cut");
        assertEquals("", NetMasterDataInstance.getMasterDataInstance().getAppVersion());
    }

    @Test
    public void bookingReplyWithoutRequestIdGivesNoItem() {
        // The request id is trimmed of spaces. A reply without requestid, or text that is not XML,
        // gives null instead of throwing.
        assertEquals("12", XmlParser.INSTANCE.parseBookingItem("<booking><requestid> 12 </requestid></booking>").getRequestId());
        assertNull(XmlParser.INSTANCE.parseBookingItem("<booking><error>full</error></booking>"));
        assertNull(XmlParser.INSTANCE.parseBookingItem("not xml"));
    }

    @Test
    public void statusReplyKeepsTheServersOrderAndSurvivesBrokenXml() {
        // Requests keep document order, here id 2 before id 1, and a request missing fields is
        // still added.
        List list = XmlParser.INSTANCE.parseList("<requests><request><requestid>2</requestid><date>1/2/2027</date>"
                + "<time>10:00</time><status>Pending</status></request><request><requestid>1</requestid>"
                + "<status>Confirmed</status></request></requests>");
        assertEquals(2, list.size());
        assertEquals("1/2/2027", ((EnAppointmentItem) list.get(0)).getDate());
        assertEquals("Confirmed", ((EnAppointmentItem) list.get(1)).getStatus());
        // With a cut-off trailing request, the complete one before it is still returned, so the
        // size is 1.
        assertEquals(1, XmlParser.INSTANCE.parseList("<requests><request><requestid>2</requestid></request><request>").size());
    }

    @Test
    public void configOfAnotherEnvelopeReplacesTheOldOne() {
        // checkVcsCode returns 1 for a match and 2 for none. " DEF " matches after trimming and
        // ignoring case, while "de" is only a prefix and does not match. Loading "" clears both
        // lists, so the statement is gone and "abc" no longer matches.
        RemoteConfig.load("{\"statements\":\"loyalty_once_daily\",\"vcs\":\"abc,def\"}");
        assertTrue(RemoteConfig.containsStatement("loyalty_once_daily"));
        assertEquals(1, MiscUtils.checkVcsCode(" DEF "));
        assertEquals(2, MiscUtils.checkVcsCode("de"));
        RemoteConfig.load("");
        assertFalse(RemoteConfig.containsStatement("loyalty_once_daily"));
        assertEquals(2, MiscUtils.checkVcsCode("abc"));
    }

    @Test
    public void appItemKeepsNameAndDateUnderTheirOwnKeys() {
        JSEnAppItem item = new JSEnAppItem();
        item.setAppname("Craft Soho");
        item.setAppdate("2027-01-15");
        // Gson writes and reads the item back, and each value returns under its own field.
        JSEnAppItem back = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(item), JSEnAppItem.class);
        assertEquals("Craft Soho", back.getAppname());
        assertEquals("2027-01-15", back.getAppdate());
    }

    @Test
    public void bundledQrCodesAreLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The QR list is a static master list. It is cleared first so that the count of 2 comes
        // only from this load.
        ListQRCode.getMasterList().getListQrCodes().clear();
        new ResourceLoader().loadQrCodes(activity);
        assertEquals(2, ListQRCode.getMasterList().getListQrCodes().size());
        assertEquals("craftvisit", ((EnQRCode) ListQRCode.getMasterList().getListQrCodes().get(1)).getKey());
    }

    @Test
    public void numberPickerStaysWithinItsBounds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The checks bound the value to 0 to 99. A decrement from the start stays at 0,
        // setValue(150) is capped at 99, and an increment at 99 leaves the shown text at "99".
        NumberPicker picker = new NumberPicker(activity, null);
        picker.decrement();
        assertEquals(0, picker.getValue());
        picker.setValue(150);
        assertEquals(99, picker.getValue());
        picker.increment();
        assertEquals("99", picker.valueField.getText().toString());
    }
}
