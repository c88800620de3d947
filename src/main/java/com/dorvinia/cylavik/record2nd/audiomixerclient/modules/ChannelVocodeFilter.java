/*
 * Changes a voice in place with one of two native engines, chosen by the current VocoderType. The
 * women and man types use an equalizer, the other types use a channel vocoder, and Defalt leaves
 * audio untouched. setVocoderStyle only records the new type and path and marks them dirty. The
 * next render applies the change on the audio thread, by re-creating the equalizer or by setting
 * the vocoder style. release frees both engines, after which rendering skips processing.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.liveutilities.JNIChannelVocoder;
import com.dorvinia.cylavik.liveutilities.JNIChannelVocoder.VocoderType;
import com.dorvinia.cylavik.liveutilities.JNIEqualizer;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;

public class ChannelVocodeFilter implements AudioController.FilterAction {

    private JNIChannelVocoder vocoder;
    private long vocoderHandle;

    private JNIEqualizer equalizer;
    private long equalizerHandle;

    private VocoderType vocoderType;
    private String styleName;
    private float strength;
    /**
     * Dirty flags defer engine changes to renderFilterData, so setVocoderStyle never touches
     * native state.
     */
    private boolean styleDirty = false;
    private boolean strengthDirty = false;
    /**
     * Equalizer block length in samples; rendering splits the buffer into blocks of this size.
     */
    private int frameSize = 512;
    private int sampleRate;

    public ChannelVocodeFilter(int sampleRate)
    {
        this.sampleRate = sampleRate;
        vocoder = new JNIChannelVocoder();
        vocoderHandle = vocoder.init();
        equalizer = new JNIEqualizer();
        equalizerHandle = equalizer.init(this.sampleRate, frameSize, 1, null);
        // vocoderType is still null here, so this sets Defalt and marks the style dirty; styleName
        // is also still null at this point.
        setVocoderStyle(VocoderType.Defalt, styleName);
    }

    public void release()
    {
        MethodTracer.i(97105);
        if (vocoder != null)
        {
            vocoder.release(vocoderHandle);
            vocoder = null;
        }
        if (equalizer != null)
        {
            equalizer.release(equalizerHandle);
            equalizer = null;
        }
        MethodTracer.o(97105);
    }

    public void setVocoderStyle(VocoderType style, String path)
    {
        // Repeating the current type returns early, so a new path with the same type is ignored.
        if (vocoderType == style)
            return;

        vocoderType = style;
        styleName = path;

        styleDirty = true;
    }

    @Override
    public AudioController.FilterIODataType getFilterIOdataType()
    {
        return AudioController.FilterIODataType.MONO2MONO;
    }

    @Override
    public void renderFilterData(int len, short[] buf, short[] buf2)
    {

    }

    @Override
    public void renderFilterData(int len, short[] buf)
    {
        MethodTracer.i(97104);
        // Reads vocoderType once, so the branch chosen for this call uses one value even if
        // setVocoderStyle runs meanwhile.
        VocoderType renderType = vocoderType;
        if (renderType == VocoderType.Defalt)
        {
            MethodTracer.o(97104);
            return;
        }
        if (renderType == VocoderType.women || renderType == VocoderType.man)
        {
            if (styleDirty && equalizer != null)
            {
                equalizer.release(equalizerHandle);
                // Rebuilds the equalizer with ordinal() − 21 as its third init argument, in place
                // of the 1 used by the constructor.
                equalizerHandle = equalizer.init(sampleRate, frameSize, vocoderType.ordinal() - 21, null);
                styleDirty = false;
            }
            if (equalizer != null)
            {
                short[] data = new short[frameSize];
                // Processes whole 512-sample blocks only: len 1100 gives 2 blocks and leaves the
                // last 76 samples unchanged, and a len under 512 processes nothing.
                for (int i = 0; i < len/frameSize; ++i)
                {
                    System.arraycopy(buf, i * frameSize, data, 0, frameSize);
                    equalizer.process(equalizerHandle, data, frameSize);
                    System.arraycopy(data, 0, buf, i * frameSize, frameSize);
                }
            }
        }
        else
        {
            // Pending style and strength reach the vocoder here, and the flags are cleared even if
            // the vocoder was released.
            if (styleDirty)
            {
                if (vocoder != null)
                    vocoder.setStyle(vocoderHandle, renderType, styleName);
                styleDirty = false;
            }
            if (strengthDirty)
            {
                if (vocoder != null)
                    vocoder.setStrength(vocoderHandle, strength);
                strengthDirty = false;
            }
            if (vocoder != null)
            {
                // Processes all len samples in place in one call.
                vocoder.process(vocoderHandle, buf, len);
            }
        }
        MethodTracer.o(97104);
    }
}
