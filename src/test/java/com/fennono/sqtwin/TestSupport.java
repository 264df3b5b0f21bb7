package com.fennono.sqtwin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.fennono.sqtwin.server.StubServer;
import com.fennono.sqtwin.ui.login.model.LoginModel;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the server stand-in on the app's base-URL port, a bounded wait that
 * idles the main looper while Rx and Glide work on background threads, and a login.
 */
public class TestSupport {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    private static StubServer server;

    public static void startServer() {
        stopServer();
        // Another test run on this machine may hold the port for a while: wait for it.
        long end = System.currentTimeMillis() + 300_000;
        while (server == null) {
            try {
                server = StubServer.start(18089);
            } catch (RuntimeException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                pause(200);
            }
        }
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Idles the main looper until the condition holds or maxMillis pass; returns the condition.
     */
    public static boolean idle(long maxMillis, BooleanSupplier until) {
        long end = System.currentTimeMillis() + maxMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (until.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            pause(20);
        }
    }

    /** A remote-control key pressed as the host delivers it: through the view's window, which must have focus. */
    public static void press(View view, int keyCode) {
        view.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the seed user in through the app's login request and stores the token as the app does.
     */
    public static void login() {
        TokenBean[] token = new TokenBean[1];
        new LoginModel().getLoginData(PHONE, PASSWORD).subscribe(t -> token[0] = t);
        if (!idle(5000, () -> token[0] != null)) {
            throw new AssertionError("login did not answer");
        }
        UserPreference.setTokenInfo(token[0]);
    }
}
