/*
 * Robolectric tests that drive the intro flow (language page, walk-through, sign-up, log-in, OTP)
 * and Home's settings and video screens through real clicks. They check results in the
 * preferences, in the records the server object exposes, and in started intents. Each test builds
 * its activity fresh; server replies arrive on OkHttp threads, so assertions after a click wait
 * through until, and quiet is used where pending replies could still change state. Intro screens
 * live in the continer container and Home's in container.
 */
package com.zenrino.spices.spices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.crashlytics.android.answers.Answers;
import com.google.android.youtube.player.StandInPlayerView;
import com.google.android.youtube.player.YouTubePlayer;
import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Activity.Intro_container;
import com.zenrino.spices.spices.Fragment.Language_page;
import com.zenrino.spices.spices.Fragment.OTP_Screen;
import com.zenrino.spices.spices.Fragment.Settingd;
import com.zenrino.spices.spices.Fragment.SignUp;
import com.zenrino.spices.spices.Fragment.VideoFragment;
import com.zenrino.spices.spices.Fragment.WalkThrough;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Records;

/** Launch, language, sign-up, log-in, OTP, settings and the video player, through the app's own screens. */
public class AccountTest extends AppTest {

    /**
     * setup creates, starts and resumes the activity, so its first fragment is attached before any
     * view lookup.
     */
    private Intro_container intro() {
        return Robolectric.buildActivity(Intro_container.class).setup().get();
    }

    /**
     * Picks Tamil and presses the walk-through start button to reach SignUp; the assertion fails
     * the calling test early if that flow changes.
     */
    private Intro_container signUp() {
        Intro_container a = intro();
        a.findViewById(R.id.tamil).performClick();
        top(a, R.id.continer).getView().findViewById(R.id.wt_start).performClick();
        assertTrue(top(a, R.id.continer) instanceof SignUp);
        return a;
    }

    /**
     * Setting the code on the first child of otp_view is all the tests do before waiting for
     * login, so the OTP screen starts verifying on text entry with no button press.
     */
    private static void enterOtp(android.app.Activity a, String code) {
        ((EditText) ((ViewGroup) a.findViewById(R.id.otp_view)).getChildAt(0)).setText(code);
    }

    /**
     * Opens settings from the navigation entry and returns the fragment now in Home's container;
     * the cast fails if that fragment is not Settingd.
     */
    private Settingd settings(Home home) {
        home.findViewById(R.id.nav_settings).performClick();
        return (Settingd) top(home, R.id.container);
    }

    /**
     * Malayalam is stored as "ml" and switches resources at once: the same string reads "Home"
     * before the click and the Malayalam title after it.
     */
    @Test
    public void launchShowsLanguagePageAndMalayalamIsStoredAndShown() {
        Intro_container a = intro();
        assertTrue(top(a, R.id.continer) instanceof Language_page);
        assertEquals("Home", a.getString(R.string.title_activity_home));
        a.findViewById(R.id.malayalam).performClick();
        assertEquals("ml", prefs().getlanguage());
        assertEquals("ഹോം", a.getString(R.string.title_activity_home));
        assertTrue(top(a, R.id.continer) instanceof WalkThrough);
    }

    /**
     * The first-launch flag stays true through the language choice and is cleared only by the
     * walk-through start button.
     */
    @Test
    public void walkThroughButtonEndsFirstLaunchAndOpensSignUp() {
        Intro_container a = intro();
        a.findViewById(R.id.english).performClick();
        assertTrue(prefs().isFirstTimeLaunch());
        top(a, R.id.continer).getView().findViewById(R.id.wt_start).performClick();
        assertFalse(prefs().isFirstTimeLaunch());
        assertTrue(top(a, R.id.continer) instanceof SignUp);
    }

    /**
     * Registration is checked end to end: the server record keeps the typed name and place, and
     * the OTP screen's arguments carry that record's otp, id and phone under "OTP", "UID" and
     * "PH".
     */
    @Test
    public void registerCreatesUserAndOpensOtpScreen() throws Exception {
        Intro_container a = signUp();
        type(a, R.id.name, "Lekha Nair");
        type(a, R.id.phone, "9847555555");
        type(a, R.id.place, "Kumily");
        a.findViewById(R.id.register).performClick();
        until(() -> top(a, R.id.continer) instanceof OTP_Screen);
        Records.User u = server.userByPhone("9847555555");
        assertEquals("Lekha Nair", u.name);
        assertEquals("Kumily", u.place);
        Bundle args = top(a, R.id.continer).getArguments();
        assertEquals(u.otp, args.getString("OTP"));
        assertEquals(u.id, args.getString("UID"));
        assertEquals("9847555555", args.getString("PH"));
    }

