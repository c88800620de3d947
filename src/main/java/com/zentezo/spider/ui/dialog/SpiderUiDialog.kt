/*
 * Builds a DialogFragment out of optional title, content and footer components placed in an
 * inflated base layout. Builder collects the settings, with defaults taken from GlobalConfig, and
 * build() copies them into a new instance. onCreateDialog then picks a creator from dialogType,
 * inflates the layout, links the components to one another, adds their views, and applies gravity,
 * animation, cancel rules, margin and padding. show() uses reflection to reset DialogFragment's
 * private shown state and then adds itself with a commit that tolerates state loss. dialogCreator
 * is assigned only in onCreateDialog, and onStart uses it, so it relies on the fragment lifecycle
 * calling onCreateDialog first.
 */
package com.zentezo.spider.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.R
import com.zentezo.spider.ui.dialog.bean.DirectionRect
import com.zentezo.spider.ui.dialog.bottomsheet.SpiderBottomSheetDialogImpl
import com.zentezo.spider.ui.dialog.simpleDialog.SpiderSimpleDialogImpl
import com.zentezo.spider.ui.dialog.structure.iContent.SpiderUiIDialogContent
import com.zentezo.spider.ui.dialog.structure.iFooter.SpiderUiIDialogFooter
import com.zentezo.spider.ui.dialog.structure.iTitle.SpiderUiIDialogTitle
import com.zentezo.spider.ui.util.SpiderUiUtil
import com.zentezo.spider.ui.util.colorOf
import com.zentezo.spider.ui.util.dp

open class SpiderUiDialog : AppCompatDialogFragment() {

    /**
     * Each component is optional; when one is null, its section of the layout is hidden.
     */
    private var titleComponent: SpiderUiIDialogTitle? = null
    private var contentComponent: SpiderUiIDialogContent? = null
    private var footerComponent: SpiderUiIDialogFooter? = null
    private lateinit var dialogCreator: ISpiderUiDialogCreator

    /**
     * When true, the centered window animation is skipped; this flag is read only for dialogType
     * 0.
     */
    private var animationDisabled = false
    // 0：居中，1：底部，2：顶部
    private var gravity: Int = 0
    // 0：普通Dialog，1：BottomSheet
    private var dialogType: Int = 0

    /**
     * When true, backgroundDrawable is used as it is (a null value removes the background) and
     * cornerRadius is ignored.
     */
    private var customBackground = false
    private var onDismissCallback: ((SpiderUiDialog) -> Unit)? = null
    private var onShowCallback: ((SpiderUiDialog) -> Unit)? = null

    /**
     * 0 means wrap content; any other value is used directly as the content view's height, e.g.
     * 300 gives 300 px and -1 gives MATCH_PARENT.
     */
    private var contentHeight = 0
    private var backgroundDrawable: Drawable? = null
    private var containerView: View? = null
    /**
     * Passed to the creator as the dialog style.
     */
    private var themeResId: Int = R.style.SpiderCommonDialogStyle
    private var canceledOnTouchOutside = GlobalConfig.isDefaultCanceledOnTouchOutside()
    private var backCancelable = GlobalConfig.isDefaultCancelable()
    /**
     * margin is applied only when the created dialog is an AlertDialog, as spacing around the
     * view; padding is applied to the inner container.
     */
    private var margin: DirectionRect = DirectionRect()
    private var padding: DirectionRect = DirectionRect()
    private var cornerRadius: Int = GlobalConfig.getDefaultCornerRadius()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        MethodTracer.i(63005)
        // 1 selects the bottom sheet; 0 and any other value select the simple dialog.
        dialogCreator = when (dialogType) {
            1 -> SpiderBottomSheetDialogImpl()
            0 -> SpiderSimpleDialogImpl()
            else -> SpiderSimpleDialogImpl()
        }


        // The creator decides the Dialog subclass, and that subclass later decides between setView
        // and setContentView.
        val dialog = dialogCreator.createDialog(requireContext(), themeResId)
        //region 背景色和圆角的处理
        val content = View.inflate(context, R.layout.spider_ui_dialog_base_layout, null)
        if (customBackground) {
            content.background = backgroundDrawable
        } else {
            // Default background: a white rounded rectangle whose radius is cornerRadius.
            content.background = SpiderUiUtil.createRoundedDrawable(
                colorOf(android.R.color.white),
                cornerRadius.toFloat()
            )
        }
        //endregion

