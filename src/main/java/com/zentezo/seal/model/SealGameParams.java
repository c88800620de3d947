package com.zentezo.seal.model;

import android.graphics.RectF;

import com.zentezo.seal.protocol.SealNotificationProtocol;
import com.zentezo.seal.provider.SealLiveRoomInfoDataSource;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import fm.ocean.seal.protocol.response.ResponseGetGameDetail;

/**
 * What the app passes to SealManager.loadGame: the Seal game, the room it is played in, the
 * player's options and the delegate that receives the game's notifications. The channel is filled
 * from the game detail when the app does not know it; a detail the app already has skips the
 * detail request.
 */
public class SealGameParams {
    private String gameId;
    private String groupId;
    private String channel;
    private String language;
    private Map<String, Object> options = new HashMap<>();
    private String gameConfig;
    private int role;
    private RectF edgeInsets = new RectF();
    private boolean shouldShowLoadingGameBackground;
    private SealNotificationProtocol notificationDelegate;
    private SealLiveRoomInfoDataSource liveRoomInfoDataSource;
    private ResponseGetGameDetail gameDetail;
    private JSONObject externalParams;
    private boolean disableAudioFocus;
    private String gameName;

    public SealGameParams() {
    }

    /** Copies every field of another set of params. */
    protected SealGameParams(SealGameParams other) {
        this.gameId = other.gameId;
        this.groupId = other.groupId;
        this.channel = other.channel;
        this.language = other.language;
        this.options = other.options;
        this.gameConfig = other.gameConfig;
        this.role = other.role;
        this.edgeInsets = other.edgeInsets;
        this.shouldShowLoadingGameBackground = other.shouldShowLoadingGameBackground;
        this.notificationDelegate = other.notificationDelegate;
        this.liveRoomInfoDataSource = other.liveRoomInfoDataSource;
        this.gameDetail = other.gameDetail;
        this.externalParams = other.externalParams;
        this.disableAudioFocus = other.disableAudioFocus;
        this.gameName = other.gameName;
    }

    public String getGameId() { return gameId; }
    public void setGameId(String gameId) { this.gameId = gameId; }

    /** The room (live id) the game is played in. */
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }

    /** "sud", "luk" or "soofun". */
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }

    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }

    public Map<String, Object> getOptions() { return options; }
    public void setOptions(Map<String, Object> options) { this.options = options; }

    /** JSON with "waitConfig" and "channelConfig" objects, read when the game loads. */
    public String getGameConfig() { return gameConfig; }
    public void setGameConfig(String gameConfig) { this.gameConfig = gameConfig; }

    /** 1 for the room owner. */
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }

    /** Margins (px) the game keeps clear of the room's own views. */
    public RectF getEdgeInsets() { return edgeInsets; }
    public void setEdgeInsets(RectF edgeInsets) { this.edgeInsets = edgeInsets; }

    public boolean getShouldShowLoadingGameBackground() { return shouldShowLoadingGameBackground; }
    public void setShouldShowLoadingGameBackground(boolean show) { this.shouldShowLoadingGameBackground = show; }

    public SealNotificationProtocol getNotificationDelegate() { return notificationDelegate; }
    public void setNotificationDelegate(SealNotificationProtocol delegate) { this.notificationDelegate = delegate; }

    public SealLiveRoomInfoDataSource getLiveRoomInfoDataSource() { return liveRoomInfoDataSource; }
    public void setLiveRoomInfoDataSource(SealLiveRoomInfoDataSource dataSource) { this.liveRoomInfoDataSource = dataSource; }

    public ResponseGetGameDetail getGameDetail() { return gameDetail; }
    public void setGameDetail(ResponseGetGameDetail gameDetail) { this.gameDetail = gameDetail; }

    /** Business settings the channel's game reads (e.g. Soofun's sceneMode, currencyIcon). */
    public JSONObject getExternalParams() { return externalParams; }
    public void setExternalParams(JSONObject externalParams) { this.externalParams = externalParams; }

    /** Whether the game leaves the audio focus alone (SUD's disable_audio_focus). */
    public boolean getDisableAudioFocus() { return disableAudioFocus; }
    public void setDisableAudioFocus(boolean disableAudioFocus) { this.disableAudioFocus = disableAudioFocus; }

    public String getGameName() { return gameName; }
    public void setGameName(String gameName) { this.gameName = gameName; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(gameId=" + gameId + ", groupId=" + groupId + ", channel=" + channel
                + ", language=" + language + ", role=" + role + ", options=" + options + ")";
    }
}
