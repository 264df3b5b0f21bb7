/*
 * Fetches the account balance and passes its per-class-type balance list to the view. A failed
 * response shows the server message, and a transport error shows the subscriber's message.
 */
package com.fennono.sqtwin.ui.personal.presenter;

import com.fennono.sqtwin.ui.personal.contract.SurplusTimeContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBalanceInfo;
import com.norsatec.common_lib.respose.BaseSubscriber;

public class SurplusTimePresenter extends SurplusTimeContract.Presenter {

    @Override
    public void getSurplusTimeRequest() {
        mRxManage.add(mModel.getSurplusTimeData()
                .subscribe(new BaseSubscriber<ComRespose<AccountBalanceInfo>>(){
                    @Override
                    protected void _onNext(ComRespose<AccountBalanceInfo> respose) {
                        if (respose.success) {
                            // A successful response with null data is dropped silently: the view
                            // gets neither a list nor an error tip, so it must not rely on a
                            // callback for every request.
                            if (respose.data != null) {
                                mView.returnSurplusTimeData(respose.data.getAccountBalanceClassTypeList());
                            }
                        }else {
                            mView.showErrorTip("", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.showErrorTip("", msg);
                    }
                })
        );
    }
}
