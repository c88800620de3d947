/*
 * Carries one task award: its display texts, a click type with a matching action or prompt, and
 * live room and gift ids. Parcelable is written by hand. writeToParcel writes the fields in a
 * fixed order, and the CREATOR reads them back in that same order. The Prompt travels as a JSON
 * string and is rebuilt by readClickPrompt. Adding or moving a field means changing both sides the
 * same way.
 */
package com.zalnera.social.models.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.common.Prompt
import com.zalnera.base.ext.change2Json
import com.zalnera.base.utils.LtGsonUtil

/**
 *
 * @ClassName ChatInteractTaskAwardBean
 * @Description 任务奖品信息
 */
data class ChatInteractTaskAwardBean(
    val icon: String?,//奖品图片地址
    val name: String?,//奖品名称
    val awardDes: String?,//奖品描述
    val buttonText: String?,//奖品执行按钮文案
    val clickType: Int,//点击行为
    val clickAction: String?,//点击事件具体action
    val clickPrompt: Prompt?,//点击事件自定义事件弹出toast
    val countDes: String?,//拥有数量描述
    val toLiveId: Long = 0L,//送礼跳转直播间id
    val selectProductId: Long =0L //跳直播间自动礼物Id
) : Parcelable {

    /**
     * The constants name the values that clickType can take.
     */
    companion object {

        //点击跳转配置文本按钮
        const val CLICK_TYPE_JUMP_ACTION =  1

        //跳转直播间（自动选中半身送出弹窗）
        const val CLICK_TYPE_JUMP_LIVE_AND_SHOW_GIFT =  2

        //跳转用户主页（打开用户卡片、抽屉）
        const val CLICK_TYPE_JUMP_USER_HOME =  3

        //自定义prompt 文本提示toast
        const val CLICK_TYPE_PROMPT =  4

        @JvmField
        val CREATOR: CREATOR = CREATOR()
    }

    class CREATOR : Parcelable.Creator<ChatInteractTaskAwardBean> {

        override fun createFromParcel(source: Parcel): ChatInteractTaskAwardBean {
            MethodTracer.i(26252)
            // Reads back four strings, an int, a string, the prompt JSON, a string and two longs,
            // matching the write order. A mismatch would shift every later field.
            val chatInteractTaskAwardBean = ChatInteractTaskAwardBean(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                readClickPrompt(source.readString()),
                source.readString(),
                source.readLong(),
                source.readLong()
            )
            MethodTracer.o(26252)
            return chatInteractTaskAwardBean
        }

        // clickPrompt 在 Parcel 中以 json 字符串保存
        private fun readClickPrompt(string: String?): Prompt? {
            MethodTracer.i(26253)
            // Null here means clickPrompt was null when written, because writeString(null) reads
            // back as null.
            return if (string == null) {
                MethodTracer.o(26253)
                null
            } else {
                // The nullable cast lets a null parse result become a null prompt rather than an
                // exception.
                val prompt = LtGsonUtil.fromJson(string, Prompt::class.java) as Prompt?
                MethodTracer.o(26253)
                return prompt
            }
        }

        override fun newArray(size: Int): Array<ChatInteractTaskAwardBean?>? {
            var array = arrayOfNulls<ChatInteractTaskAwardBean>(size)
            return array
        }

    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(26256)
        dest.apply {
            writeString(icon)
            writeString(name)
            writeString(awardDes)
            writeString(buttonText)
            writeInt(clickType)
            writeString(clickAction)
            // Prompt is stored as JSON rather than as a parcelable, and a null prompt writes a
            // null string.
            writeString(clickPrompt?.change2Json())
            writeString(countDes)
            writeLong(toLiveId)
            writeLong(selectProductId)
        }
        MethodTracer.o(26256)
    }

}
