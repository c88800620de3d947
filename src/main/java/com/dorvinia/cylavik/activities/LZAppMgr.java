package com.dorvinia.cylavik.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.zalnera.common.utils.UpdateVersionUtil;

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

    /** Asks the server whether a newer edition exists; the prompt shows only when one does. */
    public void checkEdition(Activity activity) {
        new UpdateVersionUtil(activity, 16, false, null).checkVersion();
    }

    /** Relaunches EntryPointActivity with "absolutely_exit", which finishes it and calls processExit. */
    public void setAbsolutelyExit(Context context) {
        Intent intent = new Intent(context, EntryPointActivity.class);
        intent.putExtra("absolutely_exit", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void processExit() {
        CoreServiceHelper.setFullyExit(true);
        Process.killProcess(Process.myPid());
    }
}
