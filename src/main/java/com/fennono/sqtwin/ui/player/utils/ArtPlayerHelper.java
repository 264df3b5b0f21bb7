/*
 * Starts two player overlays for an activity: network download-speed monitoring and a member
 * watermark. Speed monitoring reports to a caller-supplied listener, while the watermark is drawn
 * into the given text view using the stored member id.
 */
package com.fennono.sqtwin.ui.player.utils;

import android.widget.TextView;

import com.fennono.sqtwin.base.BaseArtActivity;
import com.norsatec.common_lib.utils.player.ConnectSpeedUtil;
import com.norsatec.common_lib.utils.player.WatermarkUtil;
import com.norsatec.common_lib.utils.sp.UserPreference;

public class ArtPlayerHelper {


    /**
     * 开启监听网络速度和播放水印
     */
    public static void initDownLoadSpeedAndWater(BaseArtActivity baseArtActivity, ConnectSpeedUtil.SpeedListener speedListener, TextView watermarkView) {
        // Speed monitoring is optional: passing a null listener skips it entirely, and the
        // watermark still starts.
        if (speedListener != null) {
            ConnectSpeedUtil.getInstance().init(baseArtActivity).start(speedListener);
        }
        //开启播放水印
        String memberId = UserPreference.getMemberId();
        // The watermark starts on every call and uses whatever member id the preferences currently
        // hold.
        WatermarkUtil.getInstance().init(baseArtActivity).start(watermarkView, memberId);
    }
}
