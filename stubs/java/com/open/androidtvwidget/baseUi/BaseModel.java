// Stand-in for the TV widget library's MVP base: marker for a screen's model.
package com.open.androidtvwidget.baseUi;

public interface BaseModel {
}
