/*
 * Connects the ClassViewActivity fields to the views of its layout. The constructor looks up each
 * view by resource id under the given root, which is the window's decor view when none is passed,
 * checks its type and assigns it to the matching field. unbind sets those fields back to null and
 * drops the activity reference, so it can run only once.
 */
package com.fennono.sqtwin.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.widget.LoadingTip;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassViewActivity_ViewBinding implements Unbinder {
  private ClassViewActivity target;

  @UiThread
  public ClassViewActivity_ViewBinding(ClassViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassViewActivity_ViewBinding(ClassViewActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the quoted
    // field name identifies which one.
    target.subReview = Utils.findRequiredViewAsType(source, R.id.sub_recycleview, "field 'subReview'", RecyclerViewTV.class);
    target.teaReview = Utils.findRequiredViewAsType(source, R.id.teacher_recycleview, "field 'teaReview'", RecyclerViewTV.class);
    target.conReview = Utils.findRequiredViewAsType(source, R.id.content_recycleview, "field 'conReview'", RecyclerViewTV.class);
    target.mainUpView = Utils.findRequiredViewAsType(source, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
    target.loadTip = Utils.findRequiredViewAsType(source, R.id.load_tip, "field 'loadTip'", LoadingTip.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.up1 = Utils.findRequiredViewAsType(source, R.id.up1, "field 'up1'", ImageView.class);
    target.up2 = Utils.findRequiredViewAsType(source, R.id.up2, "field 'up2'", ImageView.class);
    target.dw1 = Utils.findRequiredViewAsType(source, R.id.dw1, "field 'dw1'", ImageView.class);
    target.dw2 = Utils.findRequiredViewAsType(source, R.id.dw2, "field 'dw2'", ImageView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.teatitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'teatitle'", TextView.class);
    target.ll_four = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassViewActivity target = this.target;
    // Target is cleared in the next step, so a second unbind always reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views from the activity; anything that touches them
    // afterwards sees null.
    target.subReview = null;
    target.teaReview = null;
    target.conReview = null;
    target.mainUpView = null;
    target.loadTip = null;
    target.textview = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.up1 = null;
    target.up2 = null;
    target.dw1 = null;
    target.dw2 = null;
    target.left = null;
    target.right = null;
    target.ivAvatar = null;
    target.teatitle = null;
    target.ll_four = null;
  }
}
