/*
 * Drives the services tab and checks the header list, search, item detail pricing and option
 * choice, and what the book button does. Each test reaches its screen through openServices or
 * openItem, which store the tab menu in the menu field. After every tap, screen() reads the
 * current activity of the "ServiceGroupActivity" tab group again. Rows are built from the list
 * adapter with getView instead of being read from laid-out children, so they can be checked
 * whether or not the list has been measured. Tests that change master data flags put them back in
 * finally blocks, because the base setup resets only that object's order list.
 */
package com.melremex.salonapps.craft.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.EnMenuItemOption;
import com.melremex.salonapps.craft.entities.EnOrder;
import com.melremex.salonapps.craft.entities.MasterDataInstance;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ServicesTest extends SalonTestBase {

    /** Taps the row of a list whose text view shows the given text. */
    static void tapRow(ListView list, int textId, String text) throws InterruptedException {
        // Each row is built fresh from the adapter with no reused view. Text is trimmed before
        // comparing, so padding in the row text does not stop a match. The first matching row is
        // clicked and the loop returns, so when two rows have the same name only the earlier one
        // is tapped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(textId)).getText().toString().trim().equals(text)) {
                row.performClick();
                runFor(100);
                return;
            }
        }
        // No row matched, so the test fails here rather than at a later cast on the wrong screen.
        throw new AssertionError("no row " + text);
    }

    /**
     * Collects untrimmed text in adapter order, so assertions check both the exact shown strings
     * and their order.
     */
    static List<String> rows(ListView list, int textId) {
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return names;
    }

    AcTabMenu menu;

    /**
     * The backend is made unreachable before launch, and a location is stored under
     * CHOOSED_LOCATION, so the app opens with location 1001 already chosen.
     */
    AcServices openServices() throws Exception {
        backendDown();
        prefs.putString("CHOOSED_LOCATION", "1001");
        menu = openApp();
        // Taps the services footer and runs for 100 ms. The screen is then looked up from the tab
        // group, not taken from the click.
        menu.findViewById(R.id.layout_services).performClick();
        runFor(100);
        return (AcServices) screen(menu, "ServiceGroupActivity");
    }

    /**
     * Chains two taps from the services root: first the header row, then the item row on that
     * header's detail screen. The tab group is asked again after each tap, because the tab's
     * current activity changes type from AcServices to AcServiceDetail to AcItemDetail.
     */
    AcItemDetail openItem(String header, String item) throws Exception {
        AcServices services = openServices();
        tapRow(services.menuListView, R.id.txv_header_name, header);
        AcServiceDetail detail = (AcServiceDetail) screen(menu, "ServiceGroupActivity");
        tapRow((ListView) detail.findViewById(R.id.listView_menu), R.id.txv_header_name, item);
        return (AcItemDetail) screen(menu, "ServiceGroupActivity");
    }

    /**
     * Opens the search field and types the text. Then only an Enter key-down is sent to the search
     * input, which the tests rely on to run the search.
     */
    private static void search(AcServices services, String text) {
        services.findViewById(R.id.layout_search).performClick();
        ((EditText) services.findViewById(R.id.txv_search_criteria)).setText(text);
        services.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void headerOpensItsItemsInTheSameTabAndBackCloses() throws Exception {
        AcServices services = openServices();
        // Before any search, the root list holds exactly these two headers in this order.
        assertEquals(List.of("Hair", "Nails"), rows(services.menuListView, R.id.txv_header_name));
        tapRow(services.menuListView, R.id.txv_header_name, "Hair");
        AcServiceDetail detail = (AcServiceDetail) screen(menu, "ServiceGroupActivity");
        assertEquals("Hair", ((TextView) detail.findViewById(R.id.txv_header)).getText().toString());
        assertEquals(List.of("Cut and Finish", "Colour"), rows((ListView) detail.findViewById(R.id.listView_menu), R.id.txv_header_name));
        // Back on the detail screen returns the same tab to the services root instead of leaving
        // the tab.
        click(detail, R.id.btn_back);
        assertTrue(screen(menu, "ServiceGroupActivity") instanceof AcServices);
    }

    @Test
    public void searchMatchesNameDescriptionOrOptionIgnoringCase() throws Exception {
        AcServices services = openServices();
        // "GEL" in capitals finds Manicure, so matching ignores case, and the cancel button
        // appears once a search is active.
        search(services, "GEL");
        assertTrue(shown(services.cancelSearchButton));
        assertEquals(List.of("Manicure"), rows(services.menuListView, R.id.txv_header_name));
        // "blow dry" is not in the name Cut and Finish but is in its description, so search also
        // looks at descriptions.
        search(services, "blow dry");
        assertEquals(List.of("Cut and Finish"), rows(services.menuListView, R.id.txv_header_name));

        // A search with no match hides the list entirely and shows the no-result layout instead of
        // an empty list.
        search(services, "massage");
        assertFalse(shown(services.menuListView));
        assertTrue(shown(services.noResultLayout));

        // Cancel clears the input and hides both the cancel button and the no-result layout. It
        // brings back the full header list, not the last result.
        services.cancelSearchButton.performClick();
        assertEquals("", services.searchInput.getText().toString());
        assertFalse(shown(services.cancelSearchButton));
        assertFalse(shown(services.noResultLayout));
        assertEquals(List.of("Hair", "Nails"), rows(services.menuListView, R.id.txv_header_name));
    }

    @Test
    public void searchResultOpensItsItemDetail() throws Exception {
        AcServices services = openServices();
        // "tint" is not in the name Colour, so this result matches through an option or the
        // description. Tapping it opens the item detail directly, skipping the header screen.
        search(services, "tint");
        tapRow(services.menuListView, R.id.txv_header_name, "Colour");
        AcItemDetail detail = (AcItemDetail) screen(menu, "ServiceGroupActivity");
        assertEquals("Colour", ((TextView) detail.findViewById(R.id.txv_item_name)).getText().toString());
    }

    @Test
    public void detailShowsTheItemAndOptionsFollowTheSelection() throws Exception {
        AcItemDetail detail = openItem("Hair", "Cut and Finish");
        assertEquals("Consultation, wash, cut and blow dry.", ((TextView) detail.findViewById(R.id.txv_item_description)).getText().toString());
        assertEquals("£35.00", ((TextView) detail.findViewById(R.id.txv_item_price)).getText().toString());
        // Cut and Finish has a base price of 35 and allows several options; the Colour test below
        // shows the single-choice case. Option prices use "£ " with a space, unlike the item
        // price.
        assertFalse(detail.singleChoice);
        View conditioning = detail.listView.getAdapter().getView(0, null, detail.listView);
        assertEquals("£ 10.00", ((TextView) conditioning.findViewById(R.id.txv_option_price)).getText().toString());

        // The first click checks Deep Conditioning (10) and the second checks Long Hair, so 35 +
        // 10 + 5 = 50. The names are listed in the order they were chosen, and the shown item
        // price follows the new total.
        conditioning.performClick();
        detail.listView.getAdapter().getView(1, null, detail.listView).performClick();
        assertEquals(50f, detail.selection.getPricePaid(), 0.001);
        assertEquals(List.of("Deep Conditioning", "Long Hair"), detail.selection.getOptionName());
        assertEquals("£50.00", ((TextView) detail.findViewById(R.id.txv_item_price)).getText().toString());

        // Clicking the same row view again unchecks it: 50 − 10 = 40, and only Long Hair is left
        // in the names.
        conditioning.performClick();
        assertEquals(40f, detail.selection.getPricePaid(), 0.001);
        assertEquals(List.of("Long Hair"), detail.selection.getOptionName());

        // An option with no price set shows an empty price text. The conditioning row is passed in
        // as the view to reuse, so this also checks that the old "£ 10.00" is cleared from it.
        EnMenuItemOption unpriced = new EnMenuItemOption();
        unpriced.setName("Fringe");
        detail.options.add(unpriced);
        try {
            View row = detail.listView.getAdapter().getView(2, conditioning, detail.listView);
            assertEquals("Fringe", ((TextView) row.findViewById(R.id.txv_option_name)).getText().toString());
            assertEquals("", ((TextView) row.findViewById(R.id.txv_option_price)).getText().toString());
        } finally {
            // Removed even if an assertion fails, so the added option does not stay in the list
            // the adapter reads.
            detail.options.remove(unpriced);
        }
    }

    @Test
    public void itemPricedZeroTakesOneOption() throws Exception {
        // Colour is priced zero and takes one option at a time. The second click replaces the
        // first, which leaves one name and unchecks option 0. The price paid is then the chosen
        // option's 65 alone.
        AcItemDetail detail = openItem("Hair", "Colour");
        assertTrue(detail.singleChoice);
        detail.listView.getAdapter().getView(0, null, detail.listView).performClick();
        detail.listView.getAdapter().getView(1, null, detail.listView).performClick();
        assertEquals(List.of("Half Head Highlights"), detail.selection.getOptionName());
        assertFalse(detail.options.get(0).isChecked());
        assertEquals(65f, detail.selection.getPricePaid(), 0.001);
    }

    @Test
    public void bookAddsTheSelectionToTheOrderAndOpensBookings() throws Exception {
        // Choosing Long Hair (row 1) puts 35 + 5 = 40 on the order. After booking, the detail's
        // selection is emptied, and the tab host moves to index 3 with AcBookings on top of that
        // group.
        AcItemDetail detail = openItem("Hair", "Cut and Finish");
        detail.listView.getAdapter().getView(1, null, detail.listView).performClick();
        click(detail, R.id.btn_book);
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        List<EnOrder> orders = MasterDataInstance.getMasterDataInstance().getListOrder();
        assertEquals(1, orders.size());
        assertEquals("Cut and Finish", orders.get(0).getName());
        assertEquals(40f, orders.get(0).getPricePaid(), 0.001);
        assertEquals(List.of("Long Hair"), orders.get(0).getOptionName());
        assertTrue(detail.selection.getOptionName().isEmpty());
        assertEquals(3, AcTabMenu.tabHost.getCurrentTab());
        assertTrue(screen(menu, "BookingsGroupActivity") instanceof AcBookings);
    }

    @Test
    public void zeroPricedItemNeedsAnOptionBeforeBooking() throws Exception {
        // On a zero-priced item with nothing chosen, booking shows the "No Selected Options"
        // dialog and adds no order.
        AcItemDetail detail = openItem("Hair", "Colour");
        click(detail, R.id.btn_book);
        assertEquals("No Selected Options", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(MasterDataInstance.getMasterDataInstance().getListOrder().isEmpty());
    }

    @Test
    public void itemBookingOffAddsACustomerRequest() throws Exception {
        // With item booking "off", booking adds an order named "Customer Request" instead of the
        // item name and still switches to tab 3. The flag is set back to "on" because the master
        // data object keeps it after this test.
        MasterDataInstance.getMasterDataInstance().setAllowitembooking("off");
        try {
            AcItemDetail detail = openItem("Nails", "Manicure");
            click(detail, R.id.btn_book);
            assertEquals("Customer Request", MasterDataInstance.getMasterDataInstance().getListOrder().get(0).getName());
            assertEquals(3, AcTabMenu.tabHost.getCurrentTab());
        } finally {
            MasterDataInstance.getMasterDataInstance().setAllowitembooking("on");
        }
    }

    @Test
    public void bookingDivertAsksToVisitTheWebsite() throws Exception {
        // With a divert address set, booking asks before leaving. The positive button starts an
        // activity whose data is that address, and idle() runs the main looper's posted work
        // before the check.
        MasterDataInstance.getMasterDataInstance().setBookingdivert("http://book.craft-salon.example");
        try {
            AcItemDetail detail = openItem("Nails", "Manicure");
            click(detail, R.id.btn_book);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Visit website to book?", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("http://book.craft-salon.example", shadowOf(menu.getApplication()).getNextStartedActivity().getDataString());

            // The negative button keeps the tab at index 1 and adds no order. The divert is reset
            // to "off" in finally.
            click(detail, R.id.btn_book);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertEquals(1, AcTabMenu.tabHost.getCurrentTab());
            assertTrue(MasterDataInstance.getMasterDataInstance().getListOrder().isEmpty());
        } finally {
            MasterDataInstance.getMasterDataInstance().setBookingdivert("off");
        }
    }
}
