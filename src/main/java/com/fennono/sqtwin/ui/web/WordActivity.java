package com.fennono.sqtwin.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.open.androidtvwidget.baseUi.BaseModel;
import com.open.androidtvwidget.baseUi.BasePresenter;

/**
 * Shows a web page (home's AI entry) in the system WebView; it has no presenter or model.
 */
public class WordActivity extends BaseArtActivity<BasePresenter, BaseModel> {
    private static final String KEY_URL = "url";

    @BindView(R.id.webView)
    WebView webView;

    public static void startActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, WordActivity.class);
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
