/*
 * Sends a password change, with the old and new password, through the account API. It returns the
 * response stream with the shared io_main transformer applied, for the presenter to subscribe to.
 */
package com.fennono.sqtwin.ui.personal.model;

import com.fennono.sqtwin.api.Api;
import com.fennono.sqtwin.ui.personal.contract.ChangePSWContract;
import com.norsatec.common_lib.api.AccountApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;

import rx.Observable;

public class ChangePSWModel implements ChangePSWContract.Model {
    @Override
    public Observable<ComRespose<Object>> getChangePSWData(String oldPsw, String newPsw) {
        return Api.getInstance().getApiService(AccountApi.class).changePassword(oldPsw, newPsw)
                .compose(RxSchedulers.<ComRespose<Object>>io_main());
    }
}
