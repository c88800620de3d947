/*
 * Applies a voice style in place to mono blocks, choosing one of three paths for each block from
 * the selected vocoder type. The default type passes through unchanged, the women and man types
 * use a native equalizer preset, and any other type uses the native channel vocoder. setStyle only
 * records the choice and marks it dirty; the native change is applied on the next renderFilterData
 * call, on the audio path. A native object whose init throws is nulled, and every later use checks
 * for null, so that path is simply skipped.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.liveutilities.JNIChannelVocoder;
import com.dorvinia.cylavik.liveutilities.JNIEqualizer;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;

public class ChannelVocodeFilter implements AudioController.FilterAction {

    private JNIChannelVocoder vocoder;
    private JNIChannelVocoder.VocoderType vocoderType;
    private float strength;
    private boolean styleDirty = false;
    private boolean strengthDirty = false;
    private long vocoderHandle;
    private String styleName;
    private int frameSize = 512;// EQ处理最小帧长，恒定
    private JNIEqualizer equalizer;
    private long equalizerHandle;
    private int sampleRate;


    public ChannelVocodeFilter(int samplerate) {
        sampleRate = samplerate;
        vocoder = new JNIChannelVocoder();
        try {
            // Catching Error as well as Exception means any failure during init leaves vocoder
            // null instead of aborting construction.
            vocoderHandle = vocoder.init();
        } catch (Exception e) {
            e.printStackTrace();
            vocoder = null;
        } catch (Error e) {
            e.printStackTrace();
            vocoder = null;
        }

        equalizer = new JNIEqualizer();
        try {
            equalizerHandle = equalizer.init(sampleRate, frameSize, 1, null);
        } catch (Exception e) {
            e.printStackTrace();
            equalizer = null;
        } catch (Error e) {
            e.printStackTrace();
            equalizer = null;
        }
        // vocoderType starts null, so this call always passes the equality check and sets Defalt;
        // this keeps the switch in renderFilterData from ever seeing null.
        setStyle(JNIChannelVocoder.VocoderType.Defalt, styleName);

    }

    public void release() {
        MethodTracer.i(92113);
        if (vocoder != null) {
            vocoder.release(vocoderHandle);
            vocoder = null;
        }
        if (equalizer != null) {
            equalizer.release(equalizerHandle);
            equalizer = null;
        }

        MethodTracer.o(92113);
    }

    public void setStyle(JNIChannelVocoder.VocoderType type, String style) {
        // Repeating the current type is ignored, together with its style string, so a new style
        // name for the same type is not applied.
        if (vocoderType == type) {
            return;
        }
        vocoderType = type;
        styleName = style;
        styleDirty = true;
    }

    @Override
    public AudioController.FilterIODataType getFilterIOdataType() {
        return AudioController.FilterIODataType.MONO2MONO;
    }


    @Override
    public void renderFilterData(int samples, short[] input, short[] output) {

    }

    @Override
    public void renderFilterData(int samples, short[] input) {
        MethodTracer.i(92112);
        JNIChannelVocoder.VocoderType type = vocoderType;
        switch (type) {
            case Defalt:
                break;
            case women:
            case man:
                if (styleDirty) {
                    if (equalizer != null) {
                        equalizer.release(equalizerHandle);
                        // The equalizer is rebuilt rather than reconfigured, with a preset index
                        // taken from the enum's ordinal, and the handle is replaced in the same
                        // step.
                        equalizerHandle = equalizer.init(sampleRate, frameSize, vocoderType.ordinal() - 21, null);
                    }
                    // Cleared even when equalizer is null, so the change is not tried again.
                    styleDirty = false;
                }
                if (equalizer != null) {
                    short[] frame = new short[frameSize];
                    // Only whole 512-sample frames are processed: 1100 samples gives 2 frames, and
                    // the last 76 samples pass through unchanged.
                    for (int i = 0; i < samples / frameSize; i++) {
                        System.arraycopy(input, i * frameSize, frame, 0, frameSize);
                        equalizer.process(equalizerHandle, frame, frameSize);
                        System.arraycopy(frame, 0, input, i * frameSize, frameSize);
                    }
                }
                break;
            default:
                // The pending style and strength are pushed to the vocoder before processing, so
                // this block already uses them.
                if (styleDirty) {
                    if (vocoder != null)
                        vocoder.setStyle(vocoderHandle, type, styleName);
                    styleDirty = false;
                }

                if (strengthDirty) {
                    if (vocoder != null)
                        vocoder.setStrength(vocoderHandle, strength);
                    strengthDirty = false;
                }

                if (vocoder != null)
                    vocoder.process(vocoderHandle, input, samples);
                break;
        }
        MethodTracer.o(92112);
    }
}
