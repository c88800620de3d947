/*
 * Binds a list of user tag strings. The entry "genderAndAge" shows a combined gender and age view
 * built from the constructor's gender and age; any other string is shown as a plain label. Each
 * branch sets the visibility of both views, since a recycled row may have shown the other kind.
 */
package com.zalnera.social.biz.chat.views.adapters

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.social.R
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder

class ChatUserTagAdapter(
    layoutResId: Int,
    data: MutableList<String>,

    private val gender: Int,
    private val age: Int
) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        MethodTracer.i(25342)
        bindItem(helper, item)
        MethodTracer.o(25342)
    }

    protected fun bindItem(helper: BaseViewHolder, item: String) {
        MethodTracer.i(25341)
        if (item == "genderAndAge") {
            helper.getView<View>(R.id.rcvGenderAndAge).setVisible()
            // A gender of -1 hides the gender text, although its text is still set below.
            if (gender == -1) {
                helper.setVisible(R.id.tvChatGender, false)
            } else {
                helper.setVisible(R.id.tvChatGender, true)
            }
            helper.getView<View>(R.id.chatUserLabel).setGone()

            // Gender 1 picks the woman icon string; any other value, including -1, picks the man
            // icon.
            helper.setText(
                R.id.tvChatGender,
                if (gender == 1) PPResUtil.getString4(R.string.icon_new_gender_woman) else PPResUtil.getString4(
                    R.string.icon_new_gender_man
                )
            )

            helper.setText(R.id.tvChatAge, age.toString())
            helper.setGone(R.id.tvChatAge, age > 0)
        } else {
            helper.getView<View>(R.id.rcvGenderAndAge).setGone()
            helper.getView<View>(R.id.chatUserLabel).setVisible()
            helper.setText(R.id.chatUserLabel, item)
        }

        MethodTracer.o(25341)
    }
}
