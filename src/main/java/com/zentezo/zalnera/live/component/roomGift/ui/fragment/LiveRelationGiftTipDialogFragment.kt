/*
 * Shows a centered dialog that outside taps cannot close, telling the user a relation gift could
 * not be sent, with its content taken from the LiveRelationGiftFailBean passed to the constructor.
 * bindView creates the view binding. initView, initData and initListeners then style the button,
 * pick texts by relation level, load the portrait and wire both buttons. The action button runs
 * the bean's action through the host action service and then closes the dialog, while the close
 * button only closes it. A popup-shown event with the user id is reported only when the bean
 * carries a button action.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zentezo.zalnera.live.service.roomGift.bean.LiveRelationGiftFailBean
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.GiftPanelCobuber
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogRelationGiftTipBinding

/**
 * 亲密关系赠送礼物失败弹窗
 */
class LiveRelationGiftTipDialogFragment(
    private val relationGift: LiveRelationGiftFailBean,
) : BaseDialogFragment() {

    /**
     * Set only in bindView. initView, initData and initListeners all read it, so they rely on
     * bindView having run first; otherwise they throw an uninitialized-property error.
     */
    private lateinit var vb: LiveDialogRelationGiftTipBinding

    /**
     * Shared by the portrait load: center-cropped and rounded.
     */
    private val imageOptions = ImageLoaderOptions.Builder()
        .centerCrop()
        .setRounded()
        .build()

    /**
     * Sends the popup-shown event with the id turned into a string, so 12345 is sent as "12345".
     */
    private fun reportUserId(userId: Long) {
        GiftPanelCobuber.trackRelationPopupShow("$userId")
    }

    override fun getDialogWidth(): Int {
        return super.getDialogWidth()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Outside taps do nothing, which leaves the two buttons as the way to close it.
     */
    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun getDimAmount(): Float {
        return .5f
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_relation_gift_tip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the no-title style applies before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.fixDialogFragmentStyle)
    }

    override fun initData() {
        vb.userNameTv.text = "「${relationGift.username}"
        vb.nameTv.text = "「${relationGift.relationName}」"
        vb.giftJumpTv.text = relationGift.buttonText
        // Loading is skipped when the fragment has no context. A null portrait also leaves the
        // image view as the layout set it.
        if (context != null) {
            relationGift.portrait?.let {
                LZImageLoader.getInstance().displayImage(it, vb.portrait, imageOptions)
            }
        }
    }

    override fun initListeners() {
        vb.giftJumpTv.click {
            // Any throwable from the action service is caught, so dismiss below still runs. A null
            // buttonAction goes straight to dismiss.
            try {
                relationGift.buttonAction?.let {
                    ModuleServiceUtil.HostService.actionService.action(it, context, "")
                }
            } catch (ignore: Throwable) {
            }
            dismiss()
        }

        vb.giftCloseTv.click {
            dismiss()
        }
    }

    override fun initView(view: View) {
        // Replaces the button background with a left-to-right gradient and 22f corners.
        ShapeUtils
            .of(0)
            .gradientColors("#3DE5FF", "#3DBEFF")
            .gradientOrientation("LEFT_RIGHT")
            .cornerRadius(22f)
            .into(vb.giftJumpTv)

        if (relationGift.buttonAction != null) {
            // A null userId is reported as 0.
            reportUserId(relationGift.userId ?: 0)
        }

        val level = relationGift.relationLevel
        // Level 3 puts the upgrade tip formatted with 3 in canSendGiftTv and shows the send-gift
        // tip as an extra line. Level 0 or below puts the send-gift tip in canSendGiftTv and hides
        // the extra line.
        if (level > 0) {
            vb.canSendGiftTv.text = getString(R.string.live_relation_gift_tip_upgrade_level_tip, level)
            vb.showLevelExtraDescTv.quickVisible(true)
            vb.showLevelExtraDescTv.text = getString(R.string.live_relation_gift_tip_send_gift_tip)
        } else {
            vb.canSendGiftTv.text = getString(R.string.live_relation_gift_tip_send_gift_tip)
            vb.showLevelExtraDescTv.quickVisible(false)
        }

        // A null or empty tips value keeps giftDesc01Tv's default text from the layout.
        relationGift.tips?.takeIf { it.isNotEmpty() }?.let { vb.giftDesc01Tv.text = it }
    }

    override fun bindView(view: View) {
        super.bindView(view)
        // Binds the layout already inflated from getLayoutId instead of inflating it again.
        vb = LiveDialogRelationGiftTipBinding.bind(view)
    }
}
