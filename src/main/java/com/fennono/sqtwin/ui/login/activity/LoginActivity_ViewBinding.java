/*
 * Connects LoginActivity's annotated fields to views in its layout and sends login-button clicks
 * to onViewClicked; unbind undoes both. The one-argument constructor looks views up in the
 * activity's decor view, so the content layout must already be set when it runs. A missing or
 * wrongly typed view fails at bind time, not at first use.
 */
package com.fennono.sqtwin.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennono.sqtwin.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View loginView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.edPsw = Utils.findRequiredViewAsType(source, R.id.ed_psw, "field 'edPsw'", EditText.class);
        // tv_login is looked up once and kept in loginView, so that unbind can remove the click
        // listener later.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        loginView = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap does not send two
        // login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first means a second unbind throws instead of silently nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edPhone = null;
        target.edPsw = null;
        target.tvLogin = null;

        loginView.setOnClickListener(null);
        loginView = null;
    }
}
