// Stand-in for the TV widget library's web view chooser: picks the system WebView or the X5 WebView by Android version.
package com.open.androidtvwidget.dialog;

import android.app.Activity;
import android.os.Build;
import android.widget.ProgressBar;

public class JudgeWVByOS {

    public interface OnWhichWebViewListener {
        void chooseWebView(String webUrl);

        void chooseX5WebView(String webUrl);
    }

    public static class Builder {
        private String mUrl;
        private OnWhichWebViewListener mListener;

        public Builder(Activity activity) {
        }

        public Builder buildAppInfor(String appName, int iconRes) {
            return this;
        }

        public Builder buildUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder buildProgressBar(ProgressBar progressBar) {
            return this;
        }

        public Builder setOnWhichWebViewListener(OnWhichWebViewListener listener) {
            mListener = listener;
            return this;
        }

        /** The system WebView from Android 5.0 on (updatable there), the X5 WebView before. */
        public void judgeOSVersion() {
            if (mListener == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mListener.chooseWebView(mUrl);
            } else {
                mListener.chooseX5WebView(mUrl);
            }
        }
    }
}
