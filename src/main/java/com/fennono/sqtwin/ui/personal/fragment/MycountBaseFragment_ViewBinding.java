/*
 * Binds MycountBaseFragment's three account TextViews and releases them again. The constructor
 * finds each one in the source view by id and stores it in the fragment's field. unbind nulls
 * those fields so the fragment no longer holds the views.
 */
package com.fennono.sqtwin.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.sqtwin.R;

public class MycountBaseFragment_ViewBinding implements Unbinder {
  private MycountBaseFragment target;

  @UiThread
  public MycountBaseFragment_ViewBinding(MycountBaseFragment target, View source) {
    this.target = target;

    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvAccountPhone'", TextView.class);
    target.tvAccountMember = Utils.findRequiredViewAsType(source, R.id.tv_account_member, "field 'tvAccountMember'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MycountBaseFragment target = this.target;
    // A second unbind throws instead of passing silently, because target was already cleared by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;
    target.tvAccountPhone = null;
    target.tvAccountMember = null;
  }
}
