/*
 * Serves the user page with two independent requests, one for basic account information and one
 * for logout. Each is subscribed through mRxManage and reported back to the view, and errors from
 * either go to showErrorTip with an empty code.
 */
package com.fennono.sqtwin.ui.personal.presenter;

import com.fennono.sqtwin.ui.personal.contract.UserContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.respose.BaseSubscriber;

public class UserPresenter extends UserContract.Presenter {

    @Override
    public void getUserInfo() {
        mRxManage.add(mModel.getUserInfo()
                .subscribe(new BaseSubscriber<ComRespose<AccountBaseInfor>>(){

                    @Override
                    protected void _onNext(ComRespose<AccountBaseInfor> respose) {
                        if(respose.success){
                            // Failed responses become an error tip instead, so returnUserInfo only
                            // receives data from successful calls.
                            mView.returnUserInfo(respose.data);
                        }else{
                            mView.showErrorTip("", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError( String msg) {
                        mView.showErrorTip("", msg);
                    }
                })
        );
    }

    @Override
    public void getLogoutRequest() {
        mRxManage.add(mModel.getLogoutData()
                .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                    @Override
                    protected void _onNext(ComRespose<Object> data) {
                        // The whole response is handed over without checking success, leaving the
                        // view to decide what a failed logout means.
                        mView.returnLogoutData(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.showErrorTip("", msg);
                    }
                }));
    }




}
