/*
 * Holds one audio scene's settings (capture format, encoder parameters, gain, screen-audio
 * settings and per-router processing switches) and fills them by parsing a JSON string. The
 * constructor and setScene both pass fixed JSON presets to parseConfig. parseConfig sets the
 * top-level fields, then hands the same object to three helpers that merge ';'-separated
 * per-router lists into routerConfigs. The mode and processing-type getters read the entry of the
 * router chosen through setAudioRouter, while the processing-type setters overwrite every stored
 * router entry. copy rebuilds an independent object field by field, and clone delegates to it.
 */
package com.dorvinia.cylavik.liveinteractive;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAecType;
import com.dorvinia.cylavik.audio.BaseAgcType;
import com.dorvinia.cylavik.audio.BaseAnsType;
import com.dorvinia.cylavik.audio.BaseAudioEncoderPar;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioProcessPar;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseRtcMode;
import com.dorvinia.cylavik.audio.BaseScene;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.BaseScreenAudioConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every getter reflects the latest parseConfig or setter call, because parsing merges into the
 * same fields instead of building a new object.
 */
public class InteractiveSceneImpl extends BaseScene {

    /**
     * Fixed list of the four router types that getExtras reports on, whether or not routerConfigs
     * has an entry for them.
     */
    private static final List<BaseAudioRouterType> routerTypes = new ArrayList<>(
            Arrays.asList(BaseAudioRouterType.handset, BaseAudioRouterType.speaker,
                    BaseAudioRouterType.wiredEarphone,
                    BaseAudioRouterType.bluetooth));
    /**
     * Per-router settings keyed by router type. The parse helpers create entries on demand, and
     * later parses update the same entry objects in place, so any value a later config doesn't
     * name survives from an earlier one.
     */
    private final Map<BaseAudioRouterType, RouterAudioConfig> routerConfigs;

    /**
     * Set from the 'scene' key during parsing and by setScene; every preset in this class supplies
     * that key.
     */
    private BaseSceneType sceneType;
    /**
     * Replaced only when a parsed config has both audioSampleRate and audioChannels, or by
     * setAudioFormat.
     */
    private BaseAudioProcessPar processPar;
    /**
     * Replaced only when audioEncoderPar holds all three keys; configs without it, like the
     * reduced mcu audience presets, keep the previous encoder settings.
     */
    private BaseAudioEncoderPar encoderPar;
    /**
     * Rebuilt on every parseConfig call, so screen settings from an earlier config never carry
     * over.
     */
    private BaseScreenAudioConfig screenConfig;
    private final String tag = "InteractiveSceneImpl";

    /**
     * Router whose entry the single-router getters consult. It starts as speaker and is never read
     * from JSON.
     */
    private BaseAudioRouterType routerType = BaseAudioRouterType.speaker;

    /**
     * Gain that getVolume returns. agcGainDB overwrites it when present, so a config without that
     * key keeps the prior value.
     */
    private float gainDb = 7;
    /**
     * Recorded by setScene and carried over by copy; no method in this class reads it to choose
     * settings.
     */
    private BaseRoleType roleType = BaseRoleType.broadcaster;

    /**
     * Loads the same preset that setScene uses for an entertainment broadcaster, so a fresh object
     * already carries format, encoder, gain and router settings before any setScene call.
     */
    public InteractiveSceneImpl() {
        // Must exist before parseConfig runs, because its helpers put entries into this map.
        routerConfigs = new HashMap<>();
        parseConfig("{" +
                "  \"scene\": 0," +
                "  \"audioSampleRate\": 48000," +
                "  \"audioChannels\": 2," +
                "  \"agcGainDB\": 7.0," +
                "  \"audioEncoderPar\": {" +
                "    \"encBitrate\": 128000," +
                "    \"inBandFec\": 0," +
                "    \"opusMode\": 1" +
                "  }," +
                "  \"audioMode\": \"0;0;1;0;1\"," +
                "  \"audio3AbuiltIn\": {" +
                "    \"builtInAns\": \"1;1;0;1;0\"," +
                "    \"builtInAec\": \"1;1;0;1;0\"" +
                "  }," +
                "  \"audio3ASoft\": {" +
                "    \"softAns\": \"1;1;1;1;0\"," +
                "    \"softAec\": \"2;2;2;2;3\"," +
                "    \"softAgc\": \"1;1;1;1;2\"" +
                "  }" +
                "}");
    }

