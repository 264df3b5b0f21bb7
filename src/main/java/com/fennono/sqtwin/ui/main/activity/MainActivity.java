/*
 * Runs the app's main screen. initView wires the click listeners, checks permissions and the
 * network, and builds the four-column grid. It also restores eye protection and asks the presenter
 * for an update check, a system message and the banner list. The presenter answers through the
 * MainContract.View callbacks. returnBanner sorts the list by banner code into three places: the
 * carousel, the single "xiao_tao" entry kept in word, and the grid entries in classList, which the
 * adapter shares. onResume refreshes the logged-in and logged-out panels. Back key presses pass
 * through a two-press exit guard held in isExit.
 */
package com.fennono.sqtwin.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.app.BaseApplication;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.fennono.sqtwin.ui.course.activity.ClassDetailActivity;
import com.fennono.sqtwin.ui.login.activity.LoginActivity;
import com.fennono.sqtwin.ui.main.adapter.MainBottomAdapter;
import com.fennono.sqtwin.ui.main.contract.MainContract;
import com.fennono.sqtwin.ui.main.model.MainModel;
import com.fennono.sqtwin.ui.main.presenter.MainPresenter;
import com.fennono.sqtwin.ui.personal.activity.StudyRecordActivity;
import com.fennono.sqtwin.ui.personal.activity.UserActivity;
import com.fennono.sqtwin.ui.web.WordActivity;
import com.fennono.sqtwin.utils.BannerViewHolder;
import com.fennono.sqtwin.utils.ImageLoaderUtils;
import com.fennono.sqtwin.utils.UpdateArtAppHelper;
import com.fennono.sqtwin.widget.RunBackActivity;
import com.open.androidtvwidget.dialog.JudgeWVByOS;
import com.open.androidtvwidget.recycleview.recycle.MyGridLayoutManager;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.home.BannerBean;
import com.norsatec.common_lib.bean.home.LocationBean;
import com.norsatec.common_lib.bean.home.MessageInfoBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;
import com.norsatec.common_lib.receiver.NetworkChangeEvent;
import com.norsatec.common_lib.respose.BaseSubscriber;
import com.norsatec.common_lib.utils.CommonUtil;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.NetWorkUtils;
import com.norsatec.common_lib.utils.PublicKetUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.baseUtils.EyeProtectionUtil;
import com.norsatec.common_lib.utils.location.AMapLocationUtil;
import com.norsatec.common_lib.utils.permissionUtils.PermissionDialogHelper;
import com.norsatec.common_lib.utils.permissionUtils.PermissionUtils;
import com.norsatec.common_lib.utils.sp.UserPreference;
import com.norsatec.common_lib.utils.toast.ToastUtils;
import com.taobao.sophix.SophixManager;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MainActivity extends BaseArtActivity<MainPresenter, MainModel>
        implements MainContract.View, com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener,
        AMapLocationUtil.OnLocationListener, View.OnClickListener {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.textClock)
    TextClock textClock;
    @BindView(R.id.switchEye)
    Switch switchEye;
    @BindView(R.id.ll_loginInfor)
    LinearLayout llLoginInfor;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSignOut)
    TextView tvSignOut;
    @BindView(R.id.ll_unLogin)
    LinearLayout llUnLogin;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.ivAi)
    ImageView ivAi;
    @BindView(R.id.rlv)
    RecyclerViewTV rlv;
    @BindView(R.id.message)
    TextView messageName;
    @BindView(R.id.TextViewNotice)
    RunBackActivity TextViewNotice;
    @BindView(R.id.pbWebView)
    ProgressBar pbWebView;

    /**
     * True only during the short window after a first back press; the interval subscription in
     * ExitApp resets it when it completes.
     */
    private boolean isExit;

    /**
     * Rebuilt on each returnBanner call; classList is the same instance handed to
     * MainBottomAdapter, so refilling it in place plus notifyDataSetChanged updates the grid.
     */
    private ArrayList<BannerBean> bannerList = new ArrayList<>();
    private ArrayList<BannerBean> classList = new ArrayList<>();
    private MainBottomAdapter adapter;
    /**
     * Stays null until a banner list containing a "xiao_tao" entry arrives, and is not reset when
     * a later list lacks one, so the previous entry remains.
     */
    private BannerBean word;
    private EyeProtectionUtil eyeProtectionUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void dealWithNetChangeEvent(NetworkChangeEvent event) {
        super.dealWithNetChangeEvent(event);
        netStateChangedUI(event.isConnected());
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        // The notice starts hidden with placeholder text; returnMessage shows it only once a
        // non-empty message arrives.
        TextViewNotice.setText("0");
        TextViewNotice.init(getWindowManager());
        TextViewNotice.setVisibility(View.INVISIBLE);
        llUnLogin.setOnClickListener(this);
        tvSignOut.setOnClickListener(this);
        ivAi.setOnClickListener(this);

        PermissionUtils.checkNecessaryPermissions(this, this);
        if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            ToastUtils.showLong("网络异常,请检查您的网络连接");
        }
        // The adapter must exist before the banner request is made, because returnBanner calls
        // adapter.notifyDataSetChanged without a null check.
        initMainImage();
        initEyeProtection();
        mPresenter.getUpdateApkRequest();
        mPresenter.getMessage("system");
        mPresenter.getBanner();

        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permissions are checked again only when the permission helper reports that the app
        // settings screen was launched.
        if (PermissionDialogHelper.getInstance().isLaunchAppSetting()) {
            PermissionUtils.checkNecessaryPermissions(this, this);
        }
        // Login state can change while the login screen is in front, so the panels are refreshed
        // on every resume, not just once.
        showStateView();
        // Carousel autoplay is started here and paused in onPause, so it runs only while the
        // screen is in the foreground.
        banner.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner.pause();
    }

    @Override
    protected void onDestroy() {
        // The location and update helper singletons are released before the base teardown runs.
        AMapLocationUtil.getInstance().onDestroy();
        UpdateArtAppHelper.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // When AntiShake.check flags the click, it is dropped and none of the actions below run.
        if (AntiShake.check(view)) return;
        switch (view.getId()) {
            case R.id.ivAi://点击AI 达文
                if (!judgeShowLogin()){
                    return;
                }
                goWord();
                break;
            case R.id.ll_unLogin://进入登录页
                LoginActivity.startAction(this);
                break;
            case R.id.tvSignOut://登出
                // Local user info is cleared right away, without waiting for returnLogoutData
                // (which does nothing), and then the login screen is opened.
                mPresenter.getLogoutRequest();
                UserPreference.clearUserInfo();
                LoginActivity.startAction(this);
                break;
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, Object o, int position) {

        // Grid items act only when judgeShowLogin returns true.
        if (!judgeShowLogin()){
            return;
        }

        // Routes by the banner code of the tapped classList entry; any code not listed, such as a
        // new one from the server, falls to the "in development" toast.
        switch (adapter.get(position).getBannerCode()){
            case "all_country":
                //全国卷
                ClassDetailActivity.start(this, "全国卷");
                break;
            case "learning_record":
                //学习记录
                startActivity(StudyRecordActivity.class);
                break;
            case "personal_center":
                //个人中心
                startActivity(UserActivity.class);
                break;
            case "new_high":
                //新高考
                ClassDetailActivity.start(this, "新高考");
                break;
            default:
                showLongToast("此功能正在开发中,敬请期待...");
                break;
        }
    }

    @Override
    public void showErrorTip(String errorCode, String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoading(String title, String msg) {

    }

    @Override
    public void stopLoading(String msg) {

    }

    @Override
    public void returnLogoutData(ComRespose<Object> objectComRespose) {

    }

    @Override
    public void returnMessage(MessageInfoBean messageInfoBean) {
        // A null message bean or empty text leaves the notice hidden and not scrolling.
        if (messageInfoBean==null||TextUtils.isEmpty(messageInfoBean.getMessage())){
            return;
        }
        TextViewNotice.setVisibility(View.VISIBLE);
        TextViewNotice.setText(messageInfoBean.getMessage());
        TextViewNotice.init(getWindowManager());
        TextViewNotice.startScroll();
    }

    @Override
    public void returnBanner(ArrayList<BannerBean> imageList) {
            // A null or empty response keeps the carousel, grid and word from the previous load.
            if(imageList == null || imageList.size() == 0){
                return;
            }
            bannerList.clear();
            classList.clear();
                // Example: codes banner, banner, xiao_tao, all_country give bannerList two
                // entries, set word, and give classList one entry.
                for(BannerBean bean : imageList){
                    if(bean.getBannerCode().equals("banner")){
                        bannerList.add(bean);
                    }else if(bean.getBannerCode().equals("xiao_tao")){
                        word = bean;
                    }else{
                        classList.add(bean);
                    }
                }
        // The carousel pages are set again on every load rather than appended.
        UpdateBanner();
        adapter.notifyDataSetChanged();
        if (word != null) {
            // The AI image is loaded only once a xiao_tao entry exists, with R.mipmap.bjt_c as its
            // placeholder.
            ImageLoaderUtils.dispFixlay(this,ivAi,word.getImageUrl(),R.mipmap.bjt_c);
        }
    }

    @Override
    public void returnUpdateVersion(VersionInforBean versionInforBean) {
        // With no version info, the result is only logged and no update dialog appears.
        if (versionInforBean == null) {
            LogUtils.loge("应用更新内容为空");
            return;
        }
        /**
         * 设置参数，弹出更新对话框
         */
        UpdateArtAppHelper.getInstance().setAppInfor(this, getString(R.string.app_name), R.mipmap.ic_launcher)
                .showVersionInfo(versionInforBean);

    }

    /**
     * On a first press, the method arms isExit and starts interval(0, 1s).take(2), which ticks at
     * 0 s and 1 s and then completes, so a second press within about one second calls AppExit. The
     * method returns false in every case.
     */
    private Boolean ExitApp() {
        if (isExit) {
            ActivityUtils.AppExit();
        } else {
            isExit = true;
            ToastUtils.showShort("再按一次返回键退出应用程序");
            mRxManager.add(Observable.interval(0, 1, TimeUnit.SECONDS).take(2).subscribe(new BaseSubscriber<Long>() {
                @Override
                protected void _onNext(Long aLong) {

                }

                @Override
                protected void _onError(String error) {

                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    isExit = false;
                }
            }));
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown; ExitApp alone decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return ExitApp();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void dealWithTokenExpireEvent() {
        super.dealWithTokenExpireEvent();

    }

    private void showStateView() {
        if (isLogin()) {
            //已登录
            tvName.setText(CommonUtil.hideAccountName(UserPreference.getName()));
            llLoginInfor.setVisibility(View.VISIBLE);
            llUnLogin.setVisibility(View.GONE);
        } else {
            //未登录
            llLoginInfor.setVisibility(View.GONE);
            llUnLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View itemView, Object o, int position) {
        return false;
    }

    /**
     * Each call re-applies the indicator, the page click listener (which does nothing) and the
     * pages. The banner itself takes focus, while its inner ViewPager is made unfocusable.
     */
    private void UpdateBanner() {
        banner.setIndicatorRes(R.drawable.white_dot_unpress, R.drawable.white_dot_press);
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {

            }
        });
        banner.setPages(bannerList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banner.setFocusable(true);
        banner.getViewPager().setFocusable(false);
    }

    private void initMainImage() {
        adapter = new MainBottomAdapter(this,classList);
        // Four columns with scrolling turned off, so every grid entry has to fit on screen.
        MyGridLayoutManager manager = new MyGridLayoutManager(this, 4);
        manager.setScrollEnabled(false);
        rlv.setLayoutManager(manager);
        rlv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    private void goWord() {
        // word is still null until returnBanner has found a xiao_tao entry, so the user is asked
        // to retry.
        if (word == null) {
            ToastUtils.showLong("数据加载中，请稍后再试...");
            return;
        }
        // 根据系统版本选择系统 WebView 或 X5 WebView 打开链接
        new JudgeWVByOS.Builder(this)
                .buildAppInfor(getString(R.string.app_name), R.mipmap.ic_launcher)
                .buildUrl(word.getLinkUrl())
                .buildProgressBar(pbWebView)
                .setOnWhichWebViewListener(new JudgeWVByOS.OnWhichWebViewListener() {
                    // Whichever WebView kind JudgeWVByOS picks, both callbacks open the same
                    // WordActivity with the URL.
                    @Override
                    public void chooseWebView(String webUrl) {
                        WordActivity.startActivity(MainActivity.this, webUrl);
                    }

                    @Override
                    public void chooseX5WebView(String webUrl) {
                        WordActivity.startActivity(MainActivity.this, webUrl);
                    }
                }).judgeOSVersion();
    }

    private void initEyeProtection() {
        eyeProtectionUtil = EyeProtectionUtil.getInstance();
        // The stored setting is applied and shown on the switch before the listener is attached,
        // so this setChecked does not trigger it.
        boolean eye = eyeProtectionUtil.getSPEyeValue();
        eyeProtectionUtil.switchEyeProtection(eye);
        switchEye.setChecked(eye);
        switchEye.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                // If enabling fails, the switch is turned back off, and that re-enters the
                // listener with checked false, which calls switchEyeProtection(false).
                if (!eyeProtectionUtil.switchEyeProtection(true)) {
                    switchEye.setChecked(false);
                }
            } else {
                eyeProtectionUtil.switchEyeProtection(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This request code marks the return from the location permission flow, and the
            // permission is checked again here.
            case AMapLocationUtil.REQUEST_CODE_LOCATION://定位权限
                AMapLocationUtil.getInstance().checkLocationPermission(this, this);
                break;
        }
    }

    /**
     * 定位成功回调
     */
    @Override
    public void onLocationSuccess(LocationBean locationBean) {
        //上报位置信息
        postLocation(locationBean);
    }

    @Override
    public void onLocationError() {

    }

    /**
     * 上报位置信息
     */
    private void postLocation(LocationBean location) {
        // A location is reported only for a logged-in user; otherwise the fix is discarded.
        if (!isLogin()) {
            return;
        }
        //开启上报设备位置信息
        LocationBean newLocationBean = new LocationBean();
        newLocationBean.setAddr(location.getAddr());
        newLocationBean.setAreaCode(location.getAreaCode());
        newLocationBean.setLatitude(location.getLatitude());
        newLocationBean.setLontitude(location.getLontitude());
        newLocationBean.setSerialNumber(PublicKetUtils.getWireMacAddr());
        mPresenter.postLocation(newLocationBean);
    }

}
