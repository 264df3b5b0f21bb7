// Stand-in for the TV widget library's server-address dialog helper; the app only declares a field of its Builder type.
package com.open.androidtvwidget.view;

public class DynamicDomainDialogHelper {
    public static class Builder {
    }
}
