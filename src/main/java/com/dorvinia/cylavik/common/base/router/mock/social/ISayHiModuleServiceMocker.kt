package com.dorvinia.cylavik.common.base.router.mock.social

import android.content.Context
import android.content.Intent
import com.dorvinia.cylavik.common.base.router.mock.IMocker
import com.dorvinia.cylavik.common.base.router.provider.social.ISayHiModuleService

/**
 * Stands in for ISayHiModuleService while its module is not loaded: an Intent with no target.
 */
class ISayHiModuleServiceMocker : IMocker(), ISayHiModuleService {
    override fun getIntentForSayHiList(context: Context): Intent = Intent()
}
