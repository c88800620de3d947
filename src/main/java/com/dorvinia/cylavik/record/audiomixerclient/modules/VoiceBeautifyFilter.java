/*
 * Shapes mono voice by running each block first through a native equalizer and then through a
 * native reverb engine. Both engines are created and configured in the constructor from eq12Params
 * and reverbParams. The equalizer works on fixed 512-sample frames staged through frameBuffer,
 * while the reverb gets the whole block in one call. The handles returned by the two init calls
 * are what every later process call uses.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.JNIEqualizer;
import com.dorvinia.cylavik.liveutilities.JNIReverbEngine;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;
import com.dorvinia.cylavik.soundconsole.LZSoundConsole;

public class VoiceBeautifyFilter implements AudioController.FilterAction{

    private JNIEqualizer equalizer;
    private JNIReverbEngine reverbEngine;
    /**
     * Fixed at 512 whatever framelen the constructor receives; it sets the frame size for the
     * equalizer loop in renderFilterData.
     */
    private int frameLength = 512;
    private short[] frameBuffer = new short[frameLength];
    private long equalizerHandle;
    private long reverbHandle;

    public VoiceBeautifyFilter(int samplerate, int framelen, float[] eq12Params, float[] reverbParams)
    {
        AVLog.debug("VoiceBeautifyFilter", "VoiceBeautifyFilter VoiceBeautifyFilter samplerate = " + samplerate);
        AVLog.debug("VoiceBeautifyFilter", "VoiceBeautifyFilter VoiceBeautifyFilter framelen = " + framelen);

        if(equalizer == null)
            equalizer = new JNIEqualizer();
        if(reverbEngine == null)
            reverbEngine = new JNIReverbEngine();

        if(equalizer != null)
            equalizerHandle = equalizer.init(samplerate, framelen, 1, eq12Params);
        if(reverbEngine != null) {
            reverbHandle = reverbEngine.init(framelen, reverbParams);
            // The scene number sent to native code is the ordinal of LZSoundConsoleType.Sweet, so
            // reordering that enum changes which scene is selected.
            reverbEngine.setScense(reverbHandle, LZSoundConsole.LZSoundConsoleType.Sweet.ordinal(), reverbParams);
        }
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

        MethodTracer.i(92604);
        if (equalizer != null) {
            // Only whole frames get the equalizer. With len 1200 the loop runs 1200/512 = 2 times
            // and covers samples 0 to 1023; the last 176 samples skip EQ but still get reverb
            // below.
            for (int i = 0; i < len / frameLength; i++) {
                System.arraycopy(audio, i * frameLength, frameBuffer, 0, frameLength);

                // Do EQ
                equalizer.process(equalizerHandle, frameBuffer, frameLength);

                System.arraycopy(frameBuffer, 0, audio, i * frameLength, frameLength);
            }
        }

        if (reverbEngine != null)
            reverbEngine.process(reverbHandle, audio, len);

        MethodTracer.o(92604);
    }


}
