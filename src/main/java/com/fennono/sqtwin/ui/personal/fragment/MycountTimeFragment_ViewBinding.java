/*
 * Binds MycountTimeFragment's recycler view from the source view by id. On unbind it clears both
 * the fragment's field and its own target reference, so neither keeps the other alive.
 */
package com.fennono.sqtwin.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.sqtwin.R;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;

public class MycountTimeFragment_ViewBinding implements Unbinder {
  private MycountTimeFragment target;

  @UiThread
  public MycountTimeFragment_ViewBinding(MycountTimeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerViewTV.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MycountTimeFragment target = this.target;
    // Unbinding twice throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
