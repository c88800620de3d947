/*
 * Shows a centered dialog for one gift: a highlight SVGA animation, the gift image, its name and
 * its value, with dimming behind it and a close button. The gift is passed through the constructor
 * and kept in a property, and show builds the dialog from it. initView and initListener look up
 * their views through this.view!!, so they depend on the fragment's view already existing.
 * initData does nothing.
 */
package com.zentezo.zalnera.user.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.onClick
import com.zalnera.base.resx.PPResxManager
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView

/**
 * 文件说明：礼物高光弹窗
 */
class GiftHighLightDialog(val wallGift: WallGift) : BaseDialogFragment() {
    companion object {
        fun show(fragmentManager: FragmentManager, wallGift: WallGift, tag: String = "GiftHighLightDialog") {
            MethodTracer.i(84434)
            val dialogFragment = GiftHighLightDialog(wallGift)
            dialogFragment.show(fragmentManager, tag)
            MethodTracer.o(84434)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_gift_high_light

    override fun initView(view: View) {
        MethodTracer.i(87302)
        // The animation is looked up by this key through PPResxManager and plays in the
        // svgaHighLight view.
        PPResxManager.playSvga(this.view!!.findViewById<SVGAImageView>(R.id.svgaHighLight), "key_gift_wall_high_light", true)
        GlideUtils.loadSimple(requireContext(), wallGift.imageUrl, this.view!!.findViewById<ImageView>(R.id.ivGiftIcon))
        this.view!!.findViewById<IconFontTextView>(R.id.tvGiftName).text = wallGift.name
        // giftValue is shown through toString, so its plain form appears with no formatting.
        this.view!!.findViewById<IconFontTextView>(R.id.tvGiftValue).text = wallGift.giftValue.toString()
        MethodTracer.o(87302)
    }

    override fun initListener(view: View) {
        MethodTracer.i(87303)
        this.view!!.findViewById<View>(R.id.btnClose).onClick {
            // dismissAllowingStateLoss does not throw if the fragment's state has already been
            // saved.
            dismissAllowingStateLoss()
        }
        MethodTracer.o(87303)
    }

    override fun initData() {

    }

    /**
     * The close button is the way out that the shown code provides.
     */
    override fun cancelable(): Boolean = false
    override fun animMode(): Int {
        MethodTracer.i(87301)
        // Uses the scale animation mode from the base class, while the rule dialog uses the
        // default one.
        val animMode = scaleAnimMode()
        MethodTracer.o(87301)
        return animMode
    }

    override fun dialogGravity(): Int = Gravity.CENTER
    override fun dialogDimAmount(): Float = 0.75f
    override fun dialogHeight(): Int = LinearLayout.LayoutParams.WRAP_CONTENT
    override fun showBackground(): Boolean = true
}
