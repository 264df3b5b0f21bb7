/*
 * Loads one page of study records from the model and hands the page object to the view, or shows
 * the server message as an error tip. Playing a chosen record is delegated to PlaySetingUtil,
 * together with the presenter's context and subscription manager.
 */
package com.fennono.sqtwin.ui.personal.presenter;

import com.fennono.sqtwin.ui.personal.contract.StudyRecordContract;
import com.fennono.sqtwin.utils.PlaySetingUtil;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.respose.BaseSubscriber;

public class StudyRecordPresenter extends StudyRecordContract.Presenter {

    @Override
    public void getStudyRecordRequest(int page) {
        mRxManage.add(mModel.getStudyRecordData(page)
                .subscribe(new BaseSubscriber<ComRespose<PageInforBean<ClassRecordsBean>>>(){
                    @Override
                    protected void _onNext(ComRespose<PageInforBean<ClassRecordsBean>> respose) {
                        if(respose.success){
                            // Only reached when success is true, and respose.data is passed on
                            // unchecked, so the view may receive a null page.
                            mView.returnStudyRecordData(respose.data);
                        }else{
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

    @Override
    public void getPlayRequest(Integer videoId) {
        // The shared helper gets mRxManage, so any request it makes is tracked with this
        // presenter's subscriptions.
        PlaySetingUtil.doPlayBase(mContext, mRxManage, videoId);
    }

}
