/*
 * Singleton factory that returns a new MutableLiveData for a nullable list of hot emojis on each
 * invoke. Each holder starts with no value set, and each call returns a distinct holder.
 */
package com.zalnera.common.emotion.mvvm

import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.emotion.bean.EmojiInfo

internal object HotEmojiListLiveDataLambda : Function0<MutableLiveData<List<EmojiInfo>?>> {

    private fun create(): MutableLiveData<List<EmojiInfo>?> {

        MethodTracer.i(46531)
        return MutableLiveData<List<EmojiInfo>?>().also {
            MethodTracer.o(46531)
        }
    }

    override fun invoke(): MutableLiveData<List<EmojiInfo>?> {

        MethodTracer.i(46532)
        return create().also {
            MethodTracer.o(46532)
        }
    }
}
