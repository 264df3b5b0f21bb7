/*
 * Login screen where the user enters a phone number and a password, and tapping the login button
 * sends the trimmed values to the presenter, which answers through the View callbacks. A
 * successful token response goes back to the presenter to be stored. Only after the account info
 * has loaded does returnUserInfo open MainActivity and close the other activities. Failures from
 * any stage arrive at showErrorTip and are shown as a short toast.
 */
package com.fennono.sqtwin.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.app.BaseApplication;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.fennono.sqtwin.ui.login.contract.LoginContract;
import com.fennono.sqtwin.ui.login.model.LoginModel;
import com.fennono.sqtwin.ui.login.presenter.LoginPresenter;
import com.fennono.sqtwin.ui.main.activity.MainActivity;
import com.open.androidtvwidget.view.DynamicDomainDialogHelper;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.utils.NetWorkUtils;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.toast.ToastUtils;

public class LoginActivity extends BaseArtActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_psw)
    EditText edPsw;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    private DynamicDomainDialogHelper.Builder dynamicDomainDialogHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_fz;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so that its results come back into
        // returnLoginData, returnUserInfo and showErrorTip.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Only warns with a long toast: the screen still opens, and a login can still be tried
        // while offline.
        if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            ToastUtils.showLong("网络异常,请检查您的网络连接");
        }
    }

    @OnClick({R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // If either field is empty or only whitespace, for example a password of three
                // spaces, the request is blocked. The values that are sent are trimmed the same
                // way.
                if (edPhone.getText().toString().trim().isEmpty() || edPsw.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("信息请填写完整");
                } else {
                    mPresenter.getLoginRequest(edPhone.getText().toString().trim(), edPsw.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void returnLoginData(TokenBean data) {
        // A failed token response shows its msg only when the msg is non-empty, so a failure with
        // no message gives the user no feedback.
        if (data.isSuccess()) {
            mPresenter.LoadingUserData(data);
        } else {
            if (!TextUtils.isEmpty(data.msg))
                showShortToast(data.msg);
        }
    }

    @Override
    public void returnUserInfo(Boolean flag) {
        // The flag is ignored, because reaching this point already means the name was stored.
        // MainActivity is started before the other activities are finished, so that it is the one
        // left open.
        ActivityUtils.startActivity(MainActivity.class);
        ActivityUtils.finishOtherActivities(MainActivity.class);
    }

    @Override
    public void showLoading(String title, String message) {
    }

    @Override
    public void stopLoading(String message) {
    }

    @Override
    public void showErrorTip(String flag, String msg) {
        showShortToast(msg);
    }

    /**
     * Opens the login screen and finishes every other activity, for example when a session has to
     * start over.
     */
    public static void startAction(Activity activity) {
        ActivityUtils.startActivity(new Intent(activity, LoginActivity.class));
        ActivityUtils.finishOtherActivities(LoginActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes all activities and returns false without calling super, so the base class
        // never handles the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.finishAllActivities();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
