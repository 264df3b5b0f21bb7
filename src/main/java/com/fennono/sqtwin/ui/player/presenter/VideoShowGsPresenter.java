/*
 * Presenter for the video show screen; it adds nothing beyond the contract's abstract presenter.
 */
package com.fennono.sqtwin.ui.player.presenter;

import com.fennono.sqtwin.ui.player.contract.VideoShowGsContract;

public class VideoShowGsPresenter extends VideoShowGsContract.Presenter {
    public VideoShowGsPresenter() {
    }
}
