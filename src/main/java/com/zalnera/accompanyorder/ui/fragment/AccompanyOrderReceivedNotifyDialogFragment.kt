/*
 * Shows a centered dialog announcing an accepted accompany order, with a title, the other user's
 * avatar and nickname, and an optional tip. The dialog also offers a close button and a button
 * that opens a private chat with that user. newInstance packs the five values into the fragment's
 * arguments, and initData(Bundle?) copies them into fields. initView later renders those fields
 * and initListener reads targetId from them. Both initView and initListener touch the vb binding,
 * which bindView must assign first.
 */
package com.zalnera.accompanyorder.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.databinding.FragmentAccompanyOrderReceivedNotifyDialogBinding
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils

class AccompanyOrderReceivedNotifyDialogFragment : BaseDialogFragment() {

    /**
     * Bundle keys shared by newInstance and initData(Bundle?); if one side is renamed, the values
     * silently fall back to 0 or "".
     */
    companion object {
        private const val KEY_TARGET_ID = "key_target_id"
        private const val KEY_TITLE = "key_title"
        private const val KEY_AVATAR_URL = "key_avatar_url"
        private const val KEY_USERNAME = "key_username"
        private const val KEY_TIP = "key_tip"

        /**
         *   @param targetId 目标用户 id
         *   @param title 标题
         *   @param avatarUrl 目标用户头像
         *   @param username 目标用户昵称
         *   @param tip 提示信息
         */

        @JvmStatic
        fun newInstance(
            targetId: Long,
            title: String,
            avatarUrl: String,
            username: String,
            tip: String
        ): AccompanyOrderReceivedNotifyDialogFragment {
            MethodTracer.i(41672)
            // Passing values as arguments rather than fields lets them survive fragment
            // recreation, because the arguments Bundle is restored with the fragment.
            val fragment = AccompanyOrderReceivedNotifyDialogFragment()
            val args = Bundle()
            args.putLong(KEY_TARGET_ID, targetId)
            args.putString(KEY_TITLE, title)
            args.putString(KEY_AVATAR_URL, avatarUrl)
            args.putString(KEY_USERNAME, username)
            args.putString(KEY_TIP, tip)
            fragment.arguments = args
            MethodTracer.o(41672)
            return fragment
        }
    }

    /**
     * Defaults stay in place when arguments are missing; a targetId of 0 makes the find button do
     * nothing beyond logging.
     */
    private var targetId: Long = 0
    private var title: String = ""
    private var avatarUrl: String = ""
    private var username: String = ""
    private var tip: String = ""

    /**
     * Assigned in bindView; initView or initListener running earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: FragmentAccompanyOrderReceivedNotifyDialogBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_accompany_order_received_notify_dialog
    }

    override fun bindView(view: View) {
        MethodTracer.i(41677)
        vb = FragmentAccompanyOrderReceivedNotifyDialogBinding.bind(view)
        MethodTracer.o(41677)
    }

    override fun initData(savedInstanceState: Bundle?) {
        MethodTracer.i(41680)
        super.initData(savedInstanceState)
        // Both a null arguments Bundle and a missing key end in 0 or "", so a dialog built without
        // newInstance shows empty texts.
        targetId = arguments?.getLong(KEY_TARGET_ID, 0) ?: 0
        title = arguments?.getString(KEY_TITLE) ?: ""
        avatarUrl = arguments?.getString(KEY_AVATAR_URL) ?: ""
        username = arguments?.getString(KEY_USERNAME) ?: ""
        tip = arguments?.getString(KEY_TIP) ?: ""
        MethodTracer.o(41680)
    }

    override fun getDefaultTheme(): Int {
        MethodTracer.i(41682)
        // Adds nothing to the base theme apart from tracing.
        val result = super.getDefaultTheme()
        MethodTracer.o(41682)
        return result
    }


    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        MethodTracer.i(41681)
        // If getDp(80F) yields 240 on a 1080-wide screen, the dialog is 840 wide, leaving equal
        // margins since it is centered.
        val result = ViewUtils.getScreenWidth(context) - getDp(80F)
        MethodTracer.o(41681)
        return result
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun initView(view: View) {
        MethodTracer.i(41678)
        vb.tvDialogTitle.text = title
        // The avatar loads only while a context exists, and the same default cover is passed for
        // both drawable arguments.
        context?.let {
            GlideUtils.loadWithPlaceholders(
                it, avatarUrl, vb.ivUserAvatar,
                R.drawable.default_user_cover, R.drawable.default_user_cover
            )
        }
        vb.tvUsername.text = username
        // An empty tip hides the tip view entirely instead of leaving a blank line.
        if (tip.isNotEmpty()) {
            vb.tvDialogTip.setVisible()
            vb.tvDialogTip.text = tip
        } else {
            vb.tvDialogTip.setGone()
        }
        // Logs the popup exposure every time initView runs.
        AccompanyOrderCobubUtils.trackAcceptedPopupView()
        MethodTracer.o(41678)
    }

    /**
     * Intentionally empty; argument loading happens in the Bundle overload.
     */
    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun initListener() {
        MethodTracer.i(41679)
        vb.tvCloseBtn.click {
            MethodTracer.i(41673)
            AccompanyOrderCobubUtils.clickCloseAcceptPopup()
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the state
            // has been saved.
            dismissAllowingStateLoss()
            MethodTracer.o(41673)
        }
        vb.ivFindTaBtn.click {
            MethodTracer.i(41675)
            // The click is logged even when no chat can be opened.
            AccompanyOrderCobubUtils.clickFindTa()
            context?.let {
                // Without a context or a positive targetId, the dialog stays open and nothing is
                // opened.
                if (targetId > 0) {
                    // The dialog is dismissed first, so it does not remain on top when the chat
                    // screen starts.
                    dismissAllowingStateLoss()
                    ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivity(it, targetId, "")
                }
            }
            MethodTracer.o(41675)
        }
        MethodTracer.o(41679)
    }
}
