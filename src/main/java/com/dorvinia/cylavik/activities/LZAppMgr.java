package com.dorvinia.cylavik.activities;

import android.os.Process;

import com.dorvinia.cylavik.commonbusiness.base.utils.CoreServiceHelper;
import com.dorvinia.cylavik.network.mvvm.repository.ACDataRepository;

/**
 * App-wide exit handling. EntryPointActivity calls processExit when it is relaunched with
 * "absolutely_exit": the exit is recorded (the next launch clears it) and the process ends.
 */
public class LZAppMgr {

    private static final LZAppMgr INSTANCE = new LZAppMgr();

    /** True while one of the app's screens is resumed (BaseActivity sets it in onResume/onPause). */
    private volatile boolean activated;

    public static LZAppMgr getInstance() {
        return INSTANCE;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivatedState(boolean activated) {
        this.activated = activated;
    }

    /** Asks the server again for the app's static data (RequestPPACData, op 12288). */
    public void reloadRequestPPACData() {
        new ACDataRepository().requestPPACData(null);
    }

    public void processExit() {
        CoreServiceHelper.setFullyExit(true);
        Process.killProcess(Process.myPid());
    }
}
