/*
 * Extension functions that build and show dialogs for activities and fragments, plus one that ties
 * a plain Dialog's cleanup to the destruction of its host activity. Six activity builders repeat
 * the same SpiderDialogCreator.create block: dialog type 0, the common style, a 16 corner radius,
 * side margins taken from the screen width and 24 padding. Each then adds an optional title, a
 * content component and a footer, and shows the fragment through supportFragmentManager under a
 * tag from nowString(). Fragment variants only forward to their activity. The BaseActivity
 * functions go through CommonDialog with SafeDialog, or through a showProgressDialog overload that
 * takes a style. Every function wraps its body in MethodTracer.i and MethodTracer.o calls that use
 * the same id.
 */
package com.zalnera.component.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.dialog.SpiderDialogCreator
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import com.zentezo.spider.ui.dialog.bean.DirectionRect
import com.zentezo.spider.ui.util.SpiderUiUtil
import com.zentezo.spider.ui.util.nowString
import com.zalnera.base.ext.dp
import com.zalnera.component.ui.dialog.bean.DialogRichTextSpanInfo
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog

/**
 * 弹窗的生命周期自动管理
 * 宿主 Activity 销毁时关闭弹窗并移除监听
 */
fun Dialog.safeDestroyObserver() {
    MethodTracer.i(52091)
    // The walk starts from the dialog's own context, which may be one or more ContextWrapper
    // layers around the activity.
    var activity: Context? = this.context
    while (activity is ContextWrapper && activity !is FragmentActivity) {
        // ContextWrapper layers are unwrapped until a FragmentActivity or a plain context is reached.
        activity = activity.baseContext
    }
    // If unwrapping ends at a context that is not a FragmentActivity, no observer is registered
    // and the dialog gets no automatic cleanup.
    if (activity is FragmentActivity) {
        // The anonymous observer uses the annotation-based OnLifecycleEvent callback, so onDestroy
        // runs when the activity's lifecycle reaches ON_DESTROY.
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                MethodTracer.i(52065)
                // runCatching swallows any Throwable from dismissing or clearing listeners, so a
                // failure here does not propagate out of the lifecycle callback.
                kotlin.runCatching {
                    // Dismiss is requested only while the dialog is still showing.
                    if (this@safeDestroyObserver.isShowing) {
                        this@safeDestroyObserver.dismiss()
                    }

                    // LifecycleObserver declares no such methods, so these calls resolve to the
                    // dialog. They run after dismiss has been requested and drop the dialog's
                    // references to its callbacks.
                    setOnDismissListener(null)
                    setOnCancelListener(null);
                    setOnShowListener(null);
                }
                MethodTracer.o(52065)

            }

        })
    }
    MethodTracer.o(52091)
}


@JvmOverloads
fun Fragment.showCommonDialog(
    title: String = getString(R.string.base_dialog_tips_title),
    content: CharSequence,
    confirmTitle: String = getString(R.string.confirm),
    cancelTitle: String = getString(R.string.cancel),
    onConfirmClick: (() -> Unit)? = null,
    onCancelClick: (() -> Unit)? = null,
    cancelable: Boolean = true
): SpiderUiDialog? {
    MethodTracer.i(52077)
    // Yields null when the fragment has no activity. Otherwise every argument, including
    // cancelable, is forwarded unchanged.
    val dialog = activity?.showCommonDialog(title, content, confirmTitle, cancelTitle, onConfirmClick, onCancelClick, cancelable)
    MethodTracer.o(52077)
    return dialog
}

