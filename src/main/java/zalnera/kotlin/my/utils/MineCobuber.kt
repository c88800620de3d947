/*
 * Sends exposure and click analytics for the menu of the mine page. onMenuGroupsShown feeds each
 * group's items to reportMenuItems, which sends one exposure per distinct item name and remembers
 * the names in reportedNames until clearReportedNames empties it. The water crystal exposure goes
 * through reportWaterCrystalEntry, which needs groupsLoaded, waterCrystalShown and a one-second
 * gap. All of this state lives in this single object and is shared across calls.
 */
package zalnera.kotlin.my.utils

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import zalnera.kotlin.my.bean.MenuItem
import zalnera.kotlin.my.bean.UserInfoMenuGroup
import java.util.concurrent.ConcurrentHashMap

/**
 * Desc:  我的页面数据上报
 */
object MineCobuber {

    private val reportedNames = ConcurrentHashMap<String, String>()
    /**
     * Time in milliseconds of the last water crystal check that passed the gate; starting at 0
     * lets the first check through.
     */
    private var lastReportTime = 0L
    private var groupsLoaded = false
    /**
     * Stays null until an item named "水晶球" is seen, and is only ever set to true.
     */
    private var waterCrystalShown: Boolean? = null

    //菜单项曝光上报，每个名称只上报一次
    private fun reportMenuItems(items: List<MenuItem>?, sVisibleToUser: Boolean) {
        if (EmptyUtils.isEmpty2(items)) return
        items?.forEach { menuItem ->
            when (menuItem.name) {
                "水晶球" -> {
                    waterCrystalShown = true
                    // On the first onMenuGroupsShown call groupsLoaded is still false, so this
                    // call sends nothing; the gate opens only on later calls.
                    if (sVisibleToUser) {
                        reportWaterCrystalEntry()
                    }
                }

                "礼物藏馆" -> if (menuItem.clickCobub == "EVENT_USER_GIFT_COLLECTION_CLICK" && !reportedNames.contains(menuItem.name)) {
                    reportGiftCollectionEntryNoUser()
                }
            }
            // ConcurrentHashMap.contains looks up values, which works here because each name is
            // stored as both key and value.
            if (!reportedNames.contains(menuItem.name)) {
                reportedNames[menuItem.name] = menuItem.name
                //曝光埋点
                SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
                    setElementName("${menuItem.name}入口")
                    setExclusiveId("EE2023121301")
                    setTitle("我的")
                    setPageType("mine")
                }.jsonObject)
            }
        }
    }

    //点击
    fun onMenuItemClick(menuItem: MenuItem?) {
        menuItem ?: return
        if ("水晶球" == menuItem.name) {
            Cobuber.trackAppClick(elementName = "水晶球入口", source = "mine")
        }

        // A gift collection click also sends a separate click carrying the logged-in user id, in
        // addition to the generic click below.
        if (menuItem.clickCobub == "EVENT_USER_GIFT_COLLECTION_CLICK") {
            reportGiftCollectionEntry(LoginUserInfoUtil.getUserId())
        }

        //点击埋点
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setElementName("${menuItem.name}入口")
            setTitle("我的")
            setPageType("mine")
        }.jsonObject)

    }

    //展示时上报
    fun onMenuGroupsShown(menuGroupList: List<UserInfoMenuGroup>?, isVisibleToUser: Boolean) {
        if (EmptyUtils.isEmpty2(menuGroupList)) return
        menuGroupList?.forEach {
            reportMenuItems(it.items, isVisibleToUser)
        }
        groupsLoaded = true
    }

    //水晶球入口曝光上报，间隔不少于1秒
    fun reportWaterCrystalEntry() {
        // Example: if the last pass was at 10_000 ms, a call at 10_800 is dropped and one at
        // 11_000 passes. The time is stamped even when waterCrystalShown is null.
        if (groupsLoaded && System.currentTimeMillis() - lastReportTime >= 1000L) {
            lastReportTime = System.currentTimeMillis()
            waterCrystalShown?.takeIf { it }?.let {
                Cobuber.reportElementExposure(elementName = "水晶球入口", source = "mine")
            }
        }
    }

    /**
     * 礼物藏馆入口点击
     */
    fun reportGiftCollectionEntry(userId: Long) {
        Cobuber.trackAppClick(elementName = "礼物藏馆入口", title = "我的", pageType = "mine", pageBusinessId = userId.toString(), policyMode = 1)
    }

    /**
     * 礼物藏馆入口曝光
     */
    fun reportGiftCollectionEntryNoUser() {
        Cobuber.reportElementExposure(elementName = "礼物藏馆入口", title = "我的", pageType = "mine", policyMode = 1)
    }

    /**
     * Lets the next onMenuGroupsShown resend every item exposure; groupsLoaded, lastReportTime and
     * waterCrystalShown are kept as they are.
     */
    fun clearReportedNames() {
        reportedNames.clear()
    }
}
