/*
 * Describes a source as an integer type plus an optional string parameter, built only through the
 * three static factories on ComeServerSource. One factory sets the type alone, one sets the type
 * and a raw parameter, and one serializes a map into a JSON object string used as the parameter.
 */
package com.zalnera.base.model.beans;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveHomeExposureSource {

    public static class ComeServerSource {
        public String sourceParam;
        public int sourceType;

        public static ComeServerSource ofType(int type) {
            MethodTracer.i(54659);
            ComeServerSource source = new ComeServerSource();
            source.sourceType = type;
            MethodTracer.o(54659);
            return source;
        }

        public static ComeServerSource ofTypeAndParam(int type, String param) {
            MethodTracer.i(54661);
            ComeServerSource source = new ComeServerSource();
            source.sourceType = type;
            source.sourceParam = param;
            MethodTracer.o(54661);
            return source;
        }

        /**
         * Each key is cast to String, so a map with non-String keys throws. A value that
         * JSONObject rejects is printed and skipped while the other entries stay. An empty map
         * yields "{}".
         */
        public static ComeServerSource ofTypeAndMap(int type, Map tracker) {
            MethodTracer.i(54660);
            ComeServerSource source = new ComeServerSource();
            source.sourceType = type;
            JSONObject json = new JSONObject();
            for (Map.Entry en : (Set<Map.Entry>) tracker.entrySet()) {
                try {
                    json.put((String) en.getKey(), en.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            source.sourceParam = json.toString();
            MethodTracer.o(54660);
            return source;
        }
    }
}