        //region 重要的几个变量的在此声明
        containerView = content.findViewById<View>(R.id.spider_dialog_container)
        // Each section is a LinearLayout; getView receives llContent as its parent argument for
        // all three components, including the ones added to llTitle and llFooter.
        val llTitle = content.findViewById<LinearLayout>(R.id.ll_title)
        val llContent = content.findViewById<LinearLayout>(R.id.ll_content)
        val llFooter = content.findViewById<LinearLayout>(R.id.ll_footer)
        //endregion

        //region 初始化标题、内容区和页脚的dialog变量
        titleComponent?.getDialog(this)
        contentComponent?.getDialog(this)
        footerComponent?.getDialog(this)
        // Components are linked before any getView call, so a view can reach its siblings; an
        // absent sibling is passed as null.
        titleComponent?.getDialogContent(contentComponent)
        titleComponent?.getDialogFooter(footerComponent)
        contentComponent?.getDialogTitle(titleComponent)
        contentComponent?.getDialogFooter(footerComponent)
        footerComponent?.getDialogTitle(titleComponent)
        footerComponent?.getDialogContent(contentComponent)
        //endregion

        //region 初始化标题区（title）、内容区（content）和页脚（footer）
        titleComponent?.let { component ->
            context?.let { cxt ->
                component.getView(cxt, llContent).let { view ->
                    val lp = view.layoutParams
                    // Heights of 0 or below (0, MATCH_PARENT -1, WRAP_CONTENT -2) become
                    // WRAP_CONTENT; positive fixed heights are kept.
                    if (lp.height <= 0) {
                        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    }
                    view.layoutParams = lp
                    llTitle.addView(view)
                }
            } ?: run {
                // The section is hidden when there is no context, and also when there is no
                // component.
                llTitle.visibility = View.GONE
            }
        } ?: run {
            llTitle.visibility = View.GONE
        }
        contentComponent?.let { component ->
            context?.let { cxt ->
                component.getView(cxt, llContent).let { view ->
                    llContent.addView(view)
                    // Unlike title and footer, the content view is added first and its height is
                    // always overwritten afterwards, so the view's own height never survives.
                    val lp = view.layoutParams
                    lp.height =
                        if (contentHeight == 0) LinearLayout.LayoutParams.WRAP_CONTENT else contentHeight
                    view.layoutParams = lp
                }
            } ?: run {
                llContent.visibility = View.GONE
            }
        } ?: run {
            llContent.visibility = View.GONE
        }
        footerComponent?.let { component ->
            context?.let { ctx ->
                component.getView(ctx, llContent).let { view ->
                    val lp = view.layoutParams
                    // Same height rule as the title.
                    if (lp.height <= 0) {
                        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    }
                    view.layoutParams = lp
                    llFooter.addView(view)
                }
            } ?: run {
                llFooter.visibility = View.GONE
            }
        } ?: run {
            llFooter.visibility = View.GONE
        }
        //endregion

