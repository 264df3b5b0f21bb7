/*
 * Plays one course video full screen. The static launcher checks that the required source exists,
 * and initView reads the course back, builds a play record, starts AliVodPlayerView and, for
 * charged non-free videos, creates a CountTimeUtil. Player state callbacks start or pause that
 * counter, and its callbacks update and store the play record through EndPlayInforManager. Back
 * press stops counting and finishes after a short delay.
 */
package com.fennono.sqtwin.ui.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import butterknife.BindView;

import com.ali.player.weights.AliVodPlayerView;
import com.aliyun.player.bean.ErrorInfo;
import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.fennono.sqtwin.ui.player.contract.VideoShowGsContract;
import com.fennono.sqtwin.ui.player.model.VideoShowGsModel;
import com.fennono.sqtwin.ui.player.presenter.VideoShowGsPresenter;
import com.fennono.sqtwin.ui.player.utils.ArtPlayerHelper;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;
import com.norsatec.common_lib.utils.player.CountTimeUtil;
import com.norsatec.common_lib.utils.player.WatermarkUtil;
import com.norsatec.common_lib.utils.toast.ToastUtils;

public class PlayViewActivity extends BaseArtActivity<VideoShowGsPresenter, VideoShowGsModel> implements CountTimeUtil.onCountTimeListener,
        VideoShowGsContract.View,AliVodPlayerView.OnAliPlayCallBackListener {
    @BindView(R.id.aliPlayerView)
    AliVodPlayerView aliPlayerView;
    /**
     * Created only for charged, non-free videos and null otherwise, which is why every counter
     * helper checks for null.
     */
    private CountTimeUtil countTimeUtil;
    private CourseVideoInfor courseVideoInfor;
    private EndPlayDto mUpdateVideoDetail;
    /**
     * Set on player state 5 and cleared on state 1, and saved with each stored play record.
     */
    private boolean isCompleted = false;
    /**
     * Posts the delayed finish; onDestroy removes its callbacks so a pending finish does not run
     * afterwards.
     */
    private Handler delayedFinishHandler = new Handler();

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_view;
    }

    public static void goToVideoShowPlayer(Activity activity, CourseVideoInfor course, boolean type) {
        // The flag picks which source must be present: true needs a play URL, false needs a vid. A
        // null course or an empty source only shows a toast and opens nothing.
        if (course == null || TextUtils.isEmpty(type ? course.getPlayUrl() : course.getVid())) {
            ToastUtils.showShort(R.string.playsource_empty);
            return;
        }
        Intent intent = new Intent(activity, PlayViewActivity.class);
        intent.putExtra("extra_data", course);
        intent.putExtra("play_type", type);
        activity.startActivity(intent);

    }

    @Override
    public void initView() {
        courseVideoInfor = getIntent().getParcelableExtra("extra_data");
        // Defaults to false, so a missing extra is treated as vid-based playback.
        boolean playType = getIntent().getBooleanExtra("play_type", false);
        // Built before the player starts, so later counter callbacks always have a record to write
        // into.
        mUpdateVideoDetail = EndPlayInforManager.initUpdateVideoDetail(courseVideoInfor);
        initTimeCount();
        // The screen starts locked and is unlocked when the player reports state 1.
        aliPlayerView.lockScreen(true);
        aliPlayerView.startPlay(courseVideoInfor, playType).setOnAliPlayCallBackListener(this);
        ArtPlayerHelper.initDownLoadSpeedAndWater(this,
                null, aliPlayerView.getWatermark());
    }

    private void initTimeCount() {
        if (!courseVideoInfor.isFreeShow() && courseVideoInfor.isNeedCharge()) {
            // The balance is multiplied by 60 before it reaches the counter, so a balance of 5
            // constructs it with 300.
            countTimeUtil = new CountTimeUtil(courseVideoInfor.getBalance() * 60);
            countTimeUtil.setOnCountTimeListener(this);
        }
    }


    @Override
    public void countFinish(float second) {
    }

    @Override
    public void updateCount(float curCount) {
        // 更新视频时间
        mUpdateVideoDetail.setShowLength((int) curCount);
    }

    @Override
    public void insertCountToDao(float timeCount) {
        // 将播放记录写入本地数据库
        int position = aliPlayerView.getCurrentPositionSecond();
        // Saves the current position with the total video length and the completion flag, so the
        // stored record reflects where playback stood when the counter flushed.
        EndPlayInforManager.preInsertVideoInfo(mUpdateVideoDetail, courseVideoInfor.getVideoLength(), position, isCompleted, timeCount);
    }

    @Override
    public void haveTimeIsOver() {
        aliPlayerView.StopPlayVideo(getResources().getString(R.string.no_time));
    }

    @Override
    public void changePlaySpeed(float speed) {
        // Keeps counting in step with the playback speed; for free videos there is no counter to
        // adjust.
        if (countTimeUtil != null)
            countTimeUtil.setSpeed(speed);
    }

    @Override
    public void onPlayStateChanged(int newState) {
        // States 1, 3 and 7 start or resume counting, and 2, 4, 5 and 6 pause it. State 1 also
        // unlocks the screen and clears completion, and state 5 marks completion first. Other
        // values are ignored.
        switch (newState) {
            case 1:
                aliPlayerView.lockScreen(false);
                isCompleted = false;
                startCountTime();
                break;
            case 2:
                pauseCountTime();
                break;
            case 3:
                startCountTime();
                break;
            case 4:
                pauseCountTime();
                break;
            case 5:
                isCompleted = true;
                pauseCountTime();
                break;
            case 6:
                pauseCountTime();
                break;
            case 7:
                startCountTime();
                break;
            default:
                break;
        }
    }

    private void startCountTime() {
        if (countTimeUtil != null) {
            countTimeUtil.continueStart();
        }
    }

    private void stopCountTime() {
        if (countTimeUtil != null) {
            countTimeUtil.stopRunnableCount();
        }
    }

    private void pauseCountTime() {
        if (countTimeUtil != null) {
            countTimeUtil.pauseRunnableCount();
        }
    }

    private void onDestroyCountTime() {
        if (countTimeUtil != null) {
            countTimeUtil.onDestroy();
            countTimeUtil = null;
        }
    }

    @Override
    public void onErrorInfor(ErrorInfo errorInfo) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (aliPlayerView != null) {
            aliPlayerView.resumePlayerState();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (aliPlayerView != null) {
            aliPlayerView.savePlayerState();
        }
    }



    @Override
    protected void onDestroy() {
        // Releases the watermark, the pending finish, the counter and the player before the
        // superclass teardown.
        WatermarkUtil.getInstance().stop();
        if (delayedFinishHandler != null) {
            delayedFinishHandler.removeCallbacksAndMessages(null);
        }
        onDestroyCountTime();
        aliPlayerView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // Stops rather than pauses the counter, then finishes 500 ms later instead of at once.
        stopCountTime();
        delayedFinish();
    }

    private void delayedFinish() {
        // 延时关闭页面
        delayedFinishHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PlayViewActivity.this.finish();
            }
        }, 500);
    }

    @Override
    public void showLoading(String title, String message) {

    }

    @Override
    public void stopLoading(String msg) {

    }

    @Override
    public void showErrorTip(String code, String msg) {

    }

    @Override
    public void dealWithLoginOutEvent() {
        if (aliPlayerView != null) {
            // Playback is paused before the base class handles the logout event; the token-expiry
            // handler below does the same.
            aliPlayerView.pause();
        }
        super.dealWithLoginOutEvent();
    }

    @Override
    public void dealWithTokenExpireEvent() {
        if (aliPlayerView != null) {
            aliPlayerView.pause();
        }
        super.dealWithTokenExpireEvent();
    }
}
