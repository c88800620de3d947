/*
 * Holds the current alias list and serves it through the getAilas binder call. The addAlias and
 * clearAlias calls change the contents in place, so the same list object is kept.
 */
package com.zentezo.component.itnet.push.stub

import com.zentezo.component.itnet.push.aidl.IAliasProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CopyOnWriteArrayList

class AliasProviderHandler : IAliasProvider.Stub() {


    private var mAlias: MutableList<String> = CopyOnWriteArrayList<String>()

    override fun getAilas(): MutableList<String> {
        return mAlias
    }

    fun addAlias(alias: MutableList<String>) {
        MethodTracer.i(86857)
        // Clearing first would also empty the source when handed the very list already held, so
        // that case returns with nothing changed.
        if (mAlias === alias) {
            MethodTracer.o(86857)
            return
        }
        mAlias.clear()
        mAlias.addAll(alias)
        MethodTracer.o(86857)
    }

    fun clearAlias() {
        MethodTracer.i(86858)
        mAlias.clear()
        MethodTracer.o(86858)
    }
}
