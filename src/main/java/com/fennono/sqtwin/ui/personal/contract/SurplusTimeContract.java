/*
 * Declares the time page's Model, Presenter and View. The Model yields one AccountBalanceInfo,
 * while the View takes a List of AccountClassTypeInfo, so the presenter has to turn the balance
 * into that per-class-type list.
 */
package com.fennono.sqtwin.ui.personal.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBalanceInfo;
import com.norsatec.common_lib.bean.accountInfor.AccountClassTypeInfo;

import java.util.List;

import rx.Observable;

/**
 * My account's time page: remaining and used time per class type.
 */
public class SurplusTimeContract {
    public interface Model {
        Observable<ComRespose<AccountBalanceInfo>> getSurplusTimeData();
    }

    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getSurplusTimeRequest();
    }

    public interface View extends BaseView {
        void returnSurplusTimeData(List<AccountClassTypeInfo> list);
    }
}