    /**
     * Builds the duplicate on a fresh instance, so the constructor's preset runs first and each
     * field is then overwritten. The selected routerType is not assigned, so the copy reads the
     * speaker entry until setAudioRouter is called on it.
     */
    @Override
    public BaseScene copy() {
        // Every exit path calls MethodTracer.o with the same id passed to i here, including paths
        // that throw.
        MethodTracer.i(75648);
        InteractiveSceneImpl param = new InteractiveSceneImpl();
        param.sceneType = this.sceneType;
        param.gainDb = this.gainDb;
        // A null in the source stays null; otherwise a new parameter object is built from the
        // source's sample rate and channels, so the two objects don't share it.
        param.processPar = null;
        if (this.processPar != null) {
            param.processPar = new BaseAudioProcessPar(this.processPar.sampleRate(),
                    this.processPar.channels());
        }
        param.encoderPar = null;
        if (this.encoderPar != null) {
            param.encoderPar = new BaseAudioEncoderPar(this.encoderPar.Bitrate(),
                    this.encoderPar.opusMode(), this.encoderPar.inBandFec());
        }
        param.screenConfig = null;
        if (this.screenConfig != null) {
            // The screen encoder may be absent, in which case the rebuilt screen config gets a
            // null encoder.
            BaseAudioEncoderPar par = null;
            if (this.screenConfig.getEncoderPar() != null) {
                par = new BaseAudioEncoderPar(this.screenConfig.getEncoderPar().Bitrate(),
                        this.screenConfig.getEncoderPar().opusMode(),
                        this.screenConfig.getEncoderPar().inBandFec());
            }
            param.screenConfig = new BaseScreenAudioConfig(this.screenConfig.getSampleRate(),
                    this.screenConfig.getChannels(), par);
        }
        // Drops the entries the constructor's preset created, so the copy holds exactly the
        // source's router keys and none extra.
        param.routerConfigs.clear();
        for (BaseAudioRouterType routerType : this.routerConfigs.keySet()) {
            // Each entry is duplicated so that later setters on either object don't change the
            // other's router settings.
            param.routerConfigs.put(routerType, this.routerConfigs.get(routerType).copy());
        }
        param.roleType = this.roleType;
        MethodTracer.o(75648);
        return param;
    }

    /**
     * Returns the parsed gain as stored; for example, agcGainDB 7.0 in a preset comes back as
     * 7.0f.
     */
    @Override
    public float getVolume() {
        return gainDb;
    }

    @Override
    public BaseAudioEncoderPar getEncoderPar() {
        return encoderPar;
    }

    /**
     * Builds the result through copy instead of super.clone, so no CloneNotSupportedException can
     * arise here.
     */
    @Override
    public Object clone() {
        MethodTracer.i(75655);
        BaseScene copy = this.copy();
        MethodTracer.o(75655);
        return copy;
    }

    /**
     * With no entry for the selected router the result is auto; an entry that exists returns its
     * audioMode as stored.
     */
    @Override
    public BaseAudioModeType getAudioMode() {
        MethodTracer.i(75638);
        RouterAudioConfig audioConfig = routerConfigs.get(routerType);
        if (audioConfig != null) { MethodTracer.o(75638); return audioConfig.audioMode;}
        MethodTracer.o(75638);
        return BaseAudioModeType.auto;
    }

    /**
     * Builds a new raw map on each call, with an entry for each router in routerTypes; routers
     * without a stored entry map to auto. Changes to the returned map don't reach this object.
     */
    @Override
    public Map getExtras() {
        MethodTracer.i(75649);
        Map<BaseAudioRouterType, BaseAudioModeType> map = new HashMap<>();
        for (BaseAudioRouterType routerType : routerTypes) {
            RouterAudioConfig config = routerConfigs.get(routerType);
            if (config != null) {
                map.put(routerType, config.audioMode);
            } else {
                map.put(routerType, BaseAudioModeType.auto);
            }
        }
        MethodTracer.o(75649);
        return map;
    }

    @Override
    public BaseAudioProcessPar getProcessPar() {
        return processPar;
    }

    /**
     * Reports the selected router's built-in AEC switch, or false when that router has no entry.
     */
    @Override
    public boolean isHighQuality() {
        MethodTracer.i(75640);
        boolean builtInEnableAec = false;
        RouterAudioConfig config = routerConfigs.get(routerType);
        if (config != null) {
            builtInEnableAec = config.builtInAec;
        }
        MethodTracer.o(75640);
        return builtInEnableAec;
    }

    /**
     * Reports the selected router's built-in ANS switch, or false when that router has no entry;
     * processPar's channel setting is not consulted.
     */
    @Override
    public boolean isStereo() {
        MethodTracer.i(75639);
        boolean builtInAns = false;
        RouterAudioConfig routerAudioConfig = routerConfigs.get(routerType);
        if (routerAudioConfig != null) {
            builtInAns = routerAudioConfig.builtInAns;
        }
        MethodTracer.o(75639);
        return builtInAns;
    }

    @Override
    public BaseScreenAudioConfig getScreenAudioConfig() {
        return screenConfig;
    }

    /**
     * Falls back to auto only when the selected router has no entry. An entry that exists but
     * never received a softAec value returns that field's null.
     */
    @Override
    public BaseAecType getAecType() {
        MethodTracer.i(75642);
        BaseAecType softAec = BaseAecType.auto;
        RouterAudioConfig config = routerConfigs.get(routerType);
        if (config != null) {
            softAec = config.softAec;
        }
        MethodTracer.o(75642);
        return softAec;
    }