        //region 设置窗口的位置和动画效果
        if (dialogType == 0) {
            // Gravity and animation are applied only when dialogType is 0, so a type such as 2
            // gets the simple creator but keeps the window's existing settings; a gravity other
            // than 0–2 changes nothing.
            when (gravity) {
                0 ->
                    dialog.window?.setGravity(Gravity.CENTER)
                1 ->
                    dialog.window?.setGravity(Gravity.BOTTOM)
                2 ->
                    dialog.window?.setGravity(Gravity.TOP)
            }
            if (!animationDisabled) {
                dialog.window?.setWindowAnimations(R.style.spider_ui_center_dialog_anim_style)
            }
        }
        //endregion
        dialog.setOnShowListener {
            // Passes the fragment, not the DialogInterface, and runs every time the dialog is
            // shown.
            onShowCallback?.invoke(this@SpiderUiDialog)
        }
        //region 设置基础的控制属性，如点击外部和返回键是否可以关闭
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog.setCancelable(backCancelable)
        // Besides setCancelable, BACK is consumed here when backCancelable is false; returning
        // true marks the key as handled, and every other key falls through.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (!backCancelable && keyCode == KeyEvent.KEYCODE_BACK) {
                true
            } else {
                false
            }
        }
        //endregion
        if (dialog is AlertDialog) {
            // Only AlertDialog uses margin, as view spacing; other dialogs take the content
            // directly and margin goes unused.
            dialog.setView(
                content,
                margin.left,
                margin.top,
                margin.right,
                margin.bottom
            )
        } else {
            dialog.setContentView(content)
        }

        // Padding sits between the rounded background and the three sections.
        containerView?.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        // The creator receives the content only after it is attached to the dialog.
        dialogCreator.setView(content)
        MethodTracer.o(63005)
        return dialog
    }


    /**
     * 视图销毁时同时移除当前Fragment
     */
    override fun onDestroyView() {
        MethodTracer.i(63009)
        try {
            // Removes this fragment through the activity's manager; any exception, such as one
            // from committing after state is saved, is swallowed so that super still runs.
            this.activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
        } catch (ex: Exception) {

        }
        super.onDestroyView()
        MethodTracer.o(63009)
    }


    override fun onDismiss(dialog: DialogInterface) {
        MethodTracer.i(63008)
        super.onDismiss(dialog)
        // The callback runs after DialogFragment's own dismiss handling.
        onDismissCallback?.invoke(this)
        MethodTracer.o(63008)
    }

    override fun onStart() {
        MethodTracer.i(63006)
        super.onStart()
        // Needs dialogCreator, which onCreateDialog assigned earlier in the lifecycle.
        dialogCreator.onStart()
        MethodTracer.o(63006)
    }

    override fun show(manager: FragmentManager, tag: String?) {

        MethodTracer.i(63007)
        try {
            // 通过反射重置DialogFragment的显示状态
            setDialogField("mDismissed", false)
            setDialogField("mShownByMe", true)

            // Committing while allowing state loss avoids an exception after onSaveInstanceState,
            // but the add is lost if state is later restored.
            val ft = manager?.beginTransaction()
            ft?.add(this, tag)
            ft?.commitAllowingStateLoss()
        } catch (ex: Throwable) {
            // Failures are only logged; the dialog simply does not appear.
            Log.e("SpiderUiDialog", "show failed", ex)
        }
        MethodTracer.o(63007)
    }

    private fun setDialogField(fieldName: String, v: Boolean) {
        MethodTracer.i(63010)
        // The lookup is on DialogFragment itself because these fields are declared there, not on
        // this subclass; accessibility is switched back off after the write.
        val declaredField = DialogFragment::class.java.getDeclaredField(fieldName)
        declaredField.isAccessible = true
        declaredField.set(this, v)
        declaredField.isAccessible = false
        MethodTracer.o(63010)
    }

    /**
     * Subclasses can change the theme and type before onCreateDialog; build uses these setters
     * too.
     */
    protected fun setThemeResId(newValue: Int) {
        themeResId = newValue
    }

    /**
     * 设置Dialog的类型，目前支持两种类型
     */
    protected fun setDialogType(newValue: Int) {
        dialogType = newValue
    }

    /**
     * The fields mirror the dialog's fields. In this class, gravity, contentHeight, animation,
     * background and the callbacks have no setter, so build copies their initial values.
     */
    class Builder {

        private var themeResId: Int = R.style.SpiderCommonDialogStyle
        private var backCancelable = GlobalConfig.isDefaultCancelable()
        private var outCancelable = GlobalConfig.isDefaultCanceledOnTouchOutside()

        private var titleComponent: SpiderUiIDialogTitle? = null
        private var contentComponent: SpiderUiIDialogContent? = null
        private var footerComponent: SpiderUiIDialogFooter? = null

        /**
         * Unlike a dialog created directly (zero-argument DirectionRect), the Builder starts from
         * the GlobalConfig margin.
         */
        private var margin: DirectionRect = GlobalConfig.getDefaultMargin()
        private var padding: DirectionRect = DirectionRect()

        private var animationDisabled = false
        private var gravity: Int = 0
        private var dialogType: Int = 0

        //region 设置背景色和圆角的设置
        private var customBackground = false
        private var backgroundDrawable: Drawable? = null
        private var cornerRadius = GlobalConfig.getDefaultCornerRadius()
        //endregion


        private var onDismissCallback: ((SpiderUiDialog) -> Unit)? = null
        private var onShowCallback: ((SpiderUiDialog) -> Unit)? = null

        private var contentHeight = 0

        fun setCornerRadius(dialogCornerRadius: Int) {
            cornerRadius = dialogCornerRadius
        }

        fun setDialogType(dialogType: Int) {
            this.dialogType = dialogType
        }

        fun setMargin(dialogMargin: DirectionRect) {
            MethodTracer.i(62698)
            this.margin = dialogMargin
            MethodTracer.o(62698)
        }

        fun setOutCancelable(outCancelable: Boolean) {
            this.outCancelable = outCancelable
        }

        fun setPadding(dialogPadding: DirectionRect) {
            MethodTracer.i(62699)
            this.padding = dialogPadding
            MethodTracer.o(62699)
        }

        fun setDialogStyle(dialogStyle: Int) {
            themeResId = dialogStyle
        }

        fun setBackCancelable(backCancelable: Boolean) {
            this.backCancelable = backCancelable
        }

        /**
         * Each call creates a new instance, so one Builder can produce several dialogs with the
         * same settings.
         */
        fun build(): SpiderUiDialog {
            MethodTracer.i(62701)
            SpiderUiDialog().apply {
                titleComponent = this@Builder.titleComponent
                contentComponent = this@Builder.contentComponent
                footerComponent = this@Builder.footerComponent
                gravity = this@Builder.gravity
                setThemeResId(this@Builder.themeResId)
                // The dialog has no outCancelable field, so this name resolves to the Builder's
                // field without qualification.
                canceledOnTouchOutside = outCancelable
                backCancelable = this@Builder.backCancelable
                onDismissCallback = this@Builder.onDismissCallback
                onShowCallback = this@Builder.onShowCallback
                contentHeight = this@Builder.contentHeight
                margin = this@Builder.margin
                padding = this@Builder.padding
                backgroundDrawable = this@Builder.backgroundDrawable
                customBackground = this@Builder.customBackground
                cornerRadius = this@Builder.cornerRadius
                animationDisabled = this@Builder.animationDisabled
                setDialogType(this@Builder.dialogType)
                MethodTracer.o(62701)
                // This return inside apply leaves build itself and hands back the dialog.
                return this
            }
        }

        /**
         * 设置内容区组件
         */
        fun setContentComponent(spiderUiIDialogContent: SpiderUiIDialogContent?) {
            MethodTracer.i(62694)
            contentComponent = spiderUiIDialogContent
            MethodTracer.o(62694)
        }

        /**
         * 设置页脚组件
         */
        fun setFooterComponent(spiderUiIDialogFooter: SpiderUiIDialogFooter?) {
            MethodTracer.i(62695)
            footerComponent = spiderUiIDialogFooter

            MethodTracer.o(62695)
        }

        /**
         * 设置标题组件
         */
        fun setTitleComponent(spiderUiIDialogTitle: SpiderUiIDialogTitle?) {
            MethodTracer.i(62693)
            titleComponent = spiderUiIDialogTitle
            MethodTracer.o(62693)
        }
    }

    object GlobalConfig {

        /**
         * Both values are 7.5% of the screen width, computed once when the object initialises,
         * e.g. 1080 px × 0.15 / 2 = 81.
         */
        private val defaultMargin: DirectionRect = DirectionRect(
            (SpiderUiUtil.getScreenWidth() * 0.15 / 2f).toInt(),
            (SpiderUiUtil.getScreenWidth() * 0.15 / 2f).toInt()
        )

        /**
         * Evaluated once, so every dialog shares the same default radius.
         */
        private val defaultCornerRadius: Int = 12f.dp()

        private val defaultCanceledOnTouchOutside: Boolean = true
        private val defaultCancelable: Boolean = true

        /**
         * 用于控制Dialog是否默认支持外部点击事件
         */
        fun isDefaultCanceledOnTouchOutside() = defaultCanceledOnTouchOutside

        /**
         * 用于控制Dialog是否支持返回键关闭
         */
        fun isDefaultCancelable() = defaultCancelable

        /**
         * Dialog默认的圆角大小
         */
        fun getDefaultCornerRadius() = defaultCornerRadius

        /**
         * Dialog默认的外边距
         */
        fun getDefaultMargin() = defaultMargin

    }
}
