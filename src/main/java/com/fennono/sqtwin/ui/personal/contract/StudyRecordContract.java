/*
 * Declares the study record's Model, Presenter and View. The View receives one PageInforBean of
 * ClassRecordsBean items per request.
 */
package com.fennono.sqtwin.ui.personal.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import rx.Observable;

/**
 * Study record: the server's record of played courses, page by page (pages start at 1).
 */
public class StudyRecordContract {
    public interface Model {
        Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getStudyRecordData(int page);
    }

    public abstract static class Presenter extends BasePresenter<View, Model> {
        /**
         * page is passed unchanged to the Model's getStudyRecordData.
         */
        public abstract void getStudyRecordRequest(int page);

        /**
         * No method in this View answers this request.
         */
        public abstract void getPlayRequest(Integer videoId);
    }

    public interface View extends BaseView {
        void returnStudyRecordData(PageInforBean<ClassRecordsBean> studyRecordInfo);
    }
}
