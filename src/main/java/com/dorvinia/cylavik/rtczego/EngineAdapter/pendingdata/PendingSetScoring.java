/*
 * Plain holder for a scoring setup: session, stream and user ids, a pitch-score difficulty, lyric
 * text and pitch data.
 */
package com.dorvinia.cylavik.rtczego.EngineAdapter.pendingdata;

import com.dorvinia.cylavik.rtczego.EngineAdapter.EngineConstant;

public class PendingSetScoring {

    public String sessionId;
    public String streamId;
    public String userId;
    public EngineConstant.PitchScoreDifficulty difficulty;
    public String lyric;
    public String pitchData;

}
