/*
 * Sends the old and new password through the model's change-password observable and reports the
 * result to the view. The subscription is added to mRxManage, like the other requests on this
 * page.
 */
package com.fennono.sqtwin.ui.personal.presenter;

import com.fennono.sqtwin.ui.personal.contract.ChangePSWContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.respose.BaseSubscriber;

public class ChangePSWPresenter extends ChangePSWContract.Presenter {

    @Override
    public void getChangePSWRequest(String oldPsw, String newPsw) {
        mRxManage.add(mModel.getChangePSWData(oldPsw, newPsw)
                .subscribe(new BaseSubscriber<ComRespose<Object>>(){
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        // Both the ok flag and the server message go to the view, so a rejected
                        // change is not routed through showErrorTip. Only transport errors reach
                        // _onError below.
                        mView.returnChangePSWData(respose.isOk(), respose.getMsg());
                    }

                    @Override
                    protected void _onError( String msg) {
                        mView.showErrorTip("", msg);
                    }
                })
        );
    }

}
