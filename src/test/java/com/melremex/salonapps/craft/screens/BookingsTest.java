/*
 * Robolectric tests of the bookings tab: the order list and its total, clearing orders, the
 * contact-details dialog, sending a request to the local SalonBackend, and reading back status and
 * history. openBookings starts the app with the backend unreachable, restores the API URL, seeds
 * orders into MasterDataInstance and switches to the bookings tab. fillRequest and send drive the
 * request dialog and wait for either a stored booking number or a problem alert. Tests that change
 * master data flags put the defaults back in finally blocks so later tests see them.
 */
package com.melremex.salonapps.craft.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.EnMenuHeader;
import com.melremex.salonapps.craft.entities.EnMenuItem;
import com.melremex.salonapps.craft.entities.EnOrder;
import com.melremex.salonapps.craft.entities.MasterDataInstance;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.SalonBackend;

public class BookingsTest extends SalonTestBase {

    /**
     * Tab menu from the last openBookings, kept so that tests can look up the screen currently
     * shown in the bookings group.
     */
    AcTabMenu menu;

    /** An order as the item detail books it: the item with its first options checked. */
    static EnOrder order(int header, int item, int options) {
        // header and item index into the master data menu; options counts how many of the item's
        // options, starting from the first, are marked as checked.
        EnMenuItem menuItem = (EnMenuItem) ((EnMenuHeader) MasterDataInstance.getMasterDataInstance().getListMenu().get(header))
                .getListMenuItem().get(item);
        EnOrder order = new EnOrder();
        order.setId(menuItem.getId());
        order.setName(menuItem.getName());
        order.setPrice(Float.parseFloat(menuItem.getPrice()));
        // The paid price starts from getBasePrice after setPrice and adds each checked option's
        // price, parsed from its string, so pricePaid is the base plus the chosen options.
        float paid = order.getBasePrice();
        for (int i = 0; i < options; i++) {
            order.getOptionName().add(menuItem.getListItemOption().get(i).getName());
            order.getListOption().add(menuItem.getListItemOption().get(i));
            paid += Float.parseFloat(menuItem.getListItemOption().get(i).getPrice());
        }
        order.setPricePaid(paid);
        return order;
    }

