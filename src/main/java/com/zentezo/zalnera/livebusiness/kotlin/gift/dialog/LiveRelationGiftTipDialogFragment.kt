/*
 * Shows a centred, non-fullscreen tip dialog built from a LiveRelationGiftFailBean. initViews
 * styles the jump button, reports the tip when an action exists, and picks the title by relation
 * level. bindData fills in the names, the button text and the avatar, and initListeners wires the
 * two buttons. The binding vb is created in onViewCreated before the base class continues, and the
 * other hooks all read it. Both buttons close the dialog; the jump button first runs the bean's
 * action through the host module service.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.gift.cobub.GiftPanelCobuber
import com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean.LiveRelationGiftFailBean
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.visibleOrGone
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogRelationGiftTipBinding

/**
 *  @description  赠送提示弹窗
 */
class LiveRelationGiftTipDialogFragment(private val relationGift: LiveRelationGiftFailBean) : BaseDialogFragment() {

    /**
     * Shared loader options that crop the avatar to a centred circle.
     */
    private val imageOptions: ImageLoaderOptions = ImageLoaderOptions.Builder().circle().centerCrop().build()
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vb: LiveDialogRelationGiftTipBinding

    override fun isFullScreen(): Boolean = false

    /**
     * Width comes from the base class's defaultDialogWidth, and height wraps its content.
     */
    override fun getDialogWidth(): Int {
        MethodTracer.i(104566)
        val width = defaultDialogWidth()
        MethodTracer.o(104566)
        return width
    }

    override fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT


    override fun getLayoutId(): Int {
        return R.layout.live_dialog_relation_gift_tip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(104560)
        super.onCreate(savedInstanceState)
        // The title bar is removed in onCreate, so the style is set before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.fixDialogFragmentStyle)
        MethodTracer.o(104560)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(104561)
        // The binding is set first and super is called after, so vb is initialised before control
        // reaches the base class.
        vb = LiveDialogRelationGiftTipBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(104561)
    }

    override fun bindData() {
        MethodTracer.i(104564)
        vb.relationGiftUserNameTv.text = "「${relationGift.username}"
        vb.relationGiftRelationNameTv.text = "「${relationGift.relationName}」"
        vb.relationGiftJumpTv.text = relationGift.buttonText
        // The avatar loads only while the fragment is attached (context is non-null) and portrait
        // is non-null; otherwise the view keeps its layout image.
        context?.let {
            relationGift.portrait?.let {
                LZImageLoader.getInstance().displayImage(it, vb.relationGiftAvatarIv, imageOptions)
            }
        }
        MethodTracer.o(104564)
    }

    override fun initListeners(view: View) {
        MethodTracer.i(104563)
        // runCatching swallows any exception from the host action, and dismiss runs in every case,
        // including when buttonAction is null.
        vb.relationGiftJumpTv.onClick {
            MethodTracer.i(104554)
            runCatching {
                relationGift.buttonAction?.let {
                    ModuleServiceUtil.HostService.module.action(it, context, "")
                }
            }
            dismiss()
            MethodTracer.o(104554)
        }
        vb.relaitonGiftCloseTv.onClick {
            MethodTracer.i(104557)
            dismiss()
            MethodTracer.o(104557)
        }
        MethodTracer.o(104563)
    }

    override fun initViews(view: View) {
        MethodTracer.i(104562)
        ShapeUtils.shape(0).gradientColor("#3DE5FF", "#3DBEFF")
            .gradientOrientation("LEFT_RIGHT")
            .cornerRadius(22f)
            .into(vb.relationGiftJumpTv)

        // The tip is reported only when there is an action; a null userId is sent as "0".
        if (relationGift.buttonAction != null) {
            sendGiftToUser(relationGift.userId ?: 0)
        }

        // For example, relationLevel 3 puts 3 into the upgrade title and shows the send-gift text
        // below it; a level of 0 or less uses the send-gift text as the title and hides the extra
        // line.
        if (relationGift.relationLevel > 0) {
            vb.relationGiftTitleTv.text = getString(R.string.live_relation_gift_tip_upgrade_level_tip, relationGift.relationLevel)
            vb.tvShowLevelExtraDesc.visibleOrGone(true)
            vb.tvShowLevelExtraDesc.text = getString(R.string.live_relation_gift_tip_send_gift_tip)
        } else {
            vb.relationGiftTitleTv.text = getString(R.string.live_relation_gift_tip_send_gift_tip)
            vb.tvShowLevelExtraDesc.visibleOrGone(false)
        }

        // A null or empty tips value leaves the layout's default text.
        relationGift.tips?.takeIf { it.length > 0 }?.let {
            vb.relationGiftTipsTv.text = it
        }

        MethodTracer.o(104562)
    }

    private fun sendGiftToUser(uid: Long) {
        MethodTracer.i(104565)
        GiftPanelCobuber.reportRelationGiftTip(uid.toString())
        MethodTracer.o(104565)
    }

    /**
     * Tapping outside closes the dialog, which sits centred over a 50% dim.
     */
    override fun isTouchOutsideDismissible(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }
}
