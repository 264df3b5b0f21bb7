// Stand-in for the Sophix hot-fix cloud service (not rebuilt): asking for a patch only logs.
package com.taobao.sophix;

import android.util.Log;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
        Log.i("SophixManager", "hot-fix stand-in: no patch service, nothing loaded");
    }
}
