/*
 * Carries a game play card as a chat message whose content is a JSON string, alongside optional
 * user and mention info. encode writes these three fields into a JSON object as bytes and the byte
 * constructor reads them back. writeToParcel and the parcel constructor move the same fields in
 * one fixed order. getGiveGamePlayCardInfo parses content into a SocialGiveGamePlayCardInfo and
 * keeps the result for later calls.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LtGsonUtil
import com.dorvinia.cylavik.lzlogan.Logz
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import org.json.JSONObject

/**
 * The tag value names this message type to the messaging library.
 */
@MessageTag(value = "PP:GiveSmallGamePlayCard", flag = 3)
class SocialGiveGamePlayCardMsg : MessageContent {

    companion object {

        private const val TAG = "SocialGiveGamePlayCardMsg"

        private const val KEY_CONTENT = "content"

        private const val KEY_USER = "user"

        /**
         * encode and the byte constructor both use this exact spelling, so it must match on both
         * sides.
         */
        private const val KEY_MENTIONED = "metioned"

        @JvmField
        val CREATOR = PCreator()
  }

  class PCreator : Parcelable.Creator<SocialGiveGamePlayCardMsg> {
    override fun createFromParcel(parcel: Parcel): SocialGiveGamePlayCardMsg {
      MethodTracer.i(23182)
      return SocialGiveGamePlayCardMsg(parcel).apply { MethodTracer.o(23182) }
    }

    override fun newArray(size: Int): Array<SocialGiveGamePlayCardMsg?> {
      MethodTracer.i(23183)
      return arrayOfNulls<SocialGiveGamePlayCardMsg>(size)
                .apply { MethodTracer.o(23183) }
    }

  }

  var content: String? = null // 消息内容

  private var mGiveGamePlayCardInfo: SocialGiveGamePlayCardInfo? = null

  constructor(content: String?) {
    this.content = content
  }

  /**
   * Reads content, then user, then mention info, the same order writeToParcel writes them;
   * changing one side alone misaligns every later field.
   */
  constructor(source: Parcel?) {
    content = ParcelUtils.readFromParcel(source)
    setUserInfo(ParcelUtils.readFromParcel(source, UserInfo::class.java))
    setMentionedInfo(ParcelUtils.readFromParcel(source, MentionedInfo::class.java))
  }

  constructor(data: ByteArray?) {
    // Null data leaves content and both infos unset.
    if (null == data) {
      return
    }
    // A malformed object stops parsing at the failing key and keeps fields set before it; for
    // example, a bad user object still leaves content set.
    try {
      val jsonStr = String(data, charset("UTF-8"))
      val jsonObj = JSONObject(jsonStr)
      if (jsonObj.has(KEY_CONTENT)) {
        content = jsonObj.optString(KEY_CONTENT)
      }
      if (jsonObj.has(KEY_USER)) {
        setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject(KEY_USER)))
      }
      if (jsonObj.has(KEY_MENTIONED)) {
        setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject(KEY_MENTIONED)))
      }
    } catch (e: Throwable) {
      // 解析失败时保留已读取的字段
    }

  }

  override fun encode(): ByteArray {
    MethodTracer.i(23186)
    val jsonObj = JSONObject()
    try {
      // With a null content, Android's JSONObject.put removes the key, so the byte constructor
      // later leaves content null.
      jsonObj.put(KEY_CONTENT, content)
      if (getJSONUserInfo() != null)
        jsonObj.putOpt(KEY_USER, getJSONUserInfo())
      if (getJsonMentionInfo() != null)
        jsonObj.putOpt(KEY_MENTIONED, getJsonMentionInfo())
    } catch (e: Throwable) {
      Logz.tag(TAG).e(e)
    }
    return jsonObj.toString().toByteArray().apply { MethodTracer.o(23186) }
  }

  fun getGiveGamePlayCardInfo(): SocialGiveGamePlayCardInfo? {
    MethodTracer.i(23184)
    // Blank content returns null before the cache is read.
    if (content.isNullOrBlank()) {
      MethodTracer.o(23184)
      return null
    }
    val ruleInfoType = object : TypeToken<SocialGiveGamePlayCardInfo>() {}.type
    // The parsed result is cached, but a null parse caches null, so the next call parses again.
    val info = mGiveGamePlayCardInfo ?: (LtGsonUtil.fromJsonType(
      content,
      ruleInfoType
    ) as SocialGiveGamePlayCardInfo?)
      .apply { mGiveGamePlayCardInfo = this }
    MethodTracer.o(23184)
    return info
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    MethodTracer.i(23185)
    ParcelUtils.writeToParcel(dest, content)
    ParcelUtils.writeToParcel(dest, getUserInfo())
    ParcelUtils.writeToParcel(dest, getMentionedInfo())
    MethodTracer.o(23185)
  }
}
