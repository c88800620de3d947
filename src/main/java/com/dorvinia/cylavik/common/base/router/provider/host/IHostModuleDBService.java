/*
 * Declares the host database service, which hands out the animation effect, user, user plus and
 * user relation storages and builds the tables.
 */
package com.dorvinia.cylavik.common.base.router.provider.host;

import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage;
import com.dorvinia.cylavik.common.base.router.provider.IBaseDBService;
import com.dorvinia.cylavik.common.base.router.provider.host.db.IAnimEffectStorage;
import java.util.HashMap;

/**
 * Host database service: the storages that other modules read.
 */
public interface IHostModuleDBService extends IBaseDBService {
    IAnimEffectStorage getAnimEffectStorage();
    UserPlusStorage getUserPlusStorage();
    UsersRelationStorage getUserRelationStorage();
    UserStorage getUserStorage();
    /**
     * Takes a raw HashMap, like the social database service's initBuildTable, so the map's key and
     * value types are not checked.
     */
    void initBuildTable(HashMap hashMap);
}
