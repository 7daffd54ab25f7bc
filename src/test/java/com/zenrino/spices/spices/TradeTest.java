/*
 * Runs the buying, selling and requirement flows for signed-in user 2 against the test backend and
 * checks both screens and the records the server receives. Each test starts from h(), which waits
 * until Home has stored the server's locations locally, since the place filter and place pickers
 * read them from there. menu and search build a fragment's options menu by hand so a test can type
 * into its SearchView, and listings reaches one category's listings through the buy screen.
 * Expected counts are taken from server.seed or from the server's lists before an action, so the
 * tests follow the seed rather than fixed numbers.
 */
package com.zenrino.spices.spices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Fragment.*;
import com.zenrino.spices.spices.SQL.DatabaseHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import backend.Records.Requirement;
import backend.Records.Spice;

/** Jobs 6-11: Home, classifieds, buying, requirements, selling, buyers' requirements. */
public class TradeTest extends AppTest {
    /**
     * Shortcut for the fragment container id used by top.
     */
    static final int C = R.id.container;

    /** Signed-in Home once it has stored the server's locations. */
    Home h() throws InterruptedException {
        Home h = home("2");
        String loc = server.seed.locations.get(0).location, id = server.seed.locations.get(0).locationId;
        // A new DatabaseHelper per check reads whatever Home has stored so far; the wait ends once
        // the first seeded location maps to its id.
        until(() -> id.equals(new DatabaseHelper(h).getLocationId(loc)));
        return h;
    }

    static int count(RecyclerView rv) {
        // A list with no adapter yet counts as empty, not as an error.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static Menu menu(Fragment f) {
        // Calls the fragment's own onCreateOptionsMenu on a fresh MenuBuilder, so the search and
        // filter items exist without an action bar.
        MenuBuilder m = new MenuBuilder(f.getActivity());
        f.onCreateOptionsMenu(m, f.getActivity().getMenuInflater());
        return m;
    }

    static SearchView search(Menu m) {
        return (SearchView) m.findItem(R.id.search).getActionView();
    }

    /** Buy -> the category at pos -> its listings. */
    Spice_selcect_list listings(Home h, int pos) throws InterruptedException {
        h.findViewById(R.id.buy_card).performClick();
        top(h, C);
        ListView lv = h.findViewById(R.id.buy_list);
        // Waits until the buy list holds one row per seeded category before clicking pos.
        until(() -> lv.getCount() == server.seed.categories.size());
        // Clicks by position with a null view, going straight to the list's item-click listener.
        lv.performItemClick(null, pos, 0);
        return (Spice_selcect_list) top(h, C);
    }

    @Test
    public void homeShowsSliderCardsAndNavigation() throws Exception {
        Home h = h();
        assertTrue(top(h, C) instanceof Home_fragment);
        assertEquals(h.getString(R.string.title_activity_home), h.getSupportActionBar().getTitle());
        assertEquals(server.seed.locations.size(), new DatabaseHelper(h).getAllLocations().size());
        ViewPager p = h.findViewById(R.id.auto_viewpager);
        until(() -> p.getAdapter() != null && p.getAdapter().getCount() == server.seed.slider.size());
        // ids[i] must open opens[i], so the two arrays stay the same length and order.
        int[] ids = {R.id.buy_card, R.id.sell_card, R.id.shop, R.id.market, R.id.tv_ti,
                R.id.nav_ads, R.id.nav_requirements, R.id.nav_settings};
        Class<?>[] opens = {Buy.class, Add_data_two.class, Spice_mart.class, Market_Rate.class, Classifieds.class,
                Enquiry.class, Sell.class, Settingd.class};
        for (int i = 0; i < ids.length; i++) {
            h.findViewById(ids[i]).performClick();
            assertEquals(opens[i], top(h, C).getClass());
            // The first five ids are home-screen cards and Back returns to Home_fragment; the last
            // three are bottom-navigation tabs, which are not checked with Back.
            if (i < 5) {
                h.onBackPressed();
                assertTrue(top(h, C) instanceof Home_fragment);
            }
        }
    }