@JvmOverloads
fun FragmentActivity.showCommonDialog(
    title: String = getString(R.string.base_dialog_tips_title),
    content: CharSequence,
    confirmTitle: String = getString(R.string.confirm),
    cancelTitle: String = getString(R.string.cancel),
    onConfirmClick: (() -> Unit)? = null,
    onCancelClick: (() -> Unit)? = null,
    cancelable: Boolean = true
): SpiderUiDialog {
    MethodTracer.i(52071)
    // A fresh tag is taken from nowString() on every call and used only when the fragment is
    // shown.
    val fragmentTag = nowString()
    val dialogFragment = SpiderDialogCreator.create {
        setDialogType(0)
        setDialogStyle(com.zentezo.spider.ui.R.style.SpiderCommonDialogStyle)
        // The single cancelable flag drives both back-press and outside-touch cancelling.
        setBackCancelable(cancelable)
        setOutCancelable(cancelable)
        setCornerRadius(16f.dp)
        // Worked example: a screen width of 1080 gives 1080 * 0.096 = 103.68, which toInt
        // truncates to 103.
        val margin = (SpiderUiUtil.getScreenWidth() * 0.096).toInt()
        setMargin(DirectionRect(margin, margin))
        setPadding(DirectionRect(24f.dp, 24f.dp, 24.dp, 24f.dp))
        // An empty title adds no title component. Content "" gives the title a 20 bottom margin
        // and no content component. Content "  " is blank but not empty, so the title gets the
        // margin and the whitespace content component is still added.
        if (title.isNotEmpty()) {
            setTitleComponent(UIDialogSimpleTitle.Builder().apply {
                setText(title)
                if (content.isBlank()) {
                    setBottomMargin(20.dp)
                }
            }.build())
        }
        if (content.isNotEmpty()) {
            setContentComponent(UIDialogSimpleContent.Builder().apply {
                setText(content)
            }.build())
        }
        // Two-button footer. Null click callbacks are passed to the footer builder as they are.
        setFooterComponent(UIDialogSimpleFooter.Builder().apply {
            setSingleButton(false)
            setConfirmText(confirmTitle)
            setCancelText(cancelTitle)
            setConfirmListener(onConfirmClick)
            setCancelListener(onCancelClick)
        }.build())
    }
    // The fragment that is shown is also the return value, so callers can keep a handle to it.
    dialogFragment.show(supportFragmentManager, fragmentTag)
    MethodTracer.o(52071)
    return dialogFragment
}

@JvmOverloads
fun Fragment.showCommonConfirmDialog(
    title: String = getString(R.string.base_dialog_tips_title),
    content: String,
    onConfirmClick: (() -> Unit)?,
    onCancelClick: (() -> Unit)? = null
): SpiderUiDialog? {
    MethodTracer.i(52079)
    // Yields null when the fragment has no activity.
    val dialog =  activity?.showCommonConfirmDialog(title, content, onConfirmClick, onCancelClick)
    MethodTracer.o(52079)
    return dialog
}

@JvmOverloads
fun FragmentActivity.showCommonConfirmDialog(
    title: String = getString(R.string.base_dialog_tips_title),
    content: String,
    onConfirmClick: (() -> Unit)?,
    onCancelClick: (() -> Unit)? = null
): SpiderUiDialog {
    MethodTracer.i(52075)
    // Button labels always come from the confirm and cancel resources, and the dialog is always
    // cancelable.
    val confirmTitle = getString(R.string.confirm)
    val cancelTitle = getString(R.string.cancel)
    val dialog =  showCommonDialog(title, content, confirmTitle, cancelTitle, onConfirmClick, onCancelClick, true)
    MethodTracer.o(52075)
    return dialog
}

@JvmOverloads
fun Fragment.showCommonAlertDialog(
    title: String = getString(R.string.base_dialog_tips_title),
    content: CharSequence,
    confirmTitle: String = getString(R.string.iknow),
    onConfirmClick: (() -> Unit)? = null,
    cancelable: Boolean = true
): SpiderUiDialog? {
    MethodTracer.i(52081)
    // Yields null when the fragment has no activity.
    val dialog =  activity?.showCommonAlertDialog(title, content, confirmTitle, onConfirmClick, cancelable)
    MethodTracer.o(52081)
    return dialog
}

