/*
 * initView reads the course from the launch intent and creates a CountTimeUtil only for charged
 * courses that are not free, so every other use of countTimeUtil is guarded against null. The
 * counter reports back through the listener methods: updateCount writes elapsed time into the play
 * record, and insertCountToDao saves it with the current position. The ended flag keeps onResume
 * from restarting playback.
 */
package com.fennono.sqtwin.ui.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.huawei.player.weplayer.DefinitionWeVideoView;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;
import com.norsatec.common_lib.utils.player.CountTimeUtil;
import com.norsatec.common_lib.utils.toast.ToastUtils;
import com.open.androidtvwidget.baseUi.BaseModel;
import com.open.androidtvwidget.baseUi.BasePresenter;

/**
 * Plays a course's URL in the DefinitionWeVideoView player (play source 3); it has no presenter
 * or model. Like PlayViewActivity it resumes from the close position, and paid time is counted
 * and recorded until the video ends or the balance is spent.
 */
public class PlayerHWActivity extends BaseArtActivity<BasePresenter, BaseModel> implements CountTimeUtil.onCountTimeListener {
    @BindView(R.id.player)
    DefinitionWeVideoView player;
    private CourseVideoInfor course;
    private EndPlayDto record;
    private CountTimeUtil countTimeUtil;
    /** Playback has stopped for good: the video ended or the balance is spent. */
    private boolean ended;

    /**
     * A null course or an empty URL shows a toast and opens nothing.
     */
    public static void goToPlayer(Activity activity, CourseVideoInfor course) {
        if (course == null || TextUtils.isEmpty(course.getPlayUrl())) {
            ToastUtils.showShort(R.string.playsource_empty);
            return;
        }
        Intent intent = new Intent(activity, PlayerHWActivity.class);
        intent.putExtra("extra_data", course);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_hw;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        course = getIntent().getParcelableExtra("extra_data");
        record = EndPlayInforManager.initUpdateVideoDetail(course);
        if (!course.isFreeShow() && course.isNeedCharge()) {
            // The balance is multiplied by 60 for the counter: a balance of 5 starts the counter
            // at 300.
            countTimeUtil = new CountTimeUtil(course.getBalance() * 60);
            countTimeUtil.setOnCountTimeListener(this);
        }
        player.setVideoPath(course.getPlayUrl(), course.getVideoLength());
        // A course watched to its end starts again from the beginning.
        if (course.getClosePosition() < course.getVideoLength()) {
            // Close position and video length share one unit, and the position is scaled by 1000
            // for seekTo: a close position of 90 seeks to 90000.
            player.seekTo(course.getClosePosition() * 1000);
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Setting ended keeps onResume from restarting a finished video. The counter is
                // paused so that finished playback is not counted.
                ended = true;
                if (countTimeUtil != null) {
                    countTimeUtil.pauseRunnableCount();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
        if (countTimeUtil != null) {
            countTimeUtil.pauseRunnableCount();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to a video that ended or ran out of time leaves it stopped and its counter
        // paused.
        if (!ended) {
            player.start();
            if (countTimeUtil != null) {
                countTimeUtil.continueStart();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (countTimeUtil != null) {
            countTimeUtil.onDestroy();
        }
        player.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void countFinish(float second) {
    }

    @Override
    public void updateCount(float curCount) {
        record.setShowLength((int) curCount);
    }

    @Override
    public void insertCountToDao(float timeCount) {
        // The player position is divided by 1000 to match the course's video length, so 125400
        // becomes 125. The flag passed with it turns true once that position reaches the video
        // length.
        int position = player.getCurrentPosition() / 1000;
        EndPlayInforManager.preInsertVideoInfo(record, course.getVideoLength(), position,
                position >= course.getVideoLength(), timeCount);
    }

    @Override
    public void haveTimeIsOver() {
        ended = true;
        // ended is set before stopping so that a later onResume does not start the player again.
        // This stopPlayback overload takes a message to show.
        player.stopPlayback(getString(R.string.no_time));
    }
}
