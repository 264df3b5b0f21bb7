/*
 * Defines the roles for the experience-study screen. The Model fetches class records for a class
 * id given as a string, the presenter forwards them to returnExperienceStudyData, and the
 * presenter also starts playback of a chosen course.
 */
package com.fennono.sqtwin.ui.course.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.List;

import rx.Observable;

public class ExperienceStudyContract {
    public interface Model {
        /**
         * classId is a string here; ExperienceStudyModel parses it to an Integer before the
         * request is built.
         */
        Observable<ComRespose<List<ClassRecordsBean>>> getExperienceStudyData(String classId);
    }


    public abstract static class Presenter extends BasePresenter<View, Model> {

        public abstract void getExperienceStudyRequest(String classId);
        public abstract void getPlayRequest(Integer courseId);
    }


    public interface View extends BaseView {
        void returnExperienceStudyData(List<ClassRecordsBean> resultData);
    }

}
