/*
 * Robolectric tests that drive MainActivity end to end against an in-process HTTP server from
 * ApiStub. They cover the applications list, both sort tabs, pull-to-refresh, rates, description,
 * news, the options menu and failed loads. Each test points AppModule's API property at a server,
 * builds the activity, and advances the main looper alongside real sleeps so that network
 * callbacks can arrive. State is read back through view ids, Robolectric shadows and the shared
 * bus.
 */
package com.wellatix.ui;

import static com.wellatix.Constant.ABOUT_LINK;
import static com.wellatix.Constant.APPLICATION_URL;
import static com.wellatix.Constant.REQUEST_EMAIL;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatix.R;
import com.wellatix.bus.BusBackPressed;
import com.wellatix.dagger.AppModule;
import com.wellatix.stub.ApiStub;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app from MainActivity, as Android starts it, against the stand-in API of stubs/, on a
 * screen tall enough to show every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {

    /**
     * Expected row order after loading with the name tab and after choosing the date tab.
     */
    private static final List<String> BY_NAME = asList("Aqua Log", "Breathe", "Calm Steps");
    private static final List<String> NEWEST_FIRST = asList("Breathe", "Calm Steps", "Aqua Log");

    /**
     * One server serves the whole class, started before the first test and stopped after the last.
     * Tests that need a failing API build their own server.
     */
    private static ApiStub stub;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new ApiStub(new File("stubs/data"));
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    private void start(String api) {
        // Must come before buildActivity, because the app reads this property when it first
        // creates the Api. Each test gets a new application and component, so the property is read
        // again.
        System.setProperty(AppModule.API_PROPERTY, api);
        // setup runs create, start, postCreate, resume and visible, so the bus is already
        // registered when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Rotates the screen: the activity is built again and the retained fragments keep their fields. */
    private void rotate() {
        // recreate destroys and rebuilds the activity as a configuration change does. The field
        // must be reassigned because the old views belong to the destroyed activity.
        activity = controller.recreate().get();
    }

    private void startAndLoad() throws InterruptedException {
        start(stub.url());
        waitFor(() -> names().equals(BY_NAME));
    }

    /** Runs the main looper, its clock following real time, until the condition holds. */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 2000 rounds of 10 ms, about 20 seconds. The real sleep lets the HTTP threads
        // finish, and idleFor then runs the posted callbacks with the looper clock moved forward
        // by the same amount.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The condition is checked again so that a condition never met fails here with a plain
        // assertion error.
        assertTrue(condition.getAsBoolean());
    }

    private <T extends View> T view(int id) {
        // Searches the current activity, so after rotate it finds the new views. Returns null when
        // the id is not on screen.
        return activity.findViewById(id);
    }

    private void click(View view) throws InterruptedException {
        view.performClick();
        // Runs the work the click posted, such as fragment transactions, before the test
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        // getChildAt counts attached child views. This matches the adapter position only because
        // the tall-screen qualifier lets every row fit without scrolling.
        return ((RecyclerView) view(R.id.applications_recycler)).getChildAt(position);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        RecyclerView recycler = view(R.id.applications_recycler);
        // A missing recycler yields an empty list, so waitFor can keep polling while another
        // screen is shown.
        for (int i = 0; recycler != null && i < recycler.getChildCount(); i++) {
            names.add(text(row(i), R.id.application_name));
        }
        return names;
    }

    /** Pulls the list as a swipe does: the spinner shows and the layout's listener is told. */
    private void pull(int refreshId) throws InterruptedException {
        SwipeRefreshLayout refresh = view(refreshId);
        // setRefreshing(true) does not notify the listener, so the listener is read from the
        // private field and called directly. The wait then expects the fragment to clear the
        // spinner when loading ends.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
    }

    private void assertConnectionError(int toasts) throws InterruptedException {
        // Toast counts accumulate over the test, so callers pass the running total. The latest
        // dialog, the loading spinner, must be dismissed even though the load failed.
        waitFor(() -> ShadowToast.shownToastCount() == toasts);
        assertEquals(activity.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private Intent nextStarted() {
        // Removes and returns the oldest started intent not yet read, so each call consumes one
        // start.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startListsApplicationsByName() throws Exception {
        startAndLoad();
        assertEquals("2015-11-20", text(row(0), R.id.application_create_date));
        // The first row should show two rate icons in its key container.
        assertEquals(2, ((LinearLayout) row(0).findViewById(R.id.application_key_container)).getChildCount());
        ImageView logo = row(0).findViewById(R.id.application_logo);
        // The logo loads asynchronously, so the test waits for a drawable before checking that the
        // loading dialog is gone.
        waitFor(() -> logo.getDrawable() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dateTabShowsNewestFirstAndNameTabGoesBack() throws Exception {
        startAndLoad();
        click(view(R.id.application_by_date));
        waitFor(() -> names().equals(NEWEST_FIRST));
        // Selecting the date tab changes its text colour and hides the name tab's indicator.
        assertEquals(Color.parseColor("#0096c8"), ((TextView) view(R.id.application_by_date)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, view(R.id.application_by_name_indicator).getVisibility());
        // performClick also works on the invisible indicator, so this exercises that view's own
        // listener to return to name order.
        click(view(R.id.application_by_name_indicator));
        waitFor(() -> names().equals(BY_NAME));
        assertEquals(Color.parseColor("#464646"), ((TextView) view(R.id.application_by_date)).getCurrentTextColor());
    }

    @Test
    public void pullRefreshesApplicationsRatesAndNews() throws Exception {
        startAndLoad();
        click(view(R.id.application_by_date));
        waitFor(() -> names().equals(NEWEST_FIRST));
        // Holding the current adapter lets the check after the pull prove that the reload built a
        // new adapter.
        RecyclerView.Adapter<?> shown = ((RecyclerView) view(R.id.applications_recycler)).getAdapter();
        pull(R.id.applications_refresh);
        assertNotSame(shown, ((RecyclerView) view(R.id.applications_recycler)).getAdapter());
        // The refresh must keep the date order chosen before it.
        assertEquals(NEWEST_FIRST, names());

        click(view(R.id.application_key));
        // The rates screen is expected to show three rows from the server's data.
        waitFor(() -> ((RecyclerView) view(R.id.key_recycler)).getChildCount() == 3);
        shown = ((RecyclerView) view(R.id.key_recycler)).getAdapter();
        pull(R.id.key_refresher);
        assertNotSame(shown, ((RecyclerView) view(R.id.key_recycler)).getAdapter());

        // Going back returns to the list. The first row's button then opens its description, and
        // the news button opens the news page.
        click(view(R.id.key_back));
        click(row(0).findViewById(R.id.application_btn));
        click(view(R.id.description_news));
        // The WebView shadow does not finish page loads by itself, so its success callbacks are
        // fired here before the pull.
        shadowOf((WebView) view(R.id.news)).performSuccessfulPageLoadClientCallbacks();
        pull(R.id.news_refresh);
        // After all three refreshes, no loading dialog may remain on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Starts against an API whose every load fails, then opens and pulls each list. */
    private void startAndFailEveryLoad(String api) throws InterruptedException {
        // One toast is expected for the first load, then one more for each pull or newly opened
        // list, so the count runs from 1 to 4.
        start(api);
        assertConnectionError(1);
        pull(R.id.applications_refresh);
        assertConnectionError(2);
        click(view(R.id.application_key));
        assertConnectionError(3);
        pull(R.id.key_refresher);
        assertConnectionError(4);
    }

    @Test
    public void failedLoadsShowConnectionErrorAndClearSpinner() throws Exception {
        // Stopping the server before use leaves its port closed, so every request fails to connect
        // instead of receiving a status.
        ApiStub closed = new ApiStub(new File("stubs/data"));
        closed.stop();
        startAndFailEveryLoad(closed.url());
    }

    @Test
    public void errorStatusShowsConnectionErrorAndClearsSpinner() throws Exception {
        // A missing data folder makes every file read throw NoSuchFileException, so the server
        // answers 404 and the app sees an error status rather than a broken connection.
        ApiStub broken = new ApiStub(new File("stubs/missing"));
        try {
            startAndFailEveryLoad(broken.url());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running for
            // later tests.
            broken.stop();
        }
    }

    @Test
    public void rowAndRateIconOpenTheApplication() throws Exception {
        startAndLoad();
        // Clicking the row itself, not its button, should start a view intent for that
        // application's store page.
        click(row(0));
        assertEquals("market://details?id=com.example.aqua", nextStarted().getDataString());
        // The first rate icon in the second row should open that row's application.
        click(((LinearLayout) row(1).findViewById(R.id.application_key_container)).getChildAt(0));
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.example.breathe", open.getDataString());
    }

    @Test
    public void descriptionShowsApplicationAndBackKeepsRows() throws Exception {
        startAndLoad();
        // Going back to the list must not show another loading dialog, so the count taken here
        // must be unchanged afterwards.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(row(2).findViewById(R.id.application_btn));
        assertEquals("Calm Steps", text(activity.getWindow().getDecorView(), R.id.description_name));
        assertEquals("A step counter for slow walks.", text(activity.getWindow().getDecorView(), R.id.description_text));
        click(view(R.id.description_back));
        waitFor(() -> names().equals(BY_NAME));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void newsShowsNameLoadsLinkAndResizes() throws Exception {
        startAndLoad();
        click(row(0).findViewById(R.id.application_btn));
        click(view(R.id.description_news));
        assertEquals("Aqua Log App", text(activity.getWindow().getDecorView(), R.id.news_name));
        WebView news = view(R.id.news);
        // The link comes from the server's data, where the server substitutes its own base
        // address.
        assertEquals(stub.url() + "/news/aqua.html", shadowOf(news).getLastLoadedUrl());
        ((NewsFragment) shadowOf(news).getJavascriptInterface("Android")).resize(200);
        // resize takes a height in dp, and the layout height is that value times the display
        // density, truncated; for example, 200 at density 1.5 gives 300.
        assertEquals((int) (200 * activity.getResources().getDisplayMetrics().density), news.getLayoutParams().height);
        // After rotation, the retained news fragment must load the same page in the new WebView.
        rotate();
        WebView rotated = view(R.id.news);
        assertEquals(stub.url() + "/news/aqua.html", shadowOf(rotated).getLastLoadedUrl());
        click(view(R.id.news_cancel));
        assertEquals("Aqua Log", text(activity.getWindow().getDecorView(), R.id.description_name));
        // A page-finished callback that arrives after the user has left the news screen must not
        // leave a dialog showing or throw.
        shadowOf(rotated).getWebViewClient().onPageFinished(rotated, stub.url() + "/news/aqua.html"); // after leaving
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void keyButtonShowsRatesAndBackReturns() throws Exception {
        startAndLoad();
        view(R.id.application_key).performClick();
        // Rotating while the rates request is still in flight checks that the result reaches the
        // rebuilt screen.
        rotate(); // before the rates arrive
        RecyclerView rates = view(R.id.key_recycler);
        waitFor(() -> rates.getChildCount() == 3);
        assertEquals(activity.getString(R.string.rates_key), text(activity.getWindow().getDecorView(), R.id.key_description_title));
        assertEquals("Lowers stress", text(rates.getChildAt(2), R.id.key_description));
        click(view(R.id.key_back));
        // Returning from rates must show the list already loaded, in name order, with no wait.
        assertEquals(BY_NAME, names());
    }

    private void chooseOption(int position) throws InterruptedException {
        click(view(R.id.application_options));
        // The options button opens a popup whose content is a ListView, and items are clicked by
        // position.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void optionsMenuStartsAboutRequestShareAndBuy() throws Exception {
        startAndLoad();
        // Positions 0 to 3 are about, request by email, share and buy. Email and share are wrapped
        // in chooser intents, so their inner intent is read from EXTRA_INTENT.
        chooseOption(0);
        assertEquals(ABOUT_LINK, nextStarted().getDataString());
        chooseOption(1);
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {REQUEST_EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        chooseOption(2);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(APPLICATION_URL, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        chooseOption(3);
        Intent buy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals(APPLICATION_URL, buy.getDataString());

        // From here Robolectric throws if no activity resolves a started intent. With no mail app
        // installed, the request option shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        chooseOption(1);
        assertEquals(activity.getString(R.string.no_email_clients), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backPressedEventGoesBackOneScreen() throws Exception {
        startAndLoad();
        click(row(0).findViewById(R.id.application_btn));
        click(view(R.id.description_news));
        ((BaseFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).bus.post(new BusBackPressed());
        // The post on the fragment's bus, the same instance the activity holds, must make
        // MainActivity pop the news screen and return to the description.
        waitFor(() -> view(R.id.news) == null);
        assertEquals("Aqua Log", text(activity.getWindow().getDecorView(), R.id.description_name));
    }
}
