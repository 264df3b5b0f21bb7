/*
 * Tests the personal screens, each after a fresh server start and login in setUp. playAndUpload
 * writes play records through the same local store the player uses and then calls
 * EndPlayDtoScheduled.exit. The tests then read server-side totals and lists on newly built
 * screens that poll until the uploaded data shows. opened and timePage wait for the laid-out tiles
 * or rows before touching them, because clicks and reads go through view holders and child views.
 */
package com.fennono.sqtwin.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.TestSupport;
import com.fennono.sqtwin.ui.login.activity.LoginActivity;
import com.fennono.sqtwin.ui.login.model.LoginModel;
import com.fennono.sqtwin.ui.personal.activity.ChangePSWActivity;
import com.fennono.sqtwin.ui.personal.activity.MycountActivity;
import com.fennono.sqtwin.ui.personal.activity.StudyRecordActivity;
import com.fennono.sqtwin.ui.personal.activity.UserActivity;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.scheduled.EndPlayDtoScheduled;
import com.norsatec.common_lib.utils.sp.UserPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login();
    }

    @After
    public void tearDown() {
        ActivityUtils.finishAllActivities();
        TestSupport.stopServer();
    }

    /**
     * Waits for the 5 tiles to be laid out, clicks one and returns the class name of the activity
     * it started. The wait's result is unchecked, so a missing tile fails at the click instead.
     */
    private static String opened(Activity from, int tile) {
        RecyclerView grid = from.findViewById(R.id.recycler_view);
        TestSupport.idle(2000, () -> grid.getChildCount() == 5);
        grid.findViewHolderForAdapterPosition(tile).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    /** Plays 300 seconds of each course in turn into the local records and uploads them as the app does. */
    private static void playAndUpload(String... courseIds) {
        for (String courseId : courseIds) {
            EndPlayDto dto = new EndPlayDto();
            dto.setUserId(UserPreference.getUserId());
            dto.setCourseId(courseId);
            // As the tests use it, the arguments are video length 1800 s, stop position 320 s,
            // false, and 300 s played. The record list later shows the position as 05:20, and the
            // account shows 5 more minutes used.
            EndPlayInforManager.preInsertVideoInfo(dto, 1800, 320, false, 300);
        }
        // exit sends the stored records to the server, and the screens opened afterwards poll
        // until they reflect them.
        EndPlayDtoScheduled.exit();
    }

    /**
     * Reads by child index, so row means the visible row rather than the adapter position.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void tilesOpenTheirScreensAndSignOutOpensLogin() {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        // Tile 2 opens a dialog rather than a screen, so opened is not used on it. Tile 3,
        // sign-out, comes last because it logs out and finishes the screen.
        assertEquals(MycountActivity.class.getName(), opened(user, 0));
        assertEquals(StudyRecordActivity.class.getName(), opened(user, 1));
        assertEquals(ChangePSWActivity.class.getName(), opened(user, 4));
        assertEquals(LoginActivity.class.getName(), opened(user, 3));
        assertFalse(UserPreference.isLogin());
        assertTrue(user.isFinishing());
    }

    private static RecyclerView timePage(MycountActivity account) {
        // Clicking the time tab switches the pager. The list is looked up inside the pager and
        // awaited until its 3 class-type rows exist and at least one is laid out for text to read.
        account.findViewById(R.id.ll_time).performClick();
        RecyclerView list = account.findViewById(R.id.viewpager).findViewById(R.id.recycler_view);
        assertTrue(TestSupport.idle(5000, () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0));
        return list;
    }

    @Test
    public void myAccountShowsBaseInfoAndTimePerClassTypeUsedTimeGrowsAfterPlay() {
        MycountActivity account = Robolectric.buildActivity(MycountActivity.class).setup().get();
        TextView phone = account.findViewById(R.id.tv_account_phone);
        // The base info page shows first, and the phone text contains the login phone once the
        // account request answers.
        assertTrue(TestSupport.idle(5000, () -> phone.getText().toString().contains(TestSupport.PHONE)));
        assertEquals("姓名：张晓明", ((TextView) account.findViewById(R.id.tv_account_name)).getText().toString());

        RecyclerView list = timePage(account);
        assertEquals(View.VISIBLE, account.findViewById(R.id.v_time).getVisibility());
        assertEquals(View.INVISIBLE, account.findViewById(R.id.v_base).getVisibility());
        assertEquals("全国卷·高三冲刺班", text(list, 0, R.id.tv_type_name));
        // The first class type starts with 120 minutes left and 0 used.
        assertEquals("剩余：120分钟", text(list, 0, R.id.tv_surplus_time));
        assertEquals("已学习：0分钟", text(list, 0, R.id.tv_used));

        // Course 2001 counts against this class type: 300 s played make 5 minutes, so 120 − 5 =
        // 115 are left and 5 are used.
        playAndUpload("2001");
        // A newly built screen fetches the balance again after the upload.
        list = timePage(Robolectric.buildActivity(MycountActivity.class).setup().get());
        assertEquals("剩余：115分钟", text(list, 0, R.id.tv_surplus_time));
        assertEquals("已学习：5分钟", text(list, 0, R.id.tv_used));
    }

    private static void submit(ChangePSWActivity screen, String oldPsw, String newPsw) {
        ((EditText) screen.findViewById(R.id.ed_old_psw)).setText(oldPsw);
        ((EditText) screen.findViewById(R.id.ed_new_psw)).setText(newPsw);
        screen.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void changePasswordChecksFieldsAndOldPasswordThenNewOneLogsIn() {
        ChangePSWActivity screen = Robolectric.buildActivity(ChangePSWActivity.class).setup().get();
        // An empty old password is caught before any request, so the toast is checked without
        // waiting.
        submit(screen, "", "654321");
        assertEquals("信息请填写完整", ShadowToast.getTextOfLatestToast());

        // A wrong old password is refused by the server, and the screen stays open.
        submit(screen, "wrong", "654321");
        assertTrue(TestSupport.idle(5000, () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());

        // The right old password changes it: the screen finishes, and the app's own login request
        // then succeeds with the new password.
        submit(screen, TestSupport.PASSWORD, "654321");
        assertTrue(TestSupport.idle(5000, screen::isFinishing));
        TokenBean[] token = new TokenBean[1];
        new LoginModel().getLoginData(TestSupport.PHONE, "654321").subscribe(t -> token[0] = t);
        assertTrue(TestSupport.idle(5000, () -> token[0] != null && token[0].isSuccess()));

        // With the server out of reach the screen says so and stays.
        ChangePSWActivity offline = Robolectric.buildActivity(ChangePSWActivity.class).setup().get();
        // The screen was built while the server still ran, so only the confirm request meets a
        // missing server.
        TestSupport.stopServer();
        submit(offline, "654321", TestSupport.PASSWORD);
        assertTrue(TestSupport.idle(5000, () -> "网络异常,请检查您的网络连接".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(offline.isFinishing());
    }

    @Test
    public void studyRecordListsWhatWasPlayedAndPlaysOnlyOnShelfCourses() {
        // One upload, newest first: the list still shows the course played last first.
        playAndUpload("2010", "2001");
        // Course 2001 was played last, so it heads the list with its title and its 320 s stop
        // position shown as 05:20.
        StudyRecordActivity record = Robolectric.buildActivity(StudyRecordActivity.class).setup().get();
        RecyclerView list = record.findViewById(R.id.content_recycleview);
        assertTrue(TestSupport.idle(5000, () -> list.getChildCount() > 1));
        assertEquals("高三数学：函数的单调性", text(list, 0, R.id.tv_name));
        assertTrue(text(list, 0, R.id.tv_time).startsWith("05:20"));

        // Row 1 is course 2010, which is off the shelf: tapping it shows the unshelved toast,
        // while tapping row 0 starts a player.
        list.getChildAt(1).findViewById(R.id.item_content).performClick();
        assertEquals(record.getString(R.string.course_unshelve), ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.item_content).performClick();
        assertTrue(TestSupport.idle(5000, () -> shadowOf(record).getNextStartedActivity() != null));
    }
}
