package com.dorvinia.cylavik.common.base.router.provider.trend;

import com.dorvinia.cylavik.common.base.router.provider.IBaseDBService;

import kotlin.Metadata;

@Metadata(d1 = "\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002", d2 = {"Lcom/dorvinia/cylavik/common/base/router/provider/trend/ITrendModuleDBService;", "Lcom/dorvinia/cylavik/common/base/router/provider/IBaseDBService;", "base_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public interface ITrendModuleDBService extends IBaseDBService {}
