/*
 * Declares the view, model and presenter roles for the video show screen, with the presenter typed
 * over that view and model.
 */
package com.fennono.sqtwin.ui.player.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;

public class VideoShowGsContract {
    public interface View extends BaseView{

    }

    public interface Model{

    }

    public static abstract class Presenter extends BasePresenter<View,Model>{

    }
}
