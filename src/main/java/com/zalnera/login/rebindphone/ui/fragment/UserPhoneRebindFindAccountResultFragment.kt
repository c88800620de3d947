/*
 * Shows the account found during rebinding and sends the user to the next verification step. Name,
 * avatar, identify name and verify type come from fragment arguments. The Next button branches on
 * the verify type: 1 goes to recharge-order verification, 2 to account-type verification with the
 * identify name and userId added, and any other value goes straight to phoneRebindFragment. Back
 * pops to the previous screen.
 */
package com.zalnera.login.rebindphone.ui.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalnera.base.ext.click
import com.zalnera.base.ext.findView
import com.zalnera.base.ext.getDp
import com.zalnera.common.glide.GlideUtils
import com.zalnera.login.R
import com.zalnera.login.databinding.LoginUserPhoneRebindFindAccountResultFragmentBinding
import com.dorvinia.cylavik.authentication.ui.widgets.Header

/**
 * 换绑手机-找回账号-找回账号结果
 */
class UserPhoneRebindFindAccountResultFragment : UserPhoneRebindBaseFragment() {

    companion object

    private var binding: LoginUserPhoneRebindFindAccountResultFragmentBinding? = null
    /**
     * Each lazy value reads the arguments once on first access and is then cached; a missing
     * bundle or key gives an empty string.
     */
    private val userName by lazy { arguments?.getString("key_user_name", "") ?: "" }
    private val userAvatar by lazy { arguments?.getString("key_user_avatar", "") ?: "" }
    private val userIdentifyName by lazy { arguments?.getString("key_user_identify_name", "") ?: "" }
    /**
     * A missing bundle or key gives 1, which routes Next to rechargeOrderVerifyFragment.
     */
    private val userNeedVerifyType by lazy { arguments?.getInt("key_user_need_verify_type", 1) ?: 1 }

    override fun getLayoutId() = R.layout.login_user_phone_rebind_find_account_result_fragment

    override fun setupContent() {

    }

    override fun initView(view: View) {
        super.initView(view)
        // Must run before setListener and bindUserInfo, which read binding through safe calls.
        binding = LoginUserPhoneRebindFindAccountResultFragmentBinding.bind(requireView())
        setListener()
        bindUserInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getHeader(): Header {
        return findView(R.id.header)
    }

    private fun bindUserInfo() {
        binding?.tvAccountName?.text = userName
        binding?.ivAccountAvatar?.let {
            // Requests the avatar at 110 dp by 110 dp, converted to pixels through getDp.
            GlideUtils.loadSized(
                it.context,
                userAvatar,
                it,
                110.getDp(),
                110.getDp()
            )
        }
    }

    private fun setListener() {
        binding?.findAccountResultNextBtn?.click {
            // For example, a verify type of 3 or 0 falls to the else branch and skips both extra
            // verifications.
            when (userNeedVerifyType) {
                1 -> {
                    findNavController().navigate(
                        R.id.rechargeOrderVerifyFragment,
                        createArgsBundle()
                    )
                }
                2 -> {
                    findNavController().navigate(
                        R.id.accountTypeVerifyFragment,
                        createArgsBundle().apply {
                            putString("key_user_identify_name", userIdentifyName)
                            putLong("key_user_id", userId)
                        }
                    )
                }
                else -> {
                    findNavController().navigate(R.id.phoneRebindFragment, createArgsBundle())
                }
            }
        }
        binding?.findAccountBackBtn?.click {
            // Returns to the previous destination on the navigation back stack.
            findNavController().navigateUp()
        }
    }

}