    /**
     * Same lookup as getAecType: auto when the router has no entry, otherwise the stored softAgc,
     * which may still be null.
     */
    @Override
    public BaseAgcType getAgcType() {
        MethodTracer.i(75643);
        BaseAgcType softAgc = BaseAgcType.auto;
        RouterAudioConfig config = routerConfigs.get(routerType);
        if (config != null) {
            softAgc = config.softAgc;
        }
        MethodTracer.o(75643);
        return softAgc;
    }

    /**
     * Same lookup as getAecType: auto when the router has no entry, otherwise the stored softAns,
     * which may still be null.
     */
    @Override
    public BaseAnsType getAnsType() {
        MethodTracer.i(75641);
        BaseAnsType softAns = BaseAnsType.auto;
        RouterAudioConfig config = routerConfigs.get(routerType);
        if (config != null) {
            softAns = config.softAns;
        }
        MethodTracer.o(75641);
        return softAns;
    }

    /**
     * Builds a one-line summary: the top-level fields first, then a bracketed block per router
     * entry, then the screen settings. It calls methods on sceneType, processPar, encoderPar,
     * screenConfig and the screen encoder directly, so all of them must be set before calling.
     */
    @Override
    public String getSceneName() {
        MethodTracer.i(75647);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("scene=").append(getSceneType().getName())
                .append(" sr=").append(getProcessPar().sampleRate().getName())
                .append(" ch=").append(getProcessPar().channels().getName())
                .append(" br=").append(getEncoderPar().Bitrate())
                .append(" opusMode=").append(getEncoderPar().opusMode())
                .append(" fec=").append(getEncoderPar().inBandFec())
                .append(" db=").append(getVolume());
        // Walks router values 0 to 4 through fromValue and prints only those with an entry, so the
        // output follows numeric order rather than HashMap order.
        for (int i = 0; i < 5; i++) {
            RouterAudioConfig config = routerConfigs.get(BaseAudioRouterType.fromValue(i));
            if (config != null) {
                stringBuilder.append(" ")
                        .append(BaseAudioRouterType.fromValue(i).getName())
                        .append("[am=").append(config.audioMode.getName())
                        .append(" h-aec=").append(config.builtInAec)
                        .append(" h-ans=").append(config.builtInAns)
                        .append(" s-aec=").append(config.softAec.getName())
                        .append(" s-ans=").append(config.softAns.getName())
                        .append(" s-agc=").append(config.softAgc.getName())
                        .append("] ");
            }
        }
        // Screen values are appended as raw numbers, unlike the named values above.
        stringBuilder.append("screenConfig:")
                .append(" sr=").append(screenConfig.getSampleRate())
                .append(" ch=").append(screenConfig.getChannels())
                .append(" br=").append(screenConfig.getEncoderPar().Bitrate())
                .append(" opusMode=").append(screenConfig.getEncoderPar().opusMode())
                .append(" fec=").append(screenConfig.getEncoderPar().inBandFec());
        String result = stringBuilder.toString();
        MethodTracer.o(75647);
        return result;
    }

    /**
     * Replaces processPar outright; a later parseConfig that carries both format keys overwrites
     * it again.
     */
    @Override
    public void setAudioFormat(BaseAudioProcessPar.InteractiveAudioSampleRate sampleRate,
            BaseAudioProcessPar.InteractiveAudioChannels channels) {
        MethodTracer.i(75637);
        processPar = new BaseAudioProcessPar(sampleRate, channels);
        MethodTracer.o(75637);
    }

    /**
     * Only changes which entry the getters read and creates no settings; a router without an entry
     * makes the getters return their fallbacks.
     */
    @Override
    public void setAudioRouter(BaseAudioRouterType routerType) {
        this.routerType = routerType;
    }

    /**
     * Applies the type to every router that already has an entry and creates none. With an empty
     * map nothing changes and no error is raised.
     */
    @Override
    public void setAecType(BaseAecType softAecType) {
        MethodTracer.i(75644);
        for (BaseAudioRouterType routerType : routerConfigs.keySet()) {
            RouterAudioConfig config = routerConfigs.get(routerType);
            // A key mapped to null aborts with IllegalArgumentException; routers visited earlier
            // in HashMap order have already been updated by then.
            if (config == null) {
                AVLog.error(tag, "[scene] setSoftAec Audio3APar null");
                IllegalArgumentException e = new IllegalArgumentException(
                        "Audio3APar should not be null");
                // The tracer exit is recorded before the throw so the enter and exit pair stays
                // balanced.
                MethodTracer.o(75644);
                throw e;
            }
            config.softAec = softAecType;
        }

        MethodTracer.o(75644);
    }

