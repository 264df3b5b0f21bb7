/*
 * Asks the account API for the account balance and returns that response stream with the io_main
 * transformer applied. The model keeps no state, so each call builds a new stream.
 */
package com.fennono.sqtwin.ui.personal.model;

import com.fennono.sqtwin.api.Api;
import com.fennono.sqtwin.ui.personal.contract.SurplusTimeContract;
import com.norsatec.common_lib.api.AccountApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBalanceInfo;

import rx.Observable;

public class SurplusTimeModel implements SurplusTimeContract.Model {
    @Override
    public Observable<ComRespose<AccountBalanceInfo>> getSurplusTimeData() {
        return Api.getInstance().getApiService(AccountApi.class).getAccountBalance()
                .compose(RxSchedulers.<ComRespose<AccountBalanceInfo>>io_main());
    }
}
