/*
 * Replaces the stored home tabs through LivePPHomeTabStorage; loadData delegates here when the
 * database listener runs it.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.zalnera.live.service.common.datastore.LivePPHomeTabStorage
import com.dorvinia.cylavik.common.base.utils.PPRxDB

/**
 * Replaces the stored home tabs with the given ones.
 */
class TabCacheSaver(private val tabs: List<Any>) : PPRxDB.RxSetDBDataListener<Boolean>() {

    override fun loadData(): Boolean {
        return saveTabCache()
    }

    fun saveTabCache(): Boolean {
        // Clearing first leaves storage holding only the given tabs; an empty list leaves it
        // empty.
        LivePPHomeTabStorage.getInstance().clear()
        LivePPHomeTabStorage.getInstance().insertAll(tabs)
        return true
    }
}
