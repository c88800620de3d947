/*
 * Shows a fixed-width, dimmed rule dialog about chat backgrounds whose texts depend on an integer
 * type. show() stores the type in the fragment arguments under "key_type", and a lazy property
 * reads it back once. initView and initListener reach views only through the nullable binding, so
 * they do nothing until initBinding has set it.
 */
package com.zalnera.social.biz.chat.views.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.social.R
import com.zalnera.social.databinding.SocialDialogChatBgSettingsRuleBinding
import com.dorvinia.cylavik.common.base.utils.ViewUtils

class SocialChatBgSettingsRuleDialog : BaseDialogFragment() {

    private var binding: SocialDialogChatBgSettingsRuleBinding? = null

    /**
     * Evaluated on first access only; a missing bundle or key gives type 0.
     */
    private val typeLazy = lazy {
        MethodTracer.i(25622)
        val type: Int = arguments?.getInt("key_type") ?: 0
        MethodTracer.o(25622)
        type
    }
    private val type: Int
        get() {
            MethodTracer.i(25624)
            val typeValue = typeLazy.value
            MethodTracer.o(25624)
            return typeValue
        }

    override fun getGravity(): Int {
        MethodTracer.i(25628)
        val x = super.getGravity()
        MethodTracer.o(25628)
        return x
    }

    /**
     * Dims what lies behind the dialog to 60 percent.
     */
    override fun getDimAmount() = 0.6f

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        MethodTracer.i(25629)
        // The width is 303 dp, converted to pixels by ViewUtils; the height wraps the content.
        val y = ViewUtils.dpToPx(303f)
        MethodTracer.o(25629)
        return y
    }

    override fun getLayoutId(): Int {
        return R.layout.social_dialog_chat_bg_settings_rule
    }

    override fun initData() {}

    override fun initListener() {
        MethodTracer.i(25627)
        // Tapping the known button only closes the dialog.
        binding?.btnKnown?.click {
            MethodTracer.i(25620)
            dismiss()
            MethodTracer.o(25620)
        }
        MethodTracer.o(25627)
    }

    override fun initView(view: View) {
        MethodTracer.i(25626)
        // Type 0 shows the two get-rule views and uses the normal-background texts. Any other type
        // hides those views and uses the private-background texts.
        binding?.tvGetRule?.quickVisible(type == 0)
        binding?.tvGetRuleDesc?.quickVisible(type == 0)
        if (type == 0) {
            binding?.tvBgSettingsRuleDesc?.setText(com.zalnera.base.ext.getString(R.string.social_chat_normal_bg_rule_dialog_desc))
            binding?.tvPriorityRuleDesc?.setText(com.zalnera.base.ext.getString(R.string.social_chat_normal_bg_priority_rule_dialog_desc))
        } else {
            binding?.tvBgSettingsRuleDesc?.setText(com.zalnera.base.ext.getString(R.string.social_chat_private_bg_rule_dialog_desc))
            binding?.tvPriorityRuleDesc?.setText(com.zalnera.base.ext.getString(R.string.social_chat_private_bg_priority_rule_dialog_desc))
        }
        MethodTracer.o(25626)
    }

    override fun initBinding(view: View) {
        MethodTracer.i(25625)
        super.initBinding(view)
        // Keeps the layout binding so that the later init steps can reach its views.
        binding = SocialDialogChatBgSettingsRuleBinding.bind(view)
        MethodTracer.o(25625)
    }

    override fun isCanceledOnTouchOutside() = true

    companion object{
        /**
         * The type defaults to 0, the normal variant, and is passed through the arguments bundle.
         * The tag names this dialog in the fragment manager.
         */
        fun show(fragmentManager: FragmentManager,type: Int = 0) {
            MethodTracer.i(25618)
            val dialog = SocialChatBgSettingsRuleDialog()
            val bundle = Bundle()
            bundle.putInt("key_type",type)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "SocialChatBgSettingsRuleDialog")
            MethodTracer.o(25618)
        }
    }

}
