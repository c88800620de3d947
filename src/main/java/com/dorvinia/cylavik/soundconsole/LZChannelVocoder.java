/*
 * Holds a native channel vocoder and a native equalizer, both created in the constructor, along
 * with the chosen vocoder type and name. setVocoderType records a new type and raises the changed
 * flag only when the type actually differs.
 */
package com.dorvinia.cylavik.soundconsole;

import com.dorvinia.cylavik.liveutilities.JNIChannelVocoder;
import com.dorvinia.cylavik.liveutilities.JNIChannelVocoder.VocoderType;
import com.dorvinia.cylavik.liveutilities.JNIEqualizer;

public class LZChannelVocoder {
    private JNIChannelVocoder vocoder;
    private VocoderType vocoderType;
    private String vocoderName;
    private long vocoderHandle;
    private boolean changed = false;
    private JNIEqualizer equalizer;
    private long equalizerHandle;
    private boolean active = false;
    private int channelCount;

    public LZChannelVocoder(int channelCount) {
        this.channelCount = channelCount;
        vocoder = new JNIChannelVocoder();
        vocoderHandle = vocoder.init();
        equalizer = new JNIEqualizer();
        // Field initializers run before the constructor body, so frameLength is already 512 here.
        // The equalizer receives channelCount, 512, 1 and null.
        equalizerHandle = equalizer.init(this.channelCount, frameLength, 1, null);
        // vocoderName is still null at this point. Because vocoderType also starts null, Defalt
        // always counts as a change here and sets changed to true.
        setVocoderType(VocoderType.Defalt, vocoderName);
    }

    public void setVocoderType(VocoderType vocoderType, String vocoderName) {
        // Compares only the type, so a call with the same type but a different name is ignored and
        // the name is not stored.
        if (this.vocoderType == vocoderType) return;
        this.vocoderType = vocoderType;
        this.vocoderName = vocoderName;
        changed = true;
    }

    private int frameLength = 512;

}
