/*
 * Reads the description of a test YUV file through a native parser and loads its width, height and
 * frame rate into a CaptureYUVDescript.
 */
package com.dorvinia.cylavik.dore.codecTest;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    public static class CaptureYUVDescript {
        public int mFramerate = 0;
        public int mWidth = 0;
        public int mHeight = 0;

        /**
         * Missing keys become 0; on invalid JSON the error is printed and the earlier field values
         * stay.
         */
        public void setFromJsonData(String jsonData) {
            MethodTracer.i(38111);
            do {
                try {
                    JSONObject orgJsonObj = new JSONObject(jsonData);
                    mWidth = orgJsonObj.optInt("width", 0);
                    mHeight = orgJsonObj.optInt("height", 0);
                    mFramerate = orgJsonObj.optInt("framerate", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (false);

            MethodTracer.o(38111);
        }
    }

    /**
     * The Java overload asks the native overload to fill a buffer with JSON text and then parses
     * it. It returns false, leaving outYUVDs unchanged, when the native call returns false.
     */
    public static boolean parseTestYUVFile(String filePath, CaptureYUVDescript outYUVDs) {
        MethodTracer.i(55254);
        boolean ret = false;
        do {
            StringBuffer jsonStrBuffer = new StringBuffer();
            if (!parseTestYUVFile(filePath, jsonStrBuffer)) {
                break;
            }

            outYUVDs.setFromJsonData(jsonStrBuffer.toString());
            ret = true;
        } while (false);
        MethodTracer.o(55254);
        return ret;
    }

    public static native boolean parseTestYUVFile(String filePath, StringBuffer outDescStr);
}
