/*
 * Centered confirmation dialog, 303dp wide, that asks whether to spend a price in coins to send a
 * cheer gift to a user. The price and username come from fragment arguments and are rendered in
 * initView, with only the name colored. Confirming records the choice through LiveMmKvUtils, runs
 * the onConfirm callback if one is set, and dismisses. Cancel or a tap outside only dismisses.
 */
package com.zentezo.zalnera.live.component.roomSing.dialog

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.dorvinia.cylavik.livebusiness.common.utils.LiveMmKvUtils
import com.zalnera.base.ext.onClick
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogSendCheersConfirmBinding

class LiveSendCheersConfirmDialog : BaseDialogFragment() {
    private var onConfirm: (() -> Unit)? = null
    override fun getDefaultTheme(): Int = getDefaultStyle()

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getHeight(): Int {
        return  WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        return ViewUtils.dpToPx(context, 303f)
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.live_dialog_send_cheers_confirm

    override fun initData() {

    }

    /**
     * Assigned in initView and read by initListener, so initListener must run after initView or
     * the lateinit access throws.
     */
    private lateinit var vb: LiveDialogSendCheersConfirmBinding

    override fun initView(view: View) {
        vb = LiveDialogSendCheersConfirmBinding.bind(view)
        val spannableStringBuilder = SpannableStringBuilder()

        // Missing arguments fall back to a price of 0 and an empty name.
        val price = arguments?.getInt("key_price") ?: 0
        val username = arguments?.getString("key_username") ?: ""

        spannableStringBuilder.append("是否确认花费${price}金币向")
        // The name gets its own span before it is appended, so with price 50 and name Ann only the
        // three letters of Ann turn nb_primary.
        val usernameStr = SpannableString(username)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.nb_primary))
        usernameStr.setSpan(colorSpan, 0, usernameStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(usernameStr)
        spannableStringBuilder.append("送出打call礼物？")
        vb.tvTitle.text = spannableStringBuilder
    }

    override fun initListener(view: View) {
        vb.btnConfirm.onClick {
            LiveMmKvUtils.enableSendCheersGiftConfirm()
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
        vb.btnCancel.onClick {
            dismissAllowingStateLoss()
        }
    }

    companion object
}
