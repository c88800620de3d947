/*
 * Fragment base that passes its layout id to BaseFragment and, in initData, maps view model
 * message events to loading dialogs and toasts before calling the subclass hook initObserver.
 */
package com.zalnera.common.mvvm.v2.view

import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment

abstract class VmV2BaseFragment<VM : BaseV2ViewModel> : BaseFragment() {

    protected abstract fun getViewModel(): BaseV2ViewModel

    /**
     * 如果有弹框事件，默认实现一个弹框，如果要自定义，复写该方法
     *
     */
    override fun initData() {
        super.initData()
        // Uses viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed; null events and what values besides 1 to 3 do nothing.
        getViewModel().mModelMessageEvent.observe(viewLifecycleOwner) { model ->
            // 1: 显示加载框，2: 关闭加载框，3: 显示提示
            when(model?.what){
                1 ->{
                    showDefaultLoadingDialog(model?.message,true,null)
                }
                2 ->{
                    dismissLoadingDialog()
                }
                3 ->{
                    ShowUtils.showConfigToast(context,model?.message)
                }
            }
        }
        // Called last, so subclass observers register after the message observer.
        initObserver()
    }

    /**
     * Observers of the subclass's own data; runs at the end of initData, after the dialog events
     * are observed.
     */
    protected open fun initObserver() {
    }

    /**
     * 获取layoutId
     *
     */
    abstract fun getLayoutResId(): Int

    override fun getLayoutId(): Int = getLayoutResId()

}
