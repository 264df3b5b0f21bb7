// Stand-in for the TV widget library's MVP base: the view side of a screen.
package com.open.androidtvwidget.baseUi;

public interface BaseView {
    void showLoading(String title, String msg);

    void stopLoading(String msg);

    void showErrorTip(String code, String msg);
}
