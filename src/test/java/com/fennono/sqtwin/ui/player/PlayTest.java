/*
 * Tests playback: which player each configured source opens, how paid time is counted into local
 * records, and how those records are uploaded and listed. play runs the app's
 * PlaySetingUtil.doPlayBase from a StudyRecordLocalActivity host and returns the started intent,
 * or null when only a toast appeared. advance moves the main looper's clock, so the players'
 * timers run in simulated seconds rather than wall time. setUp logs in against a fresh server, and
 * tearDown stops the upload scheduler before the server goes away.
 */
package com.fennono.sqtwin.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.player.weights.AliVodPlayerView;
import com.fennono.sqtwin.R;
import com.fennono.sqtwin.TestSupport;
import com.fennono.sqtwin.api.Api;
import com.fennono.sqtwin.ui.main.activity.MainActivity;
import com.fennono.sqtwin.ui.personal.activity.StudyRecordLocalActivity;
import com.fennono.sqtwin.ui.personal.activity.UserActivity;
import com.fennono.sqtwin.ui.player.activity.PlayViewActivity;
import com.fennono.sqtwin.ui.player.activity.PlayerHWActivity;
import com.fennono.sqtwin.utils.PlaySetingUtil;
import com.norsatec.common_lib.api.AccountApi;
import com.norsatec.common_lib.bean.accountInfor.AccountClassTypeInfo;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;
import com.norsatec.common_lib.utils.scheduled.EndPlayDtoScheduled;
import com.norsatec.common_lib.utils.sp.PublicPreference;
import com.norsatec.common_lib.utils.sp.UserPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Play sources, paid-time counting, local records and their upload. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login();
    }

    @After
    public void tearDown() {
        // The scheduler is stopped first, while the server still answers.
        EndPlayDtoScheduled.exit();
        TestSupport.stopServer();
    }

    /** Plays the course from a screen of the app; returns the player it opened, or null. */
    private static Intent play(int courseId) {
        // A real screen of the app supplies the Activity and RxManager that doPlayBase takes. The
        // toast is reset after setup so that a toast from the host itself cannot end the wait.
        StudyRecordLocalActivity host = Robolectric.setupActivity(StudyRecordLocalActivity.class);
        ShadowToast.reset();
        PlaySetingUtil.doPlayBase(host, host.mRxManager, courseId);
        // peek leaves the intent in place so the get below can return it. The wait ends on
        // whichever comes first, the intent or a toast.
        TestSupport.idle(5000, () -> shadowOf(host).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void advance(int seconds) {
        // idleFor advances the looper's clock and runs delayed tasks that fall due within that
        // span, so no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity a, int playerId) {
        return ((TextView) ((ViewGroup) a.findViewById(playerId)).getChildAt(0)).getText().toString();
    }

    /**
     * Queries the balance API directly and returns one class type's consumption text, or null if
     * that type is absent. out[0] is read straight after subscribe, so this needs the answer to
     * arrive before subscribe returns.
     */
    private static String consumed(int classTypeId) {
        String[] out = new String[1];
        Api.getInstance().getApiService(AccountApi.class).getAccountBalance().subscribe(r -> {
            for (AccountClassTypeInfo t : r.getData().getAccountBalanceClassTypeList()) {
                if (t.getClassTypeId() == classTypeId) out[0] = t.getConsumptionStr();
            }
        });
        return out[0];
    }

    @Test
    public void eachPlaySourceOpensItsPlayer() {
        // Source 1 plays by URL: play_type is true and extra_data carries the course's play URL.
        PublicPreference.setLocalPlaySource(1);
        Intent byUrl = play(2001);
        assertEquals(PlayViewActivity.class.getName(), byUrl.getComponent().getClassName());
        assertTrue(byUrl.getBooleanExtra("play_type", false));
        assertEquals("http://localhost:18089/video/vid2001.mp4", byUrl.<CourseVideoInfor>getParcelableExtra("extra_data").getPlayUrl());

        // Source 2 plays by vid: play_type is false and extra_data carries the vid.
        PublicPreference.setLocalPlaySource(2);
        Intent byVid = play(2001);
        assertFalse(byVid.getBooleanExtra("play_type", true));
        assertEquals("vid2001", byVid.<CourseVideoInfor>getParcelableExtra("extra_data").getVid());
        // A course without a vid opens nothing.
        assertNull(play(2103));
        assertEquals("播放源为空，无法播放", ShadowToast.getTextOfLatestToast());
        // The server's refusal is shown.
        assertNull(play(2010));
        assertEquals("该课程已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sourceChosenInDialogIsTheOneUsed() {
        // Tile 2 of the personal grid opens the source dialog. Choosing message2 and confirming
        // stores that choice for the plays that follow.
        UserActivity user = Robolectric.setupActivity(UserActivity.class);
        RecyclerView tiles = user.findViewById(R.id.recycler_view);
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.message2).performClick();
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());

        // Watched up to 10 s before the end of its 1800 s.
        EndPlayInforManager.preInsertVideoInfo(EndPlayInforManager.initUpdateVideoDetail(play(2001)
                .getParcelableExtra("extra_data")), 1800, 1790, false, 0);
        // The record made from the first play is stored and sent before the second play, which
        // resumes from its 1790 s position.
        EndPlayDtoScheduled.exit();
        Intent intent = play(2001);
        assertEquals(PlayerHWActivity.class.getName(), intent.getComponent().getClassName());
        PlayerHWActivity hw = Robolectric.buildActivity(PlayerHWActivity.class, intent).setup().get();
        // This player shows its state as text in its first child: a label followed by the URL it
        // plays.
        assertEquals("正在播放\nhttp://localhost:18089/video/vid2001.mp4", text(hw, R.id.player));
        // It resumes there, and paid time counts on this player too, until the video ends.
        advance(25);
        assertTrue(text(hw, R.id.player).startsWith("播放完成"));
        EndPlayDto r = EndPlayInforManager.getAllEndPlayDtos().get(0);
        assertEquals("10/1800", r.getShowLength() + "/" + r.getClosePosition());
    }

    @Test
    public void playingChargedCourseCountsTimeIntoLocalRecord() {
        PlayViewActivity a = Robolectric.buildActivity(PlayViewActivity.class, play(2001)).setup().get();
        ViewGroup player = a.findViewById(R.id.aliPlayerView);
        // The player's second child is the watermark text.
        TextView mark = (TextView) player.getChildAt(1);
        // Three 4-second steps make 12 s, which matches the 12 s stored on leaving.
        for (int i = 0; i < 3; i++) {
            advance(4);
            // Wherever the watermark moves, it stays whole on the player.
            float x = mark.getLeft() + mark.getTranslationX();
            assertTrue(x + "", x >= 0 && x + mark.getWidth() <= player.getWidth());
        }
        // The watermark shows the user id 10001 with an M before it.
        assertEquals("M10001", mark.getText().toString());
        // Stored every 10 s while playing...
        assertEquals(10, EndPlayInforManager.getAllEndPlayDtos().get(0).getShowLength());
        // ...and on leaving, which closes the player after a short delay.
        int position = ((AliVodPlayerView) a.findViewById(R.id.aliPlayerView)).getCurrentPositionSecond();
        // Back saves the record at the current position. The player closes after a delay, hence
        // one more second of looper time before isFinishing is checked.
        a.onBackPressed();
        advance(1);
        assertTrue(a.isFinishing());
        List<EndPlayDto> records = EndPlayInforManager.getAllEndPlayDtos();
        // The save on leaving updates the same record instead of adding one: a single record, 12
        // s, not yet uploaded.
        assertEquals(1, records.size());
        EndPlayDto r = records.get(0);
        assertEquals("10001/2001/12/false", r.getUserId() + "/" + r.getCourseId() + "/" + r.getShowLength() + "/" + r.getIsUpdated());
        assertEquals(position, r.getClosePosition());
    }

    @Test
    public void pendingRecordsUploadOnceAndListAsUploaded() {
        // Only the course info is needed from play, and the record is made from it directly.
        CourseVideoInfor course = play(2001).getParcelableExtra("extra_data");
        EndPlayDto first = EndPlayInforManager.initUpdateVideoDetail(course);
        // Position 100 s and 90 s played. The record is not yet uploaded, so its gid shows in red.
        EndPlayInforManager.preInsertVideoInfo(first, 1800, 100, false, 90);
        RecyclerView list = Robolectric.setupActivity(StudyRecordLocalActivity.class).findViewById(R.id.rlvData);
        TextView gid = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvGid);
        assertEquals(gid.getResources().getColor(R.color.red), gid.getCurrentTextColor());

        // The scheduler uploads pending records in the background. Once the pending list is empty,
        // the server reports the 90 s as 1分30秒.
        EndPlayDtoScheduled.start();
        assertTrue(TestSupport.idle(5000, () -> EndPlayInforManager.getPendingEndPlayDtos().isEmpty()));
        assertEquals("1分30秒", consumed(1035201));
        // A freshly built list shows the uploaded record with its gid in white.
        list = Robolectric.setupActivity(StudyRecordLocalActivity.class).findViewById(R.id.rlvData);
        gid = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvGid);
        assertEquals(gid.getResources().getColor(R.color.white), gid.getCurrentTextColor());

        // More time on the same record replaces its upload; signing out uploads it before the token goes.
        EndPlayInforManager.preInsertVideoInfo(first, 1800, 130, false, 120);
        // Played time on the record rises from 90 to 120 s. After sign-out and a new login the
        // server total is 120 s, shown as 2分钟, with still one record, marked uploaded.
        Robolectric.setupActivity(MainActivity.class).findViewById(R.id.tvSignOut).performClick();
        assertFalse(UserPreference.isLogin());
        TestSupport.login();
        assertEquals("2分钟", consumed(1035201));
        assertEquals(1, EndPlayInforManager.getAllEndPlayDtos().size());
        assertTrue(EndPlayInforManager.getAllEndPlayDtos().get(0).getIsUpdated());
    }

    @Test
    public void spentBalanceStopsWithNoTime() {
        // 7140 of the 7200 s bought are used: one minute is left.
        EndPlayInforManager.preInsertVideoInfo(EndPlayInforManager.initUpdateVideoDetail(play(2001)
                .getParcelableExtra("extra_data")), 1800, 0, false, 7140);
        // The record with 7140 s is sent first, so the server's balance is down to 60 s when the
        // next play starts.
        EndPlayDtoScheduled.exit();
        PlayViewActivity a = Robolectric.buildActivity(PlayViewActivity.class, play(2001)).setup().get();
        // After 59 s the course is still playing. After 2 s more, the 60 s are spent, the player
        // shows the no_time text, and the first stored record counts 60 s.
        advance(59);
        assertTrue(text(a, R.id.aliPlayerView).contains("正在播放"));
        advance(2);
        assertEquals(a.getString(R.string.no_time), text(a, R.id.aliPlayerView));
        assertEquals(60, EndPlayInforManager.getAllEndPlayDtos().get(0).getShowLength());
    }
}
