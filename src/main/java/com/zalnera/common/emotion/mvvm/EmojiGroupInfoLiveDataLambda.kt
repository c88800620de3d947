/*
 * Singleton factory that builds a new, empty MutableLiveData holding a list of emoji groups. It
 * can serve wherever a no-argument initializer of that type is expected.
 */
package com.zalnera.common.emotion.mvvm

import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.emotion.bean.EmojiGroupInfo

internal object EmojiGroupInfoLiveDataLambda : Function0<MutableLiveData<List<EmojiGroupInfo>>> {

    private fun create(): MutableLiveData<List<EmojiGroupInfo>> {

        MethodTracer.i(46525)
        return MutableLiveData<List<EmojiGroupInfo>>().also {
            MethodTracer.o(46525)
        }
    }

    /**
     * Nothing is cached, so two calls return two separate holders with no value set.
     */
    override fun invoke(): MutableLiveData<List<EmojiGroupInfo>> {

        MethodTracer.i(46526)
        return create().also {
            MethodTracer.o(46526)
        }
    }
}
