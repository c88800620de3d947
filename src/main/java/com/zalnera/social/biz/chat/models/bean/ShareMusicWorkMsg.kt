/*
 * Carries a shared music work as a chat message, keeping a MusicBean and its JSON text in step.
 * Assigning musicBean reserializes it into content. decodeContent parses content back through that
 * same setter, so after a successful decode content holds the reserialized form rather than the
 * raw input. The byte-array and Parcel constructors restore content, user info and mentioned info,
 * then decode; encode and writeToParcel emit the same three parts.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.base.utils.LtGsonUtil
import com.dorvinia.cylavik.lzlogan.Logz
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONObject

@MessageTag(flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED, value = "PP:ShareMusicWorkMsg")
class ShareMusicWorkMsg : MessageContent {

    companion object {

        private const val KEY_CONTENT = "content"
        private const val KEY_USER = "user"
        private const val KEY_MENTIONED = "metioned"
        private const val TAG = "ShareMusicWorkMsg"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareMusicWorkMsg> {
            override fun createFromParcel(parcel: Parcel): ShareMusicWorkMsg {
                MethodTracer.i(23137)
                return ShareMusicWorkMsg(parcel).also {
                    MethodTracer.o(23137)
                }
            }

            override fun newArray(size: Int): Array<ShareMusicWorkMsg?> = arrayOfNulls(size)
        }

        /**
         * A null bean gives a message with null content, which encode then leaves out of the JSON.
         */
        @JvmStatic
        fun obtain(musicBean: MusicBean?): ShareMusicWorkMsg {
            MethodTracer.i(23136)
            return ShareMusicWorkMsg(musicBean).also {
                MethodTracer.o(23136)
            }
        }
    }

    var musicBean: MusicBean? = null
        set(value) {
            MethodTracer.i(23140)
            field = value
            content = value?.run { LtGsonUtil.toJson3(this) }
            MethodTracer.o(23140)
        }

    private var content: String? = null

    constructor(musicBean: MusicBean?) : super() {
        this.musicBean = musicBean
    }

    constructor(content: String?) : super() {
        // If content cannot be parsed, it keeps the raw string while musicBean stays null.
        this.content = content
        decodeContent(content)
    }

    private fun decodeContent(content: String?) {
        MethodTracer.i(23141)
        // Blank content returns before parsing, leaving musicBean null.
        if (content.isNullOrBlank()) {
            MethodTracer.o(23141)
            return
        }
        runCatching {
            // Assigning through the setter overwrites content with the reserialized bean.
            musicBean = LtGsonUtil.fromJson(content, MusicBean::class.java) as MusicBean?
        }.onFailure {
            Logz.tag(TAG).e(it)
        }
        MethodTracer.o(23141)
    }

    constructor(data: ByteArray?) : super() {
        runCatching {
            // A null array yields a null string, which skips all parsing.
            val jsonString = data?.toString(Charsets.UTF_8)
            if (!jsonString.isNullOrBlank()) {
                val json = JSONObject(jsonString)
                // Keys are read in the order content, user, mentioned. getString or getJSONObject
                // throwing on a wrong type stops the rest, so a user value that is not an object
                // also drops the mentioned info.
                if (json.has(KEY_CONTENT)) {
                    content = json.getString(KEY_CONTENT)
                    decodeContent(content)
                }
                if (json.has(KEY_USER)) {
                    val user = json.getJSONObject(KEY_USER)
                    userInfo = parseJsonToUserInfo(user)
                }

                if (json.has(KEY_MENTIONED)) {
                    val mentionedInfo = json.getJSONObject(KEY_MENTIONED)
                    setMentionedInfo(parseJsonToMentionInfo(mentionedInfo))
                }
            }
        }.onFailure {
            Logz.tag(TAG).e(it)
        }
    }

    constructor(source: Parcel?) : super() {
        // Read order must match writeToParcel: content, user info, then mentioned info. Decoding
        // runs last so the bean is rebuilt from the restored content.
        content = ParcelUtils.readFromParcel(source)
        userInfo = ParcelUtils.readFromParcel(source, UserInfo::class.java)
        setMentionedInfo(ParcelUtils.readFromParcel(source, MentionedInfo::class.java))
        decodeContent(content)
    }

    override fun encode(): ByteArray {
        MethodTracer.i(23142)
        val json = JSONObject()
        runCatching {
            // Putting a null content removes the key instead of writing a JSON null, so decoding
            // such bytes leaves musicBean null.
            json.put(KEY_CONTENT, content)
            val userInfo = jsonUserInfo
            // User and mentioned info are written only when their JSON form is non-null, matching
            // the has checks on decode.
            if (userInfo != null) {
                json.putOpt(KEY_USER, jsonUserInfo)
            }
            val mentionedInfo = jsonMentionInfo
            if (mentionedInfo != null) {
                json.putOpt(KEY_MENTIONED, jsonMentionInfo)
            }
        }.onFailure {
            Logz.tag(TAG).e(it)
        }
        // toByteArray uses UTF-8 by default, matching the charset the byte-array constructor
        // decodes with.
        val bytes = json.toString().toByteArray()
        MethodTracer.o(23142)
        return bytes
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(23143)
        ParcelUtils.writeToParcel(dest, content)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
        MethodTracer.o(23143)
    }

}
