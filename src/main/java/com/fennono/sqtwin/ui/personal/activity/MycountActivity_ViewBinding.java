/*
 * Looks up each required view of MycountActivity's layout under the given root and stores it in
 * the activity's fields. Clicks on both the ll_base and ll_time rows go to the same TitleOnclick
 * method, which receives the clicked view. Construction must happen after the layout is set, and
 * unbind undoes every assignment. The two clicked views are kept here so their listeners can be
 * detached later.
 */
package com.fennono.sqtwin.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennono.sqtwin.R;
import com.open.androidtvwidget.viewpager.NoScrollViewPager;
import com.open.androidtvwidget.view.MainUpView;

public class MycountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private MycountActivity target;

  /**
   * The two clickable rows, held only so unbind can remove the listeners set on them.
   */
  private View llBaseView;
  private View llTimeView;

  @UiThread
  public MycountActivity_ViewBinding(MycountActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MycountActivity_ViewBinding(final MycountActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it is reported if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.ll_base, "field 'llBase' and method 'TitleOnclick'");
    target.llBase = Utils.castView(view, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    llBaseView = view;
    // Debounced listener: rapid repeated clicks are dropped, and both rows pass themselves as p0
    // to one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TitleOnclick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBaseinfo = Utils.findRequiredViewAsType(source, R.id.tv_baseinfo, "field 'tvBaseinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'TitleOnclick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TitleOnclick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.vBase = Utils.findRequiredView(source, R.id.v_base, "field 'vBase'");
    target.vTime = Utils.findRequiredView(source, R.id.v_time, "field 'vTime'");
    target.mainUpView = Utils.findRequiredViewAsType(source, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
    target.rlMycount = Utils.findRequiredViewAsType(source, R.id.rl_mycount, "field 'rlMycount'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MycountActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBase = null;
    target.tvTime = null;
    target.tvBaseinfo = null;
    target.llTime = null;
    target.viewpager = null;
    target.vBase = null;
    target.vTime = null;
    target.mainUpView = null;
    target.rlMycount = null;
    target.ivLeft = null;

    // Listeners are removed before the references are dropped, so the rows no longer hold the
    // activity through their click callbacks.
    llBaseView.setOnClickListener(null);
    llBaseView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
