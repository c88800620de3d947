/*
 * Reads a versioned JSON document of MediaCodec tuning options and writes them into an Android
 * MediaFormat. init() keeps the profileLevel and mediaFormat sub-objects, which applyProfileLevel
 * and applyMediaFormat later copy into a caller's format. Both leave the format untouched until
 * init() has stored the matching section. Calling init() again, even with null, drops the previous
 * sections first.
 */
package com.dorvinia.cylavik.dore.codecConfiger.encoder;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.media.MediaFormat;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaCodecCustomConfig {
    public MediaCodecCustomConfig() {
        mProfileLevelCfg = null;
        mMediaFormat = null;
    }

    public void reset() {
        mMediaFormat = null;
        mProfileLevelCfg = null;
    }

    /**
     * Returns 0 for null input or for a parsed document whose version is exactly "1.0", and -2
     * when the text is not valid JSON. It returns -1 when version is absent or different, for
     * example "1.1", and in that case no sections are kept.
     */
    public int init(String jsonConf) {
        MethodTracer.i(39581);
        reset();
        if (jsonConf == null) {
            MethodTracer.o(39581);
            return 0;
        }

        int ret = -2;
        do {
            JSONObject objConf = null;
            try {
                objConf = new JSONObject(jsonConf);
            }catch (JSONException e) {
                break;
            }

            if (!objConf.has("version")) {
                ret = -1;
                break;
            }

            String verStr = objConf.optString("version");
            if (!verStr.equals("1.0")) {
                ret = -1;
                break;
            }

            if (objConf.has("profileLevel")) {
                // Stored by reference, not copied; a value that is not an object gives null here.
                mProfileLevelCfg = objConf.optJSONObject("profileLevel");
            }

            if (objConf.has("mediaFormat")) {
                mMediaFormat = objConf.optJSONObject("mediaFormat");
            }

            ret = 0;
        } while (false);

        MethodTracer.o(39581);
        return ret;
    }

    /**
     * Answers false only when profileLevel exists, has isAuto set to false, and carries both
     * profile and level; any missing piece means the codec chooses. Example: {isAuto:false,
     * profile:8} still counts as auto because level is missing.
     */
    public boolean profileLevelIsAuto() {
        MethodTracer.i(39583);
        boolean ret = true;

        do {
            if (mProfileLevelCfg == null) {
                break;
            }

            if (!mProfileLevelCfg.has("isAuto")) {
                break;
            }

            if (mProfileLevelCfg.optBoolean("isAuto")) {
                break;
            }

            if (!mProfileLevelCfg.has("profile") || !mProfileLevelCfg.has("level")) {
                break;
            }

            ret = false;
        } while (false);

        MethodTracer.o(39583);
        return ret;
    }

    public void applyProfileLevel(MediaFormat outMediaFormat) {
        MethodTracer.i(39584);
        do {
            if (profileLevelIsAuto()) {
                break;
            }

            // mProfileLevelCfg is non-null here, since profileLevelIsAuto returns false only when
            // it is.
            outMediaFormat.setInteger(MediaFormat.KEY_PROFILE, mProfileLevelCfg.optInt("profile"));
            outMediaFormat.setInteger(MediaFormat.KEY_LEVEL, mProfileLevelCfg.optInt("level"));
        } while (false);

        MethodTracer.o(39584);
    }

    public void applyMediaFormat(MediaFormat outMediaFormat) {
        MethodTracer.i(39582);
        do {
            if (mMediaFormat == null) {
                break;
            }

            // Each entry is copied only if its key, spelled like the MediaFormat constant name, is
            // present; optInt turns a non-numeric value into 0.
            if (mMediaFormat.has("KEY_COLOR_RANGE")) {
                outMediaFormat.setInteger(MediaFormat.KEY_COLOR_RANGE,
                        mMediaFormat.optInt("KEY_COLOR_RANGE"));
            }

            if (mMediaFormat.has("KEY_COLOR_STANDARD")) {
                outMediaFormat.setInteger(MediaFormat.KEY_COLOR_STANDARD,
                        mMediaFormat.optInt("KEY_COLOR_STANDARD"));
            }

            if (mMediaFormat.has("KEY_COLOR_TRANSFER")) {
                outMediaFormat.setInteger(MediaFormat.KEY_COLOR_TRANSFER,
                        mMediaFormat.optInt("KEY_COLOR_TRANSFER"));
            }

            if (mMediaFormat.has("KEY_COMPLEXITY")) {
                outMediaFormat.setInteger(MediaFormat.KEY_COMPLEXITY,
                        mMediaFormat.optInt("KEY_COMPLEXITY"));
            }

            if (mMediaFormat.has("KEY_LATENCY")) {
                outMediaFormat.setInteger(MediaFormat.KEY_LATENCY,
                        mMediaFormat.optInt("KEY_LATENCY"));
            }

            if (mMediaFormat.has("KEY_MAX_B_FRAMES")) {
                outMediaFormat.setInteger(MediaFormat.KEY_MAX_B_FRAMES,
                        mMediaFormat.optInt("KEY_MAX_B_FRAMES"));
            }

            if (mMediaFormat.has("KEY_PREPEND_HEADER_TO_SYNC_FRAMES")) {
                outMediaFormat.setInteger(MediaFormat.KEY_PREPEND_HEADER_TO_SYNC_FRAMES,
                        mMediaFormat.optInt("KEY_PREPEND_HEADER_TO_SYNC_FRAMES"));
            }

            if (mMediaFormat.has("KEY_PRIORITY")) {
                outMediaFormat.setInteger(MediaFormat.KEY_PRIORITY,
                        mMediaFormat.optInt("KEY_PRIORITY"));
            }
        } while (false);

        MethodTracer.o(39582);
    }

    private JSONObject mProfileLevelCfg;
    private JSONObject mMediaFormat;
}
