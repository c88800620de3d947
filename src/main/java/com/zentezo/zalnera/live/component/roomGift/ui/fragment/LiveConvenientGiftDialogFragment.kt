/*
 * Shows a bottom-anchored confirmation dialog for sending a gift conveniently, with half-dimmed
 * background, content-wrapping height and dismissal on an outside touch. The product reaches the
 * dialog only through the arguments Bundle filled by start(), and is read lazily on first use.
 * After binding, the view fills in price, name, cover and the speaker name. Confirming stores the
 * checkbox state for the product, posts LiveConvenientGiftEvent on the default EventBus and closes
 * the dialog.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zentezo.zalnera.live.service.roomGift.event.LiveConvenientGiftEvent
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogConvenientGiftBinding
import org.greenrobot.eventbus.EventBus

/**
 * 直播间便捷送礼确认弹框
 */
class LiveConvenientGiftDialogFragment : BaseDialogFragment() {
    /**
     * Resolved once from arguments. It is null when the dialog was created without start() or the
     * key is absent. A stored value of another type makes the cast throw.
     */
    private val giftProductLazy: LiveGiftProduct? by lazy {
        MethodTracer.i(4277)
        val data = arguments?.getSerializable(KEY_GIFT_PRODUCT) as LiveGiftProduct?
        MethodTracer.o(4277)
        data
    }

    private val giftProduct: LiveGiftProduct?
        get() {
            MethodTracer.i(4279)
            val data = giftProductLazy
            MethodTracer.o(4279)
            return data
        }

    /**
     * Assigned in bindView; initView and initListener read it, so they throw
     * UninitializedPropertyAccessException if bindView has not run first.
     */
    private lateinit var vb: LiveDialogConvenientGiftBinding

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getDialogGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_convenient_gift
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun initData() {
    }

    override fun bindView(view: View) {
        MethodTracer.i(4280)
        vb = LiveDialogConvenientGiftBinding.bind(view)
        MethodTracer.o(4280)
    }

    override fun initView(view: View) {
        MethodTracer.i(4281)
        // Draws a left-to-right two-color gradient with a 23f corner radius as the confirm
        // button's background.
        ShapeUtils.of(0).gradientColors("#3DE5FF", "#3DBEFF")
            .gradientOrientation("LEFT_RIGHT").cornerRadius(23.0f)
            .into(vb.giftConfirmText)
        // With no product, the price reads "0金币" and the name shows as empty quotes; for example,
        // pValue 520 and name Rose give "520金币" and "Rose" in quotes.
        vb.giftPriceText.text = "${giftProduct?.pValue ?: 0}金币"
        vb.giftNameText.text = "\"${giftProduct?.name ?: ""}\""
        val speakerName = FunModeManager.getInstance().speakerName
        vb.giftToNameText.text = speakerName
        LZImageLoader.getInstance().displayImage(giftProduct?.cover ?: "", vb.giftImage)
        MethodTracer.o(4281)
    }

    override fun initListener() {
        MethodTracer.i(4282)
        // Saves the checkbox state again on confirm, keyed by the product id as a string or an
        // empty string when there is none, then posts the event and dismisses. Dismissal allows
        // state loss, so the click still works after state is saved.
        vb.giftConfirmText.click {
            MethodTracer.i(4275)
            LiveMmKvUtils.setProductRedPointShown(
                giftProduct?.productId?.toString() ?: "",
                vb.giftCheckBox.isChecked
            )
            EventBus.getDefault().post(LiveConvenientGiftEvent())
            dismissAllowingStateLoss()
            MethodTracer.o(4275)
        }
        // Persists every toggle immediately under the same key, so closing without confirming
        // keeps the last checkbox choice.
        vb.giftCheckBox.setOnCheckedChangeListener { _, isChecked ->
            MethodTracer.i(4283)
            LiveMmKvUtils.setProductRedPointShown(
                giftProduct?.productId?.toString() ?: "",
                isChecked
            )
            MethodTracer.o(4283)
        }
        MethodTracer.o(4282)
    }

    companion object {
        private const val KEY_GIFT_PRODUCT = "key_gift_product"

        @JvmStatic
        fun start(fragmentManager: FragmentManager, giftProduct: LiveGiftProduct) {
            MethodTracer.i(4274)
            val fragment = LiveConvenientGiftDialogFragment()
            val args = Bundle()
            args.putSerializable(KEY_GIFT_PRODUCT, giftProduct)
            fragment.arguments = args
            fragment.show(fragmentManager, "LiveConvenientGiftDialogFragment")
            MethodTracer.o(4274)
        }
    }
}
