/*
 * Base for the rebind-phone fragments. initView takes the header from the subclass and makes its
 * left button hide the keyboard, then navigate up, finishing the activity when there is nothing to
 * pop. userId is read lazily from the arguments under the activity's KEY_USER_ID, and
 * createArgsBundle forwards it to the next screen.
 */
package com.zalnera.login.rebindphone.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.navigation.fragment.findNavController
import com.zalnera.login.rebindphone.ui.activity.UserPhoneRebindActivity
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
import com.dorvinia.cylavik.authentication.ui.widgets.Header

abstract class UserPhoneRebindBaseFragment : BaseFragment() {

    /**
     * Set in initView, so getHeader must return a ready Header by then.
     */
    private lateinit var header:Header

    @Override
    override fun initView(view:View) {
        header = getHeader()
        setupHeaderListener()
    }

    /**
     * 设置页面标题栏监听
     */
    private fun setupHeaderListener() {
        header.setLeftButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.let { act ->
                    SoftKeyboardUtil.hideSoftKeyboard(act)
                    // navigateUp returns false at the start destination, so back from the first
                    // screen closes the activity.
                    if (!findNavController().navigateUp()) {
                        act.finish()
                    }
                }
            }
        })
    }

    abstract fun getHeader(): Header

    companion object {
        // Bundle中保存用户id 的字段名
        private const val KEY_USER_ID = UserPhoneRebindActivity.KEY_USER_ID
    }

    /**
     * 预设参数（上个页面的数据）,
     * userId:long
     */
    val userId: Long by lazy {
        // Read once; 0 when there are no arguments or no key, as with the not-logged-in start.
        arguments?.getLong(KEY_USER_ID, 0L) ?: 0
    }

    /**
     * 获取带上userId的参数bundle对象
     * @return Bundle
     */
    fun createArgsBundle(): Bundle {
        // New bundle per call, so callers may add their own keys freely.
        return Bundle().apply {
            putLong(KEY_USER_ID, userId)
        }
    }

    /**
     * 修改状态栏颜色
     * @param resId Int
     */
    fun setStatusBarColor(@ColorRes resId: Int){
        // Does nothing while the fragment is detached from an activity.
        activity?.apply {
            CommonStatusBarUtil.setStatusBarColor2(this,resId)
        }
    }
}
