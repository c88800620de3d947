/*
 * Activity base that sets its content view from getLayoutReIds in initView and turns the view
 * model's message events into progress dialogs and toasts.
 */
package com.zalnera.common.mvvm.v2.view

import androidx.annotation.LayoutRes
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

abstract class VmV2BaseActivity<VM : BaseV2ViewModel> : BaseActivity() {
    /**
     * 获取当前界面的layout id
     */
    @LayoutRes
    abstract fun getLayoutReIds(): Int

    abstract fun getViewModel(): VM

    /**
     * 加载初始化数据，默认空实现，如果ViewModel有初始化数据可以重写这个函数
     */
    override fun initData() {
    }


    /**
     * 监听弹框事件,如果自定义事件复写该方法，注意先调用父类方法
     */
    override fun initObserver() {
        // Keeps the base activity's own observers registered alongside the message event observer.
        super.initObserver()

        // Bound to this activity's lifecycle; a null event or any what value other than 1, 2 or 3
        // does nothing.
        getViewModel().mModelMessageEvent.observe(this) { messageEvent ->
            // 1: 显示加载框，2: 关闭加载框，3: 显示提示
            when(messageEvent?.what){
                1 ->{
                    this.showProgressDialog(messageEvent?.message,true,null)
                }
                2 ->{
                    this.dismissProgressDialog()
                }
                3 ->{
                    ShowUtils.showConfigToast(this,messageEvent?.message)
                }
            }
        }
    }

    /**
     * 初始化根布局
     */
    override fun initView() {
        setContentView(getLayoutReIds())
    }
}