    /**
     * Same pattern as setAecType, writing softAgc on every existing entry.
     */
    @Override
    public void setAgcType(BaseAgcType softAgcType) {
        MethodTracer.i(75646);
        for (BaseAudioRouterType routerType : routerConfigs.keySet()) {
            RouterAudioConfig config = routerConfigs.get(routerType);
            if (config == null) {
                AVLog.error(tag, "[scene] setSoftAgc Audio3APar null");
                IllegalArgumentException e = new IllegalArgumentException(
                        "Audio3APar should not be null");
                MethodTracer.o(75646);
                throw e;
            }
            config.softAgc = softAgcType;
        }

        MethodTracer.o(75646);
    }

    /**
     * Same pattern as setAecType, writing softAns on every existing entry.
     */
    @Override
    public void setAnsType(BaseAnsType softAnsType) {
        MethodTracer.i(75645);
        for (BaseAudioRouterType routerType : routerConfigs.keySet()) {
            RouterAudioConfig config = routerConfigs.get(routerType);
            if (config == null) {
                AVLog.error(tag, "[scene] setSoftAns Audio3APar null");
                IllegalArgumentException e = new IllegalArgumentException(
                        "Audio3APar should not be null");
                MethodTracer.o(75645);
                throw e;
            }
            config.softAns = softAnsType;
        }
        MethodTracer.o(75645);
    }

    public BaseSceneType getSceneType() {
        return sceneType;
    }

    /**
     * Merges a JSON config into this object. Each top-level key is optional and an absent key
     * leaves the current value, except screenConfig, which is always replaced. A JSONException is
     * logged and rethrown wrapped in RuntimeException, while a non-numeric list element escapes
     * from the helpers as NumberFormatException.
     */
    public void parseConfig(String parString) {
        MethodTracer.i(75635);
        try {
            JSONObject jsonObject = new JSONObject(parString);
            if (jsonObject.has("scene")) {
                int scene = jsonObject.getInt("scene");
                sceneType = BaseSceneType.fromValue(scene);
            }
            if (jsonObject.has("audioSampleRate") && jsonObject.has("audioChannels")) {
                // Both keys are required; one alone is ignored. fromValue converts the raw
                // numbers, for example 48000 and 2 in the entertainment preset.
                this.processPar = new BaseAudioProcessPar(BaseAudioProcessPar.InteractiveAudioSampleRate.fromValue(jsonObject.getInt("audioSampleRate")), BaseAudioProcessPar.InteractiveAudioChannels.fromValue(jsonObject.getInt("audioChannels")));
            }
            if (jsonObject.has("agcGainDB")) {
                // Narrowed from double to float; 7.0 becomes 7.0f.
                gainDb = (float) jsonObject.getDouble("agcGainDB");
            }
            if (jsonObject.has("audioEncoderPar")) {
                JSONObject audioEncoderObject = jsonObject.getJSONObject("audioEncoderPar");
                // All three keys must be present; a partial encoder block leaves encoderPar
                // unchanged.
                if (audioEncoderObject.has("encBitrate") && audioEncoderObject.has("inBandFec") && audioEncoderObject.has("opusMode")) {
                    int encBitrate = audioEncoderObject.getInt("encBitrate");
                    int inBandFec = audioEncoderObject.getInt("inBandFec");
                    int opusMode = audioEncoderObject.getInt("opusMode");
                    // The values are read as fec then opusMode, but the constructor takes bitrate,
                    // opusMode, fec; copy uses the same argument order.
                    encoderPar = new BaseAudioEncoderPar(encBitrate, opusMode, inBandFec);
                }
            }
            // Created before screenSceneConfig is checked, so a config without that block resets
            // the screen settings to the default constructor's values.
            screenConfig = new BaseScreenAudioConfig();
            if (jsonObject.has("screenSceneConfig")) {
                JSONObject screenAudioObject = jsonObject.getJSONObject("screenSceneConfig");
                if (screenAudioObject.has("screenAudioSampleRate")) {
                    int sampleRate1 = screenAudioObject.getInt("screenAudioSampleRate");
                    screenConfig.setSampleRate(sampleRate1);
                }
                if (screenAudioObject.has("screenAudioChannels")) {
                    int channels1 = screenAudioObject.getInt("screenAudioChannels");
                    screenConfig.setChannels(channels1);
                }
                if (screenAudioObject.has("screenAudioEncoderPar")) {
                    JSONObject screenEncoderObject = screenAudioObject.getJSONObject("screenAudioEncoderPar");
                    // As with the main encoder, all three screen keys are needed before the screen
                    // encoder is set.
                    if (screenEncoderObject.has("screenEncBitrate") && screenEncoderObject.has("screenInBandFec") && screenEncoderObject.has("screenOpusMode")) {
                        int screenEncBitrate = screenEncoderObject.getInt("screenEncBitrate");
                        int screenOpusMode = screenEncoderObject.getInt("screenOpusMode");
                        int screenInBandFec = screenEncoderObject.getInt("screenInBandFec");
                        BaseAudioEncoderPar encoderPar = new BaseAudioEncoderPar(screenEncBitrate, screenOpusMode, screenInBandFec);
                        screenConfig.setEncoderPar(encoderPar);
                    }
                }
            }
            // The helpers run after the top-level fields. Any of them can create a router entry,
            // and all reuse existing ones, so their order only matters when two of them write the
            // same field.
            parseAudioMode(jsonObject);
            parseAudio3ABuiltIn(jsonObject);
            parseAudio3ASoft(jsonObject);
        } catch (JSONException e) {
            AVLog.error(tag, "[scene] parser e=" + e);
            RuntimeException exception = new RuntimeException(e);
            MethodTracer.o(75635);
            throw exception;
        }
        MethodTracer.o(75635);
    }

