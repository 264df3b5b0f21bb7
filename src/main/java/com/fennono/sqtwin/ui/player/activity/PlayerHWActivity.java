package com.fennono.sqtwin.ui.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.huawei.player.weplayer.DefinitionWeVideoView;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.utils.toast.ToastUtils;
import com.open.androidtvwidget.baseUi.BaseModel;
import com.open.androidtvwidget.baseUi.BasePresenter;

/**
 * Plays a course's URL in the DefinitionWeVideoView player (play source 3); it has no presenter
 * or model.
 */
public class PlayerHWActivity extends BaseArtActivity<BasePresenter, BaseModel> {
    @BindView(R.id.player)
    DefinitionWeVideoView player;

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
        CourseVideoInfor course = getIntent().getParcelableExtra("extra_data");
        player.setVideoPath(course.getPlayUrl());
        player.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!player.isPlaying()) {
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        player.stopPlayback();
        super.onDestroy();
    }
}
