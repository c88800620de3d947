/*
 * Supplies wallet sync scenes for target id 1, the only id in its list. getSyncScene with a list
 * of targets wraps that list in a new ITWalletSyncScene. Instances come fresh from getInstance but
 * share the static id list, which SyncStateBusNetwork checks to route ids here.
 */
package com.zentezo.zalnera.managers.syncstate.network.wrapper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.managers.syncstate.model.SyncTarget;
import com.zentezo.zalnera.managers.syncstate.model.syncparam.ISyncParam;
import com.zentezo.zalnera.managers.syncstate.network.scene.ITWalletSyncScene;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import java.util.LinkedList;
import java.util.List;

public class ITWalletSyncSceneWrapper implements ISyncSceneProvider {

    /**
     * Filled once at class load and returned by getSyncTargetIds as the same shared, mutable list.
     */
    private static final List<Integer> targetIds = new LinkedList<Integer>(); //所有可以由此接口返回的targets

    static {
        targetIds.add(1);
    }

    public static ITWalletSyncSceneWrapper getInstance() {
        MethodTracer.i(547);
        ITWalletSyncSceneWrapper iTWalletSyncSceneWrapper = new ITWalletSyncSceneWrapper();
        MethodTracer.o(547);
        return iTWalletSyncSceneWrapper;
    }

    public ITWalletSyncScene createSyncScene(ISyncParam iSyncParam) {
        return null;
    }

    public ITWalletSyncScene createSyncSceneForTargets(List<SyncTarget> targets) {
        MethodTracer.i(548);
        ITWalletSyncScene iTWalletSyncScene = new ITWalletSyncScene( targets);
        MethodTracer.o(548);
        return  iTWalletSyncScene;
    }

    @Override
    public ITNetSceneBase getSyncScene(ISyncParam iSyncParam) {
        MethodTracer.i(549);
        ITNetSceneBase iTNetSceneBase = createSyncScene(iSyncParam);
        MethodTracer.o(549);
        return iTNetSceneBase;
    }

    @Override
    public List<Integer> getSyncTargetIds() {
        return targetIds;
    }

    @Override
    public ITNetSceneBase getSyncScene(List targets) {
        MethodTracer.i(550);
        ITWalletSyncScene iTWalletSyncScene = createSyncSceneForTargets(targets);
        MethodTracer.o(550);
        return iTWalletSyncScene;
    }
}