    /**
     * Records the scene and role, then loads a preset chosen by scene type and, for
     * non-broadcaster roles, by rtcMode. The preset's 'scene' key then sets sceneType again from
     * the preset's own value. Scene types other than the three handled load no preset, so only
     * sceneType and roleType change.
     */
    public void setScene(BaseSceneType sceneType, BaseRoleType isBroadcaster,
            BaseRtcMode rtcMode) {
        MethodTracer.i(75636);
        // The log line calls getName on all three arguments, so a null argument fails here before
        // any field changes.
        AVLog.info(tag,
                "[scene] setScene type=" + sceneType.getName() + " roleType=" + isBroadcaster.getName() + " rtcMode=" + rtcMode.getName());
        this.sceneType = sceneType;
        this.roleType = isBroadcaster;
        if (sceneType == BaseSceneType.entertainment) {
            if (isBroadcaster == BaseRoleType.broadcaster) {
                // Full entertainment preset: format 48000 and 2, gain 7.0, encoder bitrate 128000
                // with opusMode 1 and inBandFec 0, plus every per-router list.
                parseConfig("{" +
                        "  \"scene\": 0," +
                        "  \"audioSampleRate\": 48000," +
                        "  \"audioChannels\": 2," +
                        "  \"agcGainDB\": 7.0," +
                        "  \"audioEncoderPar\": {" +
                        "    \"encBitrate\": 128000," +
                        "    \"inBandFec\": 0," +
                        "    \"opusMode\": 1" +
                        "  }," +
                        "  \"audioMode\": \"0;0;1;0;1\"," +
                        "  \"audio3AbuiltIn\": {" +
                        "    \"builtInAns\": \"1;1;0;1;0\"," +
                        "    \"builtInAec\": \"1;1;0;1;0\"" +
                        "  }," +
                        "  \"audio3ASoft\": {" +
                        "    \"softAns\": \"1;1;1;1;0\"," +
                        "    \"softAec\": \"2;2;2;2;3\"," +
                        "    \"softAgc\": \"1;1;1;1;2\"" +
                        "  }" +
                        "}");
            } else {
                // An mcu audience gets a reduced preset that sets only format and audio mode.
                // Gain, encoder and processing switches keep what the previous config left. For
                // example, right after the constructor this path leaves gainDb at 7 and the
                // encoder bitrate at 128000, while each listed router's mode becomes
                // BaseAudioModeType.fromValue(1).
                if (rtcMode == BaseRtcMode.mcu) {
                    parseConfig("{" +
                            "  \"scene\": 0," +
                            "  \"audioSampleRate\": 48000," +
                            "  \"audioChannels\": 2," +
                            "  \"audioMode\": \"1;1;1;1;1\"" +
                            "}");
                } else {
                    // The non-mcu audience path loads the same full preset as the broadcaster.
                    parseConfig("{" +
                            "  \"scene\": 0," +
                            "  \"audioSampleRate\": 48000," +
                            "  \"audioChannels\": 2," +
                            "  \"agcGainDB\": 7.0," +
                            "  \"audioEncoderPar\": {" +
                            "    \"encBitrate\": 128000," +
                            "    \"inBandFec\": 0," +
                            "    \"opusMode\": 1" +
                            "  }," +
                            "  \"audioMode\": \"0;0;1;0;1\"," +
                            "  \"audio3AbuiltIn\": {" +
                            "    \"builtInAns\": \"1;1;0;1;0\"," +
                            "    \"builtInAec\": \"1;1;0;1;0\"" +
                            "  }," +
                            "  \"audio3ASoft\": {" +
                            "    \"softAns\": \"1;1;1;1;0\"," +
                            "    \"softAec\": \"2;2;2;2;3\"," +
                            "    \"softAgc\": \"1;1;1;1;2\"" +
                            "  }" +
                            "}");
                }
            }
        } else if (sceneType == BaseSceneType.communication) {
            if (isBroadcaster == BaseRoleType.broadcaster) {
                // The communication preset uses format 16000 and 1, encoder bitrate 35000 with
                // inBandFec 1, the mode list '0;0;0;0;0', built-in lists '1;1;1;1;0' and softAec
                // '0;0;0;0;0'.
                parseConfig("{" +
                        "  \"scene\": 1," +
                        "  \"audioSampleRate\": 16000," +
                        "  \"audioChannels\": 1," +
                        "  \"agcGainDB\": 7.0," +
                        "  \"audioEncoderPar\": {" +
                        "    \"encBitrate\": 35000," +
                        "    \"inBandFec\": 1," +
                        "    \"opusMode\": 1" +
                        "  }," +
                        "  \"audioMode\": \"0;0;0;0;0\"," +
                        "  \"audio3AbuiltIn\": {" +
                        "    \"builtInAns\": \"1;1;1;1;0\"," +
                        "    \"builtInAec\": \"1;1;1;1;0\"" +
                        "  }," +
                        "  \"audio3ASoft\": {" +
                        "    \"softAns\": \"1;1;1;1;0\"," +
                        "    \"softAec\": \"0;0;0;0;0\"," +
                        "    \"softAgc\": \"1;1;1;1;2\"" +
                        "  }" +
                        "}");
            } else {
                // Reduced preset as in the entertainment branch: only format and audio mode
                // change, and everything else is inherited from the previous config.
                if (rtcMode == BaseRtcMode.mcu) {
                    parseConfig("{" +
                            "  \"scene\": 1," +
                            "  \"audioSampleRate\": 16000," +
                            "  \"audioChannels\": 1," +
                            "  \"audioMode\": \"1;1;1;1;1\"" +
                            "}");
                } else {
                    // Same full preset as the communication broadcaster.
                    parseConfig("{" +
                            "  \"scene\": 1," +
                            "  \"audioSampleRate\": 16000," +
                            "  \"audioChannels\": 1," +
                            "  \"agcGainDB\": 7.0," +
                            "  \"audioEncoderPar\": {" +
                            "    \"encBitrate\": 35000," +
                            "    \"inBandFec\": 1," +
                            "    \"opusMode\": 1" +
                            "  }," +
                            "  \"audioMode\": \"0;0;0;0;0\"," +
                            "  \"audio3AbuiltIn\": {" +
                            "    \"builtInAns\": \"1;1;1;1;0\"," +
                            "    \"builtInAec\": \"1;1;1;1;0\"" +
                            "  }," +
                            "  \"audio3ASoft\": {" +
                            "    \"softAns\": \"1;1;1;1;0\"," +
                            "    \"softAec\": \"0;0;0;0;0\"," +
                            "    \"softAgc\": \"1;1;1;1;2\"" +
                            "  }" +
                            "}");
                }
            }
        } else if (sceneType == BaseSceneType.media) {
            if (isBroadcaster == BaseRoleType.broadcaster) {
                // The media preset differs from entertainment only in its lists: mode '1;1;1;1;1',
                // both built-in lists all 0, and softAec '1;1;0;0;0'.
                parseConfig("{" +
                        "  \"scene\": 2," +
                        "  \"audioSampleRate\": 48000," +
                        "  \"audioChannels\": 2," +
                        "  \"agcGainDB\": 7.0," +
                        "  \"audioEncoderPar\": {" +
                        "    \"encBitrate\": 128000," +
                        "    \"inBandFec\": 0," +
                        "    \"opusMode\": 1" +
                        "  }," +
                        "  \"audioMode\": \"1;1;1;1;1\"," +
                        "  \"audio3AbuiltIn\": {" +
                        "    \"builtInAns\": \"0;0;0;0;0\"," +
                        "    \"builtInAec\": \"0;0;0;0;0\"" +
                        "  }," +
                        "  \"audio3ASoft\": {" +
                        "    \"softAns\": \"1;1;1;1;0\"," +
                        "    \"softAec\": \"1;1;0;0;0\"," +
                        "    \"softAgc\": \"1;1;1;1;2\"" +
                        "  }" +
                        "}");
            } else {
                // Unlike the other scenes, the mcu audience path here loads the full media preset,
                // identical to the broadcaster's and the non-mcu one.
                if (rtcMode == BaseRtcMode.mcu) {
                    parseConfig("{" +
                            "  \"scene\": 2," +
                            "  \"audioSampleRate\": 48000," +
                            "  \"audioChannels\": 2," +
                            "  \"agcGainDB\": 7.0," +
                            "  \"audioEncoderPar\": {" +
                            "    \"encBitrate\": 128000," +
                            "    \"inBandFec\": 0," +
                            "    \"opusMode\": 1" +
                            "  }," +
                            "  \"audioMode\": \"1;1;1;1;1\"," +
                            "  \"audio3AbuiltIn\": {" +
                            "    \"builtInAns\": \"0;0;0;0;0\"," +
                            "    \"builtInAec\": \"0;0;0;0;0\"" +
                            "  }," +
                            "  \"audio3ASoft\": {" +
                            "    \"softAns\": \"1;1;1;1;0\"," +
                            "    \"softAec\": \"1;1;0;0;0\"," +
                            "    \"softAgc\": \"1;1;1;1;2\"" +
                            "  }" +
                            "}");
                } else {
                    parseConfig("{" +
                            "  \"scene\": 2," +
                            "  \"audioSampleRate\": 48000," +
                            "  \"audioChannels\": 2," +
                            "  \"agcGainDB\": 7.0," +
                            "  \"audioEncoderPar\": {" +
                            "    \"encBitrate\": 128000," +
                            "    \"inBandFec\": 0," +
                            "    \"opusMode\": 1" +
                            "  }," +
                            "  \"audioMode\": \"1;1;1;1;1\"," +
                            "  \"audio3AbuiltIn\": {" +
                            "    \"builtInAns\": \"0;0;0;0;0\"," +
                            "    \"builtInAec\": \"0;0;0;0;0\"" +
                            "  }," +
                            "  \"audio3ASoft\": {" +
                            "    \"softAns\": \"1;1;1;1;0\"," +
                            "    \"softAec\": \"1;1;0;0;0\"," +
                            "    \"softAgc\": \"1;1;1;1;2\"" +
                            "  }" +
                            "}");
                }
            }
        }
        MethodTracer.o(75636);
    }

