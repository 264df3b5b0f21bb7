/*
 * Wires the activity's player field to the DefinitionWeVideoView with id player, looked up in the
 * window's decor view or in a given root view. unbind clears the field and the target. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.fennono.sqtwin.ui.player.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.sqtwin.R;
import com.huawei.player.weplayer.DefinitionWeVideoView;

public class PlayerHWActivity_ViewBinding implements Unbinder {
    private PlayerHWActivity target;

    @UiThread
    public PlayerHWActivity_ViewBinding(PlayerHWActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerHWActivity_ViewBinding(PlayerHWActivity target, View source) {
        this.target = target;

        // The lookup is required: a missing view or one of another type fails binding instead of
        // leaving the field null.
        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", DefinitionWeVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerHWActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.player = null;
    }
}
