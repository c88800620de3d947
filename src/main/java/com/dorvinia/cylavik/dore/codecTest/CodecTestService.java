/*
 * Factory and contract for an encoder test service: create() loads the native libraries, builds
 * the implementation and returns null if native setup fails.
 */
package com.dorvinia.cylavik.dore.codecTest;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.dore.RtcEngineImpl;

public abstract class CodecTestService {
    public static CodecTestService create(ICodecTestServiceObserver obs) {
        //确保相关库加载
        MethodTracer.i(48063);
        // Loaded before the implementation is built because createImpl calls native methods.
        RtcEngineImpl.initializeNativeLibs();
        CodecTestServiceImpl ins = new CodecTestServiceImpl();
        do {
            if (ins.createImpl(obs) == 0) {
                break;
            }
            ins = null;
        } while (false);
        MethodTracer.o(48063);

        return ins;
    }

    abstract public void release();
    abstract public int startEncoderTestTask(@NonNull EncodeTestAttr cfg);
    abstract public void clearTestTask();
}
