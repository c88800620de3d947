/*
 * Loads the live room's "more" control menu and the public screen menu from the repository, keyed
 * by a request type and a live id. The returned menu groups are flattened into one list of adapter
 * items: dividers, group titles and menu entries. That list goes to one of two LiveData depending
 * on the type. Live menu results also push each entry's red point timestamp to the shared red tip
 * manager. Two pieces of state carry between calls: a performance id per type, sent back on the
 * next request, and the time of the last successful public screen load, which throttles repeat
 * requests.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.roomToolbar.bean.ControlMoreTitleItemBean
import com.zentezo.zalnera.live.service.roomToolbar.bean.DividerItemBean
import com.zentezo.zalnera.live.service.roomToolbar.bean.MenuItemBean
import com.zentezo.zalnera.live.service.roomToolbar.bean.MenuType
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.components.ControlMoreMenuComponent
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository.ControlMoreMenuRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class ControlMoreMenuViewModel : BaseV2ViewModel(), ControlMoreMenuComponent.IViewModel {

    /**
     * Starts at 0, so the first public screen request always passes the five minute check.
     */
    private var lastPublicScreenRequestTime: Long = 0

    private val menuGroupLiveDataLazy = lazy { MutableLiveData<ArrayList<ItemBean>>() }
    private val menuGroupData
        get() = menuGroupLiveDataLazy.value

    val menuGroupLiveData: LiveData<ArrayList<ItemBean>>
        get() = menuGroupData

    private val sendPublicScreenLiveData: MutableLiveData<List<ItemBean>> = MutableLiveData()
    fun getSendPublicScreenLiveData(): LiveData<List<ItemBean>> = sendPublicScreenLiveData

    /**
     * Remembers the last performance id the server returned for each request type. An empty string
     * is sent until one is known.
     */
    private val performanceIds = mutableMapOf<Int, String>()

    private val repositoryLazy = lazy { ControlMoreMenuRepository() }
    private val repository
        get() = repositoryLazy.value


    private fun buildMenuItems(menus: List<ZalneRaBusiness.structPPMenuGroup>): ArrayList<ItemBean> {
        val menuItems = arrayListOf<ItemBean>()
        var index = 0
        // The loop stops at the first null group, so any groups after it are not shown.
        while (index < menus.size && menus[index] != null) {
            //从第二组起,组间展示分割线
            if (index > 0) {
                // Each group after the first is preceded by a divider, so three groups give two
                // dividers.
                menuItems.add(DividerItemBean("分割线"))
            }
            //组名非空时展示组标题
            if (!menus[index].name.isNullOrEmpty()) {
                menuItems.add(ControlMoreTitleItemBean(menus[index].name))
            }
            menus[index].itemsList.forEach {
                menuItems.add(
                        MenuItemBean(
                                it.name ?: "",
                                it.icon ?: "",
                                it.clickCobub ?: "",
                                it.action ?: "",
                                it.background ?: "",
                                it.type,
                                it.itemId,
                                it.redPointTimeStamp,
                                it.describe ?: "",
                                it.tipIcon ?: "",
                                it.redPointIcon
                        )
                )
            }
            index++
        }
        return menuItems
    }

    override fun requestLiveControlMoreMenu(type: Int, liveId: Long) {
        // The window is 1000*60*5 = 300000 ms. If the last successful load was at t and a new call
        // comes at t+120000, then 120000 < 300000 and the call returns without a request.
        if (MenuType.TYPE_MENU_REQUEST_PUBLIC_SCREEN == type &&
                System.currentTimeMillis() - lastPublicScreenRequestTime < 1000 * 60 * 5) {
            //5分钟以内重复请求公屏菜单直接跳过
            return
        }
        repository?.let {
            // The stored performance id for this type is sent along, and the callback updates it
            // whenever the response carries one, even when rcode is not 0.
            fetch(it.fetchLiveControlMoreMenu(type, liveId, performanceIds[type] ?: ""), { data ->
                if (data.hasPerformanceId()) {
                    performanceIds[type] = data.performanceId
                }
                // A response without rcode is treated as a failure (-1), so its menus are ignored.
                var rcode = -1
                if (data.hasRcode()) {
                    rcode = data.rcode
                }
                if (rcode == 0) {
                    //请求成功
                    val menuItems = buildMenuItems(data.menusList)
                    if (type == MenuType.TYPE_MENU_REQUEST_LIVE) {
                        // Empties the previously published list before publishing the new one in
                        // its place.
                        menuGroupData.value?.clear()
                        menuGroupData.setValue(menuItems)
                        applyRedPointTimestamps(menuItems)
                    } else if (type == MenuType.TYPE_MENU_REQUEST_PUBLIC_SCREEN) {
                        sendPublicScreenLiveData.value = menuItems
                        // The timestamp is set only after a successful load, so a failed request
                        // does not start the five minute window.
                        lastPublicScreenRequestTime = System.currentTimeMillis()
                    }
                } else if (data.hasRcode()) {
                    data.rcode
                }
            })
        }
    }

    private fun applyRedPointTimestamps(menuItems: ArrayList<ItemBean>) {
        val redPointTimestamps: HashMap<Any, Long> = HashMap()
        for (itemBean in menuItems) {
            if (itemBean is MenuItemBean) {
                // Keys are entry types, so when two entries share a type the later one's timestamp
                // wins.
                redPointTimestamps[itemBean.type] = itemBean.redPointTimeStamp
            }
        }
        LiveControlMoreRedTipFlowManager.mineItemPropRedDot.updateTimestamps(redPointTimestamps, true)
    }

    companion object
}
