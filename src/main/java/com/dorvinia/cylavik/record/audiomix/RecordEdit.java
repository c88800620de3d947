/*
 * Holds one snapshot of recording and mix settings as plain public fields: microphone state,
 * volumes, music and effect paths with their types, sample counters, song positions and two tag
 * values. toString joins these values into one comma-separated key=value line, and RecordEditFile
 * writes that line as the whole content of a .cfg file.
 */
package com.dorvinia.cylavik.record.audiomix;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegDecoder;

public class RecordEdit {
    public long audioEngineHandle;

    public boolean micOn;
    public float currentVolume = 1.0F;
    public float musicVolume = 1.0F;
    public boolean music1On = false;
    public boolean audioEffectOn = false;
    public int fifoCount = 0;
    public int transNum = 0;
    public String musicPath = "";
    public JNIFFmpegDecoder.AudioType audioType;
    public String audioEffectPath = "";
    public JNIFFmpegDecoder.AudioType audioEffectType;
    public int readSampNum = 0;
    public long totalSampNum = 0;
    public int song1Position = 0;
    public int song2Position = 0;
    public long musicListTag = 0;
    public long musicBoxTag = 0;

    /**
     * The keys in this text are what ends up in each saved .cfg file, so renaming a key changes
     * the written format. Enter and exit are traced with the same id.
     */
    @Override
    public String toString() {
        MethodTracer.i(90896);
        String info = "audioEgineHandle=" + this.audioEngineHandle + ", micOn=" + this.micOn + ", currentVolume=" + this.currentVolume + ", music1On=" + this.music1On + ", audioEffectOn=" + this.audioEffectOn + ", FIFOCount=" + this.fifoCount + ", tansNum=" + this.transNum + ", musicPath=" + this.musicPath + ", mAudioType=" + this.audioType + ", audioEffectPath=" + this.audioEffectPath + ", audioEffectType=" + this.audioEffectType + ", readSampNum=" + this.readSampNum + ", totalSampNum=" + this.totalSampNum + ", Song1Pos1=" + this.song1Position + ", Song2Pos1=" + this.song2Position + ", musicListTAG=" + this.musicListTag + ", musicBoxTAG=" + this.musicBoxTag;
        MethodTracer.o(90896);
        return info;
    }
}
