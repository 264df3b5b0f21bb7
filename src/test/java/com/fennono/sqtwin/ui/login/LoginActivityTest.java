/*
 * Exercises the login screen against the local server: field checks, a wrong password, a
 * successful login that stores the token and opens home, and the back key. Only the test that
 * sends requests starts the server; the back-key test runs without one. tearDown finishes every
 * activity tracked by ActivityUtils and stops the server, which does nothing when no server is
 * running.
 */
package com.fennono.sqtwin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.TestSupport;
import com.fennono.sqtwin.ui.login.activity.LoginActivity;
import com.fennono.sqtwin.ui.main.activity.MainActivity;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.sp.UserPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void tearDown() {
        ActivityUtils.finishAllActivities();
        TestSupport.stopServer();
    }

    /**
     * Fills both fields and clicks login. idle(0, () -> true) runs the main looper exactly once
     * and returns, letting pending main-thread work settle before the click reads the fields.
     */
    private static void submit(LoginActivity login, String phone, String psw) {
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_psw)).setText(psw);
        TestSupport.idle(0, () -> true);
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void loginChecksFieldsAndPasswordThenOpensHome() {
        TestSupport.startServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty password is caught on the screen itself: the toast is already there with no
        // wait, so no request was needed.
        submit(login, TestSupport.PHONE, "");
        assertEquals("信息请填写完整", ShadowToast.getTextOfLatestToast());

        submit(login, TestSupport.PHONE, "wrong");
        // A wrong password does reach the server. Its error comes back as a toast, and nothing is
        // stored as logged in.
        assertTrue(TestSupport.idle(5000, () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserPreference.isLogin());

        submit(login, TestSupport.PHONE, TestSupport.PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        // The intent is captured inside the poll and kept in home[0], because
        // getNextStartedActivity removes it as it reads it.
        Intent[] home = new Intent[1];
        assertTrue(TestSupport.idle(5000, () -> (home[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), home[0].getComponent().getClassName());
        assertTrue(UserPreference.getAccessToken().startsWith("bearer"));
        assertEquals("张晓明", UserPreference.getName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void backOnLoginExits() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Unlike home, a single back press finishes the login screen with no second-press prompt.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }
}
