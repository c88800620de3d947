/*
 * Router service contract for a material download queue. Callers read the queued MaterialInfo list
 * and pause or resume single items, resuming against a BaseActivity.
 */
package com.dorvinia.cylavik.common.base.router.provider.host;

import com.dorvinia.cylavik.common.base.models.bean.MaterialInfo;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;

import java.util.List;

public interface IMaterialDownloadManagerService extends IBaseService {
    List<MaterialInfo> getMaterialQueue();
    void pause(MaterialInfo material);
    void resume(BaseActivity activity, MaterialInfo material);
}
