/*
 * Persists app-wide settings and small per-user records in a single store named "common", exposing
 * typed getter and setter pairs over fixed keys. Every accessor goes through getCommonStore(), so
 * the store is built lazily on first use and then shared, including by acDataConfig. Some keys get
 * the current user ID appended, which scopes those values to whoever is logged in when the call
 * runs. Each method brackets its work with MethodTracer.i and .o using one number, calling .o
 * inside apply so it runs after the result is computed and before it is returned.
 */
package com.zalnera.common.disk.datastore

import android.os.Parcel
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.BaseDataStoreImpl
import com.zalnera.base.ext.toBytes
import com.zalnera.common.manager.PageNavIndexRecord
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.lzlogan.Logz

object CommonDataStoreServiceProvider {

    /**
     * JvmName renames the generated getter, which would otherwise be getCommonStore and clash on
     * the JVM with the private function of that name.
     */
    @get:JvmName("commonStoreValue")
    private val commonStore by lazy {
        MethodTracer.i(46251)
        BaseDataStoreImpl("common").apply {
            MethodTracer.o(46251)
        }
    }

    private fun getCommonStore(): BaseDataStoreImpl {
        MethodTracer.i(46253)
        return commonStore.apply {
            MethodTracer.o(46253)
        }
    }

    /**
     * Built on first access and handed the same store instance, so its keys live in the "common"
     * store next to the ones here.
     */
    val acDataConfig by lazy {
        MethodTracer.i(46249)
        CommonDataStoreAcDataConfigServiceProvider(getCommonStore())
            .apply {
                MethodTracer.o(46249)
            }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 直播首页 发现按钮是否隐藏
    ///////////////////////////////////////////////////////////////////////////
    private const val KEY_LIVE_HOME_FIND_BTN_HIDE = "key_live_home_find_btn_hide"

    /**
     * Returns false until setLiveHomeFindBtnHide has stored a value.
     */
    fun isLiveHomeFindBtnHide(): Boolean {
        MethodTracer.i(46257)
        return getCommonStore().getBoolean(KEY_LIVE_HOME_FIND_BTN_HIDE, false)
            .apply {
                MethodTracer.o(46257)
            }
    }

    fun setLiveHomeFindBtnHide(hide: Boolean) {
        MethodTracer.i(46258)
        getCommonStore().putBoolean(KEY_LIVE_HOME_FIND_BTN_HIDE, hide)
        MethodTracer.o(46258)
    }

    ///////////////////////////////////////////////////////////////////////////
    // User note 相关
    ///////////////////////////////////////////////////////////////////////////
    private const val KEY_USER_NOTE_UPDATE_TIME = "sp_key_user_note_update_time_"

    /**
     * The key ends with the current user ID, so for user 123 the value goes to
     * sp_key_user_note_update_time_123 and other users keep their own times.
     */
    fun setUserNoteUpdateTime(updateTime: Long) {
        MethodTracer.i(46262)
        getCommonStore().putLong(
            "$KEY_USER_NOTE_UPDATE_TIME${LoginUserInfoUtil.getUserId()}",
            updateTime
        )
        MethodTracer.o(46262)
    }

    /**
     * Reads the key for whichever user is current at call time, giving 0 if that user has never
     * stored a time.
     */
    fun getUserNoteUpdateTime(): Long {
        MethodTracer.i(46263)
        return getCommonStore().getLong(
            "$KEY_USER_NOTE_UPDATE_TIME${LoginUserInfoUtil.getUserId()}",
            0
        )
            .apply {
                MethodTracer.o(46263)
            }
    }

    ///////////////////////////////////////////////////////////////////////////
    // domain for roma data
    ///////////////////////////////////////////////////////////////////////////
    private const val KEY_ROMA_UPLOAD_DOMAINS = "sp_key_roma_upload_hosts"
    /**
     * A null list leaves the stored value unchanged. An empty list is stored as the JSON text [],
     * which the getter reads back as an empty list.
     */
    fun setRomaUploadDomains(domains: List<String>?) {
        MethodTracer.i(46260)
        domains?.let {
            val json = Gson().toJson(it)
            Logz.tag("CommonDataStoreServiceProvider").d("--->romain=$json")
            getCommonStore()
                .putString(KEY_ROMA_UPLOAD_DOMAINS, json)
        }
        MethodTracer.o(46260)
    }

    /**
     * Always returns a new mutable list. It is empty for a missing key, for JSON that Gson parses
     * to null, or for any exception in reading or parsing, which runCatching swallows so control
     * falls to the final return.
     */
    fun getRomaUploadDomains(): MutableList<String> {
        MethodTracer.i(46261)
        // The returns inside this inline lambda leave the whole function, so the lines after the
        // block run only when something inside it threw.
        runCatching {
            val json =
                getCommonStore().getString(KEY_ROMA_UPLOAD_DOMAINS, "")
            if (TextUtils.isEmpty(json)) {
                return mutableListOf<String>().apply {
                    MethodTracer.o(46261)
                }
            }
            // The anonymous TypeToken subclass keeps the List<String> element type for Gson. For
            // example, ["a","b"] becomes a list holding a and b.
            val t = object : TypeToken<List<String>>() {}.type
            return (Gson().fromJson<MutableList<String>>(json, t) ?: mutableListOf()).apply {
                MethodTracer.o(46261)
            }
        }
        MethodTracer.o(46261)
        return mutableListOf()
    }

    ///////////////////////////////////////////////////////////////////////////
    // User note room 更新状态
    ///////////////////////////////////////////////////////////////////////////
    private const val SP_KEY_USER_NOTE_ROOM_HAS_UPDATE = "sp_key_user_note_room_has_update_"

    /**
     * A per-user flag that stays false until markUserNoteRoomUpdated runs for the same user ID.
     * Nothing here sets it back to false.
     */
    fun hasUserNoteRoomUpdate(): Boolean {
        MethodTracer.i(46272)
        return getCommonStore()
            .getBoolean(
                "$SP_KEY_USER_NOTE_ROOM_HAS_UPDATE${LoginUserInfoUtil.getUserId()}",
                false
            )
            .apply {
                MethodTracer.o(46272)
            }
    }

    fun markUserNoteRoomUpdated() {
        MethodTracer.i(46273)
        getCommonStore()
            .putBoolean(
                "$SP_KEY_USER_NOTE_ROOM_HAS_UPDATE${LoginUserInfoUtil.getUserId()}",
                true
            )
        MethodTracer.o(46273)
    }

    private const val KEY_CLIPBOARD_PERMISSION_AGREE_STATE = "KEY_CLIPBOARD_PERMISSION_AGREE_STATE"

    /**
     * The caller's default is returned only when the key has never been written.
     */
    fun getClipboardPermissionAgreeState(defaultState: Int): Int {
        MethodTracer.i(46271)
        return getCommonStore().getInt(KEY_CLIPBOARD_PERMISSION_AGREE_STATE, defaultState)
            .apply {
                MethodTracer.o(46271)
            }
    }

    fun setClipboardPermissionAgreeState(state: Int) {
        MethodTracer.i(46270)
        getCommonStore().putInt(KEY_CLIPBOARD_PERMISSION_AGREE_STATE, state)
        MethodTracer.o(46270)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 缓存页面底部导航index
    ///////////////////////////////////////////////////////////////////////////
    private const val KEY_COMMON_PAGE_NAV_INDEX = "key_common_page_nav_index"

    /**
     * Falls back to a fresh PageNavIndexRecord when nothing is stored, when parsing throws, or
     * when the two ints after the record don't match the expected check values.
     */
    fun getCommonPageNavIndex(): PageNavIndexRecord {
        MethodTracer.i(46255)
        val data = getCommonStore().getBytes(KEY_COMMON_PAGE_NAV_INDEX)
        return (
            if (data.isNotEmpty()) {
                var parcelStu: PageNavIndexRecord? = null
                Parcel.obtain().run {
                    try {
                        unmarshall(data, 0, data.size)
                        // unmarshall leaves the read position at the end of the data, so it must
                        // be reset to 0 before reading.
                        this.setDataPosition(0)
                        parcelStu = readParcelable(PageNavIndexRecord::class.java.classLoader)
                        // 尾部校验值，不匹配时视为无效数据
                        val first = readInt()
                        val last = readInt()
                        if (first != 0x6B63 || last != 0x5E38) {
                            parcelStu = null
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        parcelStu = null
                    } finally {
                        // Returns the Parcel to the pool on every path, including after a failure.
                        recycle()
                    }
                }
                parcelStu ?: PageNavIndexRecord()
            } else {
                PageNavIndexRecord()
            }
            )
            .apply {
                MethodTracer.o(46255)
            }
    }

    fun setCommonPageNavIndex(record: PageNavIndexRecord) {
        MethodTracer.i(46256)
        // The stored bytes are read back by getCommonPageNavIndex, which expects a parcelable
        // record followed by two check ints.
        getCommonStore().putBytes(KEY_COMMON_PAGE_NAV_INDEX, record.toBytes())
        MethodTracer.o(46256)
    }

    private const val KEY_ALERT_NEW_VERSION_TIME = "key_id_alert_new_version_time"
    private const val KEY_UPDATE_NEW_VERSION_TYPE = "key_id_update_new_version_type"
    private const val KEY_CUR_VERSION_CODE = "key_id_cur_version_code"

    /**
     * Here and in the other version getters, the caller's default is used when the key is absent.
     */
    fun getAlertNewVersionTime(defaultTime: Long): Long {
        MethodTracer.i(46267)
        return getCommonStore().getLong(KEY_ALERT_NEW_VERSION_TIME, defaultTime)
            .apply {
                MethodTracer.o(46267)
            }
    }

    fun setAlertNewVersionTime(time: Long) {
        MethodTracer.i(46266)
        getCommonStore().putLong(KEY_ALERT_NEW_VERSION_TIME, time)
        MethodTracer.o(46266)
    }

    fun getUpdateNewVersionType(defaultType: Int): Int {
        MethodTracer.i(46265)
        return getCommonStore().getInt(KEY_UPDATE_NEW_VERSION_TYPE, defaultType)
            .apply {
                MethodTracer.o(46265)
            }
    }

    fun setUpdateNewVersionType(type: Int) {
        MethodTracer.i(46264)
        getCommonStore().putInt(KEY_UPDATE_NEW_VERSION_TYPE, type)
        MethodTracer.o(46264)
    }

    fun getCurVersionCode(defaultCode: Int): Int {
        MethodTracer.i(46269)
        return getCommonStore().getInt(
            KEY_CUR_VERSION_CODE,
            defaultCode,
        )
            .apply {
                MethodTracer.o(46269)
            }
    }

    private const val KEY_HAS_MARKET_ATTRIBUTION = "key_has_market_attribution_"

    /**
     * Appends the user ID by plain concatenation, which gives the same per-user key form as the
     * string templates above.
     */
    fun setMarketAttribution(attribution: Boolean) {
        MethodTracer.i(46274)
        getCommonStore().putBoolean(
            KEY_HAS_MARKET_ATTRIBUTION + LoginUserInfoUtil.getUserId(),
            attribution,
        )
        MethodTracer.o(46274)
    }

    fun hasMarketAttribution(): Boolean {
        MethodTracer.i(46275)
        return getCommonStore().getBoolean(
            KEY_HAS_MARKET_ATTRIBUTION + LoginUserInfoUtil.getUserId(),
            false,
        )
            .apply {
                MethodTracer.o(46275)
            }
    }
}
