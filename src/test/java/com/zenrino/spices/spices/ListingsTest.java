/*
 * Drives a signed-in Home activity against the test backend in server and checks each screen
 * through the fragment on top of R.id.container. The helpers view, list and row always read that
 * top fragment's current views, and list waits on its condition with until, so a check never
 * relies on a load having already finished. The navigation helpers build on each other: openEdit
 * calls openAd, which opens the second row of myAds. Most tests either change the server's seeded
 * records before acting or read back what the app sent, such as server.spice("1"), uploads and
 * shopRequests.
 */
package com.zenrino.spices.spices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.Gson;
import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Fragment.Ad_edit;
import com.zenrino.spices.spices.Fragment.Enq_detail;
import com.zenrino.spices.spices.Fragment.Enquiry;
import com.zenrino.spices.spices.Fragment.FullImage;
import com.zenrino.spices.spices.Fragment.Market_Rate;
import com.zenrino.spices.spices.Fragment.MyProduct;
import com.zenrino.spices.spices.Fragment.ShopList;
import com.zenrino.spices.spices.Fragment.Youtube;
import com.zenrino.spices.spices.Model.EnquiryList_data;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** My ads, managing and editing one ad, market rates, live auction and the shop (jobs 12-17). */
public class ListingsTest extends AppTest {

    /**
     * Gives null while the top fragment has no view yet, which list guards against before looking
     * up its list.
     */
    private View view(Home h) {
        return top(h, R.id.container).getView();
    }