    /** Opens the bookings tab with orders of {header, item, checked options}. */
    AcBookings openBookings(int[]... orders) throws Exception {
        // The URL is saved before backendDown and set back once the app is open. Start-up then
        // runs without the backend, but requests made later from the screen reach it.
        String url = System.getProperty("salon.api.url");
        backendDown();
        prefs.putString("CHOOSED_LOCATION", "1001");
        menu = openApp();
        System.setProperty("salon.api.url", url);
        for (int[] order : orders) {
            // Orders are added after start-up but before the tab is clicked, so the bookings
            // screen reads them when it opens.
            MasterDataInstance.getMasterDataInstance().getListOrder().add(order(order[0], order[1], order[2]));
        }
        menu.findViewById(R.id.layout_bookings).performClick();
        // Gives the tab switch and the group's child screen time to be created before the screen
        // is looked up.
        runFor(200);
        return (AcBookings) screen(menu, "BookingsGroupActivity");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Opens the request dialog, fills the contact details and picks 15/1/2027 at 10:30. */
    static void fillRequest(AcBookings bookings) throws Exception {
        click(bookings, R.id.btn_request_booking);
        // The dialog's decor view is used because its fields live in the dialog window, not in the
        // activity's layout.
        View dialog = bookings.bookingDialog.getWindow().getDecorView();
        type(dialog, R.id.edt_name, "Ada");
        type(dialog, R.id.edt_email, "ada@example.org");
        type(dialog, R.id.edt_telephone, "0700");
        dialog.findViewById(R.id.btn_save_info).performClick();
        dialog.findViewById(R.id.btn_appointment_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 0 is January; the date button then reads 15-1-2027, as
        // the send test checks.
        date.updateDate(2027, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog.findViewById(R.id.btn_appointment_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so that the picked date and time reach the screen's
        // buttons before anything reads them.
        idle();
        type(dialog, R.id.edt_special_request, "Window seat");
    }

    static void send(AcBookings bookings) throws Exception {
        // This is the send button inside the dialog; it shares its id with the screen button that
        // opened the dialog.
        bookings.bookingDialog.findViewById(R.id.btn_request_booking).performClick();
        // The wait ends on either outcome: a booking number above zero on success, or an alert
        // whose message contains "problem" on failure. The same helper therefore serves both the
        // success tests and the error tests.
        waitFor(() -> bookings.prefs.getInt("BOOKING_NUMBER", 0) > 0 || (ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("problem")));
        // Extra time lets follow-up work, such as loading the new request's status, run before
        // assertions.
        runFor(300);
    }

    @Test
    public void orderListShowsOrdersWithOptionsAndTotal() throws Exception {
        // The first order is header 0, item 0 with two options checked; the second is header 1,
        // item 0 with none. The £70.00 total is the sum of both paid prices.
        AcBookings bookings = openBookings(new int[] {0, 0, 2}, new int[] {1, 0, 0});
        ListView list = (ListView) bookings.findViewById(R.id.listView_total_order);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Cut and Finish", text(first, R.id.txv_total_order_name));
        assertEquals("(Deep Conditioning, Long Hair)", text(first, R.id.txv_option_name));
        // An order without options shows an empty option line rather than empty brackets.
        assertEquals("", text(list.getAdapter().getView(1, null, list), R.id.txv_option_name));
        assertEquals("£70.00", text(bookings.getWindow().getDecorView(), R.id.txv_total_price));
        assertFalse(shown(bookings.noOrderText));

        click(bookings, R.id.btn_add_treatments);
        // Add treatments switches the tab host to tab 1, the services tab.
        assertEquals(1, AcTabMenu.tabHost.getCurrentTab());
    }

    @Test
    public void noOrderShowsTheNoOrderText() throws Exception {
        AcBookings bookings = openBookings();
        assertTrue(shown(bookings.noOrderText));
        assertFalse(shown(bookings.hasOrderLayout));
        assertFalse(shown(bookings.clearOrderButton));
    }

    @Test
    public void clearIconRemovesThatPricedOrder() throws Exception {
        AcBookings bookings = openBookings(new int[] {0, 0, 1}, new int[] {1, 0, 0});
        ListView list = (ListView) bookings.findViewById(R.id.listView_total_order);
        // ListView creates row views only after measure and layout. A 480 by 800 area fits both
        // rows, so getChildAt(1) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Clears the second, option-less order, which leaves only Cut and Finish in the shared
        // list.
        list.getChildAt(1).findViewById(R.id.img_clear_order).performClick();
        List<EnOrder> orders = MasterDataInstance.getMasterDataInstance().getListOrder();
        assertEquals(1, orders.size());
        assertEquals("Cut and Finish", orders.get(0).getName());
        // The total is rebuilt from what remains: the single order's paid price with two decimals
        // after the pound sign.
        assertEquals(String.format("£%.2f", orders.get(0).getPricePaid()), text(bookings.getWindow().getDecorView(), R.id.txv_total_price));

        // Laid out again so the rows reflect the shrunken adapter; the remaining order is now row
        // 0.
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.img_clear_order).performClick();
        assertTrue(orders.isEmpty());
        assertTrue(shown(bookings.noOrderText));
    }

    @Test
    public void clearOrderAsksThenClearsAll() throws Exception {
        AcBookings bookings = openBookings(new int[] {0, 0, 1}, new int[] {1, 0, 0});
        click(bookings, R.id.btn_clear_order);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Clear Order", shadowOf(ask).getTitle().toString());
        // Confirming the dialog empties every order at once, and the screen falls back to the
        // no-order text.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(MasterDataInstance.getMasterDataInstance().getListOrder().isEmpty());
        assertTrue(shown(bookings.noOrderText));
    }

    @Test
    public void contactDetailsAreRequiredSavedAndEditable() throws Exception {
        AcBookings bookings = openBookings(new int[] {1, 0, 0});
        click(bookings, R.id.btn_request_booking);
        View dialog = bookings.bookingDialog.getWindow().getDecorView();
        // Without requireaddress the address field is hidden, the people selector shows and the
        // collect box stays hidden.
        assertFalse(shown(dialog.findViewById(R.id.edt_address)));
        assertTrue(shown(dialog.findViewById(R.id.people_layout)));
        assertFalse(shown(dialog.findViewById(R.id.checkBox_Collect)));
        type(dialog, R.id.edt_name, "Ada");
        dialog.findViewById(R.id.btn_save_info).performClick();
        // With only the name filled, saving shows the toast and stores nothing.
        assertEquals("Please fill the all fields correctly", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("BOOKING_NAME", ""));

        type(dialog, R.id.edt_email, "ada@example.org");
        type(dialog, R.id.edt_telephone, "0700");
        dialog.findViewById(R.id.btn_save_info).performClick();
        assertEquals("Ada", prefs.getString("BOOKING_NAME", ""));
        bookings.bookingDialog.dismiss();

        // Reopening the dialog after a save shows the stored details instead of the form. Edit
        // brings the form back, prefilled from the saved values.
        click(bookings, R.id.btn_request_booking);
        dialog = bookings.bookingDialog.getWindow().getDecorView();
        assertTrue(shown(dialog.findViewById(R.id.layout_display_apointment)));
        assertEquals("ada@example.org", text(dialog, R.id.txv_email));
        dialog.findViewById(R.id.btn_edit_info).performClick();
        assertTrue(shown(dialog.findViewById(R.id.layout_enter_infomation)));
        assertEquals("0700", text(dialog, R.id.edt_telephone));
    }

    @Test
    public void addressIsRequiredWhenTheDataSaysSo() throws Exception {
        // Turning requireaddress on shows the address field and makes it mandatory; the finally
        // block sets it back to off.
        MasterDataInstance.getMasterDataInstance().setRequireaddress("on");
        try {
            AcBookings bookings = openBookings(new int[] {1, 0, 0});
            click(bookings, R.id.btn_request_booking);
            View dialog = bookings.bookingDialog.getWindow().getDecorView();
            assertTrue(shown(dialog.findViewById(R.id.edt_address)));
            type(dialog, R.id.edt_name, "Ada");
            type(dialog, R.id.edt_email, "ada@example.org");
            type(dialog, R.id.edt_telephone, "0700");
            dialog.findViewById(R.id.btn_save_info).performClick();
            // Name, email and telephone without an address are still rejected.
            assertEquals("", prefs.getString("BOOKING_NAME", ""));
            type(dialog, R.id.edt_address, "1 Lane");
            dialog.findViewById(R.id.btn_save_info).performClick();
            assertEquals("1 Lane", prefs.getString("BOOKING_ADDRESS", ""));
            bookings.bookingDialog.dismiss();
            click(bookings, R.id.btn_request_booking);
            dialog = bookings.bookingDialog.getWindow().getDecorView();
            dialog.findViewById(R.id.btn_edit_info).performClick();
            assertEquals("1 Lane", text(dialog, R.id.edt_address));
        } finally {
            MasterDataInstance.getMasterDataInstance().setRequireaddress("off");
        }
    }

    @Test
    public void sendingNeedsDateAndTime() throws Exception {
        AcBookings bookings = openBookings(new int[] {1, 0, 0});
        click(bookings, R.id.btn_request_booking);
        bookings.bookingDialog.findViewById(R.id.btn_request_booking).performClick();
        // Without a date and time the dialog alerts at once, and no request reaches the backend.
        assertEquals("Please set appointment date and time.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void sendStoresTheRequestAndShowsItsStatus() throws Exception {
        AcBookings bookings = openBookings(new int[] {0, 0, 1});
        fillRequest(bookings);
        assertEquals("15-1-2027", bookings.dateButton.getText().toString());
        assertEquals("10:30", bookings.timeButton.getText().toString());
        send(bookings);

        // The first request sent gets backend id "1", and its JSON body is checked field by field.
        JsonObject sent = backend.requests.get("1").data;
        assertEquals("Ada", sent.get("name").getAsString());
        assertEquals("0700", sent.get("telephone").getAsString());
        // The sent appointment joins date and time with slashes and a space, while the date button
        // shows dashes.
        assertEquals("15/1/2027 10:30", sent.get("appointmentDate").getAsString());
        assertEquals("Window seat", sent.get("comment").getAsString());
        // appid 1000 comes from the bundled master data used at start-up.
        assertEquals("1000", sent.get("appid").getAsString());
        // The people count is sent as 0 when it is not changed, and collect as off when the box is
        // not offered.
        assertEquals("0", sent.get("numberofpeople").getAsString());
        assertEquals("off", sent.get("collect").getAsString());
        assertEquals(prefs.getString("INSTANCE_ID", ""), sent.get("instanceid").getAsString());
        assertEquals("Deep Conditioning", sent.getAsJsonArray("order").get(0).getAsJsonObject().getAsJsonArray("options")
                .get(0).getAsJsonObject().get("name").getAsString());

        // The returned id is stored as BOOKING_ITEM0 and the booking count rises to 1. The
        // screen's request button then locks as Placed.
        assertEquals("1", prefs.getString("BOOKING_ITEM0", ""));
        assertEquals(1, prefs.getInt("BOOKING_NUMBER", 0));
        assertEquals("Placed", AcBookings.requestButton.getText().toString());
        assertFalse(AcBookings.requestButton.isEnabled());
        assertEquals("Request Sent! Please check back for a response", ShadowToast.getTextOfLatestToast());
        // The status is fetched after the send, so the test waits for it; the status text carries
        // a " - " prefix.
        waitFor(() -> bookings.statusText.getText().toString().contains("Pending"));
        assertEquals("15/1/2027 10:30", bookings.dateTimeText.getText().toString());
        assertEquals(" - Pending", bookings.statusText.getText().toString());
    }

    @Test
    public void collectIsSentAsTheBoxSaysWhenOffered() throws Exception {
        MasterDataInstance.getMasterDataInstance().setDeliveryorcollection("on");
        try {
            AcBookings bookings = openBookings(new int[] {1, 0, 0});
            fillRequest(bookings);
            // With deliveryorcollection on, the collect box is shown.
            assertTrue(shown(bookings.collectBox));
            send(bookings);
            // An unchecked box is sent as off.
            assertEquals("off", backend.requests.get("1").data.get("collect").getAsString());
            bookings.collectBox.setChecked(true);
            // The URL is rebuilt after ticking the box, and must contain the URL-encoded JSON pair
            // "collect":"on".
            bookings.buildBookingUrl();
            assertTrue(bookings.requestUrl.contains(java.net.URLEncoder.encode("\"collect\":\"on\"")));
        } finally {
            MasterDataInstance.getMasterDataInstance().setDeliveryorcollection("off");
        }
    }

    @Test
    public void emptyReplyOrNoNetworkShowsTheProblem() throws Exception {
        AcBookings bookings = openBookings(new int[] {1, 0, 0});
        fillRequest(bookings);
        ((EditText) bookings.bookingDialog.findViewById(R.id.edt_special_request)).setText("x");
        backend.stop();
        // With the real backend stopped, a local server on a free port answers every path with
        // status 200 and no body. An empty reply must give the same problem alert as no
        // connection.
        com.sun.net.httpserver.HttpServer empty = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        try {
            System.setProperty("salon.api.url", "http://127.0.0.1:" + empty.getAddress().getPort());
            send(bookings);
            assertEquals("There was a problem, please check you are connected to the internet",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // No booking number is stored after the empty reply.
            assertEquals(0, prefs.getInt("BOOKING_NUMBER", 0));
            // Reset so the next assertion sees only an alert raised by the second send.
            ShadowAlertDialog.reset();
            backendDown();
            // With the backend unreachable, the send fails with the same message and the request
            // dialog stays open for a retry.
            send(bookings);
            assertEquals("There was a problem, please check you are connected to the internet",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertTrue(bookings.bookingDialog.isShowing());
        } finally {
            empty.stop(0);
            // Runs whatever the outcome, stopping the local server and starting a new test backend
            // on a free port.
            backend = SalonBackend.start(0);
        }
        ShadowAlertDialog.reset();
        // With no active network the alert appears straight after the click, without waiting, so
        // the check happens before any request.
        shadowOf(bookings.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        bookings.bookingDialog.findViewById(R.id.btn_request_booking).performClick();
        assertEquals("There was a problem, please check you are connected to the internet",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void statusIsPolledAndAChangeIsAlertedOnce() throws Exception {
        AcBookings bookings = openBookings(new int[] {1, 0, 0});
        fillRequest(bookings);
        bookings.bookingDialog.findViewById(R.id.btn_request_booking).performClick();
        // Cancelling the latest dialog right after sending does not stop the request; the booking
        // number is still stored.
        ShadowDialog.getLatestDialog().cancel();
        waitFor(() -> bookings.prefs.getInt("BOOKING_NUMBER", 0) > 0);
        assertEquals("Placed", AcBookings.requestButton.getText().toString());
        waitFor(() -> bookings.statusText.getText().toString().contains("Pending"));
        ShadowAlertDialog.reset();

        backend.requests.get("1").status = "Confirmed";
        // Moving the main looper clock ten seconds lets the periodic status check fire and fetch
        // the changed status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> bookings.statusText.getText().toString().contains("Confirmed"));
        assertEquals(" - Confirmed", bookings.statusText.getText().toString());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert message ends with the new status after two line breaks.
        assertTrue(shadowOf(alert).getMessage().toString().endsWith("Status was changed to:\n\nConfirmed"));

        ShadowAlertDialog.reset();
        // Loading the same unchanged status again raises no alert, so a change is reported only
        // once.
        bookings.loadStatus("1");
        runFor(500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void historyListsEveryBooking() throws Exception {
        // Two requests are seeded on the backend, and their ids and count are written to prefs
        // before start-up so the bookings screen knows about them.
        backend.requests.put("1", new SalonBackend.Request());
        backend.requests.get("1").date = "2/2/2027";
        backend.requests.get("1").time = "09:00";
        backend.requests.put("2", new SalonBackend.Request());
        backend.requests.get("2").status = "Declined";
        prefs.putString("BOOKING_ITEM0", "1");
        prefs.putString("BOOKING_ITEM1", "2");
        prefs.putInt("BOOKING_NUMBER", 2);
        AcBookings bookings = openBookings();
        // The history button is shown when stored bookings exist.
        assertTrue(shown(bookings.findViewById(R.id.btn_histoty_booking)));
        click(bookings, R.id.btn_histoty_booking);
        // History replaces the bookings screen inside the same tab group.
        AcAppointmentHistoy history = (AcAppointmentHistoy) screen(menu, "BookingsGroupActivity");
        waitFor(() -> shown(history.listLayout));
        ListView list = history.appointmentList;
        assertEquals(2, list.getAdapter().getCount());
        // Rows follow the stored order, and date and time are joined with a space.
        assertEquals("2/2/2027 09:00", text(list.getAdapter().getView(0, null, list), R.id.txv_appoint_date_time));
        assertEquals("Declined", text(list.getAdapter().getView(1, null, list), R.id.txv_appoint_status));

        backend.requests.get("1").status = "Confirmed";
        // Refresh fetches the statuses again, so the backend change shows up.
        click(history, R.id.btn_appoint_refresh);
        waitFor(() -> shown(history.listLayout));
        assertEquals("Confirmed", text(history.appointmentList.getAdapter().getView(0, null, list), R.id.txv_appoint_status));
        click(history, R.id.btn_back_to_booking);
        // Back returns the group to the bookings screen.
        assertTrue(screen(menu, "BookingsGroupActivity") instanceof AcBookings);
    }
}
