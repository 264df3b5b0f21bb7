/*
 * ButterKnife binding for ClassTypeFragment: the constructor fills recyclerView from the layout,
 * and unbind clears it again. findRequiredViewAsType throws when the id is absent or the view has
 * another type.
 */
package com.fennono.sqtwin.ui.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.sqtwin.R;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;

public class ClassTypeFragment_ViewBinding implements Unbinder {
  private ClassTypeFragment target;

  @UiThread
  public ClassTypeFragment_ViewBinding(ClassTypeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerViewTV.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTypeFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