@JvmOverloads
fun FragmentActivity.showCommonAlertDialog(
    title: String = getString(R.string.base_dialog_tips_title),
    content: CharSequence,
    confirmTitle: String = getString(R.string.iknow),
    onConfirmClick: (() -> Unit)? = null,
    cancelable: Boolean = true
): SpiderUiDialog {
    MethodTracer.i(52073)
    val fragmentTag = nowString()
    val dialogFragment = SpiderDialogCreator.create {
        setDialogType(0)
        setDialogStyle(com.zentezo.spider.ui.R.style.SpiderCommonDialogStyle)
        setBackCancelable(cancelable)
        setOutCancelable(cancelable)
        setCornerRadius(16f.dp)
        // Same width-based margin as the two-button dialog: 1080 gives 103.
        val margin = (SpiderUiUtil.getScreenWidth() * 0.096).toInt()
        setMargin(DirectionRect(margin, margin))
        setPadding(DirectionRect(24f.dp, 24f.dp, 24.dp, 24f.dp))
        if (title.isNotEmpty()) {
            setTitleComponent(UIDialogSimpleTitle.Builder().apply {
                setText(title)
                // Same title-margin and content rules as showCommonDialog: blank content adds the
                // margin, and only non-empty content adds a component.
                if (content.isBlank()) {
                    setBottomMargin(20.dp)
                }
            }.build())
        }
        if (content.isNotEmpty()) {
            setContentComponent(UIDialogSimpleContent.Builder().apply {
                setText(content)
            }.build())
        }
        setFooterComponent(UIDialogSimpleFooter.Builder().apply {
            // Single-button footer. No cancel text or cancel listener is set on it.
            setSingleButton(true)
            setConfirmText(confirmTitle)
            setConfirmListener(onConfirmClick)
        }.build())
    }
    dialogFragment.show(supportFragmentManager, fragmentTag)
    MethodTracer.o(52073)
    return dialogFragment
}

@JvmOverloads
fun FragmentActivity.showConfirmDialog(
    title: String = getString(R.string.base_dialog_tips_title),
    content: String,
    isSingleButton: Boolean = false,
    confirmTitle: String? = null,
    cancelTitle: String? = null,
    onConfirmClick: (() -> Unit)? = null,
    onCancelClick: (() -> Unit)? = null
): SpiderUiDialog {
    MethodTracer.i(52069)
    val fragmentTag = nowString()
    val dialogFragment = SpiderDialogCreator.create {
        setDialogType(0)
        setDialogStyle(com.zentezo.spider.ui.R.style.SpiderCommonDialogStyle)
        // Back press and outside touch are both disabled whatever the caller wants. There is no
        // cancelable parameter.
        setBackCancelable(false)
        setOutCancelable(false)
        setCornerRadius(16f.dp)
        val margin = (SpiderUiUtil.getScreenWidth() * 0.096).toInt()
        setMargin(DirectionRect(margin, margin))
        setPadding(DirectionRect(24f.dp, 24f.dp, 24.dp, 24f.dp))
        if (title.isNotEmpty()) {
            setTitleComponent(UIDialogSimpleTitle.Builder().apply {
                setText(title)
                if (content.isBlank()) {
                    setBottomMargin(20.dp)
                }
            }.build())
        }
        if (content.isNotEmpty()) {
            setContentComponent(UIDialogSimpleContent.Builder().apply {
                setText(content)
            }.build())
        }
        setFooterComponent(UIDialogSimpleFooter.Builder().apply {
            // Nullable titles and callbacks go to the footer builder as they are.
            setSingleButton(isSingleButton)
            setConfirmText(confirmTitle)
            setCancelText(cancelTitle)
            setConfirmListener(onConfirmClick)
            setCancelListener(onCancelClick)
        }.build())
    }
    dialogFragment.show(supportFragmentManager, fragmentTag)
    MethodTracer.o(52069)
    return dialogFragment
}

