/*
 * Loads the experience-study records for a class and starts playback of a chosen course. The load
 * subscribes to ExperienceStudyModel's Observable, registers the subscription with mRxManage, and
 * passes data from a successful response to returnExperienceStudyData. Failures reach
 * showErrorTip, and playback goes straight to PlaySetingUtil.doPlayBase.
 */
package com.fennono.sqtwin.ui.course.presenter;

import com.fennono.sqtwin.ui.course.contract.ExperienceStudyContract;
import com.fennono.sqtwin.utils.PlaySetingUtil;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.List;

public class ExperienceStudyPresenter extends ExperienceStudyContract.Presenter {
    @Override
    public void getExperienceStudyRequest(String classId) {
        // The class id stays a string until the model parses it, so a non-numeric id throws inside
        // getExperienceStudyData before this subscription is made.
        mRxManage.add(mModel.getExperienceStudyData(classId).subscribe(new BaseSubscriber<ComRespose<List<ClassRecordsBean>>>() {
            @Override
            protected void _onNext(ComRespose<List<ClassRecordsBean>> classRecordsComRespose) {
                if (classRecordsComRespose.success) {
                    mView.returnExperienceStudyData(classRecordsComRespose.data);
                } else {
                    // Both failure paths pass an empty tag, so only msg distinguishes them for the
                    // view.
                    mView.showErrorTip("", classRecordsComRespose.msg);
                }
            }

            @Override
            protected void _onError(String msg) {
                mView.showErrorTip("", msg);
            }
        }));
    }

    @Override
    public void getPlayRequest(Integer courseId) {
        PlaySetingUtil.doPlayBase(mContext,mRxManage,courseId);

    }
}
