/*
 * Defines the model, presenter and view roles for listing class series and classes. The presenter
 * is bound to a View and a Model through BasePresenter. It calls a Model method that returns an
 * Observable of a ComRespose and hands the unwrapped list back through the matching View callback.
 */
package com.fennono.sqtwin.ui.course.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;

import java.util.List;

import rx.Observable;

public class ClassTypeContract {
    public interface Model {
        Observable<ComRespose<List<ClassSeriesInfor>>> getClassSeriesByClientCode();

        /**
         * classId may be null; ClassTypeFragment passes null when it was given no id argument.
         */
        Observable<ComRespose<List<ClassInforBean>>> findAllClass(Integer classId);
    }


    public abstract static class Presenter extends BasePresenter<View, Model> {


        public abstract void getClassSeriesByClientCode();

        public abstract void findAllClass(Integer classId);
    }


    public interface View extends BaseView {
        void returnClassSeries(List<ClassSeriesInfor> resultData);

        void returnClassType(List<ClassInforBean> classType);
    }
}
