/*
 * Runs stereo audio through a native LZSoundConsole effect chain, set up in the constructor with
 * the Default console type. Console type changes are deferred: setConsoleType only records the new
 * type and raises typeChanged, and the next two-argument renderFilterData applies it just before
 * processing that block. Reverb parameters, by contrast, are sent to the console at once. After
 * release the console reference is null and all calls skip it.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;
import com.dorvinia.cylavik.soundconsole.LZSoundConsole;

public class SoundConsoleFilter implements AudioController.FilterAction {

    private LZSoundConsole soundConsole = null;
    private LZSoundConsole.LZSoundConsoleType consoleType;
    /**
     * Set by setConsoleType and cleared by renderFilterData once the pending type has been pushed
     * to the console.
     */
    private boolean typeChanged;

    public SoundConsoleFilter(int samplerate, int channelNum, int frameLen)
    {
        AVLog.info("SoundConsoleFilter", "SoundConsoleFilter SoundConsoleFilter !");

        soundConsole = new LZSoundConsole();
        soundConsole.init(samplerate, channelNum, frameLen);
        consoleType = LZSoundConsole.LZSoundConsoleType.Default;
        soundConsole.setSoundConsoleType(consoleType);

    }

    public void release()
    {
        MethodTracer.i(92538);
        AVLog.info("SoundConsoleFilter", "SoundConsoleFilter release !");

        if (soundConsole != null){
            soundConsole.release();
            soundConsole = null;
        }
        MethodTracer.o(92538);

    }

    @Override
    public AudioController.FilterIODataType getFilterIOdataType() {
        return AudioController.FilterIODataType.STEREO2STEREO;
    }

    @Override
    public void renderFilterData(int len, short[] audio, short[] extraAudio) {

    }

    @Override
    public void renderFilterData(int len, short[] audio) {

        MethodTracer.i(92537);
        if (typeChanged && soundConsole != null) {
            soundConsole.setSoundConsoleType(consoleType);
            typeChanged = false;
        }
        if (soundConsole != null) {
            // The count passed is the whole array length, so len plays no part in how many samples
            // are processed.
            soundConsole.process(audio, audio.length);
        }
        MethodTracer.o(92537);
    }

    public void setReverbPara(float[] reverbParams){

        MethodTracer.i(92536);
        // A null array throws here at the log line, before the null check on the console is
        // reached.
        AVLog.info("SoundConsoleFilter", "SoundConsoleFilter setReverbPara reverbPara.length = " + reverbParams.length);
        if(this.soundConsole != null){
            soundConsole.setReverbParams(reverbParams);
        }
        MethodTracer.o(92536);
    }

    public void setConsoleType(LZSoundConsole.LZSoundConsoleType type) {
        // Choosing the current type again leaves typeChanged untouched, so the next render does
        // not reapply the same type.
        if (consoleType == type) {
            return;
        }
        consoleType = type;
        typeChanged = true;
    }

}
