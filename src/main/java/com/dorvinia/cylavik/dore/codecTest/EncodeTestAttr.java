/*
 * Collects encoder test settings in two JSON objects: general attributes such as encoder choice,
 * capture size, frame rate and file paths, and encoder parameters such as bitrate, GOP length and
 * complexity level. Setters write through helpers that print and swallow JSON errors, and getters
 * read back with defaults. toJsonStr merges both objects into one document for the native test
 * task.
 */
package com.dorvinia.cylavik.dore.codecTest;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import org.json.JSONException;
import org.json.JSONObject;

public class EncodeTestAttr {
    public EncodeTestAttr() {
        mTestAttr = new JSONObject();
        mEncParams = new JSONObject();
    }

    /**
     * The key is written as useHandwareEncoder, and getUseHardwareEncoder reads the same key, so
     * both must change together.
     */
    public void setUseHardwareEncoder(boolean isUseHandwareEncoder) {
        MethodTracer.i(33241);
        setBool(mTestAttr, "useHandwareEncoder", isUseHandwareEncoder);
        MethodTracer.o(33241);
    }

    public void setEncoderName(String encoderName) {
        MethodTracer.i(33243);
        setString(mTestAttr, "encoderName", encoderName);
        MethodTracer.o(33243);
    }

    /**
     * Stores width and height under separate keys; a later call overwrites both.
     */
    public void setCaptureVideoSize(int with, int height) {
        MethodTracer.i(33245);
        setInteger(mTestAttr, "captureVideoWidth", with);
        setInteger(mTestAttr, "captureVideoHeight", height);
        MethodTracer.o(33245);
    }

    public void setCaptureVideoFps(int captureVideoFps) {
        MethodTracer.i(33248);
        setInteger(mTestAttr, "captureVideoFps", captureVideoFps);
        MethodTracer.o(33248);
    }

    public void setCaptureFilePath(String ctrlFilePath) {
        MethodTracer.i(33250);
        setString(mTestAttr, "captureFilePath", ctrlFilePath);
        MethodTracer.o(33250);
    }

    public void setEncodeOutputFilePath(String encodeAVCFilePath) {
        MethodTracer.i(33252);
        setString(mTestAttr, "encodeOutputFilePath", encodeAVCFilePath);
        MethodTracer.o(33252);
    }

    /**
     * Encoder parameters go to mEncParams, which toJsonStr nests under encodeParams rather than at
     * the top level.
     */
    public void setTargetBitrate(int bitrate) {
        MethodTracer.i(33256);
        setInteger(mEncParams, "lizhi.encode.targetBitrate", bitrate);
        MethodTracer.o(33256);
    }

    /**
     * CodecTestServiceImpl passes this value to HardwareVideoEncoder.setKeyFrameIntervalSec, so
     * both the native side and the hardware encoder receive it.
     */
    public void setH264GopLength(int gopSec) {
        MethodTracer.i(33260);
        setInteger(mEncParams, "lizhi.encode.h264.gopLength", gopSec);
        MethodTracer.o(33260);
    }

    public void setH264ComplicatedLevel(int level) {
        MethodTracer.i(33263);
        setInteger(mEncParams, "lizhi.encode.h264.complicatedLevel", level);
        MethodTracer.o(33263);
    }

    public boolean getUseHardwareEncoder() {
        MethodTracer.i(33242);
        boolean ret = mTestAttr.optBoolean("useHandwareEncoder", false);
        MethodTracer.o(33242);
        return ret;
    }

    public String getEncoderName() {
        MethodTracer.i(33244);
        // String getters return an empty string when unset, so callers cannot tell unset from
        // empty.
        String ret = mTestAttr.optString("encoderName", "");
        MethodTracer.o(33244);
        return ret;
    }

    public int getCaptureVideoWidth() {
        MethodTracer.i(33246);
        // Size and frame rate default to 0 when unset.
        int ret = mTestAttr.optInt("captureVideoWidth", 0);
        MethodTracer.o(33246);
        return ret;
    }

    public int getCaptureVideoHeight() {
        MethodTracer.i(33247);
        int ret = mTestAttr.optInt("captureVideoHeight", 0);
        MethodTracer.o(33247);
        return ret;
    }

    public int getCaptureVideoFps() {
        MethodTracer.i(33249);
        int ret = mTestAttr.optInt("captureVideoFps", 0);
        MethodTracer.o(33249);
        return ret;
    }

    public String getCaptureFilePath() {
        MethodTracer.i(33251);
        String ret = mTestAttr.optString("captureFilePath", "");
        MethodTracer.o(33251);
        return ret;
    }

    public String getEncodeOutputFilePath() {
        MethodTracer.i(33254);
        String ret = mTestAttr.optString("encodeOutputFilePath", "");
        MethodTracer.o(33254);
        return ret;
    }

    public int getTargetBitrate() {
        MethodTracer.i(33258);
        // Encoder parameters default to -1 when unset, which CodecTestServiceImpl uses to skip the
        // GOP setting.
        int ret = mEncParams.optInt("lizhi.encode.targetBitrate", -1);
        MethodTracer.o(33258);
        return ret;
    }

    public int getH264GopLength() {
        MethodTracer.i(33261);
        int ret = mEncParams.optInt("lizhi.encode.h264.gopLength", -1);
        MethodTracer.o(33261);
        return ret;
    }

    public int getH264ComplicatedLevel() {
        MethodTracer.i(33264);
        int ret = mEncParams.optInt("lizhi.encode.h264.complicatedLevel", -1);
        MethodTracer.o(33264);
        return ret;
    }

    /**
     * Copies mTestAttr by re-parsing its text, so adding encodeParams leaves mTestAttr unchanged.
     * The result looks like {"encoderName":...,"encodeParams":{...}}, and the method returns null
     * if building the JSON fails.
     */
    public String toJsonStr() {
        MethodTracer.i(33265);
        String ret = null;
        try {
            JSONObject retObj = new JSONObject(mTestAttr.toString());
            retObj.put("encodeParams", mEncParams);
            ret = retObj.toString();
            retObj = null;
        } catch (JSONException e) {
            e.printStackTrace();

            ret = null;
            MethodTracer.o(33265);
            return ret;
        }

        MethodTracer.o(33265);
        return ret;
    }

    /**
     * The three set helpers differ only by value type; a JSONException from put is printed and the
     * value is not stored.
     */
    private void setInteger(JSONObject obj, String key, int value) {
        MethodTracer.i(33267);
        do {
            try {
                obj.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();

                break;
            }
        } while (false);

        MethodTracer.o(33267);
    }

    private void setBool(JSONObject obj, String key, boolean value) {
        MethodTracer.i(33269);
        do {
            try {
                obj.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();

                break;
            }
        } while (false);

        MethodTracer.o(33269);
    }

    private void setString(JSONObject obj, String key, String value) {
        MethodTracer.i(33270);
        do {
            try {
                obj.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();

                break;
            }
        } while (false);

        MethodTracer.o(33270);
    }

    /**
     * Public, so callers can also edit the JSON directly, bypassing the setters.
     */
    public JSONObject mTestAttr;
    public JSONObject mEncParams;
}
