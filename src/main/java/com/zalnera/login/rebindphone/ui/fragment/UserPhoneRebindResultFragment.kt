/*
 * Shows the result screen after a phone number rebind and lets the user leave it by closing the
 * hosting activity. initView binds the inflated layout, picks the main button's label by login
 * state, and makes both the header back button and the main button finish the activity.
 * onDestroyView then drops the binding.
 */
package com.zalnera.login.rebindphone.ui.fragment

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString as getAppString
import com.zalnera.base.ext.setGone
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.login.R
import com.zalnera.login.databinding.LoginUserPhoneRebindResultFragmentBinding
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment

@StabilityInferred(parameters = 0)
class UserPhoneRebindResultFragment : BaseFragment() {

    /**
     * Set in initView and cleared in onDestroyView, so it is null outside that window and is read
     * through a safe call.
     */
    private var binding: LoginUserPhoneRebindResultFragmentBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.login_user_phone_rebind_result_fragment
    }

    override fun initView(view: View) {
        MethodTracer.i(28656)
        // Binds to the view already inflated from getLayoutId, so this must run after the
        // fragment's view exists.
        binding = LoginUserPhoneRebindResultFragmentBinding.bind(requireView())
        binding?.run {
            header.setLeftButtonOnClickListener { v ->
                MethodTracer.i(28658)
                CobraClickReport.startTrace(v)
                activity?.finish()
                CobraClickReport.reportSafely(0)
                MethodTracer.o(28658)
            }
            // A logged-in user gets an acknowledgement label and the success tip is hidden;
            // otherwise the label invites logging in and the tip keeps its layout visibility.
            if (LoginUserInfoUtil.isLoggedIn()) {
                bindPhoneResultButton.setTextStyle {
                    MethodTracer.i(28650)
                    fontColor = getColor(R.color.white)
                    fontSize = 14f
                    setText(getAppString(R.string.login_user_rebind_phone_i_know))
                    MethodTracer.o(28650)
                }
                rebindSuccessTipsText.setGone()
            } else {
                bindPhoneResultButton.setTextStyle {
                    MethodTracer.i(28652)
                    setText(getAppString(R.string.login_user_rebind_phone_to_login))
                    fontColor = getColor(R.color.white)
                    fontSize = 14f
                    MethodTracer.o(28652)
                }
            }
            // Both labels lead to the same action, finishing the activity, whichever branch set
            // the text.
            bindPhoneResultButton.click {
                MethodTracer.i(28654)
                activity?.finish()
                MethodTracer.o(28654)
            }
        }
        MethodTracer.o(28656)
    }

    override fun setupContent() {

    }

    override fun onDestroyView() {
        MethodTracer.i(28657)
        super.onDestroyView()
        // Clearing the reference lets the old view hierarchy be released while the fragment
        // instance itself lives on.
        binding = null
        MethodTracer.o(28657)
    }


}