    /** Waits until the top screen's list {@code id} holds n rows, and returns it. */
    private RecyclerView list(Home h, int id, int n) throws InterruptedException {
        // The count must equal n exactly, so a list that overshoots n never satisfies the wait,
        // and one with no adapter yet counts as not ready.
        until(() -> {
            View v = view(h);
            RecyclerView rv = v == null ? null : v.findViewById(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == n;
        });
        // Looks the view up again after the wait rather than keeping the one seen inside the
        // condition.
        return view(h).findViewById(id);
    }

    /**
     * Throws if id is missing (null) or is not a TextView, which fails the calling test.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** My ads of seeded user 1: row 0 spice 4 (newest), row 1 spice 1 (two images, one enquiry). */
    private RecyclerView myAds(Home h) throws InterruptedException {
        ((BottomNavigationView) h.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_ads);
        // User 1 has exactly two listings, so the wait is for two rows.
        return list(h, R.id.rve, 2);
    }

    private MyProduct openAd(Home h) throws InterruptedException {
        // Row 1 is spice 1, the listing with two images and one enquiry.
        row(myAds(h), 1).performClick();
        return (MyProduct) top(h, R.id.container);
    }

    private Ad_edit openEdit(Home h) throws InterruptedException {
        openAd(h);
        // The edit button sits on the MyProduct screen that openAd left on top.
        view(h).findViewById(R.id.pd_edit).performClick();
        Ad_edit edit = (Ad_edit) top(h, R.id.container);
        // Waits for three rows in the photo list before returning, so callers can click rows at
        // once; removing one photo later leaves two.
        list(h, R.id.AE_rv, 3);
        return edit;
    }

    private Home market() throws InterruptedException {
        Home h = home("1");
        // The market card on user 1's home screen opens Market_Rate, which first loads three
        // rates.
        view(h).findViewById(R.id.market).performClick();
        list(h, R.id.rv, 3);
        return h;
    }

    /** Picks a date in the latest date picker (range opened past the seed's dates) and confirms. */
    private static void pick(int y, int m, int d) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Has to come before updateDate, since a date past the picker's max would be clamped
        // instead of set.
        dialog.getDatePicker().setMaxDate(4102444800000L);
        // Months are zero-based here: pick(2026, 11, 14) selects the date the list then shows as
        // "2026-12-14".
        dialog.updateDate(y, m, d);
        // The positive button is what hands the date to the screen's listener; updateDate alone
        // only moves the picker.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Follows one listing from my ads into its product screen and back out to its enquiries.
     */
    @Test
    public void myAdsListTheUsersListingsAndOpenProductAndEnquiries() throws Exception {
        Home h = home("1");
        RecyclerView rv = myAds(h);
        assertEquals("Ginger", text(row(rv, 0), R.id.ads_category));
        assertEquals("Cardamom", text(row(rv, 1), R.id.ads_category));
        row(rv, 1).performClick();
        Fragment product = top(h, R.id.container);
        assertTrue(product instanceof MyProduct);
        // The product screen gets the whole listing as the parcelable "data" argument, and its
        // spices id ties it to row 1.
        assertEquals("1", ((EnquiryList_data) product.getArguments().getParcelable("data")).getSpicesId());
        // Only checks that the price text contains 2400, leaving any surrounding text free.
        assertTrue(text(view(h), R.id.sd_price).contains("2400"));

        h.onBackPressed();
        // Back returns to the Enquiry screen, which is the my-ads list itself.
        assertTrue(top(h, R.id.container) instanceof Enquiry);
        // The enquiries button on row 1 opens the enquiries of spice 1, which has exactly one.
        row(list(h, R.id.rve, 2), 1).findViewById(R.id.ads_enquiries).performClick();
        assertTrue(top(h, R.id.container) instanceof Enq_detail);
        View enquiry = row(list(h, R.id.rved, 1), 0);
        assertEquals("Is 100 kg available this week?", text(enquiry, R.id.enq_text));
        assertEquals("Anitha Joseph", text(enquiry, R.id.enq_name));

        // From here the check is only that opening my ads again after down() leaves no dialog
        // showing.
        down();
        ((BottomNavigationView) h.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_ads);
        top(h, R.id.container);
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Covers the image slider, the full-image view and the sold-out, edit and delete actions of
     * spice 1.
     */
    @Test
    public void manageOneAdShowsImagesAndSellsEditsAndDeletes() throws Exception {
        Home h = home("1");
        openAd(h);
        assertEquals("8 mm bold", text(view(h), R.id.sd_grade));
        // One dot per image: spice 1 has two.
        assertEquals(2, ((ViewGroup) view(h).findViewById(R.id.layoutDots)).getChildCount());
        // The pager creates its page views after layout, so the test waits for a child before
        // clicking.
        until(() -> ((ViewGroup) view(h).findViewById(R.id.auto_viewpager)).getChildCount() > 0);
        ((ViewGroup) view(h).findViewById(R.id.auto_viewpager)).getChildAt(0).findViewById(R.id.image).performClick();
        Fragment full = top(h, R.id.container);
        assertTrue(full instanceof FullImage);
        // Either image URL is accepted because child 0 of a ViewPager is not tied to page 0 and
        // the pager can scroll on its own.
        assertTrue(Arrays.asList(server.url("cardamom.png"), server.url("slider1.png"))
                .contains(full.getArguments().getString("image")));

        h.onBackPressed();
        view(h).findViewById(R.id.pd_soldout).performClick();
        // Sold out has no screen change to wait for, so the test waits on the server's record.
        until(() -> server.spice("1").sold);

        view(h).findViewById(R.id.pd_edit).performClick();
        Fragment edit = top(h, R.id.container);
        assertTrue(edit instanceof Ad_edit);
        assertEquals("1", edit.getArguments().getString("spice_id"));

        h.onBackPressed();
        view(h).findViewById(R.id.pd_delete).performClick();
        // Delete first asks for confirmation; only the positive action sends it.
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        // A finished delete both marks the server record and returns to the my-ads list.
        until(() -> server.spice("1").deleted && top(h, R.id.container) instanceof Enquiry);
    }

    @Test
    public void editAnAdRemovesAPhotoAndSendsTheNewPrice() throws Exception {
        Home h = home("1");
        openEdit(h);
        EditText price = view(h).findViewById(R.id.AE_price);
        // The form starts filled from spice 1's server record.
        assertEquals("2400", price.getText().toString());
        assertEquals("250", text(view(h), R.id.AE_qunty));
        assertEquals("Kumily", text(view(h), R.id.AE_place));
        assertEquals("Cardamom", text(view(h), R.id.AE_cat));

        RecyclerView rv = view(h).findViewById(R.id.AE_rv);
        row(rv, 0).findViewById(R.id.remove_image).performClick();
        // Removing a photo is local at first: the list drops from three rows to two before
        // anything is sent.
        assertEquals(2, rv.getAdapter().getItemCount());
        price.setText("2500");
        view(h).findViewById(R.id.update).performClick();

        // The update only reaches the server after the button is clicked, so the test waits for
        // the new price.
        until(() -> "2500".equals(server.spice("1").price));
        assertEquals(1, server.spice("1").images.size());
        until(() -> shadowOf(h).peekNextStartedActivity() != null);
        // A successful update ends by starting Home again.
        assertEquals(Home.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Filters rates by text, reloads them for a chosen date from two places, and opens the auction
     * screen.
     */
    @Test
    public void marketRateSearchesAndReloadsByDate() throws Exception {
        Home h = market();
        Market_Rate rates = (Market_Rate) top(h, R.id.container);
        // Calls the query listener directly, with no SearchView involved; "Pepper" leaves one of
        // the three rates.
        rates.onQueryTextChange("Pepper");
        RecyclerView rv = list(h, R.id.rv, 1);
        assertEquals("Pepper", text(row(rv, 0), R.id.mr_spicename));
        // An empty query brings back all three rows.
        rates.onQueryTextChange("");
        list(h, R.id.rv, 3);

        // The Date item goes through the activity's menu dispatch, as a real tap would.
        h.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.Date));
        pick(2026, 11, 14);
        // The seed has two rates on 2026-12-14.
        rv = list(h, R.id.rv, 2);
        assertEquals("2026-12-14", text(row(rv, 0), R.id.mr_date));

        // Each row has its own date button, which reloads the whole list.
        row(rv, 0).findViewById(R.id.mr_datepicker).performClick();
        pick(2026, 11, 12);
        // With rates missing for 2026-12-12 this path only shows a toast naming that date; the
        // no-session view is tested separately.
        until(() -> "No Data found in 2026-12-12".equals(ShadowToast.getTextOfLatestToast()));

        view(h).findViewById(R.id.youtube).performClick();
        assertTrue(top(h, R.id.container) instanceof Youtube);
    }

    /**
     * The auction screen shows the next date for each market and opens its video channel.
     */
    @Test
    public void liveAuctionShowsDatesAndOpensChannels() throws Exception {
        Home h = market();
        view(h).findViewById(R.id.youtube).performClick();
        until(() -> "Date : 2026-12-19".equals(text(view(h), R.id.putty_date)));
        assertEquals("Date : 2026-12-18", text(view(h), R.id.bod_date));

        view(h).findViewById(R.id.Puttady).performClick();
        // Each channel button fires an ACTION_VIEW intent for its channel URL, which Robolectric
        // records instead of launching.
        Intent i = shadowOf(h).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://www.youtube.com/channel/UCwYYic9IzgOVRb_lfMo1-7g", i.getDataString());
        view(h).findViewById(R.id.Bodinayakanur).performClick();
        i = shadowOf(h).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://www.youtube.com/c/SpicesBoardIndiaMarketingBodieauction", i.getDataString());

        h.onBackPressed();
        // After down(), reopening the auction screen must still hide its progress bar pby.
        down();
        view(h).findViewById(R.id.youtube).performClick();
        until(() -> view(h).findViewById(R.id.pby).getVisibility() == View.GONE);
    }

    /**
     * Walks from the shop grid into one category and sends an enquiry for the products picked
     * there.
     */
    @Test
    public void shopListsCategoriesAndSendsARequestForSelectedProducts() throws Exception {
        Home h = home("1");
        view(h).findViewById(R.id.shop).performClick();
        // Seven grid cells: row 0 shows the banner image, and categories start at row 1 with
        // Cardamom.
        RecyclerView grid = list(h, R.id.mart_rv, 7);
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.shop_banner_image).getVisibility());
        assertEquals("Cardamom", text(row(grid, 1), R.id.shop_category_name));
        row(grid, 1).performClick();
        Fragment shop = top(h, R.id.container);
        assertTrue(shop instanceof ShopList);
        // The category id travels to ShopList in the "CID" argument.
        assertEquals("1", shop.getArguments().getString("CID"));

        RecyclerView rv = list(h, R.id.rv_shop, 2);
        view(h).findViewById(R.id.contact).performClick();
        // With nothing selected, contact only shows a toast and sends nothing.
        assertEquals("Select Item", ShadowToast.getTextOfLatestToast());

        View first = row(rv, 0), second = row(rv, 1);
        // Each tap toggles a product: first is tapped once (selected), second twice (selected then
        // cleared), so only product "1" is sent.
        first.findViewById(R.id.mart_frame).performClick();
        second.findViewById(R.id.mart_frame).performClick();
        second.findViewById(R.id.mart_frame).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.check).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.check).getVisibility());

        view(h).findViewById(R.id.contact).performClick();
        // The enquiry text is typed into the input dialog that contact opens.
        answerInput("Please quote a dryer");
        until(() -> server.shopRequests.size() == 1);
        assertEquals(Arrays.asList("1"), server.shopRequests.get(0).productIds);
        assertEquals("Please quote a dryer", server.shopRequests.get(0).message);

        down();
        // After down(), a second send must still leave no dialog showing.
        view(h).findViewById(R.id.contact).performClick();
        answerInput("Please quote a dryer");
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Shows that a failed photo fetch and a failing server each stop the update with a toast and
     * send no upload.
     */
    @Test
    public void adEditStopsWithAMessageWhenAPhotoCannotBeFetchedOrTheServerFails() throws Exception {
        // Breaks spice 1's first image name before Home starts, so the edit screen cannot fetch
        // that photo when it saves.
        server.spice("1").images.set(0, "gone.png");
        Home h = home("1");
        openEdit(h);
        view(h).findViewById(R.id.update).performClick();
        until(() -> "Could not read a photo..".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is dismissed on this failure path as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Removes the unreadable photo so the next update gets past the photo step and reaches the
        // server.
        row(view(h).findViewById(R.id.AE_rv), 0).findViewById(R.id.remove_image).performClick();
        down();
        view(h).findViewById(R.id.update).performClick();
        until(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither attempt uploaded anything.
        assertTrue(server.uploads.isEmpty());
    }

    /**
     * Destroys Home while answers are still due and checks the request still reached the server.
     */
    @Test
    public void answersArrivingAfterHomeIsClosedShowNothing() throws Exception {
        // With no live auction in the seed, the auction screen gets an empty answer.
        server.seed.liveAuction = null;
        Home h = market();
        quiet();
        view(h).findViewById(R.id.youtube).performClick();
        top(h, R.id.container);
        ((BottomNavigationView) h.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_settings);
        view(h).findViewById(R.id.c_pass).performClick();
        // Sends a phone change from the settings screen; its answer only arrives after the
        // activity below is destroyed.
        answerInput("9847123456");
        controller.pause().stop().destroy();
        quiet();
        // The change reached the server even though Home was gone before the answer came back.
        assertEquals("9847123456", server.user("1").pendingPhone);
    }

    /**
     * When the server has no rates for a category, a date reload swaps the list for the no-session
     * view.
     */
    @Test
    public void marketRateShowsNoSessionWhenTheServerHasNoRatesForTheCategory() throws Exception {
        Home h = market();
        // Rates are removed only after the market screen has loaded, so only the date reload sees
        // the gap.
        server.seed.marketRates.removeIf(r -> "1".equals(r.categoryId));
        row(view(h).<RecyclerView>findViewById(R.id.rv), 0).findViewById(R.id.mr_datepicker).performClick();
        pick(2026, 11, 12);
        until(() -> view(h).findViewById(R.id.nosession).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(h).findViewById(R.id.rv).getVisibility());
        // The chosen date is still shown, month shifted by one as in pick.
        assertEquals("2026-12-12", text(view(h), R.id.date));
    }

    /**
     * Checks that EnquiryList_data keeps every field, including the nested image and enquiry
     * lists, through a Parcel.
     */
    @Test
    public void enquiryListDataSurvivesAParcelWithImagesAndEnquiries() {
        Gson gson = new Gson();
        // Gson's fromJson(String) reads leniently, so the single quotes and unquoted names here
        // parse.
        EnquiryList_data data = gson.fromJson("{spices_id:'1',title:'t',name:'Ravi',phone_no:'98',category_id:'2',"
                + "category:'Pepper',quality:'q',quantity:'5',quantity_unit:'1',price:'640',unit:'2',place:'Kochi',"
                + "description:'d',added_date:'2026-12-12',status:'1',image_list:[{image:'http://x/a.png'}],"
                + "enquiry_list:[{enquiry:'e',enquiry_date:'2026-12-13',name:'Anitha',phone_no:'97'}]}",
                EnquiryList_data.class);
        Parcel p = Parcel.obtain();
        data.writeToParcel(p, 0);
        // Rewinds to the start; without this createFromParcel would read from the end of the
        // written data.
        p.setDataPosition(0);
        EnquiryList_data back = EnquiryList_data.CREATOR.createFromParcel(p);
        p.recycle();
        // Comparing both objects as JSON checks all fields at once, not only the two checked
        // below.
        assertEquals(gson.toJson(data), gson.toJson(back));
        assertEquals("http://x/a.png", back.getImageList().get(0).getImage());
        assertEquals("Anitha", back.getEnquiryList().get(0).getName());
    }

    /**
     * A price with a decimal point fails the form check before anything is sent.
     */
    @Test
    public void adEditRejectsANonDigitPriceAndSendsNothing() throws Exception {
        Home h = home("1");
        openEdit(h);
        EditText price = view(h).findViewById(R.id.AE_price);
        // The '.' is the non-digit that fails the check.
        price.setText("12.5");
        view(h).findViewById(R.id.update).performClick();
        assertNotNull(price.getError());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Runs any pending main-looper work, so a request that had been queued would have reached
        // the server before the checks below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2400", server.spice("1").price);
        assertTrue(server.uploads.isEmpty());
    }
}
