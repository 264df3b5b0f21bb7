/*
 * Supplies the personal page's two account calls: the user's base information and logout. Each
 * call builds a new stream from Api's service and applies the io_main transformer.
 */
package com.fennono.sqtwin.ui.personal.model;

import com.fennono.sqtwin.api.Api;
import com.fennono.sqtwin.ui.personal.contract.UserContract;
import com.norsatec.common_lib.api.AccountApi;
import com.norsatec.common_lib.api.CommonApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;

import com.norsatec.common_lib.utils.scheduled.EndPlayDtoScheduled;
import com.norsatec.common_lib.utils.sp.UserPreference;

import rx.Observable;

public class UserModel implements UserContract.Model {
    @Override
    public Observable<ComRespose<AccountBaseInfor>> getUserInfo() {
        return Api.getInstance().getApiService(AccountApi.class).getAccountInfo()
                .compose(RxSchedulers.<ComRespose<AccountBaseInfor>>io_main());
    }

    @Override
    public Observable<ComRespose<Object>> getLogoutData() {
        // Pending play records go up first: the server revokes the token on logout.
        EndPlayDtoScheduled.exit();
        // exit() runs as soon as getLogoutData is called, before anyone subscribes. The access
        // token is also read at that moment, not when the request is sent.
        return Api.getInstance().getApiService(CommonApi.class).logout(UserPreference.getAccessToken())
                .compose(RxSchedulers.<ComRespose<Object>>io_main());
    }
}
