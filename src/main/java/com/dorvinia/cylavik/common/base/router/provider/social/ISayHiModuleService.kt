/*
 * Exposes one call that builds, without launching, the Intent for the sayHi list screen.
 */
package com.dorvinia.cylavik.common.base.router.provider.social

import android.content.Context
import android.content.Intent
import com.dorvinia.cylavik.common.base.router.provider.IBaseService

/**
 * sayHi模块对外暴露服务
 *
 */
interface ISayHiModuleService : IBaseService {
    fun getIntentForSayHiList(context: Context): Intent
}