/**
 * Only the dialog type and style are preset. No corner radius, margin, padding or components are
 * set, so init must supply whatever the dialog shows.
 */
fun FragmentActivity.showDialog(
    tag: String = nowString(),
    init: SpiderUiDialog.Builder.() -> Unit
): SpiderUiDialog {
    MethodTracer.i(52089)
    val dialogFragment = SpiderDialogCreator.create {
        setDialogType(0)
        setDialogStyle(com.zentezo.spider.ui.R.style.SpiderCommonDialogStyle)
        // init runs after the preset calls, so it can override the type or style.
        init()
    }
    dialogFragment.show(supportFragmentManager, tag)
    MethodTracer.o(52089)
    return dialogFragment
}

@JvmOverloads
fun FragmentActivity.showRichTextConfirmDialog(
    title: String = getString(R.string.base_dialog_tips_title),
    content: String,
    dialogSpanInfos: List<DialogRichTextSpanInfo>? = null,
    confirmTitle: String? = null,
    cancelTitle: String? = null,
    onConfirmClick: (() -> Unit)? = null,
    onCancelClick: (() -> Unit)? = null,
    isSingleButton: Boolean = false,
    cancelable: Boolean = false
): SpiderUiDialog {
    MethodTracer.i(52085)
    val fragmentTag = nowString()
    val dialogFragment = SpiderDialogCreator.create {
        setDialogType(0)
        setDialogStyle(com.zentezo.spider.ui.R.style.SpiderCommonDialogStyle)
        // Unlike showCommonDialog, cancelable defaults to false here.
        setBackCancelable(cancelable)
        setOutCancelable(cancelable)
        setCornerRadius(16f.dp)
        val margin = (SpiderUiUtil.getScreenWidth() * 0.096).toInt()
        setMargin(DirectionRect(margin, margin))
        setPadding(DirectionRect(24f.dp, 24f.dp, 24.dp, 24f.dp))
        if (title.isNotEmpty()) {
            // The title never gets the bottom margin used by the other builders.
            setTitleComponent(UIDialogSimpleTitle.Builder().apply {
                setText(title)
            }.build())
        }
        // The rich-text content component is always added, even for an empty content string. A
        // null span list is passed through.
        setContentComponent(UIDialogRichTextContent.Builder().apply {
            setText(content)
            setSpanInfos(dialogSpanInfos)
        }.build())
        setFooterComponent(UIDialogSimpleFooter.Builder().apply {
            setSingleButton(isSingleButton)
            setConfirmText(confirmTitle)
            setCancelText(cancelTitle)
            setConfirmListener(onConfirmClick)
            setCancelListener(onCancelClick)
        }.build())
    }
    dialogFragment.show(supportFragmentManager, fragmentTag)
    MethodTracer.o(52085)
    return dialogFragment
}

@JvmOverloads
fun FragmentActivity.showRichTitleConfirmDialog(
    title: String = getString(R.string.base_dialog_tips_title),
    content: String,
    dialogSpanInfos: List<DialogRichTextSpanInfo>? = null,
    confirmTitle: String? = null,
    cancelTitle: String? = null,
    onConfirmClick: (() -> Unit)? = null,
    onCancelClick: (() -> Unit)? = null
): SpiderUiDialog {
    MethodTracer.i(52087)
    val fragmentTag = nowString()
    val dialogFragment = SpiderDialogCreator.create {
        setDialogType(0)
        setDialogStyle(com.zentezo.spider.ui.R.style.SpiderCommonDialogStyle)
        setBackCancelable(false)
        setOutCancelable(false)
        setCornerRadius(16f.dp)
        val margin = (SpiderUiUtil.getScreenWidth() * 0.096).toInt()
        setMargin(DirectionRect(margin, margin))
        setPadding(DirectionRect(24f.dp, 24f.dp, 24.dp, 24f.dp))
        if (title.isNotEmpty()) {
            // The title component takes the span list, so the spans style the title here rather
            // than the content.
            setTitleComponent(UIDialogRichTitle.Builder().apply {
                setTitle(title)
                // toMutableList hands the builder a new list. A null span list stays null.
                setDialogSpans(dialogSpanInfos?.toMutableList())
            }.build())
        }
        if (content.isNotEmpty()) {
            setContentComponent(UIDialogSimpleContent.Builder().apply {
                setText(content)
            }.build())
        }
        // setSingleButton is not called, so the footer builder's own default decides the button
        // layout.
        setFooterComponent(UIDialogSimpleFooter.Builder().apply {
            setConfirmText(confirmTitle)
            setCancelText(cancelTitle)
            setConfirmListener(onConfirmClick)
            setCancelListener(onCancelClick)
        }.build())
    }
    dialogFragment.show(supportFragmentManager, fragmentTag)
    MethodTracer.o(52087)
    return dialogFragment
}

