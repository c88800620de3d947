/*
 * Fills the content of a named gift popup: the gift icon, the avatar of the naming user, the gift
 * name, its value and a sent count. Every constructor inflates the view binding into this layout,
 * and updateGiftInfo then fills it in one call.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.databinding.UserProfileViewNamingGiftDialogBinding
import com.zalnera.common.glide.GlideUtils

/**
 * 命名礼物的弹窗
 */
@StabilityInferred(parameters = 0)
class NamingGiftDialogView :  ConstraintLayout {

    /**
     * Created by initBinding in every constructor, so it is ready before updateGiftInfo runs.
     */
    private lateinit var vb: UserProfileViewNamingGiftDialogBinding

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
        MethodTracer.i(33080)
        vb = UserProfileViewNamingGiftDialogBinding.inflate(LayoutInflater.from(context), this, true)
        MethodTracer.o(33080)
    }

    fun updateGiftInfo(icon:String, name:String, value:Int, namingAvatar:String, namingCount:Int) {
        MethodTracer.i(33081)
        // Both images load through GlideUtils only when a context is present; the texts are set
        // either way.
        this.context?.let {
            GlideUtils.loadWithDefault(it, icon, vb.giftIconImage)
            GlideUtils.loadWithDefault(it, namingAvatar, vb.avatarImage)
        }
        vb.giftNameText.text = name
        vb.giftValueText.text = value.toString()
        // The count follows a fixed label that ends in x, so a count of 3 ends the text with x3.
        vb.namingCountText.text = "赠送x$namingCount"
        MethodTracer.o(33081)
    }

}