    // Values are ';'-separated, one per router type in the order of BaseAudioRouterType.fromValue(index)
    private void parseAudioMode(JSONObject jsonObject) {
        // The list is applied only when it has no more entries than there are router types; a
        // longer list is skipped entirely without error. Example: '0;0;1;0;1' splits into five
        // strings, and index 2 sets the mode of router fromValue(2) to
        // BaseAudioModeType.fromValue(1).
        MethodTracer.i(75652);
        try {
            if (jsonObject.has("audioMode")) {
                String audioMode = jsonObject.getString("audioMode");
                String[] split = audioMode.split(";");
                if (split.length <= BaseAudioRouterType.values().length) {
                    for (int i = 0; i < split.length; i++) {
                        RouterAudioConfig config;
                        // Reuses an existing entry so that fields set by the other lists survive.
                        // The put then changes nothing for a reused entry and inserts a new one
                        // otherwise.
                        if (routerConfigs.containsKey(BaseAudioRouterType.fromValue(i))) {
                            config = routerConfigs.get(BaseAudioRouterType.fromValue(i));
                        } else {
                            config = new RouterAudioConfig();
                        }
                        // parseInt is outside the JSONException catch, so a non-numeric element
                        // escapes as NumberFormatException after the earlier indexes were already
                        // written.
                        config.audioMode = BaseAudioModeType.fromValue(Integer.parseInt((split[i])));
                        routerConfigs.put(BaseAudioRouterType.fromValue(i), config);
                    }
                }
            }
        } catch (JSONException e) {
            AVLog.error(tag, "[scene] parserAudioMode e=" + e);
            RuntimeException exception = new RuntimeException(e);
            MethodTracer.o(75652);
            throw exception;
        }
        MethodTracer.o(75652);
    }

