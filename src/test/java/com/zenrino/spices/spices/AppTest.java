package com.zenrino.spices.spices;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.PicassoProvider;
import com.zenrino.spices.spices.Activity.Home;
import com.zenrino.spices.spices.Helper.ApiClient;
import com.zenrino.spices.spices.Helper.PrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.SpiceServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Runs each test against a fresh backend stand-in on 127.0.0.1, as the app's host would. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppTest {
    protected SpiceServer server;
    protected ActivityController<Home> controller;

    @Before
    public void startServer() {
        server = SpiceServer.start(0);
        System.setProperty("spices.base_url", server.baseUrl());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Lets every server call in flight land, so none spills into the next test. */
    @After
    public void stopServer() throws InterruptedException {
        quiet();
        server.stop();
    }

    /** Waits until no server call is queued or running, then runs their callbacks. */
    protected void quiet() throws InterruptedException {
        Dispatcher d = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        until(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (callbacks from OkHttp arrive there). */
    protected void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected PrefManager prefs() {
        return new PrefManager(RuntimeEnvironment.getApplication());
    }

    /** Home as a signed-in seeded user sees it. */
    protected Home home(String userId) {
        prefs().setLogin(true);
        prefs().setUserid(userId);
        controller = Robolectric.buildActivity(Home.class).setup();
        return controller.get();
    }

    /** From now on the server answers every call with 404 Not Found. */
    protected void down() throws InterruptedException {
        quiet();
        System.setProperty("spices.base_url", server.baseUrl() + "down/");
    }

    protected static Fragment top(FragmentActivity activity, int containerId) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    protected static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Sets the EditTexts given as id, text, id, text... */
    protected static void type(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            ((EditText) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
        }
    }

    /** Picks item i of the latest list dialog. */
    protected static void pick(int i) {
        row(materialDialog().getRecyclerView(), i).performClick();
    }

    protected static MaterialDialog materialDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the latest input dialog and presses its positive button. */
    protected static void answerInput(String text) {
        MaterialDialog dialog = materialDialog();
        EditText input = dialog.getInputEditText();
        input.setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }
}