    @Test
    public void classifiedsListAndPostMessage() throws Exception {
        Home h = h();
        h.findViewById(R.id.tv_ti).performClick();
        top(h, C);
        RecyclerView rv = h.findViewById(R.id.classifid_rv);
        until(() -> count(rv) == server.seed.advertisements.size());
        h.findViewById(R.id.add).performClick();
        // A three-letter text keeps the positive button disabled, so this input cannot be sent.
        materialDialog().getInputEditText().setText("abc");
        assertFalse(materialDialog().getActionButton(DialogAction.POSITIVE).isEnabled());
        answerInput("Need 5 ton pepper");
        until(() -> "Advertisement request sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.classifieds.size());
        assertEquals("Need 5 ton pepper", server.classifieds.get(0).requirement);
        // The request carries the signed-in user's id, "2".
        assertEquals("2", server.classifieds.get(0).userId);
    }

    @Test
    public void buyListsSearchesFiltersByPlaceAndSendsEnquiry() throws Exception {
        Home h = h();
        Spice_selcect_list f = listings(h, 0);
        RecyclerView rv = h.findViewById(R.id.rv);
        long all = server.spices.stream().filter(s -> s.categoryId.equals("1")).count();
        // At least two listings are needed so that the search and place filter below visibly
        // narrow the list.
        until(() -> count(rv) == all && all > 1);
        // Waits for pending work to finish before the menu is built.
        quiet();
        Menu m = menu(f);
        // "bodi" matches the place Bodinayakanur, so the search matches place text without regard
        // to case.
        search(m).setQuery("bodi", false);
        until(() -> count(rv) == 1);
        assertTrue(text(row(rv, 0).findViewById(R.id.spice_place)).contains("Bodinayakanur"));
        search(m).setQuery("", false);
        until(() -> count(rv) == all);
        f.onOptionsItemSelected(m.findItem(R.id.filter));
        // The filter dialog lists one entry more than the seeded locations: Kumily is entry 1, so
        // entry 0 is that extra one.
        assertEquals(server.seed.locations.size() + 1, materialDialog().getItems().size());
        assertEquals("Kumily", materialDialog().getItems().get(1).toString());
        // Picks entry 1, Kumily, leaving one listing.
        pick(1);
        until(() -> count(rv) == 1 && text(row(rv, 0).findViewById(R.id.spice_place)).contains("Kumily"));
        // Recording the size first makes index n the new enquiry.
        int n = server.enquiries.size();
        row(rv, 0).findViewById(R.id.spice_enquiry).performClick();
        answerInput("Is it still available?");
        until(() -> "Enquiry sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(n + 1, server.enquiries.size());
        assertEquals("Kumily", server.spice(server.enquiries.get(n).spiceId).place);
        assertEquals("2", server.enquiries.get(n).userId);
        assertEquals("Is it still available?", server.enquiries.get(n).enquiry);
    }

    @Test
    public void postRequirementWithChangedCategoryAndPlace() throws Exception {
        Home h = h();
        listings(h, 0);
        h.findViewById(R.id.add_data_b).performClick();
        assertTrue(top(h, C) instanceof Requment_add);
        quiet();
        h.findViewById(R.id.chance_ct).performClick();
        // Choice 2 in the category dialog is Ginger, which the server later stores as category
        // "3".
        pick(2);
        assertEquals("Ginger", text(h.findViewById(R.id.rsc)));
        h.findViewById(R.id.req_place).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The choice list is the second child of the dialog's view, so this lookup depends on that
        // dialog's layout.
        ListView lv = (ListView) ((ViewGroup) shadowOf(d).getView()).getChildAt(1);
        assertEquals(server.seed.locations.size(), lv.getCount());
        int i = 0;
        while (!"Puttady".equals(lv.getItemAtPosition(i))) i++;
        // The loop above runs past the end and fails if Puttady is not listed.
        lv.performItemClick(null, i, 0);
        assertEquals("Puttady", text(h.findViewById(R.id.req_place)));
        // Typing into req_place overwrites the picked Puttady, so "Kumily Town" is the place sent.
        type(h, R.id.r_grade, "Bold", R.id.r_qunty, "10", R.id.r_unit, "Ton", R.id.r_desc, "For export",
                R.id.req_place, "Kumily Town");
        int n = server.requirements.size();
        h.findViewById(R.id.bsub).performClick();
        until(() -> server.requirements.size() == n + 1 && top(h, C) instanceof Home_fragment);
        Requirement r = server.requirements.get(n);
        assertEquals("3", r.categoryId);
        assertEquals("Kumily Town", r.location);
        assertEquals("Bold", r.grade);
        // Quantity and unit reach the server joined by one space.
        assertEquals("10 Ton", r.quantity);
        assertEquals("2", r.userId);
    }

    @Test
    public void sellSpiceWithCameraPhoto() throws Exception {
        Home h = h();
        h.findViewById(R.id.sell_card).performClick();
        assertTrue(top(h, C) instanceof Add_data_two);
        Spinner units = h.findViewById(R.id.unit1);
        // The form is ready once the units spinner holds one entry per seeded unit.
        until(() -> units.getAdapter() != null && units.getAdapter().getCount() == server.seed.units.size());
        quiet();
        h.findViewById(R.id.AE_cat).performClick();
        // Choice 1 in the category dialog gives category "2" on the saved spice.
        pick(1);
        ResolveInfo cam = new ResolveInfo();
        cam.activityInfo = new ActivityInfo();
        cam.activityInfo.packageName = "cam";
        cam.activityInfo.name = "cam.Camera";
        // Registers a camera activity so the capture intent resolves in Robolectric's package
        // manager.
        shadowOf(h.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cam);
        RecyclerView rv = h.findViewById(R.id.AE_rv);
        row(rv, 0).findViewById(R.id.add_photo).performClick();
        Intent shot = shadowOf(h).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The app names the file it expects in EXTRA_OUTPUT; the test writes a small JPEG there,
        // as a camera would.
        Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream o = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // Returns RESULT_OK with no data, so the app reads the photo from the file it named.
        shadowOf(h).receiveResult(shot, Activity.RESULT_OK, null);
        // The new photo joins the add-photo row, giving two rows.
        assertEquals(2, count(rv));
        type(h, R.id.AE_grade, "Garbled", R.id.AE_qunty, "3", R.id.AE_price, "650", R.id.AE_place, "Kumily",
                R.id.AE_desc, "Bold berries");
        int n = server.spices.size();
        // Saving uploads the photo and ends by starting Home again, which the next wait observes.
        h.findViewById(R.id.update).performClick();
        until(() -> shadowOf(h).peekNextStartedActivity() != null);
        assertEquals(Home.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        assertEquals(n + 1, server.spices.size());
        Spice s = server.spices.get(n);
        assertEquals("2", s.categoryId);
        assertEquals("2", s.userId);
        assertEquals("650", s.price);
        assertEquals("Kumily", s.place);
        assertEquals(1, s.images.size());
        // One photo means exactly one upload.
        assertEquals(1, server.uploads.size());
    }

    @Test
    public void buyersRequirementsSearchAndContact() throws Exception {
        Home h = h();
        h.findViewById(R.id.nav_requirements).performClick();
        Fragment f = top(h, C);
        RecyclerView rv = h.findViewById(R.id.rv_sell);
        // Every requirement on the server appears, user 2's own included.
        until(() -> count(rv) == server.requirements.size());
        search(menu(f)).setQuery("Pepper", false);
        until(() -> count(rv) == 1);
        assertEquals("Pepper", text(row(rv, 0).findViewById(R.id.R_catogary)));
        String phone = server.requirements.stream().filter(r -> r.category.equals("Pepper")).findFirst().get().phoneNo;
        // With CALL_PHONE granted, the call action starts the ACTION_CALL intent checked below.
        shadowOf(h.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        View profile = row(rv, 0).findViewById(R.id.R_View);
        profile.performClick();
        MaterialDialog d = materialDialog();
        // The dialog's phone text ends with the requirement's number; only the ending is checked.
        assertTrue(text(d.getCustomView().findViewById(R.id.ph)).endsWith(phone));
        // Positive places a call; the negative button on a second opening sends an SMS instead.
        d.getActionButton(DialogAction.POSITIVE).performClick();
        Intent call = shadowOf(h).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
        profile.performClick();
        materialDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        Intent sms = shadowOf(h).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + phone, sms.getDataString());
    }

    @Test
    public void requirementFormRejectsDigitPlaceAndEmptyGrade() throws Exception {
        Home h = h();
        listings(h, 0);
        h.findViewById(R.id.add_data_b).performClick();
        top(h, C);
        // An empty grade and a place containing a digit are each rejected with an error on their
        // field.
        type(h, R.id.r_grade, "", R.id.r_qunty, "5", R.id.r_unit, "Kg", R.id.r_desc, "Need", R.id.req_place, "Kochi 2");
        int n = server.requirements.size();
        h.findViewById(R.id.bsub).performClick();
        // Waits for pending work, so a request that had been sent would be counted below.
        quiet();
        assertNotNull(((EditText) h.findViewById(R.id.req_place)).getError());
        assertNotNull(((EditText) h.findViewById(R.id.r_grade)).getError());
        assertEquals(n, server.requirements.size());
        // Fixing just the two bad fields lets the same form go through.
        type(h, R.id.r_grade, "Bold", R.id.req_place, "Kumily Town");
        h.findViewById(R.id.bsub).performClick();
        until(() -> server.requirements.size() == n + 1 && top(h, C) instanceof Home_fragment);
    }

    @Test
    public void buyCategoryWithoutListingsShowsNoData() throws Exception {
        Home h = h();
        // Position 4 is category "5", which has no listings in the seed.
        listings(h, 4);
        assertTrue(server.spices.stream().noneMatch(s -> s.categoryId.equals("5")));
        until(() -> h.findViewById(R.id.noif).getVisibility() == View.VISIBLE);
        // The empty state hides the list rather than showing it with no rows.
        assertEquals(View.GONE, h.findViewById(R.id.rv).getVisibility());
    }
}
