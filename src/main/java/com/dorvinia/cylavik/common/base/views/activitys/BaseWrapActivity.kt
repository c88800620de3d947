/*
 * Builds the subclass's view binding in initView and sets its root as content, so vb is ready for
 * the later init steps.
 */
package com.dorvinia.cylavik.common.base.views.activitys

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

abstract class BaseWrapActivity<VB: ViewBinding> : BaseActivity() {

    protected lateinit var vb: VB

    protected abstract fun getBindingInflater(): (LayoutInflater) -> VB

    override fun initView() {
       vb = getBindingInflater()(layoutInflater)
        setContentView(vb.root)
    }
}
