/*
 * Holds one shared wallet manager that registers itself on SyncStateBus when built and asks the
 * bus for a sync of kind 1 through triggerSync.
 */
package com.zentezo.zalnera.managers.userwallet;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.managers.syncstate.SyncStateBus;

/**
 * Desc : 用户钱包的管理类
 */
public class UserWalletManager {

    public static UserWalletManager getInstance() {
        return UserWalletManager.InstanceHolder.getInstance();
    }


    /**
     * The holder class is initialized on the first getInstance call, so the shared instance and
     * its bus registration are created lazily and once.
     */
    private abstract static class InstanceHolder {
        private static final UserWalletManager instance = new UserWalletManager();

        static UserWalletManager getInstance() {
            return UserWalletManager.InstanceHolder.instance;
        }
    }


    public UserWalletManager() {
        registerSyncListener();
    }


    public void registerSyncListener() {

        MethodTracer.i(589);
        // The constructor is public, so this check keeps a repeated call from registering the same
        // object twice.
        if (!SyncStateBus.getInstance().isRegistered(this)) {
            SyncStateBus.getInstance().register(this);
        }
        MethodTracer.o(589);

    }

    public void triggerSync() {
        MethodTracer.i(590);
        SyncStateBus.getInstance().requestSync(1);
        MethodTracer.o(590);
    }
}
