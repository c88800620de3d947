/*
 * Chat message content that lazily parses its JSON content string into invite-play-card info with
 * Gson and caches the parsed object in a field. The Parcel constructor and CREATOR let the message
 * be rebuilt from a Parcel.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.reflect.TypeToken
import com.zalnera.base.utils.LtGsonUtil
import com.dorvinia.cylavik.lzlogan.Logz
import io.rong.imlib.MessageTag

@MessageTag(value =  "PP:GameInvitePlayCardMsg", flag = MessageTag.ISCOUNTED)
class SocialGameInvitePlayCardMsg : SocialBaseMessageContent {

    private var mGameInvitePlayCardInfo: SocialGameInvitePlayCardInfo? = null

    constructor() : super()

    constructor(content: String?) : super(content)

    constructor(data: ByteArray?) : super(data)

    constructor(source: Parcel?) : super(source)

    fun getGameInvitePlayCardInfo(): SocialGameInvitePlayCardInfo? {
        val jsonStr: String? = getContent()
        // Null or blank content returns null before the cache is consulted.
        if (jsonStr.isNullOrBlank()) {
            return null
        }
        val type = object : TypeToken<SocialGameInvitePlayCardInfo?>() {}.type
        return try {
            // Only a non-null parse result is cached; a null result leaves the field empty, so the
            // next call parses again.
            mGameInvitePlayCardInfo
                ?: (LtGsonUtil.fromJsonType(
                    getContent(), type
                ) as SocialGameInvitePlayCardInfo?).also {
                mGameInvitePlayCardInfo = it
            }
        } catch (e: Throwable) {
            e?.let {
                Logz.tag(TAG).e("解析游戏邀玩卡信息失败：${e.message}")
            }
            null
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialGameInvitePlayCardMsg> {

            override fun createFromParcel(parcel: Parcel): SocialGameInvitePlayCardMsg {
                return SocialGameInvitePlayCardMsg(parcel)
            }

            override fun newArray(size: Int): Array<SocialGameInvitePlayCardMsg?> {
                return arrayOfNulls(size)
            }

        }

    }

}
