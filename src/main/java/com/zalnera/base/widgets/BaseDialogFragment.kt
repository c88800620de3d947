package com.zalnera.base.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorvinia.cylavik.common.managers.PageFragmentTaskManager

/**
 * 弹窗 Fragment 基类：子类给出布局，按下面的次序初始化；宽高、位置与点外部可否关闭由子类定
 * parseArguments → bindView → onViewCreated(view) → initView/initViews → initData → initListener/initListeners
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int

    open fun getGravity(): Int = Gravity.CENTER

    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun isCanceledOnTouchOutside(): Boolean = true

    /** 透明背景、无标题的弹窗主题 */
    open fun getDefaultTheme(): Int = android.R.style.Theme_Translucent_NoTitleBar

    open fun parseArguments() {}

    open fun bindView(view: View) {}

    open fun onViewCreated(view: View) {}

    open fun initView(view: View) {}

    open fun initViews(view: View) {}

    open fun initData() {}

    open fun initData(view: View) {}

    open fun initListener() {}

    open fun initListeners() {}

    /** 弹窗显示后 */
    open fun onShowReady() {}

    /** 弹窗隐藏后 */
    open fun onHideReady() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseArguments()
        bindView(view)
        onViewCreated(view)
        initView(view)
        initViews(view)
        initData()
        initData(view)
        initListener()
        initListeners()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(getDialogWidth(), getHeight())
            window.setGravity(getGravity())
        }
        onShowReady()
    }

    /** 重新设置窗口宽高：fullWidth 时铺满屏宽，否则用 getDialogWidth() */
    fun setupWindow(fullWidth: Boolean) {
        dialog?.window?.setLayout(if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else getDialogWidth(), getHeight())
    }

    override fun onResume() {
        super.onResume()
        // 最新显示的在最前
        PageFragmentTaskManager.removeFragment(this)
        PageFragmentTaskManager.addFragment(this)
    }

    override fun onStop() {
        super.onStop()
        onHideReady()
    }

    override fun onDestroyView() {
        PageFragmentTaskManager.removeFragment(this)
        super.onDestroyView()
    }
}
