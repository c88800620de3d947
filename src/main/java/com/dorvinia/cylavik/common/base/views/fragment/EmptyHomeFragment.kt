/*
 * Supplies the fragment_empty_home layout to BaseWrapperFragment and does no content setup of its
 * own.
 */
package com.dorvinia.cylavik.common.base.views.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.trend.BaseWrapperFragment

class EmptyHomeFragment : BaseWrapperFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_empty_home
    }

    /**
     * No views are bound or filled here.
     */
    override fun setupContent() = Unit

    companion object {

        fun newInstance(): EmptyHomeFragment {
            MethodTracer.i(93775)
            val emptyHomeFragment = EmptyHomeFragment()
            // The matching tracer id closes the i call, and it runs after construction but before
            // the return.
            MethodTracer.o(93775)
            return emptyHomeFragment
        }
    }


}