    /**
     * An unregistered number leaves SignUp in place and shows the server's message as a toast; a
     * seeded number then moves on, with UID "2" and the otp the server holds for user 2.
     */
    @Test
    public void loginWithKnownPhoneOpensOtpAndUnknownShowsServerMessage() throws Exception {
        Intro_container a = signUp();
        type(a, R.id.phone, "9000000009");
        a.findViewById(R.id.login).performClick();
        until(() -> "Phone number not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top(a, R.id.continer) instanceof SignUp);
        type(a, R.id.phone, "9847000002");
        a.findViewById(R.id.login).performClick();
        until(() -> top(a, R.id.continer) instanceof OTP_Screen);
        Bundle args = top(a, R.id.continer).getArguments();
        assertEquals("2", args.getString("UID"));
        assertEquals(server.user("2").otp, args.getString("OTP"));
        assertEquals("9847000002", args.getString("PH"));
    }

    /**
     * The OTP screen is mounted directly with known arguments, and a matching code must store the
     * id, name and phone, start Home, finish the intro and log a sign-up event whose method is the
     * phone number.
     */
    @Test
    public void otpScreenVerifiesStoresSessionAndOpensHome() throws Exception {
        Intro_container a = intro();
        OTP_Screen otp = new OTP_Screen();
        Bundle b = new Bundle();
        b.putString("OTP", "4321");
        b.putString("UID", "3");
        b.putString("PH", "9443000003");
        otp.setArguments(b);
        a.getSupportFragmentManager().beginTransaction().replace(R.id.continer, otp).commitNow();
        // Waits out any server calls the intro started, so their replies cannot change the
        // preferences checked next.
        quiet();
        assertFalse(prefs().isLogin());
        enterOtp(a, "4321");
        until(() -> prefs().isLogin());
        assertEquals("3", prefs().getUserid());
        assertEquals("Muthu Selvam", prefs().getName());
        assertEquals("9443000003", prefs().getphone());
        assertEquals(Home.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        java.util.List<String> ev = Answers.getInstance().getEvents();
        assertEquals("SignUp{method=9443000003, success=true}", ev.get(ev.size() - 1));
    }

    /**
     * The dialog's list is measured and laid out at 1080 by 2000 so that position 1, Malayalam by
     * the later assertion, has a bound row to click.
     */
    @Test
    public void settingsLanguageDialogStoresMalayalamAndRecreates() throws Exception {
        Home home = home("1");
        settings(home).getView().findViewById(R.id.changelang).performClick();
        android.support.v7.widget.RecyclerView rv = materialDialog().getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        // The language change recreates the activity, so the test waits for the controller to hold
        // a new Home before reading its strings.
        until(() -> controller.get() != home);
        assertEquals("ml", prefs().getlanguage());
        assertEquals("ഹോം", controller.get().getString(R.string.title_activity_home));
    }

    /**
     * A new number entered in the input dialog leads to an OTP screen inside Home; the server's
     * current otp for user 1 confirms it, after which the preference and the server record both
     * hold the new number and Home is started again.
     */
    @Test
    public void settingsChangePhoneVerifiesNewNumber() throws Exception {
        Home home = home("1");
        settings(home).getView().findViewById(R.id.c_pass).performClick();
        answerInput("9847123456");
        until(() -> top(home, R.id.container) instanceof OTP_Screen);
        enterOtp(home, server.user("1").otp);
        until(() -> "9847123456".equals(prefs().getphone()));
        assertEquals("9847123456", server.user("1").phoneNo);
        assertEquals(Home.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * About must open an ACTION_VIEW intent for the site, and logout must clear the login flag and
     * user id and return to Intro_container. The order matters, since getNextStartedActivity hands
     * back started intents one at a time.
     */
    @Test
    public void settingsLogoutClearsSessionAndAboutOpensSite() {
        Home home = home("1");
        View v = settings(home).getView();
        v.findViewById(R.id.about).performClick();
        Intent site = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://market.example/", site.getDataString());
        v.findViewById(R.id.logout).performClick();
        assertFalse(prefs().isLogin());
        assertNull(prefs().getUserid());
        assertEquals(Intro_container.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * VideoFragment's view is the player itself, so the test reads the style and the cued id
     * straight from it.
     */
    @Test
    public void videoFragmentCuesItsIdInMinimalStyle() {
        Home home = home("1");
        Fragment f = VideoFragment.newInstance("some_id");
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container, f).commitNow();
        StandInPlayerView player = (StandInPlayerView) f.getView();
        assertEquals(YouTubePlayer.PlayerStyle.MINIMAL, player.getPlayerStyle());
        assertEquals("some_id", player.getCuedVideoId());
    }

    /**
     * With first launch already cleared, Tamil skips the walk-through and stores no language, so
     * getlanguage falls back to "en".
     */
    @Test
    public void tamilStoresNothingAndLaterLaunchSkipsWalkThrough() {
        prefs().setFirstTimeLaunch(false);
        Intro_container a = intro();
        a.findViewById(R.id.tamil).performClick();
        assertFalse(prefs().isLanguage());
        assertEquals("en", prefs().getlanguage());
        assertTrue(top(a, R.id.continer) instanceof SignUp);
    }

    /**
     * Validation runs before any network call: a blank name and a five-digit phone set field
     * errors, and no toast, dialog or new server user follows.
     */
    @Test
    public void signUpRejectsEmptyNameAndShortPhone() {
        Intro_container a = signUp();
        int users = server.users.size();
        type(a, R.id.name, " ");
        type(a, R.id.phone, "98470");
        type(a, R.id.place, "Kumily");
        a.findViewById(R.id.register).performClick();
        assertNotNull(((EditText) a.findViewById(R.id.name)).getError());
        assertNotNull(((EditText) a.findViewById(R.id.phone)).getError());
        ((EditText) a.findViewById(R.id.phone)).setError(null);
        // The phone error was cleared just before, so an error here shows that login checks the
        // phone on its own.
        a.findViewById(R.id.login).performClick();
        assertNotNull(((EditText) a.findViewById(R.id.phone)).getError());
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(users, server.users.size());
        assertTrue(top(a, R.id.continer) instanceof SignUp);
    }

    /**
     * With login already stored, create alone is enough for the intro to start Home and finish
     * itself.
     */
    @Test
    public void launchWhenLoggedInGoesStraightToHome() {
        prefs().setLogin(true);
        Intro_container a = Robolectric.buildActivity(Intro_container.class).create().get();
        assertEquals(Home.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
