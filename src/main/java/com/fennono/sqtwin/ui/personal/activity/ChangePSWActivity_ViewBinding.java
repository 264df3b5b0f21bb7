/*
 * ButterKnife binding that fills ChangePSWActivity's back icon, two password fields and confirm
 * button from the layout, and nulls them again in unbind. The one-argument constructor looks them
 * up under the window's decor view, so it must run after setContentView.
 */
package com.fennono.sqtwin.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.sqtwin.R;

public class ChangePSWActivity_ViewBinding implements Unbinder {
  private ChangePSWActivity target;

  @UiThread
  public ChangePSWActivity_ViewBinding(ChangePSWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePSWActivity_ViewBinding(ChangePSWActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // which fails the activity's onCreate.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.edOldPsw = Utils.findRequiredViewAsType(source, R.id.ed_old_psw, "field 'edOldPsw'", EditText.class);
    target.edNewPsw = Utils.findRequiredViewAsType(source, R.id.ed_new_psw, "field 'edNewPsw'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePSWActivity target = this.target;
    // Unbinding twice throws, as the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.edOldPsw = null;
    target.edNewPsw = null;
    target.tvConfirm = null;
  }
}
