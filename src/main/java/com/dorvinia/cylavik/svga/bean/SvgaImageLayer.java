/*
 * Holds one image layer's name and image URL. It can be built from a JSON string, from a parsed
 * JSONObject, or from the two values directly.
 */
package com.dorvinia.cylavik.svga.bean;

import org.json.JSONObject;

/**
 * SVGA 动画图片拓展 layer
 */
public class SvgaImageLayer {
    /**
     * layer 名称
     */
    public String layerName;
    /**
     * layer 图片地址
     */
    public String imageUrl;


    public SvgaImageLayer(String imageLayerJsonStr){
        try {
            // If the string fails to parse, both fields stay null.
            JSONObject jsonObject = new JSONObject(imageLayerJsonStr);
            layerName=jsonObject.optString("layerName");
            imageUrl=jsonObject.optString("imageUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SvgaImageLayer(JSONObject imageLayerJsonObject){
        // optString returns an empty string rather than null for a missing key.
        layerName=imageLayerJsonObject.optString("layerName");
        imageUrl=imageLayerJsonObject.optString("imageUrl");
    }

    public SvgaImageLayer(String layerName,String imageUrl){
        this.imageUrl = imageUrl;
        this.layerName = layerName;
    }
}
