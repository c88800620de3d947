/*
 * Fills the content of a popup for a gift that is not named: its icon, name and value, plus a type
 * label with a matching band image. Every constructor inflates the view binding into this layout,
 * and showGiftInfo fills it in one call, choosing label and band from giftType.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileViewNotNamingGiftDialogBinding
import com.zalnera.common.glide.GlideUtils

/**
 * 非命名礼物的弹窗
 */
@StabilityInferred(parameters = 0)
class UnNamingGiftDialogView :  ConstraintLayout {

    /**
     * Created by initBinding in every constructor, before showGiftInfo can run.
     */
    private lateinit var vb: UserProfileViewNotNamingGiftDialogBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)  {
        initBinding()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr:Int) : super(context, attributeSet, defStyleAttr)  {
        initBinding()
    }

    private fun initBinding() {
        MethodTracer.i(33100)
        vb = UserProfileViewNotNamingGiftDialogBinding.inflate(LayoutInflater.from(context), this, true)
        MethodTracer.o(33100)
    }

    /**
     * 显示礼物信息
     */
    fun showGiftInfo(
        giftType:Int, icon:String, name:String, value:Int
    ) {
        MethodTracer.i(33101)
        // The icon loads only when a context is present; the texts and the band are set either
        // way.
        this.context?.let {
            GlideUtils.loadWithDefault(it, icon, vb.giftIconImage)
        }
        vb.giftNameText.text = name
        vb.giftValueText.text = value.toString()
        // Only giftType 1 gets the received gift label and band; any other value, including 0 or a
        // negative one, gets the sent gift pair.
        if (giftType == 1) {
            vb.giftTypeIcon.text = "礼物收集"
            vb.bandImage.setBackgroundResource(R.drawable.icon_receive_gift_band)
        } else {
            vb.giftTypeIcon.text = "礼物送出"
            vb.bandImage.setBackgroundResource(R.drawable.icon_send_gift_band)
        }
        MethodTracer.o(33101)
    }
}
