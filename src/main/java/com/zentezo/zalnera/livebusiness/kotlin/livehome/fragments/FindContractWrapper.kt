/*
 * Forwards setEnable and showFind to the wrapped contract unchanged, while showMatch never reaches
 * it and only sets the fragment's showMatchAuto flag to true.
 */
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
        MethodTracer.i(105788);
        contract.setEnable(enable)
        MethodTracer.o(105788);
    }

    override fun showFind() {
        MethodTracer.i(105789);
        contract.showFind()
        MethodTracer.o(105789);
    }

    override fun showMatch() {
        MethodTracer.i(105790);
        // Nothing here resets the flag, so repeated calls leave it true.
        fragment.showMatchAuto = true
        MethodTracer.o(105790);
    }
}
