/*
 * Applies a native equalizer and then a native reverb in place to each mono frame. The constructor
 * initialises both engines with the sample rate, frame length and caller-supplied gains and
 * parameters. It also sets the reverb scene to the ordinal of LZSoundConsoleType.Sweet. The two
 * handles returned by init are kept for every process call. The two-array render method does
 * nothing.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.JNIEqualizer;
import com.dorvinia.cylavik.liveutilities.JNIReverbEngine;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;
import com.dorvinia.cylavik.soundconsole.LZSoundConsole;

public class VoiceBeautifyFilter implements AudioController.FilterAction {

    /**
     * Equalizer block length; blockBuffer is reused for every block.
     */
    private int blockSize = 512;
    private short[] blockBuffer = new short[blockSize];
    private JNIEqualizer equalizer;
    private JNIReverbEngine reverbEngine;
    private long equalizerHandle;
    private long reverbHandle;

    public VoiceBeautifyFilter(int sampleRate, int samplePerFrame, float[] equalizerGains, float[] reverbParams) {
        AVLog.debug("VoiceBeautifyFilter", "VoiceBeautifyFilter VoiceBeautifyFilter samplerate = " + sampleRate);
        AVLog.debug("VoiceBeautifyFilter", "VoiceBeautifyFilter VoiceBeautifyFilter framelen = " + samplePerFrame);
        if (equalizer == null) {
            equalizer = new JNIEqualizer();
        }
        if (reverbEngine == null) {
            reverbEngine = new JNIReverbEngine();
        }
        if (equalizer != null) {
            equalizerHandle = equalizer.init(sampleRate, samplePerFrame, 1, equalizerGains);
        }
        if (reverbEngine != null) {
            reverbHandle = reverbEngine.init(samplePerFrame, reverbParams);
            // The scene is selected by enum ordinal, so reordering LZSoundConsoleType changes
            // which scene is chosen.
            reverbEngine.setScense(reverbHandle, LZSoundConsole.LZSoundConsoleType.Sweet.ordinal(), reverbParams);
        }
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
        MethodTracer.i(97709);
        // equalizer, processed in blocks of blockSize samples
        if (equalizer != null) {
            // Integer division drops the tail: with frameCount 1000 only one block runs, and
            // samples 512 to 999 reach the reverb without equalization.
            for (int i = 0; i < frameCount / blockSize; i++) {
                System.arraycopy(inOutput, i * blockSize, blockBuffer, 0, blockSize);
                equalizer.process(equalizerHandle, blockBuffer, blockSize);
                System.arraycopy(blockBuffer, 0, inOutput, i * blockSize, blockSize);
            }
        }
        if (reverbEngine != null) {
            // Reverb runs in place over the whole frame after equalization.
            reverbEngine.process(reverbHandle, inOutput, frameCount);
        }
        MethodTracer.o(97709);
    }

}
