/*
 * Wires the activity's aliPlayerView field to the AliVodPlayerView with that id, looked up in the
 * window's decor view or in a given root view. unbind clears the field and the target. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.fennono.sqtwin.ui.player.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.player.weights.AliVodPlayerView;
import com.fennono.sqtwin.R;

public class PlayViewActivity_ViewBinding implements Unbinder {
    private PlayViewActivity target;

    @UiThread
    public PlayViewActivity_ViewBinding(PlayViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayViewActivity_ViewBinding(PlayViewActivity target, View source) {
        this.target = target;

        // The lookup is required: a missing view or one of another type fails binding instead of
        // leaving the field null.
        target.aliPlayerView = Utils.findRequiredViewAsType(source, R.id.aliPlayerView, "field 'aliPlayerView'", AliVodPlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aliPlayerView = null;
    }
}
