/*
 * Declares the three roles of the login screen. The presenter drives login, token storage and the
 * account lookup. The view receives the token result, the user-info signal and error tips. The
 * model supplies each step as an RxJava Observable.
 */
package com.fennono.sqtwin.ui.login.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;

import rx.Observable;

public class LoginContract {

    public static abstract class Presenter extends BasePresenter<LoginContract.View, LoginContract.Model> {
        public abstract void LoadingUserData(TokenBean bean);

        public abstract void getLoginRequest(String phone, String psw);

        public abstract void getUserName();

    }

    public static interface View extends BaseView {
        void returnLoginData(TokenBean data);

        void returnUserInfo(Boolean flag);
    }

    public interface Model {

        Observable<ComRespose<AccountBaseInfor>> getAccountInfo();

        Observable<TokenBean> getLoginData(String phone, String psw);

        /**
         * Takes the token returned by getLoginData and emits a single Boolean once that token has
         * been handled.
         */
        Observable<Boolean> loading(TokenBean bean);
    }
}
