/*
 * Shows a centred pop-up with the details of one gift-wall gift. newInstance packs the gift's
 * icon, name, value, naming avatar, naming count and a type into the fragment arguments, and
 * initData(savedInstanceState) reads them back into fields. initView picks one of two widget views
 * from those fields and adds it to the flContainer frame, and onDestroyView clears the frame
 * again. The close button and a touch outside both dismiss the dialog.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zentezo.zalnera.user.profile.ui.widget.NamingGiftDialogView
import com.zentezo.zalnera.user.profile.ui.widget.UnNamingGiftDialogView
import com.zalnera.base.ext.click
import com.zalnera.base.utils.bindView as bindViewById
import com.zalnera.base.widgets.BaseDialogFragment

class UserProfileGiftWallShowDialogFragment : BaseDialogFragment() {

    private val flContainer: FrameLayout? by bindViewById(R.id.flContainer)
    private val clCloseButton: View? by bindViewById(R.id.clCloseButton)

    /**
     * Filled only in initData(savedInstanceState); these defaults, including giftType 1, are what
     * initView sees if that has not run.
     */
    private var giftIcon: String? = null
    private var giftName: String? = null
    private var giftValue: Int = 0
    private var namingAvatar: String? = null
    private var namingCount: Int = 0
    private var giftType: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.user_profile_fragment_gift_wall_show_dialog
    }

    override fun initData() {

    }

    override fun initListener() {
        clCloseButton?.click {
            dismiss()
        }
    }

    override fun initView(view: View) {
        // Nothing is added without a context. giftType 1 with namingCount 0 gets the plain view,
        // and so does giftType 2 with namingCount 5, because both conditions must hold. Null text
        // fields are passed as empty strings.
        context?.let {
            // Named gifts with at least one sender get the naming view, everything else the plain one
            val dialogView = if (giftType == 1 && namingCount>0) {
                NamingGiftDialogView(it).apply {
                    updateGiftInfo(giftIcon ?: "", giftName ?: "", giftValue, namingAvatar ?: "", namingCount)
                }
            } else {
                UnNamingGiftDialogView(it).apply {
                    showGiftInfo(giftType,giftIcon ?: "", giftName ?: "", giftValue)
                }
            }
            flContainer?.addView(dialogView)
        }
    }

    /**
     * Each read falls back to the Bundle default when the key is missing and to the Elvis value
     * when arguments is null, so giftType ends as 1 and the counts as 0 either way.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        giftIcon = arguments?.getString("key_gift_icon") ?: ""
        giftName = arguments?.getString("key_gift_name") ?: ""
        giftValue = arguments?.getInt("key_gift_value", 0) ?: 0
        namingAvatar = arguments?.getString("key_gift_naming_avatar") ?: ""
        namingCount = arguments?.getInt("key_gift_naming_count", 0) ?: 0
        giftType = arguments?.getInt("key_gift_type", 1) ?: 1
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        return super.getDialogWidth()
    }
    

    companion object {

        /**
         * 创建一个新的实例。
         *
         * @param gift 礼物对象
         * @param type 礼物类型
         * @return 新的实例
         */
        fun newInstance(gift: WallGift, type: Int): UserProfileGiftWallShowDialogFragment {
            val fragment = UserProfileGiftWallShowDialogFragment()
            val args = Bundle().apply {
                // Null image, name and portrait are stored as empty strings; these keys must match
                // those read in initData(savedInstanceState).
                putString("key_gift_icon", gift.imageUrl ?: "")
                putString("key_gift_name", gift.name ?: "")
                putInt("key_gift_value", gift.giftValue)
                putString("key_gift_naming_avatar", gift.namedUserPortrait ?: "")
                putInt("key_gift_naming_count", gift.namedUserSendCount)
                putInt("key_gift_type", type)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        // Detaches the widget that initView added before the view is torn down.
        flContainer?.removeAllViews()
        super.onDestroyView()
    }
}
