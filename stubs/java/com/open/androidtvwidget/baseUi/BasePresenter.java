// Stand-in for the TV widget library's MVP base: presenter holding its view, model, context and subscriptions.
package com.open.androidtvwidget.baseUi;

import android.content.Context;

public abstract class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;
    public RxManager mRxManage = new RxManager();

    public void setVM(V v, M m) {
        mView = v;
        mModel = m;
        onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
