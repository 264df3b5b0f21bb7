/*
 * Defines the roles for one class's page: its filter conditions and a paged course list. The
 * presenter asks the Model, whose Observables wrap each result in a ComRespose, and hands the
 * unwrapped data to the View. getPlayRequest has no View callback and is handled by the presenter
 * alone.
 */
package com.fennono.sqtwin.ui.course.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.List;

import rx.Observable;

public class ClassViewContract {
    public interface Model {
        Observable<ComRespose<List<BaseConditionInfor>>> getClassCondition(int classId);
        /**
         * Only pageNum is a primitive; classId, seriesId and orderBy are boxed, so callers may
         * pass null for them.
         */
        Observable<ComRespose<PageInforBean<ClassRecordsBean>>> queryCourseList(Integer classId,Integer seriesId, Integer orderBy, int pageNum);
    }


    public abstract static class Presenter extends BasePresenter<View, Model> {

        public abstract void getClassCondition(int classId);
        public abstract void queryCourseList(Integer classId,Integer seriesId, Integer orderBy, int pageNum);
        public abstract void getPlayRequest(Integer courseId);
    }


    public interface View extends BaseView {
        void returnClassCondition(List<BaseConditionInfor> conditionsData);
        void returnCourseList(PageInforBean<ClassRecordsBean> pageInforBean);
    }

}
