/*
 * Forwards IFindContract calls: setEnable and showFind go straight to the wrapped contract, while
 * showMatch goes through the container fragment.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class FindContractWrapper(
    private val contract: IFindContract,
    private val fragment: LiveHomeHotContainerFragment
) : IFindContract {
    override fun setEnable(boolean: Boolean) {
        MethodTracer.i(10458)
        contract.setEnable(boolean)
        MethodTracer.o(10458)
    }

    override fun showMatch() {
        MethodTracer.i(10460)
        // Reads the fragment's findContract when the call is made, so a null contract makes
        // showMatch do nothing.
        val findContract = LiveHomeHotContainerFragment.getFindContract(fragment)
        findContract?.showMatch()
        MethodTracer.o(10460)
    }

    override fun showFind() {
        MethodTracer.i(10459)
        contract.showFind()
        MethodTracer.o(10459)
    }
}
