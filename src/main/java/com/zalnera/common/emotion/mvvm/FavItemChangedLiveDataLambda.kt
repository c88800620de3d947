/*
 * Singleton factory that returns a new, empty MutableLiveData for a single nullable EmojiOption on
 * each invoke. No holder is reused, so separate callers never share state.
 */
package com.zalnera.common.emotion.mvvm

import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.emotion.bean.EmojiOption

internal object FavItemChangedLiveDataLambda : Function0<MutableLiveData<EmojiOption?>> {

    private fun create(): MutableLiveData<EmojiOption?> {

        MethodTracer.i(46527)
        return MutableLiveData<EmojiOption?>().also {
            MethodTracer.o(46527)
        }
    }

    override fun invoke(): MutableLiveData<EmojiOption?> {

        MethodTracer.i(46528)
        return create().also {
            MethodTracer.o(46528)
        }
    }
}
