/*
 * Gives other modules access to host-side database storages. The anim effect storage comes from
 * its own singleton, while the user, user plus and user relation storages are read from
 * CylaVikCore's current account storage on every call. initBuildTable registers three table
 * builders in a map that the caller supplies. No fields are kept here.
 */
package com.dorvinia.cylavik.router;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage;
import com.dorvinia.cylavik.common.base.models.db.AnimFontStorage;
import com.dorvinia.cylavik.commonbusiness.ad.models.db.SplashAdPreloadStorage;
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.host.db.IAnimEffectStorage;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;

import java.util.HashMap;

public class HostModuleDBServiceImp implements IHostModuleDBService {

    @Override
    public IAnimEffectStorage getAnimEffectStorage() {
        MethodTracer.i(2159);
        // The singleton is returned through the IAnimEffectStorage interface type. It does not
        // depend on the current account, unlike the user storages below.
        AnimEffectStorage instance = AnimEffectStorage.getInstance();
        MethodTracer.o(2159);
        return instance;
    }

    @Override
    public UserPlusStorage getUserPlusStorage() {
        MethodTracer.i(2161);
        // Each call reads the storage again from CylaVikCore's current account storage and keeps
        // no cached copy.
        UserPlusStorage userPlusStorage = CylaVikCore.getAccountStorage().getUserPlusStorage();
        MethodTracer.o(2161);
        return userPlusStorage;
    }

    @Override
    public UsersRelationStorage getUserRelationStorage() {
        MethodTracer.i(2162);
        // Like the user plus storage, this is looked up through CylaVikCore.getAccountStorage() on
        // every call, so the result follows whichever account storage is current.
        UsersRelationStorage usersRelationStorage = CylaVikCore.getAccountStorage().getUsersRelationStorage();
        MethodTracer.o(2162);
        return usersRelationStorage;
    }

    @Override
    public UserStorage getUserStorage() {
        MethodTracer.i(2160);
        UserStorage userStorage = CylaVikCore.getAccountStorage().getUserStorage();
        MethodTracer.o(2160);
        return userStorage;
    }

    @Override
    public void initBuildTable(HashMap hashMap) {
        MethodTracer.i(2158);
        BuildTable animEffectStorageBuildTable = new AnimEffectStorage.AnimEffectStorageBuildTable();
        hashMap.put(animEffectStorageBuildTable.getName(), animEffectStorageBuildTable);
        BuildTable animFontStorageBuildTable = new AnimFontStorage.AnimFontStorageBuildTable();
        hashMap.put(animFontStorageBuildTable.getName(), animFontStorageBuildTable);
        BuildTable splashAdPreloadStorageBuildTable = new SplashAdPreloadStorage.SplashAdPreloadStorageBuildTable();
        hashMap.put(splashAdPreloadStorageBuildTable.getName(), splashAdPreloadStorageBuildTable);
        MethodTracer.o(2158);
    }

}
