/*
 * IFindContract wrapper in which setEnable and showFind pass straight through to the wrapped
 * contract, while showMatch ignores it and asks the fragment to set its bar expanded.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class FindContractDelegate(
    private val contract: IFindContract,
    private val fragment: LiveHomeListFragmentV2
) : IFindContract {

    override fun setEnable(enable: Boolean) {
        MethodTracer.i(10595)
        contract.setEnable(enable)
        MethodTracer.o(10595)
    }

    override fun showFind() {
        MethodTracer.i(10596)
        contract.showFind()
        MethodTracer.o(10596)
    }

    /**
     * The wrapped contract's showMatch is never called from here.
     */
    override fun showMatch() {
        MethodTracer.i(10597)
        fragment.setBarExpanded(true)
        MethodTracer.o(10597)
    }
}
