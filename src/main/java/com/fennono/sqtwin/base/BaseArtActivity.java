/*
 * Gives every screen a fixed start-up order in onCreate, so subclasses can use bound views,
 * mPresenter and mModel inside initPresenter and initView. The network receiver is registered in
 * onResume and removed in onPause, so it reports only between those calls. onDestroy releases the
 * presenter, the RxManager subscriptions and the view bindings, in that order. The login helpers
 * read and clear the state kept by UserPreference and open LoginActivity when it is missing.
 */
package com.fennono.sqtwin.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fennono.sqtwin.ui.login.activity.LoginActivity;
import com.norsatec.common_lib.receiver.NetworkChangeEvent;
import com.norsatec.common_lib.receiver.NetworkChangeReceiver;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.sp.UserPreference;
import com.norsatec.common_lib.utils.toast.ToastUtils;
import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.RxManager;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: creates the presenter and model named by the type arguments, sets the
 * layout, binds the views, then calls initPresenter and initView. While in front it receives
 * network changes; token expiry and logout events clear the stored user and open login.
 */
public abstract class BaseArtActivity<P extends BasePresenter, M> extends FragmentActivity {
    public P mPresenter;
    public M mModel;
    public Context mContext;
    /**
     * Holds the screen's subscriptions; it is cleared in onDestroy.
     */
    public RxManager mRxManager = new RxManager();
    private Unbinder unbinder;
    /**
     * Created once with the field so that the very same object is registered in onResume and
     * unregistered in onPause. unregisterReceiver only accepts an instance that was registered.
     */
    private final NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver(this::dealWithNetChangeEvent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Indexes 0 and 1 follow the type parameter order P, M. Either field stays null when its
        // argument is an interface or abstract class, so such subclasses must not use it.
        mPresenter = newTypeArgument(this, 0);
        mModel = newTypeArgument(this, 1);
        // Set before initPresenter, so the presenter already has a context when the subclass wires
        // it up.
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        setContentView(getLayoutId());
        // Binding has to follow setContentView, which creates the views being looked up.
        unbinder = ButterKnife.bind(this);
        initPresenter();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    /**
     * Creates the object of the index-th type argument of o's generic superclass, or returns null
     * when that type is abstract or an interface.
     */
    @SuppressWarnings("unchecked")
    static <T> T newTypeArgument(Object o, int index) {
        // Only the direct superclass is read. In class A extends MyScreen, where MyScreen extends
        // BaseArtActivity<P, M>, A's superclass is a plain Class and both fields end up null.
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        // A type variable or a parameterized argument such as List<String> is not a Class, so it
        // yields null.
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[index];
        if (!(argument instanceof Class) || ((Class<?>) argument).isInterface()
                || Modifier.isAbstract(((Class<?>) argument).getModifiers())) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor. A missing or inaccessible one raises
            // the IllegalStateException below and fails onCreate.
            return (T) ((Class<?>) argument).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + argument, e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so each register has exactly one unregister.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause, mirroring onResume; unregisterReceiver throws if the
        // receiver is not registered.
        unregisterReceiver(networkReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // mPresenter is null when its type argument could not be instantiated.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public float getDimension(int id) {
        return getResources().getDimension(id);
    }

    public void startActivity(Class<?> cls) {
        // With null extras the activity starts from a bare explicit intent.
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showShortToast(String text) {
        ToastUtils.showShort(text);
    }

    public void showLongToast(String text) {
        ToastUtils.showLong(text);
    }

    public boolean isLogin() {
        return UserPreference.isLogin();
    }

    /**
     * @return true when logged in; otherwise opens the login screen and returns false.
     */
    public boolean judgeShowLogin() {
        if (isLogin()) {
            return true;
        }
        LoginActivity.startAction(this);
        return false;
    }

    public void dealWithNetChangeEvent(NetworkChangeEvent event) {
        // Only logs here. Screens override it to react to connectivity changes, which arrive only
        // while the screen is in front.
        LogUtils.logi("network connected: " + event.isConnected());
    }

    /**
     * Tells the user when the network is lost.
     */
    public void netStateChangedUI(boolean isConnected) {
        // Nothing is shown when the connection comes back.
        if (!isConnected) {
            showShortToast("网络异常,请检查您的网络连接");
        }
    }

    public void dealWithTokenExpireEvent() {
        // Reached from Api's 401 handling, already on the main thread.
        showShortToast("登录已过期,请重新登录");
        dealWithLoginOutEvent();
    }

    public void dealWithLoginOutEvent() {
        UserPreference.clearUserInfo();
        LoginActivity.startAction(this);
    }
}
