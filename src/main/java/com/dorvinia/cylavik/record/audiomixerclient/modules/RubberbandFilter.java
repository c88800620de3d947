/*
 * Applies native pitch shifting to mono audio blocks through a JNIRubberband engine created in the
 * constructor. The long handle returned by init is passed to every later native call. The
 * two-argument renderFilterData has proc rewrite each block in place, and setPitchSemiTones can
 * change the shift between blocks. A null engine reference marks the filter as unusable, so every
 * method that reaches native code checks it first.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.JNIRubberband;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;

public class RubberbandFilter implements AudioController.FilterAction{

    private JNIRubberband rubberband;
    private long handle;

    public RubberbandFilter(int samplerate, int framelen)
    {
        AVLog.debug("RubberbandFilter", "SoundTouchFilter SoundTouchFilter !");

        rubberband = new JNIRubberband();
        // If init throws any Exception or Error, the engine reference is dropped and handle stays
        // 0. Every later render, pitch or release call then does nothing.
        try {
            handle = rubberband.init(samplerate, framelen, 6.0f, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
            rubberband = null;
        } catch (Error e) {
            e.printStackTrace();
            rubberband = null;
        }
    }

    public void release()
    {
        MethodTracer.i(92529);
        AVLog.info("RubberbandFilter", "SoundTouchFilter release !");

        // Clearing the reference after release means a second release, or any render afterwards,
        // skips the native engine.
        if (rubberband != null){
            rubberband.release(handle);
            rubberband = null;
        }
        MethodTracer.o(92529);
    }

    @Override
    public AudioController.FilterIODataType getFilterIOdataType() {
        return AudioController.FilterIODataType.MONO2MONO;
    }

    @Override
    public void renderFilterData(int len, short[] audio, short[] extraAudio) {

    }

    @Override
    public void renderFilterData(int len, short[] audio) {

        MethodTracer.i(92528);
        if(rubberband != null){
            rubberband.proc(handle, audio, len);
        }
        MethodTracer.o(92528);
    }

    public void setPitchSemiTones(int pitch)
    {
        MethodTracer.i(92527);
        AVLog.debug("RubberbandFilter", String.format("SoundTouchFilter setPitchSemiTones pitch = %d", pitch));
        if(rubberband != null){
            rubberband.setPitch(handle, pitch);
        }
        MethodTracer.o(92527);
    }
}
