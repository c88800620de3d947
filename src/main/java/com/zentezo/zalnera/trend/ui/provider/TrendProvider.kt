/*
 * Coordinates several ITrendProvider instances keyed by an integer type; one at a time is current
 * and visible. setActivity must come before switchProvider, since registration needs an activity.
 * Without one, the passed provider still becomes current but is never initialized or stored.
 * Queries and lifecycle calls go only to the current provider, while hiding and listener changes
 * go to every registered one. Type 8 is used when no provider is current, and the reset methods
 * return to it.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Intent
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.isNull
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

/**
 * ITrendProvider代理类，可多个同时attach,同时只有一个可见
 */
class TrendProvider {
    companion object {
    }

    private var activity: BaseActivity? = null
    private var currentProvider: ITrendProvider? = null
    /**
     * Starts at 8, the value getTrendType reports with no current provider, so a first
     * switchProvider call with type 8 is ignored.
     */
    private var currentType = 8
    /**
     * Holds at most one provider per type; the first one registered for a type stays.
     */
    private val providers: HashMap<Int, ITrendProvider> = HashMap()
    private var listener: OnTrendProviderListener? = null

    interface OnTrendProviderListener {

        /**
         * 内容为空情况
         */
        fun onTrendEmptyChange(isEmpty: Boolean, fromType: Int)

        /**
         * 发布类型切换
         */
        fun onTrendTypeSwitch(fromType: Int, toType: Int)
    }

    private fun registerProvider(type: Int, provider: ITrendProvider) {
        MethodTracer.i(38606)
        // A second provider for an already-registered type is neither initialized nor stored, and
        // with no activity nothing happens at all.
        if (!providers.containsKey(type)) {
            activity?.let { activity ->
                // 单一监听
                listener?.let {
                    // The listener is set before initView, so callbacks fired during inflation,
                    // such as the forward provider's empty-state report, reach it.
                    provider.setOnTrendProviderListener(it)
                }
                provider.initView(activity)
                providers.put(type, provider)
            }
        }
        MethodTracer.o(38606)

    }

    fun getProvider(type: Int): ITrendProvider? {
        MethodTracer.i(38608)
        val provider = if (providers.containsKey(type)) providers[type] else null
        MethodTracer.o(38608)

        return provider
    }

    fun getUploadInfos(): List<Any>? {
        MethodTracer.i(38613)
        val uploadInfos = currentProvider?.getUploadInfos()
        MethodTracer.o(38613)

        return uploadInfos
    }

    fun getTrendType(): Int {
        MethodTracer.i(38615)
        val type = currentProvider?.getTrendType() ?: 8
        MethodTracer.o(38615)
        return type

    }

    fun hasContent(): Boolean {
        MethodTracer.i(38612)
        val isEmpty = currentProvider?.hasContent() ?: false
        MethodTracer.o(38612)

        return isEmpty
    }

    /**
     * Providers stay registered, so switching back later reuses them without inflating again.
     */
    fun hideAll() {
        MethodTracer.i(38609)
        providers.entries.forEach {
            it.value.setVisible(false)
        }
        currentProvider = null
        currentType = 8
        MethodTracer.o(38609)
    }

    fun setActivity(activity: BaseActivity) {
        MethodTracer.i(38605)
        this.activity = activity
        MethodTracer.o(38605)

    }

    fun isFullEmpty(): Boolean {
        MethodTracer.i(38610)
        // True when no provider is current; otherwise the current provider's own answer.
        val isEmpty = currentProvider.isNull() || currentProvider?.isFullEmpty() ?: true
        MethodTracer.o(38610)

        return isEmpty
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodTracer.i(38619)
        currentProvider?.onActivityResult(requestCode, resultCode, data)
        MethodTracer.o(38619)

    }

    fun onDestroy2() {
        MethodTracer.i(38616)
        // After this every provider has to be registered again, while the activity and listener
        // are kept.
        providers.entries.forEach {
            it.value.onDestroy()
        }
        currentProvider = null
        currentType = 8
        providers.clear()
        MethodTracer.o(38616)
    }

    fun onPause() {
        MethodTracer.i(38617)
        currentProvider?.onPause()
        MethodTracer.o(38617)
    }

    fun onResume() {
        MethodTracer.i(38618)
        currentProvider?.onResume()
        MethodTracer.o(38618)
    }

    fun setOnTrendProviderListener2(listener: OnTrendProviderListener) {
        MethodTracer.i(38614)
        this.listener = listener
        // Covers providers registered so far; later ones get the listener in registerProvider.
        providers.entries.forEach {
            this.listener?.let { listener ->
                it.value.setOnTrendProviderListener(listener)
            }
        }
        MethodTracer.o(38614)

    }

    fun switchProvider(type: Int, provider: ITrendProvider) {
        MethodTracer.i(38607)
        // Switching to the type that is already current does nothing, so visibility is not
        // touched.
        if (currentType != type) {
            // 仅注册当前显示
            registerProvider(type, provider)
            // The stored instance wins over the passed one for a registered type, and an
            // unregistered provider (no activity) still becomes current.
            currentProvider = if (providers.containsKey(type)) providers[type] else provider
            currentType = type
            // 切换oldProvider的各种状态
            providers.entries.forEach {
                // Everything is hidden first and the current provider is shown last, so it is the
                // only registered one left visible.
                it.value.setVisible(false)
            }
            currentProvider?.setVisible(true)
        }
        MethodTracer.o(38607)

    }

}
