/*
 * Bottom dialog that shows a title and a subtitle, with a rule button and an authorize button that
 * each open an action string. newInstance stores four strings in the arguments bundle, and
 * parseArguments copies them into fields. initViews and initListeners read those fields, so they
 * rely on parseArguments running first.
 */
package com.zalnera.voicecall.match.mvvm.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.click
import com.zalnera.base.utils.bindView
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.voicecall.R
import com.zentezo.zalnera.live.component.common.widget.FontTextView
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView

/**
 *
 *    限时送心动-授权对话框
 *
 */
class LimitedLikeAuthDialogFragment : BaseDialogFragment() {

    companion object {

        /**
         * JvmStatic lets Java callers reach newInstance on the class itself. The result is typed
         * as BaseDialogFragment.
         */
        @JvmStatic
        fun newInstance(title: String, subtitle: String, ruleAction: String, authAction: String): BaseDialogFragment {
            val fragment = LimitedLikeAuthDialogFragment()
            val bundle = Bundle()
            // These keys must match the ones read in parseArguments; if a key does not match, that
            // field stays "".
            bundle.putString("key_title", title)
            bundle.putString("key_subtitle", subtitle)
            bundle.putString("key_rule_action", ruleAction)
            bundle.putString("key_auth_action", authAction)
            fragment.arguments = bundle
            return fragment
        }
    }

    // 权益主标题
    private var title: String = ""

    // 权益副标题
    private var subtitle: String = ""

    // 规则按钮action
    private var ruleAction: String = ""

    // 授权按钮action
    private var authAction: String = ""


    // 权益主标题View
    private val mAuthTitle by bindView<FontTextView>(R.id.mAuthTitle)

    // 权益副标题View
    private val mAuthSubtitle by bindView<TextView>(R.id.mAuthSubtitle)

    // 规则按钮View
    private val mRuleButton by bindView<ConstraintLayout>(R.id.mRuleButton)

    // 授权按钮View
    private val mRequestAuthButton by bindView<RoundTextView>(R.id.mRequestAuthButton)



    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutId(): Int {
        return R.layout.voicecall_dialog_fragment_limited_like_auth
    }

    override fun parseArguments() {
        // The getString default covers a missing key, and the elvis covers null arguments. For
        // example, a fragment built without newInstance ends up with all four fields set to "".
        title = arguments?.getString("key_title", "") ?: ""
        subtitle = arguments?.getString("key_subtitle", "")?: ""
        ruleAction = arguments?.getString("key_rule_action", "")?: ""
        authAction = arguments?.getString("key_auth_action", "")?: ""
    }

    override fun initViews(view: View) {
        // The safe calls skip a view that bindView returns as null.
        mAuthTitle?.text = title
        mAuthSubtitle?.text = subtitle
    }

    override fun initListeners() {
        // The rule button opens ruleAction and leaves the dialog showing.
        mRuleButton?.click {
            // With no attached context, the action is skipped silently.
            context?.let {
                ActionJumpUtils.openActionWithParams(it, ruleAction, null)
            }
        }
        mRequestAuthButton?.click {
            context?.let {
                ActionJumpUtils.openActionWithParams(it, authAction, null)
            }
            // The dialog dismisses after the auth action, and it also dismisses when context was
            // null and no action was opened.
            dismiss()
        }
    }
}
