/*
 * Abstract holder for a static notifyProcessedAudio method whose body contains no statements.
 */
package com.dorvinia.cylavik.record.simplerecord;

public abstract class VadAudioNotifier {

    public static void notifyProcessedAudio(VadRecordEngine.VadRecordEngineListener listener, short[] audiodata, int validlen,
                                            int sampleRate, int ts) {

    }


}
