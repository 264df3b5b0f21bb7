/*
 * Connects MainActivity's view fields to its layout and releases them again. The constructor looks
 * up each view by resource id under the given root, which defaults to the window's decor view. It
 * writes each view straight into the activity's package-visible fields. unbind sets the same
 * fields back to null, and it may be called only once per binding.
 */
package com.fennono.sqtwin.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.widget.RunBackActivity;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.zhouwei.mzbanner.MZBannerView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or of the wrong class; the quoted field
    // name labels that failure.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.textClock = Utils.findRequiredViewAsType(source, R.id.textClock, "field 'textClock'", TextClock.class);
    target.switchEye = Utils.findRequiredViewAsType(source, R.id.switchEye, "field 'switchEye'", Switch.class);
    target.llLoginInfor = Utils.findRequiredViewAsType(source, R.id.ll_loginInfor, "field 'llLoginInfor'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSignOut = Utils.findRequiredViewAsType(source, R.id.tvSignOut, "field 'tvSignOut'", TextView.class);
    target.llUnLogin = Utils.findRequiredViewAsType(source, R.id.ll_unLogin, "field 'llUnLogin'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.ivAi = Utils.findRequiredViewAsType(source, R.id.ivAi, "field 'ivAi'", ImageView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerViewTV.class);
    target.messageName = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageName'", TextView.class);
    target.TextViewNotice = Utils.findRequiredViewAsType(source, R.id.TextViewNotice, "field 'TextViewNotice'", RunBackActivity.class);
    target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pbWebView, "field 'pbWebView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound view means the activity no longer holds references to its views after
    // unbinding.
    target.ivLogo = null;
    target.textClock = null;
    target.switchEye = null;
    target.llLoginInfor = null;
    target.tvName = null;
    target.tvSignOut = null;
    target.llUnLogin = null;
    target.banner = null;
    target.ivAi = null;
    target.rlv = null;
    target.messageName = null;
    target.TextViewNotice = null;
    target.pbWebView = null;
  }
}
