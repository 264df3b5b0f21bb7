/*
 * Tests the home screen against the local server, from what it shows and offers to how it reacts
 * to sign-out, token expiry, location, back presses and network loss. startHome builds a
 * MainActivity and polls until the grid has 5 entries and the notice is visible, since both arrive
 * from background requests. Several checks first drain the recorded started intents with an empty
 * while loop, so the next read returns only what the action under test started. tearDown finishes
 * every tracked activity and stops the server, so screens from one test do not carry into the
 * next.
 */
package com.fennono.sqtwin.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.TestSupport;
import com.fennono.sqtwin.ui.login.activity.LoginActivity;
import com.fennono.sqtwin.ui.main.activity.MainActivity;
import com.fennono.sqtwin.ui.personal.activity.StudyRecordActivity;
import com.fennono.sqtwin.ui.web.WordActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norsatec.common_lib.bean.home.BannerBean;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.sp.PublicPreference;
import com.norsatec.common_lib.utils.sp.UserPreference;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application whose shadow nextStarted reads started intents from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        ActivityUtils.finishAllActivities();
        TestSupport.stopServer();
    }

    private MainActivity startHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerViewTV grid = home.findViewById(R.id.rlv);
        assertTrue(TestSupport.idle(8000, () -> grid.getAdapter().getItemCount() == 5
                && home.findViewById(R.id.TextViewNotice).getVisibility() == View.VISIBLE));
        return home;
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Drains queued intents first, so a null result means the click started nothing, as with the
     * grid entry that only shows a toast.
     */
    private Intent clickGrid(MainActivity home, int position) {
        RecyclerViewTV grid = home.findViewById(R.id.rlv);
        while (nextStarted() != null) ;
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted();
    }

    @Test
    public void homeShowsBannersGridNoticeAndOffersUpdate() {
        MainActivity home = startHome();
        // The three banners from the server fill the carousel.
        assertEquals(3, ((MZBannerView<?>) home.findViewById(R.id.banner)).getViewPager().getAdapter().getCount());
        assertEquals("系统通知：本周六晚20:00进行系统维护，届时暂停服务约30分钟，请合理安排学习时间。",
                ((TextView) home.findViewById(R.id.TextViewNotice)).getText().toString());

        // The update offer appears as an AlertDialog, and the poll waits for one to show.
        assertTrue(TestSupport.idle(3000, () -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(update).getMessage().toString().contains("学习记录云端同步"));
        while (nextStarted() != null) ;
        // Confirming the update opens the download link as an ACTION_VIEW intent on the local
        // server's address.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One looper pass lets the click's work run before the intent is read.
        TestSupport.idle(0, () -> true);
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://localhost:18089/download/app-release.apk", download.getDataString());

        // Banners without the AI entry, none before: the carousel still shows them.
        TestSupport.stopServer();
        // With the server stopped, no fetched banners can overwrite the list handed to
        // returnBanner directly below.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list holds a single banner whose bannerCode is "banner", and the carousel must still
        // build a page for it.
        offline.returnBanner(new Gson().fromJson("[{\"bannerCode\":\"banner\",\"imageUrl\":\"http://localhost:18089/img/banner1.png\"}]",
                new TypeToken<ArrayList<BannerBean>>() { }.getType()));
        assertEquals(1, ((MZBannerView<?>) offline.findViewById(R.id.banner)).getViewPager().getAdapter().getCount());
    }

    @Test
    public void gridAndAiEntryOpenTheirScreensOnlyWhenLoggedIn() {
        MainActivity home = startHome();
        // Grid entry 2 needs a login: before one it opens LoginActivity instead of its own screen.
        assertEquals(LoginActivity.class.getName(), clickGrid(home, 2).getComponent().getClassName());

        TestSupport.login();
        // A fresh home is built after login so that it starts with the stored token.
        home = startHome();
        assertEquals(StudyRecordActivity.class.getName(), clickGrid(home, 2).getComponent().getClassName());
        // Entry 4 starts nothing and only shows a toast.
        assertNull(clickGrid(home, 4));
        assertEquals("此功能正在开发中,敬请期待...", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.ivAi).performClick();
        Intent word = nextStarted();
        assertEquals(WordActivity.class.getName(), word.getComponent().getClassName());
        // The intent from the AI icon is replayed into WordActivity to check the URL its WebView
        // loads.
        WebView web = Robolectric.buildActivity(WordActivity.class, word).setup().get().findViewById(R.id.webView);
        assertEquals("http://localhost:18089/web/xiaotao.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void signOutClearsUserAndOpensLogin() {
        TestSupport.login();
        // The name is set explicitly so the masked form on home is known: for 3 characters the
        // middle one becomes *, giving 张*明.
        UserPreference.setName("张晓明");
        MainActivity home = startHome();
        assertEquals("张*明", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
        while (nextStarted() != null) ;
        // All four effects are asserted right after the click with no idling, so sign-out carries
        // them out synchronously.
        home.findViewById(R.id.tvSignOut).performClick();
        assertFalse(UserPreference.isLogin());
        assertEquals("", UserPreference.getName());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void eyeSwitchLaysFilterAndIsRemembered() {
        MainActivity home = startHome();
        // Switching on stores the choice and adds a view tagged eye_protection_filter to the
        // window's decor view.
        home.findViewById(R.id.switchEye).performClick();
        assertTrue(PublicPreference.getEyeMode());
        assertNotNull(home.getWindow().getDecorView().findViewWithTag("eye_protection_filter"));

        // A second home reads the stored mode: the switch starts checked and the filter is present
        // without any click.
        MainActivity again = startHome();
        Switch eye = again.findViewById(R.id.switchEye);
        assertTrue(eye.isChecked());
        assertNotNull(again.getWindow().getDecorView().findViewWithTag("eye_protection_filter"));
        // Switching off clears the preference and removes the filter view.
        eye.performClick();
        assertFalse(PublicPreference.getEyeMode());
        assertNull(again.getWindow().getDecorView().findViewWithTag("eye_protection_filter"));
    }

    @Test
    public void backTwiceExits() {
        MainActivity home = startHome();
        // The first back press only warns. The second, sent straight after, finishes home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出应用程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void locationFixIsPostedAndExpiredTokenOpensLogin() {
        // Location permission, an enabled GPS provider and a last-known fix are set up before home
        // starts, so a fix is available as soon as home asks for one.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.59);
        fix.setLongitude(114.30);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        TestSupport.login();
        startHome();
        // The report's success is visible only in the log under tag sqtwin, so the test reads
        // Robolectric's captured log.
        assertTrue(TestSupport.idle(3000, () -> ShadowLog.getLogsForTag("sqtwin").stream()
                .anyMatch(l -> l.msg.equals("上报位置: 成功"))));

        // Replacing the token with one the server does not accept makes the next authorised
        // request fail as expired.
        UserPreference.setAccessToken("bearerexpired");
        while (nextStarted() != null) ;
        // The toast count is reset so that the check below counts only toasts shown after the
        // token was replaced.
        ShadowToast.reset();
        // A screen that shows its request errors: the expiry is still told once.
        Robolectric.setupActivity(StudyRecordActivity.class);
        // Expiry clears the login state. After another half second the toast count must still be
        // 1, so the screen's own error display adds no second toast.
        assertTrue(TestSupport.idle(3000, () -> !UserPreference.isLogin()));
        TestSupport.idle(500, () -> false);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void lostNetworkIsShownOnHome() {
        startHome();
        // Clearing the active network and sending the connectivity broadcast by hand imitates a
        // dropped connection.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The wait's result is ignored, so a failure shows up in the assertion below along with
        // the actual toast text.
        TestSupport.idle(1000, () -> ShadowToast.shownToastCount() > 0);
        assertEquals("网络异常,请检查您的网络连接", ShadowToast.getTextOfLatestToast());
    }
}
