package com.dorvinia.cylavik.dore.codecTest;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Test settings kept as two JSON objects; encoder params are nested under "encodeParams" when
 * serialized.
 */
public class EncodeTestAttr {
    public EncodeTestAttr() {
        mTestAttr = new JSONObject();
        mEncParams = new JSONObject();
    }

    /**
     * The stored key is spelled "useHandwareEncoder". Getter, setter and native side must all use
     * the same spelling.
     */
    public void setUseHardwareEncoder(boolean isUseHandwareEncoder) {
        BlockTracer.enter(33241);
        setBool(mTestAttr, "useHandwareEncoder", isUseHandwareEncoder);
        BlockTracer.exit(33241);
    }

    public void setEncoderName(String encoderName) {
        BlockTracer.enter(33243);
        setString(mTestAttr, "encoderName", encoderName);
        BlockTracer.exit(33243);
    }

    /**
     * Width and height are stored as separate keys; getters return 0 when unset.
     */
    public void setCaptureVideoSize(int with, int height) {
        BlockTracer.enter(33245);
        setInteger(mTestAttr, "captureVideoWidth", with);
        setInteger(mTestAttr, "captureVideoHeight", height);
        BlockTracer.exit(33245);
    }

    public void setCaptureVideoFps(int captureVideoFps) {
        BlockTracer.enter(33248);
        setInteger(mTestAttr, "captureVideoFps", captureVideoFps);
        BlockTracer.exit(33248);
    }

    public void setCaptureFilePath(String ctrlFilePath) {
        BlockTracer.enter(33250);
        setString(mTestAttr, "captureFilePath", ctrlFilePath);
        BlockTracer.exit(33250);
    }

    public void setEncodeOutputFilePath(String encodeAVCFilePath) {
        BlockTracer.enter(33252);
        setString(mTestAttr, "encodeOutputFilePath", encodeAVCFilePath);
        BlockTracer.exit(33252);
    }

    /**
     * Encoder param keys use the "lizhi.encode." prefix and default to -1 when unset. This lets
     * native code and startEncoderTestTask tell "not set" from real values.
     */
    public void setTargetBitrate(int bitrate) {
        BlockTracer.enter(33256);
        setInteger(mEncParams, "lizhi.encode.targetBitrate", bitrate);
        BlockTracer.exit(33256);
    }

    /**
     * The value is in seconds: startEncoderTestTask passes it directly to setKeyFrameIntervalSec.
     */
    public void setH264GopLength(int gopSec) {
        BlockTracer.enter(33260);
        setInteger(mEncParams, "lizhi.encode.h264.gopLength", gopSec);
        BlockTracer.exit(33260);
    }

    public void setH264ComplicatedLevel(int level) {
        BlockTracer.enter(33263);
        setInteger(mEncParams, "lizhi.encode.h264.complicatedLevel", level);
        BlockTracer.exit(33263);
    }

    public boolean getUseHardwareEncoder() {
        BlockTracer.enter(33242);
        boolean ret = mTestAttr.optBoolean("useHandwareEncoder", false);
        BlockTracer.exit(33242);
        return ret;
    }

    public String getEncoderName() {
        BlockTracer.enter(33244);
        String ret = mTestAttr.optString("encoderName", "");
        BlockTracer.exit(33244);
        return ret;
    }

    public int getCaptureVideoWidth() {
        BlockTracer.enter(33246);
        int ret = mTestAttr.optInt("captureVideoWidth", 0);
        BlockTracer.exit(33246);
        return ret;
    }

    public int getCaptureVideoHeight() {
        BlockTracer.enter(33247);
        int ret = mTestAttr.optInt("captureVideoHeight", 0);
        BlockTracer.exit(33247);
        return ret;
    }

    public int getCaptureVideoFps() {
        BlockTracer.enter(33249);
        int ret = mTestAttr.optInt("captureVideoFps", 0);
        BlockTracer.exit(33249);
        return ret;
    }

    public String getCaptureFilePath() {
        BlockTracer.enter(33251);
        String ret = mTestAttr.optString("captureFilePath", "");
        BlockTracer.exit(33251);
        return ret;
    }

    public String getEncodeOutputFilePath() {
        BlockTracer.enter(33254);
        String ret = mTestAttr.optString("encodeOutputFilePath", "");
        BlockTracer.exit(33254);
        return ret;
    }

    public int getTargetBitrate() {
        BlockTracer.enter(33258);
        int ret = mEncParams.optInt("lizhi.encode.targetBitrate", -1);
        BlockTracer.exit(33258);
        return ret;
    }

    public int getH264GopLength() {
        BlockTracer.enter(33261);
        int ret = mEncParams.optInt("lizhi.encode.h264.gopLength", -1);
        BlockTracer.exit(33261);
        return ret;
    }

    public int getH264ComplicatedLevel() {
        BlockTracer.enter(33264);
        int ret = mEncParams.optInt("lizhi.encode.h264.complicatedLevel", -1);
        BlockTracer.exit(33264);
        return ret;
    }

    /**
     * Serializes a copy of mTestAttr with mEncParams added, so mTestAttr itself never gets an
     * "encodeParams" key. Returns null on JSON failure.
     */
    public String toJsonStr() {
        BlockTracer.enter(33265);
        String ret = null;
        try {
            JSONObject retObj = new JSONObject(mTestAttr.toString());
            retObj.put("encodeParams", mEncParams);
            ret = retObj.toString();
            retObj = null;
        } catch (JSONException e) {
            e.printStackTrace();

            ret = null;
            BlockTracer.exit(33265);
            return ret;
        }

        BlockTracer.exit(33265);
        return ret;
    }

    /**
     * The set helpers log and ignore put failures, so a bad value leaves the key unchanged.
     */
    private void setInteger(JSONObject obj, String key, int value) {
        BlockTracer.enter(33267);
        do {
            try {
                obj.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();

                break;
            }
        } while (false);

        BlockTracer.exit(33267);
    }

    private void setBool(JSONObject obj, String key, boolean value) {
        BlockTracer.enter(33269);
        do {
            try {
                obj.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();

                break;
            }
        } while (false);

        BlockTracer.exit(33269);
    }

    private void setString(JSONObject obj, String key, String value) {
        BlockTracer.enter(33270);
        do {
            try {
                obj.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();

                break;
            }
        } while (false);

        BlockTracer.exit(33270);
    }

    /**
     * Public fields: writing them directly bypasses the typed setters.
     */
    public JSONObject mTestAttr;
    public JSONObject mEncParams;
}
