// Stand-in for the TV widget library's MVP base: collects a screen's Rx subscriptions to drop them together.
package com.open.androidtvwidget.baseUi;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxManager {
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void add(Subscription s) {
        mSubscriptions.add(s);
    }

    public void clear() {
        mSubscriptions.clear();
    }
}
