/*
 * A storage-read task that loads the saved home tabs and the activity background together in
 * `getData`. In `onSucceed` it applies the background and the tabs to the view model. `actBg`
 * carries the background between the two calls. If `loadTabs` has not run, a null background is
 * applied. A failure does nothing.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.zalnera.live.livehome.bean.LiveHomeActBgBean
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.livebusiness.common.models.db.LivePPHomeTabStorage
import com.dorvinia.cylavik.livebusiness.common.utils.LiveMmKvUtils
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab

class TabsLoadListener(private val model: HomeLiveRoomViewModel) : PPRxDB.RxGetDBDataListener {

    private var actBg: LiveHomeActBgBean? = null

    override fun getData(): List<ppHomeLiveTab>? {
        return loadTabs()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSucceed(data: Any?) {
        applyTabs(data as List<ppHomeLiveTab>?)
    }

    override fun onFail() {

    }


    fun loadTabs(): List<ppHomeLiveTab>? {
        val tabs = LivePPHomeTabStorage.getInstance().tabs
        actBg = LiveMmKvUtils.getLiveHomeActBgBean()
        return tabs
    }

    fun applyTabs(tabs: List<ppHomeLiveTab>?) {
        updateActBgFor(model, actBg)
        // Null tabs skip the tab update, but the background above has already been applied.
        if (tabs != null) {
            updateTabsFor(model, tabs, true)
        }
    }

}
