/*
 * Runs login as three chained steps. getLoginRequest fetches a token and hands it to the view. On
 * success the view calls LoadingUserData, which stores the token. getUserName then loads the
 * account, saves its name and tells the view to move on. Each subscription is added to mRxManage,
 * and each error path reports through showErrorTip with an empty flag.
 */
package com.fennono.sqtwin.ui.login.presenter;

import com.fennono.sqtwin.ui.login.contract.LoginContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.respose.BaseSubscriber;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.sp.UserPreference;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void getLoginRequest(String phone, String psw) {
        // Every TokenBean, successful or not, goes to the view, and the view decides whether to
        // call LoadingUserData.
        mRxManage.add(mModel.getLoginData(phone, psw)
                .subscribe(new BaseSubscriber<TokenBean>() {
                    @Override
                    protected void _onNext(TokenBean data) {
                        mView.returnLoginData(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.logi("_onError");
                        mView.showErrorTip("", message);
                    }
                }));
    }

    @Override
    public void LoadingUserData(TokenBean tokenBean) {
        mRxManage.add(mModel.loading(tokenBean)
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean b) {
                        // When the flag is false nothing more happens, and the view gets no
                        // callback and no error tip.
                        if (b) {
                            getUserName();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("", message);
                    }
                }));
    }

    @Override
    public void getUserName() {
        mRxManage.add(mModel.getAccountInfo().subscribe(new BaseSubscriber<ComRespose<AccountBaseInfor>>() {
            @Override
            protected void _onNext(ComRespose<AccountBaseInfor> accountBaseInforComRespose) {
                // The name is saved before returnUserInfo, so it is already stored when
                // MainActivity starts. A failed response shows the server's message instead and
                // leaves the user on the login screen.
                if (accountBaseInforComRespose.isSuccess()) {
                    UserPreference.setName(accountBaseInforComRespose.data.getName());
                    mView.returnUserInfo(true);
                } else {
                    mView.showErrorTip("", accountBaseInforComRespose.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("", message);
            }
        }));
    }

}
