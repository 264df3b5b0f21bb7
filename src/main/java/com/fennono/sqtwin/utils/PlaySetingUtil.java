/*
 * Requests a course's play information, then hands it to a player activity. doPlayBase adds the
 * request to the caller's RxManager. On success, play reads the locally stored play source to
 * choose the activity. An unsuccessful response or a stream error only shows a toast.
 */
package com.fennono.sqtwin.utils;

import android.app.Activity;
import android.content.Context;

import com.fennono.sqtwin.api.Api;
import com.fennono.sqtwin.ui.player.activity.PlayViewActivity;
import com.fennono.sqtwin.ui.player.activity.PlayerHWActivity;
import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.respose.BaseSubscriber;
import com.norsatec.common_lib.utils.sp.PublicPreference;
import com.norsatec.common_lib.utils.toast.ToastUtils;
import com.open.androidtvwidget.baseUi.RxManager;

/**
 * Plays a course: asks the server for its play information and opens the player that the
 * play-source setting names.
 */
public class PlaySetingUtil {

    public static void doPlayBase(final Context context, RxManager rxManager, Integer courseId) {
        rxManager.add(Api.getInstance().getApiService(CourseApi.class).getPlayInfo(courseId)
                .compose(RxSchedulers.<ComRespose<CourseVideoInfor>>io_main())
                .subscribe(new BaseSubscriber<ComRespose<CourseVideoInfor>>() {
                    @Override
                    protected void _onNext(ComRespose<CourseVideoInfor> t) {
                        if (t.isSuccess()) {
                            // The context is cast to Activity, so doPlayBase must be given an
                            // Activity or it throws ClassCastException here.
                            play((Activity) context, t.getData());
                        } else {
                            ToastUtils.showShort(t.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShort(message);
                    }
                }));
    }

    /**
     * Source 1 plays the URL, 2 the vid, 3 the URL in PlayerHWActivity.
     */
    private static void play(Activity activity, CourseVideoInfor course) {
        switch (PublicPreference.getLocalPlaySource()) {
            case 2:
                PlayViewActivity.goToVideoShowPlayer(activity, course, false);
                break;
            case 3:
                // goToPlayer itself rejects a null course or an empty URL with a toast.
                PlayerHWActivity.goToPlayer(activity, course);
                break;
            // Source 1 and any unknown value land here: PlayViewActivity with true, the same
            // screen as source 2 but with false.
            default:
                PlayViewActivity.goToVideoShowPlayer(activity, course, true);
                break;
        }
    }
}
