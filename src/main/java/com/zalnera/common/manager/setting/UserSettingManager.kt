/*
 * Keeps a shared in-memory cache of a fixed set of per-user settings, each a string value ("1" on,
 * "0" off) plus a visibility flag, and mirrors it as one JSON string stored under the user-setting
 * session key. Building the instance seeds defaults, then asks PPRxDB to read the stored JSON and
 * overwrite the allowed keys it contains. saveSetting and reloadSettingList send protobuf
 * requests, update the cache on the main thread, and rewrite the stored JSON through
 * refreshCacheDb. The is* getters read only the cache, so they show defaults or stale values until
 * those calls finish.
 */
package com.zalnera.common.manager.setting

import android.text.TextUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.db.ComSessionDBConstant
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

/**
 * 管理用户设置
 */
class UserSettingManager {

    companion object {

        /**
         * Created on first read of this property; the synchronized get() is the only reader, so at
         * most one instance is built through it.
         */
        private var instance: UserSettingManager? = null
            get() {
                if (field == null) {
                    field = UserSettingManager()
                }
                return field
            }
        /**
         * Both collections belong to the companion and are filled only by init, so they stay empty
         * until get() is first called.
         */
        private val allowedKeys = ArrayList<String>()
        private val settingCache = HashMap<String, SettingInfo>()

        @Synchronized
        fun get(): UserSettingManager {
            return instance!!
        }

    }

    private val openValue = "1"
    private val closeValue = "0"

    /**
     * Defaults go in before the stored JSON is read, so any key absent from storage keeps them:
     * packStrangerMessage starts on, the other three off, all visible.
     */
    init {
        allowedKeys.add("packStrangerMessage")
        settingCache["packStrangerMessage"] = SettingInfo(openValue)
        allowedKeys.add("followListHideForOthers")
        settingCache["followListHideForOthers"] = SettingInfo()
        allowedKeys.add("closeAutoSayHi")
        settingCache["closeAutoSayHi"] = SettingInfo()
        allowedKeys.add("closeRecAutoPush")
        settingCache["closeRecAutoPush"] = SettingInfo()
        // getData supplies the stored JSON string, and onSucceed parses it into the cache.
        PPRxDB.fetchDbData(object : PPRxDB.RxGetDBDataListener<String> {
            override fun onFail() {}
            override fun onSucceed(data: String?) {
                val json = data
                Logz.d("init User :%s", json)
                if (!TextUtils.isEmpty(json)) {
                    try {
                        val account = JSONObject(json)
                        // Only allowed keys are read, and each stored entry replaces its default
                        // as a whole; a field missing from the entry falls back to the SettingInfo
                        // default, so {"value":"1"} gives value "1" with visible true.
                        allowedKeys.forEach { key ->
                            if (account.has(key)) {
                                // If the entry is not a JSON object this is null, so the has call
                                // below throws; the catch at the end then stops the loop, and keys
                                // handled earlier keep their new values.
                                val packStrangerMsgInfo = account.optJSONObject(key)
                                val info = SettingInfo()
                                if (packStrangerMsgInfo.has("value")) {
                                    val value = packStrangerMsgInfo.optString("value")
                                    info.value = value
                                }
                                if (packStrangerMsgInfo.has("visible")) {
                                    val visible = packStrangerMsgInfo.optBoolean("visible")
                                    info.visible = visible
                                }
                                settingCache[key] = info
                            }
                        }
                    } catch (e: Exception) {
                        Logz.e(e)
                    }
                }
            }

            override fun getData(): String? {
                return ComSessionDBConstant.getUserSettingKey().let {
                    LoginUserInfoUtil.getSessionValue(it, "") as String?
                }
            }
        })
    }

    /**
     * Writes every cache entry as an object with value and visible under its key, for example
     * {"closeAutoSayHi":{"value":"1","visible":true}}, and saves the whole string under the
     * session key, replacing the earlier one.
     */
    private fun refreshCacheDb() {
        PPRxDB.saveDbData(object : PPRxDB.RxSetDBDataListener<Boolean>() {
            override fun loadData(): Boolean {
                val account = JSONObject()
                settingCache.entries.forEach {
                    val key = it.key
                    val settingInfo = it.value
                    val packStrangerMsg = JSONObject()
                    packStrangerMsg.put("value", settingInfo.value)
                    packStrangerMsg.put("visible", settingInfo.visible)
                    account.put(key, packStrangerMsg)
                    account.toString()
                }
                ComSessionDBConstant.getUserSettingKey().let {
                    LoginUserInfoUtil.saveSessionValue(it, account.toString())
                }
                return true
            }
        })
    }


    /**
     * Returns quietly when no user is logged in, when key or value is empty, or when the key is
     * not one of the allowed keys; the value itself is not checked to be "1" or "0".
     */
    fun saveSetting(key: String, value: String) {
        if (!LoginUserInfoUtil.isLoggedIn() || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return
        }
        if (!allowedKeys.contains(key)) {
            return
        }
        val request = ZalneRaBusiness.RequestPPUserSettingSave.newBuilder()
        request.head = PBHelper.buildHead()
        request.key = key
        request.value = value
        val responseBuilder = ZalneRaBusiness.ResponsePPUserSettingSave.newBuilder()
        val rxTask = PBRxTask(request, responseBuilder)
        rxTask.setOP(12307)
        rxTask.observe().map { it.build() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ZalneRaBusiness.ResponsePPUserSettingSave>() {
                override fun onSuccess(response: ZalneRaBusiness.ResponsePPUserSettingSave) {
                    // The cache changes only when rcode is 0, but the storage rewrite and the
                    // stranger-conversation switch below run on every success callback, so a
                    // rejected save rewrites storage from the unchanged cache.
                    if (response.rcode == 0) {
                        var item = settingCache[key]
                        if (item == null) {
                            item = SettingInfo()
                        }
                        item.value = value
                        settingCache[key] = item
                    }

                    refreshCacheDb()

                    // Runs after the cache and the stored JSON have been updated.
                    if (key == "packStrangerMessage") {
                        ModuleServiceUtil.SocialService.messageModuleService.switchFoldStrangerConversations()
                    }
                }
            })
    }

