/*
 * Supplies user sync scenes for target ids 2, 3, 5, 6, 7, 8 and 9. Both getSyncScene overloads
 * build a new ITUserSyncScene, one from a single ISyncParam and one from a list of targets, so
 * several targets travel in one request. SyncStateBusNetwork checks requested ids against
 * getSyncTargetIds to route them here.
 */
package com.zentezo.zalnera.managers.syncstate.network.wrapper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.managers.syncstate.model.SyncTarget;
import com.zentezo.zalnera.managers.syncstate.model.syncparam.ISyncParam;
import com.zentezo.zalnera.managers.syncstate.network.scene.ITUserSyncScene;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import java.util.LinkedList;
import java.util.List;

public class ITUserSyncSceneWrapper implements ISyncSceneProvider {

    /**
     * Static and shared by every instance, and filled once when the class loads.
     */
    private static final List<Integer> targetIds = new LinkedList<Integer>(); //所有可以由此接口返回的targets

    static {
        targetIds.add(2);
        targetIds.add(3);
        targetIds.add(5);
        targetIds.add(6);
        targetIds.add(7);
        targetIds.add(8);
        targetIds.add(9);
    }

    /**
     * Returns a new object on each call rather than a cached one; all of them share the static id
     * list.
     */
    public static ITUserSyncSceneWrapper getInstance() {
        MethodTracer.i(542);
        ITUserSyncSceneWrapper iTUserSyncSceneWrapper = new ITUserSyncSceneWrapper();
        MethodTracer.o(542);
        return iTUserSyncSceneWrapper;
    }

    public  ITUserSyncScene createSyncSceneForTargets(List<SyncTarget> targets) {
        MethodTracer.i(543);
        ITUserSyncScene iTUserSyncScene = new ITUserSyncScene(targets);
        MethodTracer.o(543);
        return iTUserSyncScene;
    }

    public ITUserSyncScene createSyncScene(ISyncParam iSyncParam) {
        MethodTracer.i(544);
        ITUserSyncScene iTUserSyncScene = new ITUserSyncScene(iSyncParam);
        MethodTracer.o(544);
        return iTUserSyncScene;
    }

    @Override
    public ITNetSceneBase getSyncScene(ISyncParam iSyncParam) {
        MethodTracer.i(545);
        ITNetSceneBase iSyncScene = createSyncScene(iSyncParam);
        MethodTracer.o(545);
        return iSyncScene;
    }

    @Override
    public List<Integer> getSyncTargetIds() {
        // The shared list itself is returned, so a caller that changes it changes routing for
        // every instance.
        return targetIds;
    }

    @Override
    public ITNetSceneBase getSyncScene(List targets) {
        MethodTracer.i(546);
        ITUserSyncScene iTUserSyncScene = createSyncSceneForTargets(targets);
        MethodTracer.o(546);
        return iTUserSyncScene;
    }

}
