/*
 * Host service contract on IBaseService whose only member returns a class name string.
 */
package com.dorvinia.cylavik.common.base.router.provider.host

import com.dorvinia.cylavik.common.base.router.provider.IBaseService

interface ICommonModuleService : IBaseService {
    /**
     * 获取 BaseTipView 的类名
     */
    fun getIBaseTipViewName(): String
}
