/*
 * Declares the account Model, Presenter and View shared by the personal screens. The View gets the
 * unwrapped AccountBaseInfor for the user info, but the whole ComRespose for logout, so it can
 * read that response's own fields.
 */
package com.fennono.sqtwin.ui.personal.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;

import rx.Observable;

/**
 * Personal centre and my account's base-info page: the account's base information and logout.
 */
public class UserContract {
    public interface Model {
        Observable<ComRespose<AccountBaseInfor>> getUserInfo();

        Observable<ComRespose<Object>> getLogoutData();
    }

    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserInfo();

        public abstract void getLogoutRequest();
    }

    public interface View extends BaseView {
        void returnUserInfo(AccountBaseInfor t);

        void returnLogoutData(ComRespose<Object> t);
    }
}
