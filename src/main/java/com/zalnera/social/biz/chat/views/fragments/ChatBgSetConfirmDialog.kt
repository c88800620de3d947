/*
 * Shows a confirm dialog before a background is set, cancelled or unset. newInstance stores the
 * name, user name, use flag and scene, and bindViews picks the title, name label and tip text from
 * them. The confirm button dismisses and then reports useBg through the confirm listener. Every
 * dismissal also calls the dismiss listener from onDismiss. initBinding must assign vb before
 * initListeners and bindViews touch it.
 */
package com.zalnera.social.biz.chat.views.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor as getAnyColor
import com.zalnera.base.ext.getString as getAnyString
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.social.R
import com.zalnera.social.databinding.SocialChatBgSetConfirmBinding
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.lzlogan.Logz

class ChatBgSetConfirmDialog : BaseDialogFragment() {

    companion object {
        /**
         * A null or empty bgName means unsetting. scene 2 selects the live texts; null or any
         * other value selects the chat texts. A non-empty userName switches the tip to the
         * private-chat form.
         */
        fun newInstance(
            bgName: String?,
            userName: String = "",
            isUseBg: Boolean = true,
            scene: Int?,
        ): ChatBgSetConfirmDialog {
            MethodTracer.i(25421)
            return ChatBgSetConfirmDialog().apply {
                this.bgName = bgName
                this.userName = userName
                this.useBg = isUseBg
                this.scene = scene
            }.also {
                MethodTracer.o(25421)
            }
        }
    }

    private var bgName: String? = null

    private var userName = ""

    /**
     * Passed unchanged to the confirm listener. With a bgName and a scene other than 2, it also
     * chooses between the set and cancel titles.
     */
    private var useBg: Boolean = true

    private var scene: Int? = null

    //确认回调
    private var confirmListener: ((Boolean) -> Unit)? = null

    /**
     * The listener receives useBg only when confirm is pressed, after the dialog has been asked to
     * dismiss; cancel never calls it.
     */
    fun setConfirmListener(listener: (Boolean) -> Unit) {
        MethodTracer.i(25434)
        this.confirmListener = listener
        MethodTracer.o(25434)
    }

    //关闭dialog时回调
    private var dismissListener: (() -> Unit)? = null

    override fun isCancelable(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        MethodTracer.i(25427)
        return super.getGravity().also { MethodTracer.o(25427) }
    }

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * The dialog is a fixed 303dp wide and wraps its content height.
     */
    override fun getDialogWidth(): Int {
        MethodTracer.i(25428)
        return ViewUtils.dpToPx(303f).also { MethodTracer.o(25428) }
    }

    override fun getLayoutId(): Int {
        return R.layout.social_chat_bg_set_confirm
    }

    private lateinit var vb: SocialChatBgSetConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(25429)
        // The status bar mode is cleared before super.onCreate runs.
        CommonStatusBarUtil.clearStatusBarDarkMode(requireActivity())
        super.onCreate(savedInstanceState)
        MethodTracer.o(25429)
    }

    override fun initBinding(view: View) {
        MethodTracer.i(25430)
        vb = SocialChatBgSetConfirmBinding.bind(view)
        MethodTracer.o(25430)
    }

    override fun initListeners() {
        MethodTracer.i(25433)
        vb.btnCancel.click {
            MethodTracer.i(25423)
            dismissAllowingStateLoss()
            MethodTracer.o(25423)
        }
        // Dismissal comes before the callback, so the dismiss listener from onDismiss and this
        // confirm listener can both fire for one tap.
        vb.btnConfirm.click {
            MethodTracer.i(25425)
            dismissAllowingStateLoss()
            confirmListener?.invoke(useBg)
            MethodTracer.o(25425)
        }
        MethodTracer.o(25433)
    }

    fun setOnDismissListener(listener: () -> Unit) {
        MethodTracer.i(25435)
        this.dismissListener = listener
        MethodTracer.o(25435)
    }

    /**
     * Example: bgName "Sea", scene null and useBg false give the cancel title and a visible name
     * label "「Sea」". bgName null with scene 2 gives the live unset title and hides the label.
     */
    override fun bindViews(view: View) {
        MethodTracer.i(25431)
        if (bgName.isNullOrEmpty()) {
            if (scene == null || scene != 2) {
                vb.tvConfirmTitle.text = getString(R.string.social_chat_bg_unset_confirm_title)
            } else {
                vb.tvConfirmTitle.text = getString(R.string.social_live_bg_unset_confirm_title)
            }
            vb.tvBgName.setGone()
        } else {
            if (scene == null || scene != 2) {
                vb.tvConfirmTitle.text =
                    getString(if (useBg) R.string.social_chat_bg_set_confirm_title else R.string.social_chat_bg_set_cancel_title)
            } else {
                vb.tvConfirmTitle.text = getString(R.string.social_live_bg_set_confirm_title)
            }
            vb.tvBgName.setVisible()
            vb.tvBgName.text = "「$bgName」"
        }
        //填充设置提示
        try {
            var tips: CharSequence
            if (userName.isEmpty()) {
                tips =
                    if (scene == null || scene != 2) {
                        getAnyString(R.string.social_chat_bg_set_confirm_tips)
                    } else {
                        getAnyString(R.string.social_live_bg_set_confirm_tips)
                    }
            } else {
                // Only the first occurrence of userName is colored. If the formatted text contains
                // the name starting at index 8 and the name is 3 characters long, the span covers
                // 8 to 11. If the name is missing, indexOf returns -1, setSpan throws, and the
                // catch below handles it.
                val target = getString(R.string.social_chat_private_bg_set_confirm_tips, userName)
                val index = target.indexOf(userName)
                val string = SpannableString(target)
                string.setSpan(
                    ForegroundColorSpan(getAnyColor(R.color.nb_primary)),
                    index,
                    index + userName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tips = string
            }
            vb.tvTips.text = tips
        } catch (e: Throwable) {
            Logz.tag("ChatBgSetConfirmDialog").e(e)
        }
        MethodTracer.o(25431)
    }

    override fun onPreBind(view: View) {
    }

    /**
     * Runs for every dismissal path: the cancel button, the confirm button, and, since the dialog
     * is cancelable, back or outside touches. The listener is called after the base class has
     * handled the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        MethodTracer.i(25432)
        super.onDismiss(dialog)
        dismissListener?.invoke()
        MethodTracer.o(25432)
    }
}
