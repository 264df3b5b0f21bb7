/*
 * Runs BaseArtActivity's start-up steps inside onCreateView, reusing its newTypeArgument, and adds
 * a one-shot lazy load. tryLazyLoad is reached from both onViewCreated and setUserVisibleHint,
 * because in a pager either call may come second. It fires only when the view exists, the page is
 * visible and it has not fired yet. onDestroyView resets the flag, so a page whose view is
 * recreated loads again.
 */
package com.fennono.sqtwin.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsatec.common_lib.utils.toast.ToastUtils;
import com.open.androidtvwidget.baseUi.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the pages: like BaseArtActivity, and lazyLoadData runs once, when the page is first
 * shown to the user.
 */
public abstract class BaseArtFragment<P extends BasePresenter, M> extends Fragment {
    public P mPresenter;
    public M mModel;
    public Context mContext;
    protected View rootView;
    private Unbinder unbinder;
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = inflater.inflate(getLayoutResource(), container, false);
        // Unlike the activity, views are bound before the presenter and model are created;
        // initPresenter and initView still run after all three.
        unbinder = ButterKnife.bind(this, rootView);
        mPresenter = BaseArtActivity.newTypeArgument(this, 0);
        mModel = BaseArtActivity.newTypeArgument(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = mContext;
        }
        initPresenter();
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // Example: a pager page not yet visible gets onViewCreated with the hint false and waits,
        // then setUserVisibleHint(true) loads it. A fragment outside a pager keeps the default
        // hint true and loads in onViewCreated.
        if (!loaded && rootView != null && getUserVisibleHint()) {
            loaded = true;
            lazyLoadData(rootView);
        }
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    /**
     * Loads the page's data the first time it is shown.
     */
    public void lazyLoadData(View view) {
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Clearing rootView stops a setUserVisibleHint call between onDestroyView and the next
        // onCreateView from loading into a dead view.
        rootView = null;
        loaded = false;
        super.onDestroyView();
    }

    public void showLongToast(String text) {
        ToastUtils.showLong(text);
    }
}
