/*
 * Declares the recording module's database service on top of IBaseDBService, whose one method
 * hands out the record material storage.
 */
package com.dorvinia.cylavik.common.base.router.provider.record;

import com.dorvinia.cylavik.common.base.router.provider.IBaseDBService;
import com.dorvinia.cylavik.common.base.router.provider.record.db.IRecordMaterialStorage;

public interface IRecordModuleDBService extends IBaseDBService {

    IRecordMaterialStorage getRecordMaterialStorage();
}
