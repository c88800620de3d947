/*
 * Base dialog fragment that subclasses give a layout and hooks to. onCreate sets cancelability and
 * calls initData(savedInstanceState). onCreateView inflates getContentLayoutId(), and
 * onViewCreated runs the init hooks in a fixed order. onStart applies the window settings and then
 * calls onShowReady. Many getters form chains (getDimAmount → getDialogDimAmount →
 * dialogDimAmount), so a subclass may override any link. While resumed, the dialog is the newest
 * entry in PageFragmentTaskManager.
 */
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
 * onCreate: initData(savedInstanceState)；
 * parseArguments → onPreBind → initBinding/bindView/bindViews → onViewCreated(view) → initView/initViews → initData → initListener/initListener(view)/initListeners
 * → initObserver → reportExposure
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * This is the layout onCreateView inflates, unless getContentLayoutId() is overridden.
     */
    abstract fun getLayoutId(): Int

    open fun getGravity(): Int = Gravity.CENTER

    /**
     * onStart uses this width when the dialog is not full screen, and setupWindow(false) uses it
     * too.
     */
    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun isCanceledOnTouchOutside(): Boolean = true

    /** 窗口高度、位置；默认取 dialogHeight()、dialogGravity()（再默认取 getHeight()、getGravity()） */
    open fun getDialogHeight(): Int = dialogHeight()

    /**
     * onStart applies this gravity to the window even when the dialog is full screen.
     */
    open fun getDialogGravity(): Int = dialogGravity()

    open fun dialogHeight(): Int = getHeight()

    open fun dialogGravity(): Int = getGravity()

    fun getDefaultDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** 铺满整屏（宽高都 MATCH_PARENT） */
    open fun isFullScreen(): Boolean = false

    /** Whether the app's floating player moves onto this dialog while it shows. */
    open fun shouldShowFloatingView(): Boolean = false

    /** 返回键可否关闭弹窗；默认取 cancelable() */
    open fun isDialogCancelable(): Boolean = cancelable()

    /**
     * It is read once in onCreate through isDialogCancelable(), so a value that changes later does
     * not reach isCancelable.
     */
    open fun cancelable(): Boolean = true

    /** 窗口背后的变暗程度 0..1；负数不改窗口的默认值；默认取 dialogDimAmount() */
    open fun getDialogDimAmount(): Float = dialogDimAmount()

    /**
     * The default of -1 makes getDimAmount() negative and showBackground() false, so onStart
     * clears FLAG_DIM_BEHIND. Returning 0.5f instead adds the flag and sets the dim amount to 0.5.
     */
    open fun dialogDimAmount(): Float = -1f

    /** 窗口背后是否变暗；默认在给了变暗程度时变暗 */
    open fun showBackground(): Boolean = getDimAmount() >= 0f

    /** 窗口进出场动画的样式；0 用主题自带的 */
    open fun animMode(): Int = defaultAnimMode()

    fun defaultAnimMode(): Int = 0

    fun getDefaultStyle(): Int = android.R.style.Theme_Translucent_NoTitleBar

    /** 缩放进出场 */
    fun scaleAnimMode(): Int = android.R.style.Animation_Dialog

    /**
     * onStart reads the dim amount only through this getter, both to decide on dimming and to set
     * its amount.
     */
    open fun getDimAmount(): Float = getDialogDimAmount()

    /** 点外部可否关闭；与 isCanceledOnTouchOutside() 同时为 true 才可 */
    open fun isCancelableOutside(): Boolean = true

    /** 绑定视图前、绑定视图（view binding）的钩子 */
    open fun onPreBind(view: View) {}

    open fun bindViews(view: View) {}

    open fun initBinding(view: View) {}

    /** 弹窗视图建好后上报一次曝光 */
    open fun reportExposure() {}

    /** 在 onCreate 里读参数、恢复状态，早于视图的初始化 */
    open fun initData(savedInstanceState: Bundle?) {}

    /** 视图初始化完后订阅数据 */
    open fun initObserver() {}

    /** 透明背景、无标题的弹窗主题 */
    open fun getDefaultTheme(): Int = android.R.style.Theme_Translucent_NoTitleBar

    /**
     * It is called first in onViewCreated, so fields it sets are ready for every later hook.
     */
    open fun parseArguments() {}

    /**
     * It runs after initBinding and before bindViews.
     */
    open fun bindView(view: View) {}

    open fun onViewCreated(view: View) {}

    open fun initView(view: View) {}

    open fun initViews(view: View) {}

    /**
     * Both initData() and initData(view) run after initView and initViews;
     * initData(savedInstanceState) ran earlier, in onCreate.
     */
    open fun initData() {}

    open fun initData(view: View) {}

    open fun initListener() {}

    open fun initListener(view: View) {}

    open fun initListeners() {}

    /** 窗口背景透明（默认透明） */
    open fun useTransparentBackground(): Boolean = true

    /**
     * onStart reads this getter, so overriding it bypasses useTransparentBackground().
     */
    open fun isTransparentBackground(): Boolean = useTransparentBackground()

    /** 子类自行布局、用 ViewBinding 绑定视图的标记；本类总按 getContentLayoutId() 加载 */
    open fun isCustomLayout(): Boolean = false

    open fun isViewBindingEnabled(): Boolean = false

    /** 窗口的软键盘模式（WindowManager.LayoutParams.SOFT_INPUT_*），0 为不设 */
    open fun getSoftInputMode(): Int = 0

    fun getDefaultSoftInputMode(): Int = 0

    /** 弹窗显示后 */
    open fun onShowReady() {}

    /** 弹窗隐藏后 */
    open fun onHideReady() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set before the dialog exists, and DialogFragment applies it to the dialog it
        // creates, so the back key follows isDialogCancelable().
        isCancelable = isDialogCancelable()
        // No view exists yet, so only arguments and saved state can be read here.
        initData(savedInstanceState)
    }

    /** 弹窗内容的布局，默认即 getLayoutId() */
    open fun getContentLayoutId(): Int = defaultContentLayoutId()

    fun defaultContentLayoutId(): Int = getLayoutId()

    /**
     * The view is inflated without being attached; DialogFragment places it into the dialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getContentLayoutId(), container, false)

    /**
     * Every hook gets the same inflated view, and reportExposure comes last, after views,
     * listeners and observers are set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseArguments()
        onPreBind(view)
        initBinding(view)
        bindView(view)
        bindViews(view)
        onViewCreated(view)
        initView(view)
        initViews(view)
        initData()
        initData(view)
        initListener()
        initListener(view)
        initListeners()
        initObserver()
        reportExposure()
    }

    override fun onStart() {
        super.onStart()
        // This is set in onStart because the dialog only exists after onCreate. For example,
        // isCanceledOnTouchOutside() true with isCancelableOutside() false keeps outside taps from
        // closing the dialog.
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside() && isCancelableOutside())
        dialog?.window?.let { window ->
            if (isTransparentBackground()) window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A value of 0 keeps the window's own mode, and any SOFT_INPUT_* value replaces it.
            if (getSoftInputMode() != 0) window.setSoftInputMode(getSoftInputMode())
            // A full-screen dialog ignores both getDialogWidth() and getDialogHeight().
            if (isFullScreen()) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                window.setLayout(getDialogWidth(), getDialogHeight())
            }
            window.setGravity(getDialogGravity())
            val dim = getDimAmount()
            if (showBackground()) {
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // If showBackground() is overridden to true while the dim is negative, the flag is
                // still added but the window keeps its default amount.
                if (dim >= 0f) window.setDimAmount(dim)
            } else {
                window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            val anim = animMode()
            if (anim != 0) window.setWindowAnimations(anim)
        }
        // This runs on every onStart, so returning from the background calls it again; onStop
        // pairs it with onHideReady().
        onShowReady()
    }

    /** 弹窗窗口的状态栏图标：dark 时深色（浅色背景上），否则浅色 */
    fun setDarkStatusBar(dark: Boolean) {
        // It does nothing while the dialog or its window is null.
        dialog?.window?.let { window ->
            androidx.core.view.WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = dark
        }
    }

    /** 重新设置窗口宽高：fullWidth 时铺满屏宽，否则用 getDialogWidth() */
    fun setupWindow(fullWidth: Boolean) {
        // The height still comes from getDialogHeight(), and fullWidth false gives the same width
        // onStart set.
        dialog?.window?.setLayout(if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else getDialogWidth(), getDialogHeight())
    }

    /**
     * Removing before adding keeps a single entry per dialog and moves it to the newest place each
     * time it resumes.
     */
    override fun onResume() {
        super.onResume()
        // 最新显示的在最前
        PageFragmentTaskManager.removeFragment(this)
        PageFragmentTaskManager.addFragment(this)
    }

    override fun onStop() {
        super.onStop()
        // This also runs when the app goes to the background, not only when the dialog is
        // dismissed.
        onHideReady()
    }

    override fun onDestroyView() {
        // The entry is removed before super, so the manager no longer holds this dialog once its
        // view is torn down.
        PageFragmentTaskManager.removeFragment(this)
        super.onDestroyView()
    }
}
