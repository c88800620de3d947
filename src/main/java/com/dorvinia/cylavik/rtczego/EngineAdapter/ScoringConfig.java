/*
 * Bundles the inputs for pitch scoring (lyric JSON, pitch JSON, a difficulty and the pitch
 * reporting interval) and checks that both JSON texts are present.
 */
package com.dorvinia.cylavik.rtczego.EngineAdapter;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ScoringConfig {
    public String lyricJson;
    public String pitchJson;
    public EngineConstant.PitchScoreDifficulty difficulty;
    public int pitchValueInterval; // 上送音高值的间隔时间

    public ScoringConfig(String lyricJson, String pitchJson, EngineConstant.PitchScoreDifficulty difficulty, int pitchValueInterval) {
        this.lyricJson = lyricJson;
        this.pitchJson = pitchJson;
        this.difficulty = difficulty;
        this.pitchValueInterval = pitchValueInterval;
    }

    /**
     * True only when both JSON strings are non-null and non-empty; difficulty and interval are not
     * checked.
     */
    public boolean isValid() {
        MethodTracer.i(70681);
        boolean isValid = !TextUtils.isEmpty(lyricJson) && !TextUtils.isEmpty(pitchJson);
        MethodTracer.o(70681);
        return isValid;
    }

    /**
     * Logs the lengths of the two JSON strings instead of their text, so both must be non-null
     * when this is called.
     */
    @Override
    public String toString() {
        MethodTracer.i(70680);
        String str = "ScoringConfig{" +
                "lyricJson='" + lyricJson.length() + '\'' +
                ", pitchJson='" + pitchJson.length() + '\'' +
                ", level=" + difficulty +
                ", pitchValueInterval=" + pitchValueInterval +
                '}';
        MethodTracer.o(70680);
        return str;
    }

}
