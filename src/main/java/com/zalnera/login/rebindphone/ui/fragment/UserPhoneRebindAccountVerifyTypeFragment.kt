/*
 * Shows a vertical list of account verification options for rebinding a phone and sends a tapped
 * option to its navigation destination. initView binds the view, builds the adapter in
 * setupRecyclerView and only then fills it in loadVerifyTypes. This order matters because filling
 * goes through adapter?.setNewData, which does nothing while the adapter is null. The list always
 * starts with face verification, followed by original-phone verification when logged in or
 * recharge-order verification otherwise. Every navigation passes createArgsBundle with the user
 * id, plus the identify name or original phone number where the target needs it. The status bar is
 * grey while started and reset to white on stop.
 */
package com.zalnera.login.rebindphone.ui.fragment

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnera.base.ext.findView
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.views.CustomDividerItemDecoration
import com.zalnera.login.R
import com.zalnera.login.databinding.LoginUserPhoneRebindAccountVerifyTypeFragmentBinding
import com.zalnera.login.rebindphone.bean.AccountVerifyType
import com.zalnera.login.rebindphone.bean.UserPhoneRebindAccountVerifyTypeBean
import com.zalnera.login.rebindphone.provider.UserPhoneRebindAccountVerifyTypeProvider
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.authentication.ui.widgets.Header

/**
 * 账户验证类型界面（重新绑定新手机）
 *
 */
class UserPhoneRebindAccountVerifyTypeFragment : UserPhoneRebindBaseFragment() {
    /**
     * Cleared in onDestroyView; the adapter field is kept.
     */
    private var binding: LoginUserPhoneRebindAccountVerifyTypeFragmentBinding? = null
    private var adapter: LzMultipleItemAdapter<UserPhoneRebindAccountVerifyTypeBean>? = null

    /**
     * 用户身份名字
     */
    private val identifyName: String by lazy {
        // Read once on first access; missing arguments or key give an empty string.
        arguments?.getString("key_user_identify_name", "")?: ""
    }

    /**
     * 用户当前绑定的手机号
     */
    private val originalPhoneNum: String by lazy {
        arguments?.getString("key_user_original_phone_num", "")?: ""
    }

    @Override
    override fun getHeader(): Header {
        // Called from the base initView to wire the back button, and again in onStart to recolour
        // the header.
        return findView(R.id.header)
    }

    @Override
    override fun getLayoutId(): Int {
        return R.layout.login_user_phone_rebind_account_verify_type_fragment
    }

    @Override
    override fun setupContent() {
    }

    @Override
    override fun initView(view: View) {
        // Wires the header's back button before the list is built.
        super.initView(view)
        binding =
            LoginUserPhoneRebindAccountVerifyTypeFragmentBinding.bind(
                this@UserPhoneRebindAccountVerifyTypeFragment.requireView()
            )
        // Must precede loadVerifyTypes so the adapter exists when data is set.
        setupRecyclerView()
        loadVerifyTypes()
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null
    }

    @Override
    override fun onStart() {
        super.onStart()
        // Tints both the status bar and the header; onStop resets only the status bar.
        setStatusBarColor(R.color.nb_gray_bg1)
        getHeader().setBackgroundColor(R.color.nb_gray_bg1.getColor())
    }

    @Override
    override fun onStop() {
        super.onStop()
        // Resets to white whatever colour was showing before this screen.
        setStatusBarColor(R.color.white)
    }

