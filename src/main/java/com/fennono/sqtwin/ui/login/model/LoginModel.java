/*
 * Supplies the data for the login flow: a password login request, local storage of the returned
 * token, and an account-info request. Each step is returned as an Observable composed with
 * io_main, so that callers only subscribe. loading does its work inside the Observable, so nothing
 * is stored until the presenter subscribes.
 */
package com.fennono.sqtwin.ui.login.model;

import com.fennono.sqtwin.api.Api;
import com.fennono.sqtwin.app.BaseApplication;
import com.fennono.sqtwin.ui.login.contract.LoginContract;
import com.norsatec.common_lib.api.AccountApi;
import com.norsatec.common_lib.api.CommonApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.utils.sp.UserPreference;

import rx.Emitter;
import rx.Observable;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<ComRespose<AccountBaseInfor>> getAccountInfo() {
        return Api.getInstance().getApiService(AccountApi.class)
                .getAccountInfo()
                .compose(RxSchedulers.<ComRespose<AccountBaseInfor>>io_main());
    }

    @Override
    public Observable<TokenBean> getLoginData(String phone, String psw) {
        // Sends the literal "password", the fixed "300" and null as the third argument, followed
        // by the phone number and password as typed after trimming.
        return Api.getInstance().getApiService(CommonApi.class)
                .login("password", "300", null, phone, psw)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Boolean> loading(TokenBean tokenBean) {
        // The token is saved before startDtoScheduled runs and before isLogin is read, so the
        // emitted flag is taken after the save. BUFFER holds the single value if the subscriber is
        // slow, and onCompleted follows it.
        return Observable.create(e -> {
                    UserPreference.setTokenInfo(tokenBean);
                    BaseApplication.getAppContext().startDtoScheduled();
                    e.onNext(UserPreference.isLogin());
                    e.onCompleted();
                }, Emitter.BackpressureMode.BUFFER).compose(RxSchedulers.io_main());
    }
}
