/*
 * Binds SearchActivity's seven annotated view fields by resource id from a root view, and clears
 * them on unbind. The one-argument constructor uses the window's decor view, so the content view
 * must already be set.
 */
package com.fennono.sqtwin.ui.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.widget.LoadingTip;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    // Stores the target so unbind can clear the same instance later.
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has a
    // different type, so a layout change must keep every id and type.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_EditText, "field 'searchEditText'", EditText.class);
    target.RecySearchResult = Utils.findRequiredViewAsType(source, R.id.Recy_searchResult, "field 'RecySearchResult'", RecyclerViewTV.class);
    target.mainUpView = Utils.findRequiredViewAsType(source, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
    target.AdJustView = Utils.findRequiredViewAsType(source, R.id.Adjust_Rel, "field 'AdJustView'", RelativeLayout.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.mLoadTip = Utils.findRequiredViewAsType(source, R.id.load_tip, "field 'mLoadTip'", LoadingTip.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any later access to them fails.
    target.searchEditText = null;
    target.RecySearchResult = null;
    target.mainUpView = null;
    target.AdJustView = null;
    target.btSearch = null;
    target.mLoadTip = null;
    target.ivLeft = null;
  }
}
