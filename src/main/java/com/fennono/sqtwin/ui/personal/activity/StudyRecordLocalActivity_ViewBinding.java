/*
 * Finds the back image and the record list in StudyRecordLocalActivity's layout under the given
 * root and stores them in the activity. unbind clears both fields once and throws if called again.
 */
package com.fennono.sqtwin.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.sqtwin.R;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;

public class StudyRecordLocalActivity_ViewBinding implements Unbinder {
  private StudyRecordLocalActivity target;

  @UiThread
  public StudyRecordLocalActivity_ViewBinding(StudyRecordLocalActivity target) {
    // Searches from the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyRecordLocalActivity_ViewBinding(StudyRecordLocalActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The rlvData view is stored in the field named rlv.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlvData, "field 'rlv'", RecyclerViewTV.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRecordLocalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.rlv = null;
  }
}