@JvmOverloads
fun FragmentActivity.showVerticalConfirmDialog(
    title: String = getString(R.string.base_dialog_tips_title),
    content: String,
    confirmTitle: String? = null,
    cancelTitle: String? = null,
    onConfirmClick: (() -> Unit)? = null,
    onCancelClick: (() -> Unit)? = null
): SpiderUiDialog {
    MethodTracer.i(52083)
    val fragmentTag = nowString()
    val dialogFragment = SpiderDialogCreator.create {
        setDialogType(0)
        setDialogStyle(com.zentezo.spider.ui.R.style.SpiderCommonDialogStyle)
        setBackCancelable(false)
        setOutCancelable(false)
        setCornerRadius(16f.dp)
        val margin = (SpiderUiUtil.getScreenWidth() * 0.096).toInt()
        setMargin(DirectionRect(margin, margin))
        setPadding(DirectionRect(24f.dp, 24f.dp, 24.dp, 24f.dp))
        if (title.isNotEmpty()) {
            setTitleComponent(UIDialogSimpleTitle.Builder().apply {
                setText(title)
            }.build())
        }
        // Content is added even when empty, unlike the simple-content builders.
        setContentComponent(UIDialogSimpleContent.Builder().apply {
            setText(content)
        }.build())
        setFooterComponent(UIDialogVerticalFooter.Builder().apply {
            // Null labels become "" and null callbacks become empty lambdas before they reach the
            // vertical footer builder.
            setAgreeText(confirmTitle ?: "")
            setDisagreeText(cancelTitle ?: "")
            setOnAgreeClick(onConfirmClick ?: {})
            setOnDisagreeClick(onCancelClick ?: {})
        }.build())
    }
    dialogFragment.show(supportFragmentManager, fragmentTag)
    MethodTracer.o(52083)
    return dialogFragment
}

fun BaseActivity.showPosiNaviDialog(
    title: String?, msg: String?, cancelTitle: String?, okTitle: String?,
    okRunnable: Runnable?, cancelRunnable: Runnable?, canCancelble: Boolean = true
): SafeDialog? {
    MethodTracer.i(52066)
    // The cancel title and cancel runnable come before the ok title and ok runnable in this call,
    // the reverse of this function's parameter order.
    val dialog = CommonDialog.createTwoButtonDialogWithCancelFlag(this,
        title, msg, cancelTitle, cancelRunnable, okTitle,
        okRunnable, canCancelble)

    // The return inside apply exits the function with the SafeDialog wrapper, after showSafely and
    // MethodTracer.o have run.
    SafeDialog(this, dialog).apply {
        showSafely()
        MethodTracer.o(52066)
        return this
    }

}


fun BaseActivity.showProgressDialog(msg: String, cancelable: Boolean,
                                    cancelRunnable: Runnable?) {
    MethodTracer.i(52068)
    // Forwards to the four-argument overload, passing R.style.CommonDialog as the dialog style.
    showProgressDialog(R.style.CommonDialog,msg,cancelable,cancelRunnable)
    MethodTracer.o(52068)
}
