package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 包装IFindContract，showMatch交给fragment处理
 */
class FindContractWrapper(
    private val contract: IFindContract,
    private val fragment: LiveHomeListFragmentV2
) : IFindContract {
    override fun setEnable(enable: Boolean) {
        MethodTracer.h(105788);
        contract.setEnable(enable)
        MethodTracer.k(105788);
    }

    override fun showFind() {
        MethodTracer.h(105789);
        contract.showFind()
        MethodTracer.k(105789);
    }

    /**
     * This call is not forwarded to the wrapped contract. It only sets a flag on the fragment,
     * which then decides when the match view shows.
     */
    override fun showMatch() {
        MethodTracer.h(105790);
        fragment.showMatchAuto = true
        MethodTracer.k(105790);
    }
}
