package com.zentezo.seal.model;

import android.view.View;

import org.json.JSONObject;

/**
 * The params Seal keeps for the game being loaded: the app's SealGameParams plus what the load
 * learns on the way (the game detail, the game view, round ids).
 */
public class SealInnerParams extends SealGameParams {
    private String requestChannel;
    private String channelGameId;
    private String detailConfig;
    private String webGameUrl;
    private boolean needReady = true;
    private JSONObject waitConfig;
    private JSONObject channelConfig;
    private View gameView;
    private String startExt;
    private String channelRoundId;
    private String gameRoundId;
    private String trackingId;

    public SealInnerParams(SealGameParams gameParams) {
        super(gameParams);
    }

    /** The channel the app asked for, before the game detail may replace it. */
    public String getRequestChannel() { return requestChannel; }
    public void setRequestChannel(String requestChannel) { this.requestChannel = requestChannel; }

    /** The game's id at its channel. */
    public String getChannelGameId() { return channelGameId; }
    public void setChannelGameId(String channelGameId) { this.channelGameId = channelGameId; }

    /** The game detail's config JSON (may carry "waitUrl"). */
    public String getDetailConfig() { return detailConfig; }
    public void setDetailConfig(String detailConfig) { this.detailConfig = detailConfig; }

    public String getWebGameUrl() { return webGameUrl; }
    public void setWebGameUrl(String webGameUrl) { this.webGameUrl = webGameUrl; }

    public boolean getNeedReady() { return needReady; }
    public void setNeedReady(boolean needReady) { this.needReady = needReady; }

    public JSONObject getWaitConfig() { return waitConfig; }
    public void setWaitConfig(JSONObject waitConfig) { this.waitConfig = waitConfig; }

    public JSONObject getChannelConfig() { return channelConfig; }
    public void setChannelConfig(JSONObject channelConfig) { this.channelConfig = channelConfig; }

    /** The view the channel's SDK shows the game in, once it is loaded. */
    public View getGameView() { return gameView; }
    public void setGameView(View gameView) { this.gameView = gameView; }

    public String getStartExt() { return startExt; }
    public void setStartExt(String startExt) { this.startExt = startExt; }

    public String getChannelRoundId() { return channelRoundId; }
    public void setChannelRoundId(String channelRoundId) { this.channelRoundId = channelRoundId; }

    public String getGameRoundId() { return gameRoundId; }
    public void setGameRoundId(String gameRoundId) { this.gameRoundId = gameRoundId; }

    public String getTrackingId() { return trackingId; }
    public void setTrackingId(String trackingId) { this.trackingId = trackingId; }

    @Override
    public String toString() {
        return super.toString() + "[requestChannel=" + requestChannel + ", channelGameId=" + channelGameId
                + ", webGameUrl=" + webGameUrl + ", needReady=" + needReady + "]";
    }
}
