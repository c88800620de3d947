package com.dorvinia.cylavik.activities;

import android.os.Process;

import com.dorvinia.cylavik.commonbusiness.base.utils.CoreServiceHelper;

/**
 * App-wide exit handling. EntryPointActivity calls processExit when it is relaunched with
 * "absolutely_exit": the exit is recorded (the next launch clears it) and the process ends.
 */
public class LZAppMgr {

    private static final LZAppMgr INSTANCE = new LZAppMgr();

    public static LZAppMgr getInstance() {
        return INSTANCE;
    }

    public void processExit() {
        CoreServiceHelper.setFullyExit(true);
        Process.killProcess(Process.myPid());
    }
}
