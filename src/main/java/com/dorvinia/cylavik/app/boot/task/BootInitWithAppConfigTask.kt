/*
 * Runs setup that depends on app config: it hands the package name to the image picker,
 * initializes the image loader and applies the saved locale. It then points the media caches at
 * FileStorageHelper directories and may flag an update check in shared preferences. One try block
 * wraps all of it, so an exception stops the later steps and is only printed.
 */
package com.dorvinia.cylavik.app.boot.task

import android.content.Context
import android.content.SharedPreferences
import com.zentezo.component.basetool.common.LocaleUtil
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.renrerel.devkit.media.core.MediaController
import com.dorvinia.cylavik.CylaVikCore
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.common.base.models.model.AppConfig
import com.dorvinia.cylavik.common.mediacontroller.CommonMediaController
import com.dorvinia.cylavik.commonbusiness.base.utils.FileStorageHelper
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.LizhiImagePicker
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.util.Locale

/**
 * 初始化数据和国际化
 */
class BootInitWithAppConfigTask : BootTask(
        "BOOT_INIT_WITH_APP_CONFIG_TASK",
        "BOOT_INIT_APP_CONFIG_TASK"
) {
    override suspend fun execute() {
        try {
            // The picker's plugin package name is set only when a package name is available.
            ApplicationContext.getPackageName()?.let {
                Logz.d("LizhiImagePicker set packageName")
                LizhiImagePicker.getInstance().pluginPackageName = it
            }

            // The image loader is initialized only if an AppConfig instance exists.
            if (AppConfig.getInstance() != null) {
                CylaVikCore.initImageLoader(AppConfig.getInstance())
            }

            val context = ApplicationContext.getAppContext()
            applyLocale(context)
            val fileStorageHelper = FileStorageHelper.getInstance()
            // MediaController takes the media cache dir while CommonMediaController takes a
            // separate common media cache dir.
            MediaController.setCachePath(fileStorageHelper.getMediaCacheDir())
            CommonMediaController.setTag(fileStorageHelper.getCommonMediaCacheDir())
            // The flag is written on first start or when the update-type query called with 16
            // returns 17; it is never cleared here.
            if (SharedPreferencesUtils.isFirstStart() || CommonDataStoreServiceProvider.getUpdateNewVersionType(16) == 17) {
                // apply() writes asynchronously, so execute does not wait for the preference to
                // reach disk.
                ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE).edit().putBoolean("check_update_version", true).apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 国际化处理
     */
    private fun applyLocale(context: Context): Locale {
        val preferences: SharedPreferences =
                context.getSharedPreferences(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE)
        val language: String = LocaleUtil.getLanguage(preferences)
        // For "language_default" the context is switched to English while the method returns
        // Locale.getDefault(); any other stored value is mapped by LocaleUtil, and that same
        // locale is applied and returned.
        val locale = if (language == "language_default") {
            LocaleUtil.updateLocale(context, Locale.ENGLISH)
            Locale.getDefault()
        } else {
            LocaleUtil.getLocaleByLanguage(language).apply {
                LocaleUtil.updateLocale(context, this)
            }
        }
        return locale
    }
}
