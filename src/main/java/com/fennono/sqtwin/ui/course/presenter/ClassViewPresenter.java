/*
 * Drives a single class's screen: it loads the class's filter conditions and pages of course
 * records, and starts playback of a chosen course. Both loads follow the same pattern. Each
 * subscribes to the model's Observable and adds the subscription to mRxManage. Data from a
 * successful ComRespose goes to the view, while the msg of an unsuccessful one, or an error
 * message, goes to showErrorTip. Playback is delegated to PlaySetingUtil.
 */
package com.fennono.sqtwin.ui.course.presenter;

import com.fennono.sqtwin.ui.course.contract.ClassViewContract;
import com.fennono.sqtwin.utils.PlaySetingUtil;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.List;

public class ClassViewPresenter extends ClassViewContract.Presenter {


    @Override
    public void getClassCondition(int classId) {
        mRxManage.add(mModel.getClassCondition(classId).subscribe(new BaseSubscriber<ComRespose<List<BaseConditionInfor>>>() {
            @Override
            protected void _onNext(ComRespose<List<BaseConditionInfor>> conditionInforComRespose) {
                if (conditionInforComRespose.success) {
                    mView.returnClassCondition(conditionInforComRespose.data);
                } else {
                    mView.showErrorTip("getClassInfo", conditionInforComRespose.msg);
                }

            }

            @Override
            protected void _onError(String msg) {
                mView.showErrorTip("getClassInfo", msg);
            }
        }));
    }

    @Override
    public void queryCourseList(Integer classId, Integer seriesId, Integer orderBy, int pageNum) {
        // Each call issues a fresh request for the given page and passes the whole PageInforBean
        // on, so the presenter keeps no paging state of its own.
        mRxManage.add(mModel.queryCourseList(classId,seriesId, orderBy, pageNum).subscribe(new BaseSubscriber<ComRespose<PageInforBean<ClassRecordsBean>>>() {
            @Override
            protected void _onNext(ComRespose<PageInforBean<ClassRecordsBean>> pageInforBeanComRespose) {
                if (pageInforBeanComRespose.success) {
                    mView.returnCourseList(pageInforBeanComRespose.data);
                } else {
                    // Course-list failures use the tag getClassDetailInfo, distinct from
                    // getClassInfo used for conditions, so the view can tell the two requests
                    // apart.
                    mView.showErrorTip("getClassDetailInfo", pageInforBeanComRespose.msg);
                }
            }

            @Override
            protected void _onError(String msg) {
                mView.showErrorTip("getClassDetailInfo", msg);
            }
        }));
    }

    @Override
    public void getPlayRequest(Integer courseId) {
        // Passes the presenter's mContext and mRxManage along with the course id; nothing is
        // reported back through the View here.
        PlaySetingUtil.doPlayBase(mContext,mRxManage,courseId);
    }
}
