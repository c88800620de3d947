/*
 * Wraps a native ASMR engine as a mono-in, stereo-out filter stage. The constructor creates the
 * engine and keeps its handle, renderFilterData either hands each mono block to the engine or
 * copies it into both stereo channels, and release frees the handle.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.JNIAudioASMR;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;

public class AsmrFilter implements AudioController.FilterAction {
    /**
     * engine and handle are set and cleared together; release nulls engine and zeroes handle, so a
     * second release does nothing.
     */
    private JNIAudioASMR engine = null;
    private long handle = 0;
    private boolean enabled = false;


    /**
     * @param params passed to the ASMR engine init
     */
    public AsmrFilter(int params) {
        AVLog.info("AsmrFilter", "AsmrFilter init !");
        if (engine == null) {
            engine = new JNIAudioASMR();
            handle = engine.init(params);

        }
    }

    //copy data from mono samples to stereo samples
    private void monoToStereo(short[] input, short[] output, int samples) {
        int j = 0;
        for (int i = 0; i < samples; i++) {
            output[j++] = input[i];
            output[j++] = input[i];
        }
    }

    public void release() {
        MethodTracer.i(91954);
        AVLog.info("AsmrFilter", "AsmrFilter release !");
        if (engine != null) {
            engine.release(handle);
            engine = null;
            handle = 0;
        }
        MethodTracer.o(91954);
    }


    @Override
    public AudioController.FilterIODataType getFilterIOdataType() {
        // Tells the controller this stage reads mono and writes stereo, so it is driven through
        // the three-argument renderFilterData.
        return AudioController.FilterIODataType.MONO2STEREO;
    }

    @Override
    public void renderFilterData(int samples, short[] input) {

    }

    @Override
    public void renderFilterData(int samples, short[] input, short[] output) {
        MethodTracer.i(91953);
        // When the engine is not used, the block is still widened to stereo, so the output buffer
        // is filled on both branches.
        if (enabled && engine != null) {
            engine.process(handle,input,samples,output);
        } else {
            monoToStereo(input,output,samples);
        }

        MethodTracer.o(91953);
    }


}
