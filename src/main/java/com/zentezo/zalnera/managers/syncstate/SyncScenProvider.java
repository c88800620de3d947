package com.zentezo.zalnera.managers.syncstate;

import com.zentezo.zalnera.managers.syncstate.network.wrapper.ITUserSyncSceneWrapper;
import com.zentezo.zalnera.managers.syncstate.network.wrapper.ITWalletSyncSceneWrapper;

import java.util.LinkedList;
import java.util.List;

/**
 * Builds two shared static lists once at class load: the wallet and user scene wrapper singletons,
 * and two integer scene codes. Each getter returns its list itself, so callers share and can
 * change it.
 */
public class SyncScenProvider {

    private static final List sceneWrappers = new LinkedList<>();

    static {
        sceneWrappers.add(ITWalletSyncSceneWrapper.getInstance());
        sceneWrappers.add(ITUserSyncSceneWrapper.getInstance());
    }

    private static final List sceneCodes = new LinkedList<>();

    static {
        sceneCodes.add(12289);
        sceneCodes.add(12291);
    }

    public static List getSceneCodes() {
        return sceneCodes;
    }

    public static List getSceneWrappers() {
        return sceneWrappers;
    }

}
