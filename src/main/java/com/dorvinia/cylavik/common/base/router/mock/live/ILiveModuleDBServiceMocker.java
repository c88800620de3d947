/*
 * Implements ILiveModuleDBService with an initBuildTable that ignores the map it receives and
 * builds no tables.
 */
package com.dorvinia.cylavik.common.base.router.mock.live;

import com.dorvinia.cylavik.common.base.router.mock.IMocker;
import com.dorvinia.cylavik.common.base.router.provider.live.db.ILiveModuleDBService;

import java.util.HashMap;

public class ILiveModuleDBServiceMocker extends IMocker implements ILiveModuleDBService {
    @Override
    public void initBuildTable(HashMap map) {

    }
}
