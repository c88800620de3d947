/*
 * Live module database hook; initBuildTable takes a raw HashMap, so its entry types are left to
 * the implementation.
 */
package com.dorvinia.cylavik.common.base.router.provider.live.db;

import com.dorvinia.cylavik.common.base.router.provider.IBaseDBService;
import java.util.HashMap;

/**
 * Live module database service.
 */
public interface ILiveModuleDBService extends IBaseDBService {
    void initBuildTable(HashMap hashMap);
}
