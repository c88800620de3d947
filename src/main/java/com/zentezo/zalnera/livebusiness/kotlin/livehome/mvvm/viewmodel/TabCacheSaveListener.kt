/*
 * A storage-write task that replaces the saved home tabs with the given list and always reports
 * success.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.livebusiness.common.models.db.LivePPHomeTabStorage
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab

class TabCacheSaveListener(private val tabs: List<ppHomeLiveTab>) : PPRxDB.RxSetDBDataListener() {

    override fun setData(): Any {
        return saveTabs()
    }

    fun saveTabs(): Boolean {
        // Clearing runs before saving, so the stored tabs are replaced by `tabs` rather than mixed
        // with earlier ones.
        LivePPHomeTabStorage.getInstance().clearTabs()
        LivePPHomeTabStorage.getInstance().saveTabs(tabs)
        return true
    }

}
