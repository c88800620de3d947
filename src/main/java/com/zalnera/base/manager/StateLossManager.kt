/*
 * Keeps DialogFragments whose showing hit state loss, each paired with its FragmentManager, and
 * tries them again when an activity starts. The singleton registers itself for activity lifecycle
 * callbacks the first time it is referenced, so calling addStateLossDialogFragment is enough to
 * reach the retry logic. onActivityStarted walks the shared concurrent map and shows or drops its
 * entries. removeStateLossDialogFragment cancels a pending retry. The other lifecycle callbacks
 * only make their MethodTracer calls.
 */
package com.zalnera.base.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.util.concurrent.ConcurrentHashMap

object StateLossManager : Application.ActivityLifecycleCallbacks {

    private val TAG = this.javaClass.simpleName

    /**
     *  发生state loss 的DialogFragment
     */
    private val stateLossDialogFragments = ConcurrentHashMap<DialogFragment, FragmentManager>()

    /**
     * Runs once, on first access to the object, so the callbacks are registered a single time and
     * before any dialog can be stored.
     */
    init {
        Logz.tag(TAG).d("init")
        ApplicationContext.getApplication().registerActivityLifecycleCallbacks(this)
    }

    /**
     * 添加 state loss 的DialogFragment
     */
    fun addStateLossDialogFragment(dialogFragment: DialogFragment, fragmentManager: FragmentManager) {
        MethodTracer.i(52800)
        Logz.tag(TAG).d("addStateLossDialogFragment")
        // The dialog is removed once it has been shown again on a later activity start.
        stateLossDialogFragments[dialogFragment] = fragmentManager
        MethodTracer.o(52800)
    }

    /**
     * 移除 state loss 的DialogFragment
     */
    fun removeStateLossDialogFragment(dialogFragment: DialogFragment) {
        MethodTracer.i(52801)
        // Removing a dialog that is not stored does nothing.
        stateLossDialogFragments.remove(dialogFragment)
        MethodTracer.o(52801)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = run {
        MethodTracer.i(52802)
        MethodTracer.o(52802)
        Unit }

    /**
     * 重新显示发生 state loss 的DialogFragment
     */
    override fun onActivityStarted(activity: Activity) {
        MethodTracer.i(52803)
        Logz.tag(TAG).d("stateLossDialogFragments size = ${stateLossDialogFragments.size}")
        // The early return still calls MethodTracer.o with the same number, which keeps entry and
        // exit paired on every path.
        if (stateLossDialogFragments.isEmpty()) {
            MethodTracer.o(52803)
            return
        } else {
            // Entries are removed once shown, or dropped when their manager is gone or the dialog
            // is already added; entries whose manager has saved state wait for a later start.
            stateLossDialogFragments.keys.forEach { dialogFragment ->
                stateLossDialogFragments[dialogFragment]?.let { fragmentManager ->
                    if (fragmentManager.isDestroyed || dialogFragment.isAdded) {
                        // Removing during iteration is allowed because ConcurrentHashMap's key
                        // view is weakly consistent and throws no ConcurrentModificationException.
                        stateLossDialogFragments.remove(dialogFragment)
                    } else if (!fragmentManager.isStateSaved) {
                        // Because the entry is removed before show, each stored dialog is
                        // attempted at most once, even if show throws.
                        stateLossDialogFragments.remove(dialogFragment)
                        // The tag is the dialog's simple class name, so two dialogs of the same
                        // class shown on one manager share a tag.
                        dialogFragment.show(fragmentManager, dialogFragment::class.java.simpleName)
                    }
                }
            }
        }
        MethodTracer.o(52803)
    }

    /**
     * This callback and the ones below do nothing beyond their MethodTracer calls.
     */
    override fun onActivityResumed(activity: Activity)=run {
    MethodTracer.i(52804)
    MethodTracer.o(52804)}

    override fun onActivityPaused(activity: Activity) = run{
        MethodTracer.i(52805)
        MethodTracer.o(52805)
    }

    override fun onActivityStopped(activity: Activity)=run {
        MethodTracer.i(52806)
        MethodTracer.o(52806)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)=
        run {
            MethodTracer.i(52807)
            MethodTracer.o(52807)
            Unit
        }

    override fun onActivityDestroyed(activity: Activity) = run {
        MethodTracer.i(52808)
        MethodTracer.o(52808)
        Unit }
}
