/*
 * Converts org.json values into plain Java collections. parseObject turns text into a JSONObject,
 * while toMap and toList call each other recursively, so nested objects become HashMaps and nested
 * arrays become ArrayLists. Other values are stored as the library returns them. Null input yields
 * null output, and parse failures return null instead of throwing.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    public static JSONObject parseObject(String json) {
        MethodTracer.i(72785);
        try {
            JSONObject jsonObject = new JSONObject(json);
            MethodTracer.o(72785);
            return jsonObject;
        } catch (Exception e) {
            MethodTracer.o(72785);
            return null;

        }

    }

    public static List toList(JSONArray array){
        MethodTracer.i(72788);
        List list;
        if(array!=null){
            list = new ArrayList();
            // A failing element is logged and skipped, so the result can be shorter than the array
            // and later indexes shift down.
            for(int i=0;i<array.length();i++){
                try{
                    Object value = array.get(i);
                    if(value instanceof JSONArray){
                        list.add(toList((JSONArray) value));
                    }else if(value instanceof JSONObject){
                        list.add(toMap((JSONObject) value));
                    }else{
                        list.add(value);
                    }
                }catch (Exception e){
                    AVLog.error("JsonUtils", "parserToList Exception json = " + array);
                    AVLog.error("JsonUtils", "parserToList Exception " + e);
                }
            }
        }else {
            list = null;
        }
       MethodTracer.o(72788);
       return list;
    }

    public static Map toMap(JSONObject json){
        MethodTracer.i(72789);
        Map moreMap;
        if(json!=null){
            moreMap = new HashMap();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()){
                try{
                    String key = keys.next();
                    Object value = json.get(key);
                    if(value instanceof JSONArray){
                        // For example, {"a":[1,{"b":2}]} becomes a map whose a entry is a list
                        // holding 1 and a map of b to 2.
                        moreMap.put(key,toList((JSONArray) value));
                    }else if(value instanceof JSONObject){
                        moreMap.put(key,toMap((JSONObject) value));
                    }else{
                        moreMap.put(key,value);
                    }
                }catch (Exception e){
                    // Logs the same parserToList text as toList, so these log lines alone do not
                    // show which method failed.
                    AVLog.error("JsonUtils", "parserToList Exception json = " + json);
                    AVLog.error("JsonUtils", "parserToList Exception " + e);
                }
            }
        }else {
            moreMap = null;
        }
        MethodTracer.o(72789);
        return moreMap;
    }

}
