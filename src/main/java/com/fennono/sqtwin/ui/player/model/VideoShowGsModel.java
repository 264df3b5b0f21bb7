/*
 * Model for the video show screen; it holds no state and implements no operations.
 */
package com.fennono.sqtwin.ui.player.model;

import com.fennono.sqtwin.ui.player.contract.VideoShowGsContract;

public class VideoShowGsModel implements VideoShowGsContract.Model{
    public VideoShowGsModel() {
    }
}
