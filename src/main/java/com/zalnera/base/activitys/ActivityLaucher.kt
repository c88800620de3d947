/*
 * Starts activities for a result from a FragmentActivity through a CallbackDelegatFragment that is
 * attached to it under a fixed tag. Construction, directly or through init, stores the activity
 * and then finds the delegate by tag or adds a new one. launch hands the intent and callback to
 * the delegate only while it is added; otherwise nothing starts and the callback is never called.
 */
package com.zalnera.base.activitys

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.fragments.CallbackDelegatFragment

class ActivityLaucher(context: FragmentActivity) {

    private val tag = "ActivityLaucher"

    /**
     * 用于持有 调用者的activity
     */
    private var activity: FragmentActivity? = null

    companion object {
        fun init(context: FragmentActivity): ActivityLaucher {
            MethodTracer.i(52311)
            val result = ActivityLaucher(context)
            MethodTracer.o(52311)
            return result
        }
    }

    interface Callback {
        fun onResult(requestCode: Int, data: Intent?)
    }

    private var delegateFragment: CallbackDelegatFragment? = null

    private fun findDelegateFragment(): CallbackDelegatFragment? {
        MethodTracer.i(52314)
        val fromFragmentManager = activity!!.supportFragmentManager
        val result = fromFragmentManager.findFragmentByTag(tag) as CallbackDelegatFragment?
        MethodTracer.o(52314)
        return result
    }

    private fun getOrCreateDelegateFragment(): CallbackDelegatFragment {
        MethodTracer.i(52313)
        var fragment = findDelegateFragment()
        if (fragment == null) {
            fragment = CallbackDelegatFragment()
            val fragmentManager = activity!!.supportFragmentManager
            fragmentManager.beginTransaction()
                .add(fragment, tag)
                .commitAllowingStateLoss()
            // Completes the add at once, so the delegate is attached and isAdded is true before
            // the constructor returns.
            fragmentManager.executePendingTransactions()
        }
        MethodTracer.o(52313)
        return fragment
    }

    /**
     * This block must stay below the delegateFragment declaration: initializers run in source
     * order, so one placed later would reset the delegate to null.
     */
    init {
        this.activity = context
        delegateFragment = getOrCreateDelegateFragment()
    }

    /**
     * 代理 Fragment 已添加时启动 intent，结果通过 callback 返回
     */
    fun launch(intent: Intent, callback : Callback) {
        MethodTracer.i(52312)
        delegateFragment?.let {
            if (it.isAdded) {
                it.startForResult(intent, callback)
            }
        }
        MethodTracer.o(52312)
    }

}
