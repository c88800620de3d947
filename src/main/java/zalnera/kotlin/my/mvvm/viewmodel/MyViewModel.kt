/*
 * Requests the my-page menu groups over protobuf and publishes them through LiveData. The groups
 * are also cached as JSON in shared preferences, and their per-type red-dot timestamps go to
 * LiveControlMoreRedTipFlowManager. requestMyPageMenuList is throttled and exchanges a stored
 * performance id with the server. requestPageMenuRedPoint reuses the same request only to refresh
 * red dots.
 */
package zalnera.kotlin.my.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.bean.CommonStructAction
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.lzlogan.utils.GsonUtils
import com.dorvinia.cylavik.network.PBHelper

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.Deferred

import zalnera.kotlin.my.bean.MenuItem
import zalnera.kotlin.my.bean.UserInfoMenuGroup
import zalnera.kotlin.my.mvvm.component.IMyComponent

/**
 * Written by requestMyPageMenuList after an rcode 0 answer and read back by cachedMenuGroups.
 */
private const val KEY_MENU_LIST = "key_menu_list"

class MyViewModel : BaseV2ViewModel(), IMyComponent.IMyViewModel {

    var mMenuGroupData = MutableLiveData<ArrayList<UserInfoMenuGroup>>()

    //上次请求时间, 用于节流
    private var lastRequestTime = 0L

    /**
     * Created on first access; holds the left-top action from the last rcode 0 menu answer, or
     * null when that answer had none.
     */
    private val leftTopMenuMutableLiveData: MutableLiveData<CommonStructAction?> by lazy { MutableLiveData<CommonStructAction?>() }

    val leftTopMenuLiveData: LiveData<CommonStructAction?>
        get() = leftTopMenuMutableLiveData

    /**
     * Both public request methods go through here; it fills the common head, type and performance
     * id and returns the deferred PBCoTask response.
     */
    private fun requestMenuListAsync(type: Int, performanceId: String): Deferred<ZalneRaBusiness.ResponsePPMenuList.Builder> {
        val requestBuilder = ZalneRaBusiness.RequestPPMenuList.newBuilder()
        val responseBuilder = ZalneRaBusiness.ResponsePPMenuList.newBuilder()
        requestBuilder.setHead(PBHelper.buildHead())
        requestBuilder.setType(type)
        requestBuilder.setPerformanceId(performanceId)
        return PBCoTask<ZalneRaBusiness.ResponsePPMenuList.Builder>(requestBuilder, responseBuilder).apply {
            this.setOP(12321)
        }.sendAsync()
    }

    /** The groups cached from the last answer, null when none. */
    fun cachedMenuGroups(): ArrayList<UserInfoMenuGroup>? {
        val json = SharedPreferencesUtils.getString5(KEY_MENU_LIST)
        // Nothing stored yet yields null rather than a parse attempt.
        if (json.isNullOrEmpty()) return null
        // The TypeToken keeps the element type, so the list is rebuilt as UserInfoMenuGroup
        // objects.
        return GsonUtils.fromJson(json, object : TypeToken<ArrayList<UserInfoMenuGroup>>() {}.type)
    }

    override fun requestMyPageMenuList(type: Int) {
        //防止多次触发
        if (System.currentTimeMillis() - lastRequestTime < 800) {
            // Calls within 800 ms of the last accepted one are dropped. For example, if a call is
            // accepted at 1000 ms, one at 1500 ms returns here and one at 1900 ms goes through.
            // Rejected calls do not move the timestamp.
            return
        }
        lastRequestTime = System.currentTimeMillis()

        val performanceId = SharedPreferencesUtils.getString5("key_performance_id") ?: ""
        fetch(requestMenuListAsync(type, performanceId), {
            // The returned id is saved before the rcode check, so it is kept even when the rest of
            // the answer is ignored.
            SharedPreferencesUtils.setString3("key_performance_id", it.performanceId)

            // Only rcode 0 changes state; a missing or other rcode, like the empty second
            // callback, leaves LiveData, cache and red dots unchanged.
            if (!it.hasRcode()) {
            } else when (it.rcode) {
                0 -> {
                    val data = arrayListOf<UserInfoMenuGroup>()
                    // Keyed by item type, so a later item overwrites an earlier one of the same
                    // type: type 2 at 100, then type 2 at 50, leaves 2→50.
                    val redDotHashMap = HashMap<Int, Long>()
                    it.menusList.forEach { menuGroupItem ->
                        val menuItems = arrayListOf<MenuItem>()
                        menuGroupItem.itemsList.forEachIndexed { _, menuItem ->
                            MenuItem(menuItem.name ?: "",
                                    menuItem.icon ?: "",
                                    menuItem.clickCobub ?: "",
                                    menuItem.action ?: "",
                                    menuItem.background ?: "",
                                    menuItem.type,
                                    menuItem.itemId,
                                    menuItem.redPointTimeStamp,
                                    menuItem.describe ?: "",
                                    menuItem.tipIcon ?: "",
                                    menuItem.redPointIcon).let { menu ->
                                        if (menu.type != 4) {
                                            //type为4的不计入红点
                                            redDotHashMap[menu.type] = menu.redPointTimeStamp
                                        }
                                menuItems.add(menu)
                            }
                        }
                        UserInfoMenuGroup(menuGroupItem.name ?: "", menuGroupItem.icon ?: "", menuGroupItem.layout).apply {
                            items = menuItems
                        }.let {
                            data.add(it)
                        }
                    }
                    mMenuGroupData.value = data
                    // Copies the Int-keyed map into the HashMap<Any, Long> that updateTimestamps
                    // takes, passing true as its second argument.
                    LiveControlMoreRedTipFlowManager.mineItemRedDot.updateTimestamps(HashMap<Any, Long>(redDotHashMap), true)
                    //缓存菜单数据
                    SharedPreferencesUtils.setString3(KEY_MENU_LIST, GsonUtils.toJson(data))

                    // Without a left-top menu the value becomes null, clearing any action from an
                    // earlier answer.
                    leftTopMenuMutableLiveData.value = if (it.hasLeftTopMenu()) {
                        it.leftTopMenu?.let { leftTopMenu -> CommonStructAction.from(leftTopMenu) }
                    } else null
                }
                else -> {
                }
            }
        }, {
        })
    }

    /**
     * Sends type 0 with an empty performance id and is not throttled. On rcode 0 it only refreshes
     * red dots, leaving the menu LiveData, the cache and the stored id untouched.
     */
    override fun requestPageMenuRedPoint() {
        fetch(requestMenuListAsync(0, ""), {
            // Builds the same map as requestMyPageMenuList: type 4 is skipped and the last item
            // per type wins.
            if (it.hasRcode() && it.rcode == 0) {
                val redDotHashMap = HashMap<Int, Long>()
                it.menusList.forEach { menuGroupItem ->
                    menuGroupItem.itemsList.forEachIndexed { _, menuItem ->
                        if (menuItem.type != 4) {
                            //type为4的不计入红点
                            redDotHashMap[menuItem.type] = menuItem.redPointTimeStamp
                        }
                    }
                }
                LiveControlMoreRedTipFlowManager.mineItemRedDot.updateTimestamps(HashMap<Any, Long>(redDotHashMap), true)
            }
        }, {
        })
    }

    companion object
}
