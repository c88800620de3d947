/*
 * Shows a dialog comparing a gift's original price with its coupon price, lists the coupons that
 * will be applied, and offers cancel and confirm buttons. newInstance stores the usage info, and
 * initData(view) renders it. initViews binds the views that initListeners and initData(view) then
 * use. Whatever closes the dialog, onDismiss reports to the dismiss listener whether confirm was
 * pressed.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftpanel

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftCouponUsageInfo
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentGiftCouponUsageBinding
import com.dorvinia.cylavik.lzlogan.Logz

class LiveGiftCouponUsageDialog : BaseDialogFragment() {

    companion object {

        /**
         * The info is kept in a plain field. If it is null, initData(view) leaves every view at
         * its layout default.
         */
        fun newInstance(usageInfo: LiveGiftCouponUsageInfo): LiveGiftCouponUsageDialog {
            MethodTracer.i(4461)
            val dialog = LiveGiftCouponUsageDialog()
            dialog.usageInfo = usageInfo
            MethodTracer.o(4461)
            return dialog
        }
    }

    private var usageInfo: LiveGiftCouponUsageInfo? = null

    private lateinit var vb: LiveFragmentGiftCouponUsageBinding

    /**
     * Only the confirm button sets this. Cancel and an outside tap (isCancelableOutside is true)
     * both leave it false.
     */
    private var confirmed = false
    private var dismissListener: ((Boolean) -> Unit)? = null

    fun setDismissListener(listener: (Boolean) -> Unit) {
        MethodTracer.i(4472)
        dismissListener = listener
        MethodTracer.o(4472)
    }

    override fun getDialogGravity(): Int {
        MethodTracer.i(4467)
        val gravity = super.getDialogGravity()
        MethodTracer.o(4467)
        return gravity
    }

    override fun getDialogWidth(): Int {
        MethodTracer.i(4466)
        // The width is fixed at 303dp, converted to pixels. The height wraps the content.
        val width = ViewUtils.dpToPx(303f)
        MethodTracer.o(4466)
        return width
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun getLayoutId(): Int {
        return R.layout.live_fragment_gift_coupon_usage
    }

    override fun isCancelableOutside(): Boolean = true

    override fun onDismiss(dialog: DialogInterface) {
        MethodTracer.i(4471)
        super.onDismiss(dialog)
        // Runs after the base dismissal with the confirmed flag, so a listener sees true only for
        // the confirm path.
        dismissListener?.invoke(confirmed)
        MethodTracer.o(4471)
    }

    override fun initViews(view: View) {
        MethodTracer.i(4468)
        super.initViews(view)
        // Both initListeners and initData(view) read vb, so they must run after this binding, or
        // the lateinit access throws.
        vb = LiveFragmentGiftCouponUsageBinding.bind(view)
        MethodTracer.o(4468)
    }

    override fun initListeners() {
        MethodTracer.i(4470)
        vb.cancelButton.click {
            MethodTracer.i(4462)
            dismissAllowingStateLoss()
            MethodTracer.o(4462)
        }

        vb.confirmButton.click {
            MethodTracer.i(4464)
            confirmed = true
            dismissAllowingStateLoss()
            MethodTracer.o(4464)
        }
        MethodTracer.o(4470)
    }

    override fun initData() {
    }

    override fun initData(view: View) {
        MethodTracer.i(4469)
        Logz.tag("live_gift_send_tag").i("LiveGiftCouponUsageDialog exposure")
        usageInfo?.let { usageInfo ->
            vb.originalPrice.text = usageInfo.originalPrice.toString()
            vb.discountPrice.text = usageInfo.specialPrice.toString()
            // A null coupon list leaves couponUsageContent untouched.
            usageInfo.couponList?.let { couponUsageList ->
                val builder = StringBuilder()
                // Each coupon adds one clause built from its count and its discount truncated by
                // toInt(). Every entry but the last is followed by a comma, and a line break
                // follows each odd index, giving two clauses per line. The final full stop is
                // added only when the last index is odd. For example, three coupons give "A，B，\nC"
                // with no stop, while two give "A，B。".
                couponUsageList.forEachIndexed { index, info ->
                    builder.append("${info.cont}张${info.discount.toInt()}折优惠券")
                    if (index < couponUsageList.size - 1) {
                        builder.append("，")
                        if (index % 2 != 0) builder.append("\n")
                    } else {
                        if (index % 2 != 0) builder.append("。")
                    }
                }
                vb.couponUsageContent.text = builder
            }
        }
        MethodTracer.o(4469)
    }
}
