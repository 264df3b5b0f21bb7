/*
 * Fills three text views from the account's base information. When the page is first shown,
 * lazyLoadData asks UserPresenter for the user info, which comes back in returnUserInfo. Failures
 * come back through showErrorTip as a long toast. The shared UserContract view's logout callback
 * does nothing here.
 */
package com.fennono.sqtwin.ui.personal.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtFragment;
import com.fennono.sqtwin.ui.personal.contract.UserContract;
import com.fennono.sqtwin.ui.personal.model.UserModel;
import com.fennono.sqtwin.ui.personal.presenter.UserPresenter;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;

/**
 * My account's base-info page: the account's name, phone and member id from the server.
 */
public class MycountBaseFragment extends BaseArtFragment<UserPresenter, UserModel>
        implements UserContract.View {
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_phone)
    TextView tvAccountPhone;
    @BindView(R.id.tv_account_member)
    TextView tvAccountMember;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mycount_base;
    }

    @Override
    public void initPresenter() {
        // Runs in onCreateView after the presenter and model are created and before any lazy load,
        // so getUserInfo has a view to answer.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void lazyLoadData(View view) {
        super.lazyLoadData(view);
        // Not started from initView, so the request waits until the page is visible; a recreated
        // view requests again.
        mPresenter.getUserInfo();
    }

    @Override
    public void returnUserInfo(AccountBaseInfor t) {
        // A null field shows as the text null after its label.
        tvAccountName.setText("姓名：" + t.getName());
        tvAccountPhone.setText("手机号：" + t.getPhone());
        tvAccountMember.setText("学员编号：" + t.getMemberId());
    }

    @Override
    public void returnLogoutData(ComRespose<Object> t) {
    }

    @Override
    public void showLoading(String title, String msg) {
    }

    @Override
    public void stopLoading(String msg) {
    }

    @Override
    public void showErrorTip(String code, String msg) {
        showLongToast(msg);
    }
}
