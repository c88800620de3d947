/*
 * Defines a Rong IM message content, tagged "PP:OceanWaveTextImExcludeApp", that is counted and
 * persisted. It carries a content string plus the userInfo and mentionedInfo inherited from
 * MessageContent. The ByteArray constructor and encode must agree on a UTF-8 JSON object with the
 * keys below. The Parcel constructor and writeToParcel must keep the same order: content, then
 * user info, then mentioned info. PCreator rebuilds instances from a Parcel through that
 * constructor.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import org.json.JSONObject

@MessageTag(value = "PP:OceanWaveTextImExcludeApp", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class OceanWaveTextExcludeMsg : MessageContent {

    companion object {
        private const val TAG = "OceanWaveTextExcludeMsg"
        private const val KEY_CONTENT = "content"
        /**
         * encode and decode both use this exact spelling, so renaming it would stop earlier
         * encoded payloads from yielding mentionedInfo.
         */
        private const val KEY_MENTIONED = "metioned"
        private const val KEY_USER = "user"

        @JvmField
        val CREATOR = PCreator()
    }

    var content: String? = null

    constructor(content: String?) {
        this.content = content
    }

    /**
     * Null data leaves every field unset. Any parse failure is swallowed, and fields read before
     * the failure keep their values; for example, a non-object "user" value still leaves content
     * set while mentionedInfo is never read.
     */
    constructor(data: ByteArray?) {
        if (data == null) {
            return
        }
        try {
            val jsonStr = String(data, Charsets.UTF_8)
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has(KEY_CONTENT)) {
                this.content = jsonObj.optString(KEY_CONTENT)
            }
            if (jsonObj.has(KEY_USER)) {
                this.userInfo = parseJsonToUserInfo(jsonObj.getJSONObject(KEY_USER))
            }
            if (jsonObj.has(KEY_MENTIONED)) {
                this.mentionedInfo = parseJsonToMentionInfo(jsonObj.getJSONObject(KEY_MENTIONED))
            }
        } catch (e: Throwable) {

        }
    }

    override fun encode(): ByteArray {
        MethodTracer.i(23099)
        // runCatching inside apply means a failing put is logged and the partly built object is
        // still turned into a string. User and mention entries are added only when they are
        // non-null.
        var encodeStr = JSONObject().apply {
            runCatching {
                put(KEY_CONTENT, content)
                if (jsonUserInfo != null) {
                    putOpt(KEY_USER, jsonUserInfo)
                }
                if (jsonMentionInfo != null) {
                    putOpt(KEY_MENTIONED, jsonMentionInfo)
                }
            }.onFailure {
                Logz.tag(TAG).e(it)
            }
        }.toString()
        // Kotlin's toByteArray defaults to UTF-8, matching the Charsets.UTF_8 used by the decoding
        // constructor.
        val bytes = encodeStr.toByteArray()
        MethodTracer.o(23099)
        return bytes
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Interface responsible for data filling For reading entity data from the parcel data
     */
    constructor(source: Parcel?) {
        // Reads must follow the exact order used by writeToParcel, or the fields would be read
        // from the wrong positions.
        this.content = io.rong.common.ParcelUtils.readFromParcel(source)
        this.userInfo = io.rong.common.ParcelUtils.readFromParcel(source, UserInfo::class.java);
        this.mentionedInfo = io.rong.common.ParcelUtils.readFromParcel(source, MentionedInfo::class.java);
    }

    /**
     * A data structure written to a parcel object interface For adding a class field to a parcel
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(23098)
        io.rong.common.ParcelUtils.writeToParcel(dest, content)
        io.rong.common.ParcelUtils.writeToParcel(dest, getUserInfo());
        io.rong.common.ParcelUtils.writeToParcel(dest, getMentionedInfo());
        MethodTracer.o(23098)
    }

    /**
     * Android uses this creator to rebuild messages from a Parcel, and it delegates to the Parcel
     * constructor.
     */
    class PCreator : Parcelable.Creator<OceanWaveTextExcludeMsg> {

        override fun createFromParcel(parcel: Parcel): OceanWaveTextExcludeMsg {
            MethodTracer.i(23096)
            val oceanWaveTextExcludeMsg = OceanWaveTextExcludeMsg(parcel)
            MethodTracer.o(23096)
            return oceanWaveTextExcludeMsg
        }

        override fun newArray(size: Int): Array<OceanWaveTextExcludeMsg?> {
            MethodTracer.i(23097)
            // Returns an array of the requested size, filled with nulls.
            val array = arrayOfNulls<OceanWaveTextExcludeMsg>(size)
            MethodTracer.o(23097)
            return array
        }

    }
}
