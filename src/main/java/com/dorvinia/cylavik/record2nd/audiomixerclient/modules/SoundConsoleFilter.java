/*
 * Runs each frame in place through an LZSoundConsole set up for the given channels, rate and frame
 * size, starting with the Default console type. A pending type change, signalled by typeChanged,
 * is applied at the start of the next render, before processing. release frees the native console
 * and nulls it, after which renders leave audio untouched. The two-array render method does
 * nothing.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;
import com.dorvinia.cylavik.soundconsole.LZSoundConsole;

public class SoundConsoleFilter implements AudioController.FilterAction {

    private LZSoundConsole soundConsole = null;
    private LZSoundConsole.LZSoundConsoleType consoleType;
    /**
     * When true, the next renderFilterData call applies consoleType before processing and clears
     * the flag.
     */
    private boolean typeChanged;

    public SoundConsoleFilter(int nChannel, int nSampleRate, int nSamplesPerFrame) {
        AVLog.info("SoundConsoleFilter", "SoundConsoleFilter SoundConsoleFilter !");
        soundConsole = new LZSoundConsole();
        soundConsole.init(nChannel, nSampleRate, nSamplesPerFrame);
        consoleType = LZSoundConsole.LZSoundConsoleType.Default;
        soundConsole.setSoundConsoleType(consoleType);
    }

    public void release() {
        MethodTracer.i(97679);
        AVLog.info("SoundConsoleFilter", "SoundConsoleFilter release !");
        if (soundConsole != null) {
            soundConsole.release();
            soundConsole = null;
        }
        MethodTracer.o(97679);
    }

    @Override
    public AudioController.FilterIODataType getFilterIOdataType() {
        return AudioController.FilterIODataType.STEREO2STEREO;
    }

    @Override
    public void renderFilterData(int frameCount, short[] input, short[] output) {

    }

    @Override
    public void renderFilterData(int frameCount, short[] inOutput) {
        MethodTracer.i(97678);
        if (typeChanged && null != soundConsole) {
            soundConsole.setSoundConsoleType(consoleType);
            typeChanged = false;
        }
        if (null != soundConsole) {
            // The whole array length is passed, not frameCount, so the console processes every
            // sample in inOutput.
            soundConsole.process(inOutput, inOutput.length);
        }
        MethodTracer.o(97678);
    }

}