    /**
     * 加载支持验证方式类型
     */
    private fun loadVerifyTypes() {
        // Always two items. Logged in: [face, original phone]; logged out: [face, recharge order].
        val list = mutableListOf<UserPhoneRebindAccountVerifyTypeBean>()

        //人脸验证
        list.add(
            createVerifyTypeBean(
                R.drawable.login_ic_user_phone_rebind_account_type_face_verify,
                R.string.login_user_bind_phone_account_type_face_verify.getString(),
                R.string.login_user_bind_phone_account_type_face_verify_tip.getString(),
                AccountVerifyType.TYPE_FACE_VERIFY
            )
        )

        // Login state is sampled when the list loads; the click handler checks it again at tap
        // time.
        if (LoginUserInfoUtil.isLoggedIn()) {
            //验证原手机号
            list.add(
                createVerifyTypeBean(
                    R.drawable.login_ic_user_phone_rebind_account_type_original_phone,
                    R.string.login_user_bind_phone_account_type_original_phone.getString(),
                    R.string.login_user_bind_phone_account_type_original_phone_tip.getString(),
                    AccountVerifyType.TYPE_ORIGINAL_PHONE
                )
            )
        } else {
            //充值记录验证
            list.add(
                createVerifyTypeBean(
                    R.drawable.login_ic_user_phone_rebind_account_type_recharge_order,
                    R.string.login_user_bind_phone_account_type_recharge_order.getString(),
                    R.string.login_user_bind_phone_account_type_recharge_order_tip.getString(),
                    AccountVerifyType.TYPE_RECHARGE_ORDER
                )
            )
        }
        // Replaces the adapter's contents; silently skipped if setupRecyclerView left the adapter
        // null.
        adapter?.setNewData(list)
    }

    /**
     * 创建 bean
     * @param icon Int 图片资源
     * @param title String 类型标题
     * @param subTitle String 类型描述
     * @param type AccountVerifyType 类型
     * @return UserPhoneRebindAccountVerifyTypeBean
     */
    private fun createVerifyTypeBean(
        @DrawableRes icon: Int, title: String, subTitle: String,
        type: AccountVerifyType
    ): UserPhoneRebindAccountVerifyTypeBean {
        // Copies the four arguments onto a new bean; the bean's type later drives the click
        // routing.
        val typeBean = UserPhoneRebindAccountVerifyTypeBean()
        typeBean.apply {
            this.icon = icon
            this.title = title
            this.subTitle = subTitle
            this.type = type
        }
        return typeBean
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        // With no binding, nothing is created and the adapter stays null.
        binding?.apply {
            adapter = LzMultipleItemAdapter(
                rvAccountType,
                UserPhoneRebindAccountVerifyTypeProvider().apply {
                    setItemClickListener(object :  ItemProvider.OnItemClickListener<UserPhoneRebindAccountVerifyTypeBean>{
                        override fun onClick(
                            context: Context,
                            view: View,
                            data: UserPhoneRebindAccountVerifyTypeBean,
                            position: Int
                        ) {
                            // Routes by the bean's type; any other type value does nothing.
                            when (data.type) {
                                AccountVerifyType.TYPE_FACE_VERIFY -> {
                                    // 人脸验证
                                    // 需要登录，验证其他方式改为身份验证
                                    if(LoginUserInfoUtil.isLoggedIn()) {
                                        findNavController().navigate(R.id.faceVerifyFragment, createArgsBundle().apply {
                                            putString("key_user_identify_name", identifyName)
                                        })
                                    } else {
                                        findNavController().navigate(R.id.identityVerifyFragment, createArgsBundle().apply {
                                            putString("key_user_identify_name", identifyName)
                                        })
                                    }
                                }
                                AccountVerifyType.TYPE_ORIGINAL_PHONE -> {
                                    // 原手机验证码短信
                                    val bundle = createArgsBundle().apply {
                                        // Scene 1 is the same original-phone scene the activity
                                        // starts with for a logged-in user with a bound phone.
                                        putInt(
                                            "key_user_phone_verify_scene",
                                            1
                                        )//原手机验证码登录
                                        putString(
                                            "key_user_original_phone_num",
                                            originalPhoneNum
                                        )
                                    }
                                    findNavController().navigate(R.id.phoneRebindFragment, bundle)
                                }
                                // Only the user id is forwarded to the recharge-order screen.
                                AccountVerifyType.TYPE_RECHARGE_ORDER -> {
                                    // 充值订单验证
                                    findNavController().navigate(
                                        R.id.rechargeOrderVerifyFragment,
                                        createArgsBundle()
                                    )
                                }
                            }
                        }
                    })
                })
            // Vertical, non-reversed list.
            rvAccountType.layoutManager = LinearLayoutManager(rvAccountType.context,
                LinearLayoutManager.VERTICAL, false)
            rvAccountType.adapter = adapter
            rvAccountType.addItemDecoration(
                CustomDividerItemDecoration(
                    0, 0,
                    72.getDp(), 16.getDp(), false
                )
            )
        }
    }

}