    /**
     * Replaces the whole cache with the server's list, keeping only allowed keys.
     */
    fun reloadSettingList() {
        if (!LoginUserInfoUtil.isLoggedIn()) {
            return
        }
        val request = ZalneRaBusiness.RequestPPUserSettingList.newBuilder()
        request.head = PBHelper.buildHead()
        val responseBuilder = ZalneRaBusiness.ResponsePPUserSettingList.newBuilder()
        val rxTask = PBRxTask(request, responseBuilder)
        rxTask.setOP(12306)
        rxTask.observe().map { it.build() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ZalneRaBusiness.ResponsePPUserSettingList>() {
                override fun onSuccess(response: ZalneRaBusiness.ResponsePPUserSettingList) {
                    // The cache is cleared even when the list is empty; refreshCacheDb then is not
                    // called, so storage keeps the old values while the getters return false.
                    settingCache.clear()
                    if (response.userSettingCount > 0) {
                        response.userSettingList.forEach {
                            if (allowedKeys.contains(it.key)) {
                                settingCache[it.key] = SettingInfo(it.value, it.visible)
                            }
                        }
                        refreshCacheDb()
                    }
                }
            })
    }

    /**
     * True only when the cached value is exactly "1"; a missing key gives false.
     */
    fun isStrangerMessagePacked(): Boolean {
        return openValue == settingCache["packStrangerMessage"]?.value
    }

    /**
     * Like the other setters, this only sends the request; the cache reflects the new value only
     * after the server answers with rcode 0.
     */
    fun setStrangerMessagePacked(enable: Boolean) {
        saveSetting("packStrangerMessage", if (enable) openValue else closeValue)
    }

    fun isFollowListHidden(): Boolean{
        return openValue == settingCache["followListHideForOthers"]?.value
    }

    fun setFollowListHidden(enable: Boolean){
        saveSetting("followListHideForOthers", if(enable) openValue else closeValue)
    }

    fun isAutoSayHiClosed(): Boolean{
        return openValue == settingCache["closeAutoSayHi"]?.value
    }

    fun setAutoSayHiClosed(enable: Boolean){
        saveSetting("closeAutoSayHi", if(enable) openValue else closeValue)
    }

    fun isRecAutoPushClosed(): Boolean{
        return openValue == settingCache["closeRecAutoPush"]?.value
    }

    fun setRecAutoPushClosed(enable: Boolean){
        saveSetting("closeRecAutoPush", if(enable) openValue else closeValue)
    }

    /**
     * 私信屏蔽陌生人是否可以显示
     */
    fun isStrangerMessageVisible() = settingCache["packStrangerMessage"]?.visible ?: false

    /**
     * A missing key gives false here, although a SettingInfo built from defaults is visible.
     */
    fun isAutoSayHiVisible() = settingCache["closeAutoSayHi"]?.visible?:false

    fun isRecAutoPushVisible() = settingCache["closeRecAutoPush"]?.visible?: false

    /**
     * Reads the stored JSON directly on the calling thread instead of the cache, refreshes the
     * packStrangerMessage cache entry, and reports whether its value is "1". The callback gets
     * false when the string is empty, the key is absent or parsing fails.
     */
    fun packStrangerMessage(callBack: ((enable: Boolean) -> Unit)?) {
        ComSessionDBConstant.getUserSettingKey().apply {
            LoginUserInfoUtil.getSessionValue(this, "").let { json ->
                if (!TextUtils.isEmpty(json)) {
                    // An exception thrown by the callback itself is also caught here, and the
                    // callback then runs a second time with false.
                    kotlin.runCatching {
                        JSONObject(json).apply {
                            if (!has("packStrangerMessage")) {
                                callBack?.invoke(false)
                                return@apply
                            }
                            val packStrangerMsgInfo = optJSONObject("packStrangerMessage")
                            // If the entry is not an object, the cache gets value "0" with visible
                            // true.
                            val value = packStrangerMsgInfo?.optString("value") ?: closeValue
                            val visible = packStrangerMsgInfo?.optBoolean("visible") ?: true
                            settingCache["packStrangerMessage"] =
                                SettingInfo(value, visible)
                            // The value is read again from the JSON, so an entry without a value
                            // field gives optString's empty string and false.
                            callBack?.invoke(packStrangerMsgInfo?.optString("value") == openValue)
                        }
                    }.onFailure {
                        callBack?.invoke(false)
                    }
                } else {
                    callBack?.invoke(false)
                }
            }
        }
    }

    /**
     * This flag is stored in shared preferences, apart from the settings cache and its JSON.
     */
    fun setCommonFlag(open: Boolean) = SharedPreferencesCommonUtils.setAppToastSwitch(open)
    fun isCommonFlag() = SharedPreferencesCommonUtils.isAppToastSwitchOn()

    /**
     * Inner so the default can read the instance's closeValue; a new SettingInfo is off and
     * visible.
     */
    inner class SettingInfo(var value: String = closeValue, var visible: Boolean = true)
}
