/*
 * Centered, wrap-content dialog dimmed at 0.75 that highlights one WallGift given to its
 * constructor. initView binds the layout and asks PPResxManager to load an SVGA animation by a
 * fixed key into highLightAnimation. It then loads the gift image URL into giftIcon through
 * GlideUtils and fills in the name and value text. The dialog closes through the close button or a
 * tap outside.
 */
package com.zentezo.zalnera.user.profile.ui.dialog

import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileFragmentGiftHighLightBinding
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zalnera.base.ext.onClick
import com.zalnera.base.resx.PPResxManager
import com.zalnera.base.resx.SvgaPlayer
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.glide.GlideUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

class UserProfileGiftHighLightDialog(private val wallGift: WallGift) : BaseDialogFragment() {


    override fun getDefaultTheme(): Int = super.getDefaultTheme()

    override fun showBackground(): Boolean {
        return false
    }

    override fun getDimAmount(): Float {
        return 0.75f
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.user_profile_fragment_gift_high_light
    }

    override fun initData() {
    }

    /**
     * Bound in initView and read by initListener, so initView has to run first.
     */
    private lateinit var vb: UserProfileFragmentGiftHighLightBinding

    override fun initView(view: View) {
        vb = UserProfileFragmentGiftHighLightBinding.bind(view)
        PPResxManager.loadSvga(
            vb.highLightAnimation,
            "key_gift_wall_high_light",
            object : SvgaPlayer.OnSvgaAnimationLoadListener {
                override fun onLoadSuccess(imageView: SVGAImageView?, videoEntity: SVGAVideoEntity?) {
                }

                override fun onLoadFailed(imageView: SVGAImageView?) {
                }
            },
            true
        )
        GlideUtils.loadSimple(
            requireContext(),
            wallGift.imageUrl,
            vb.giftIcon
        )
        vb.giftNameText.text = wallGift.name
        // The value is shown through toString with no formatting, so a value of 1500 appears as
        // 1500.
        vb.giftValueText.text = wallGift.giftValue.toString()
    }

    override fun initListener(view: View) {
        // dismissAllowingStateLoss does not throw when the host state has already been saved,
        // unlike dismiss.
        vb.closeButton.onClick {
            dismissAllowingStateLoss()
        }
    }

    companion object
}
