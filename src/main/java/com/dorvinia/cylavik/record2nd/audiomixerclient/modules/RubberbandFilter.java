/*
 * Wraps a native JNIRubberband instance, created with the given channel count and frame size, and
 * applies it in place to each frame. The handle returned by init is kept and passed to every proc
 * call. The two-array render method does nothing, so only the in-place variant changes audio.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.JNIRubberband;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;

public class RubberbandFilter implements AudioController.FilterAction {

    private long handle;
    private JNIRubberband rubberband;

    public RubberbandFilter(int nChannels, int nSamplesPerFrame) {
        AVLog.debug("RubberbandFilter", "SoundTouchFilter SoundTouchFilter !");
        rubberband = new JNIRubberband();
        handle = rubberband.init(nChannels, nSamplesPerFrame, 6.0f, 1.0f);
    }

    @Override
    public AudioController.FilterIODataType getFilterIOdataType() {
        return AudioController.FilterIODataType.MONO2MONO;
    }

    @Override
    public void renderFilterData(int frameCount, short[] input, short[] output) {

    }

    @Override
    public void renderFilterData(int frameCount, short[] inOutput) {
        MethodTracer.i(97675);
        if (rubberband != null) {
            rubberband.proc(handle, inOutput, frameCount);
        }
        MethodTracer.o(97675);

    }
}
