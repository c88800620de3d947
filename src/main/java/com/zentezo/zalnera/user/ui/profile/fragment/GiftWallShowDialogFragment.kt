/*
 * Shows a centered, wrap-content dialog for one gift from a gift wall. newInstance packs the
 * gift's fields and a type into the arguments, and initData unpacks them into the fields. initView
 * then uses those fields to choose one of two gift views and adds it to the container. A close
 * button dismisses the dialog, and onDestroyView empties the container.
 */
package com.zentezo.zalnera.user.ui.profile.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zentezo.zalnera.user.profile.ui.widget.NamingGiftDialogView
import com.zentezo.zalnera.user.profile.ui.widget.UnNamingGiftDialogView
import com.zalnera.base.ext.onClick
import com.zalnera.base.widgets.BaseDialogFragment

/**
 * 礼物墙展示礼物弹窗
 */
class GiftWallShowDialogFragment : BaseDialogFragment() {

    companion object {
        private const val TAG = "GiftWallShowDialogFragment"
        private const val KEY_GIFT_ICON = "key_gift_icon"
        private const val KEY_GIFT_NAME = "key_gift_name"
        private const val KEY_GIFT_VALUE = "key_gift_value"
        private const val KEY_GIFT_NAMING_AVATAR = "key_gift_naming_avatar"
        private const val KEY_GIFT_NAMING_COUNT = "key_gift_naming_count"
        private const val KEY_GIFT_TYPE = "key_gift_type"

        /**
         * Null text fields are stored as empty strings, so the dialog never reads a null name,
         * icon or avatar.
         */
        fun newInstance(gift: WallGift, type: Int): GiftWallShowDialogFragment {
            MethodTracer.i(84421);
            val fragment = GiftWallShowDialogFragment()
            val bundle = Bundle()
            bundle.putString(KEY_GIFT_ICON, gift.imageUrl ?: "")
            bundle.putString(KEY_GIFT_NAME, gift.name ?: "")
            bundle.putInt(KEY_GIFT_VALUE, gift.giftValue)
            bundle.putString(KEY_GIFT_NAMING_AVATAR, gift.namedUserPortrait ?: "")
            bundle.putInt(KEY_GIFT_NAMING_COUNT, gift.namedUserSendCount)
            bundle.putInt(KEY_GIFT_TYPE, type)
            fragment.arguments = bundle
            MethodTracer.o(84421);
            return fragment
        }
    }

    /**
     * Defaults to type 1 and a count of 0. With these defaults alone, initView would choose the
     * unnamed view.
     */
    private var giftType = 1

    private var giftIcon: String? = null
    private var giftName: String? = null
    private var giftValue: Int = 0
    private var namingAvatar: String? = null
    private var namingCount: Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_gift_wall_show_dialog

    override fun showBackground(): Boolean = true

    override fun dialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun initView(view: View) {
        MethodTracer.i(89857);
        context?.let {
            // The naming view is shown only for type 1 with a positive count. For example, type 1
            // with a count of 3 gets the naming view, while type 1 with a count of 0, or type 2
            // with a count of 5, gets the unnamed view, which also receives the type.
            val giftView = if (giftType == 1 && namingCount > 0) {
                NamingGiftDialogView(it).apply {
                    this.updateGiftInfo(giftIcon ?: "", giftName ?: "", giftValue, namingAvatar ?: "", namingCount)
                }
            } else {
                UnNamingGiftDialogView(it).apply {
                    this.showGiftInfo(giftType, giftIcon ?: "", giftName ?: "", giftValue)
                }
            }
            // The gift view is added to the container found in the fragment's current view, not to
            // the view parameter.
            this.view?.findViewById<FrameLayout?>(R.id.flContainer)?.addView(giftView)
        }
        MethodTracer.o(89857);
    }

    override fun initData() {
        MethodTracer.i(89859);
        giftIcon = arguments?.getString(KEY_GIFT_ICON) ?:""
        giftName = arguments?.getString(KEY_GIFT_NAME) ?:""
        // If the arguments or a key are missing, the numbers fall back to 0, and the type falls
        // back to 1.
        giftValue = arguments?.getInt(KEY_GIFT_VALUE, 0) ?: 0
        namingAvatar = arguments?.getString(KEY_GIFT_NAMING_AVATAR) ?:""
        namingCount = arguments?.getInt(KEY_GIFT_NAMING_COUNT, 0) ?: 0
        giftType = arguments?.getInt(KEY_GIFT_TYPE, 1) ?: 1
        MethodTracer.o(89859);
    }

    override fun initListener(view: View) {
        MethodTracer.i(89858);
        this.view?.findViewById<ConstraintLayout?>(R.id.clCloseButton)?.let {
            it.onClick {
                MethodTracer.i(87127);
                dismiss()
                MethodTracer.o(87127);
            }
        }
        MethodTracer.o(89858);
    }

    override fun onDestroyView() {
        MethodTracer.i(89861);
        // Removes the gift view from the container before the base class tears down the view.
        view?.findViewById<FrameLayout?>(R.id.flContainer)?.removeAllViews()
        super.onDestroyView()
        MethodTracer.o(89861);
    }

    override fun animMode(): Int {
        MethodTracer.i(89860);
        val lAnimMode = defaultAnimMode()
        MethodTracer.o(89860);
        return lAnimMode
    }

    override fun dialogGravity(): Int {
        return Gravity.CENTER
    }
}
