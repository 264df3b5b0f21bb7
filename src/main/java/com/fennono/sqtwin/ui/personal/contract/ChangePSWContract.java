/*
 * Declares the password change's Model, Presenter and View. The Model returns the server's wrapped
 * answer as an Observable, while the View gets only whether the change worked plus the message to
 * show.
 */
package com.fennono.sqtwin.ui.personal.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;

import rx.Observable;

/**
 * Password change: the server checks the old password and stores the new one.
 */
public class ChangePSWContract {
    public interface Model {
        Observable<ComRespose<Object>> getChangePSWData(String oldPsw, String newPsw);
    }

    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getChangePSWRequest(String oldPsw, String newPsw);
    }

    public interface View extends BaseView {
        void returnChangePSWData(boolean ok, String msg);
    }
}