    private void parseAudio3ABuiltIn(JSONObject jsonObject) {
        // Sets the built-in switches per router from two ';' lists. Here a list is applied only
        // when it has strictly fewer entries than there are router types, a tighter bound than
        // parseAudioMode uses.
        MethodTracer.i(75653);
        try {
            if (jsonObject.has("audio3AbuiltIn")) {
                JSONObject object = jsonObject.getJSONObject("audio3AbuiltIn");
                if (object.has("builtInAns")) {
                    String builtInAns = object.getString("builtInAns");
                    String[] split = builtInAns.split(";");
                    if (split.length < BaseAudioRouterType.values().length) {
                        for (int i = 0; i < split.length; i++) {
                            RouterAudioConfig config;
                            if (routerConfigs.containsKey(BaseAudioRouterType.fromValue(i))) {
                                config = routerConfigs.get(BaseAudioRouterType.fromValue(i));
                            } else {
                                config = new RouterAudioConfig();
                            }
                            // Any non-zero number means on: '1;1;0;1;0' gives true, true, false,
                            // true, false for indexes 0 to 4.
                            config.builtInAns = Integer.parseInt((split[i])) != 0;
                            routerConfigs.put(BaseAudioRouterType.fromValue(i), config);
                        }
                    }
                }
                // Handled independently of builtInAns, so either list may appear alone.
                if (object.has("builtInAec")) {
                    String builtInAec = object.getString("builtInAec");
                    String[] split = builtInAec.split(";");
                    if (split.length < BaseAudioRouterType.values().length) {
                        for (int i = 0; i < split.length; i++) {
                            RouterAudioConfig config;
                            if (routerConfigs.containsKey(BaseAudioRouterType.fromValue(i))) {
                                config = routerConfigs.get(BaseAudioRouterType.fromValue(i));
                            } else {
                                config = new RouterAudioConfig();
                            }
                            config.builtInAec = Integer.parseInt((split[i])) != 0;
                            routerConfigs.put(BaseAudioRouterType.fromValue(i), config);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            AVLog.error(tag, "[scene] parserAudio3ABuiltIn e=" + e);
            RuntimeException exception = new RuntimeException(e);
            MethodTracer.o(75653);
            throw exception;
        }
        MethodTracer.o(75653);
    }

    private void parseAudio3ASoft(JSONObject jsonObject) {
        // Maps three ';' lists to each router's soft ANS, AEC and AGC types through each type's
        // fromValue. It uses the same strictly-fewer bound as the built-in lists and reuses
        // entries the same way.
        MethodTracer.i(75654);
        try {
            if (jsonObject.has("audio3ASoft")) {
                JSONObject object = jsonObject.getJSONObject("audio3ASoft");
                if (object.has("softAns")) {
                    String builtInAns = object.getString("softAns");
                    String[] split = builtInAns.split(";");
                    if (split.length < BaseAudioRouterType.values().length) {
                        for (int i = 0; i < split.length; i++) {
                            RouterAudioConfig config;
                            if (routerConfigs.containsKey(BaseAudioRouterType.fromValue(i))) {
                                config = routerConfigs.get(BaseAudioRouterType.fromValue(i));
                            } else {
                                config = new RouterAudioConfig();
                            }
                            // Example: '1;1;1;1;0' gives BaseAnsType.fromValue(1) for indexes 0 to
                            // 3 and fromValue(0) for index 4.
                            config.softAns = BaseAnsType.fromValue(
                                    Integer.parseInt((split[i])));
                            routerConfigs.put(BaseAudioRouterType.fromValue(i), config);
                        }
                    }
                }
                if (object.has("softAec")) {
                    String builtInAec = object.getString("softAec");
                    String[] split = builtInAec.split(";");
                    if (split.length < BaseAudioRouterType.values().length) {
                        for (int i = 0; i < split.length; i++) {
                            RouterAudioConfig config;
                            if (routerConfigs.containsKey(BaseAudioRouterType.fromValue(i))) {
                                config = routerConfigs.get(BaseAudioRouterType.fromValue(i));
                            } else {
                                config = new RouterAudioConfig();
                            }
                            // Example: '2;2;2;2;3' gives BaseAecType.fromValue(2) for indexes 0 to
                            // 3 and fromValue(3) for index 4.
                            config.softAec = BaseAecType.fromValue(
                                    Integer.parseInt((split[i])));
                            routerConfigs.put(BaseAudioRouterType.fromValue(i), config);
                        }
                    }
                }
                if (object.has("softAgc")) {
                    String builtInAgc = object.getString("softAgc");
                    String[] split = builtInAgc.split(";");
                    if (split.length < BaseAudioRouterType.values().length) {
                        for (int i = 0; i < split.length; i++) {
                            RouterAudioConfig config;
                            if (routerConfigs.containsKey(BaseAudioRouterType.fromValue(i))) {
                                config = routerConfigs.get(BaseAudioRouterType.fromValue(i));
                            } else {
                                config = new RouterAudioConfig();
                            }
                            // Example: '1;1;1;1;2' gives BaseAgcType.fromValue(1) for indexes 0 to
                            // 3 and fromValue(2) for index 4.
                            config.softAgc = BaseAgcType.fromValue(
                                    Integer.parseInt((split[i])));
                            routerConfigs.put(BaseAudioRouterType.fromValue(i), config);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Only JSON access errors reach this catch; NumberFormatException from parseInt passes
            // through unwrapped.
            AVLog.error(tag, "[scene] parserAudio3ASoft e=" + e);
            RuntimeException exception = new RuntimeException(e);
            MethodTracer.o(75654);
            throw exception;
        }
        MethodTracer.o(75654);
    }

    /**
     * Settings for one router. Fields start as null or false until a parsed list or a setter fills
     * them, so an entry created only by the audio-mode list has null soft types.
     */
    private static class RouterAudioConfig {

        public BaseAudioModeType audioMode;
        protected boolean builtInAns;
        protected boolean builtInAec;
        protected BaseAnsType softAns;
        protected BaseAecType softAec;
        protected BaseAgcType softAgc;

        /**
         * Field-by-field duplicate. This class only reassigns these fields and never changes the
         * values they hold, so sharing the values keeps the copies independent.
         */
        public RouterAudioConfig copy() {
            MethodTracer.i(75604);
            RouterAudioConfig param = new RouterAudioConfig();
            param.audioMode = this.audioMode;
            param.builtInAns = this.builtInAns;
            param.builtInAec = this.builtInAec;
            param.softAns = this.softAns;
            param.softAec = this.softAec;
            param.softAgc = this.softAgc;
            MethodTracer.o(75604);
            return param;
        }

        /**
         * Delegates to copy instead of super.clone.
         */
        @Override
        public Object clone() {
            MethodTracer.i(75605);
            RouterAudioConfig ret = this.copy();
            MethodTracer.o(75605);
            return ret;
        }
    }
}
