/*
 * Holds the layer name and image URL used to swap an image in an SVGA layer, built from a JSON
 * string, a JSONObject or the two values directly.
 */
package com.zentezo.dorvinia.svga.bean;

import org.json.JSONObject;

/**
 * description: 自定义svga中图片数据
 */
public class SvgaImageLayer {
    public String layerName;
    public String imageUrl;

    public SvgaImageLayer(String params) {
        try {
            // Malformed JSON is caught, and both fields stay null.
            JSONObject tempJson = new JSONObject(params);
            layerName = tempJson.optString("layerName");
            imageUrl = tempJson.optString("imageUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SvgaImageLayer(JSONObject tempJson) {
        layerName = tempJson.optString("layerName");
        imageUrl = tempJson.optString("imageUrl");
    }

    public SvgaImageLayer(String name, String url) {
        imageUrl = url;
        layerName = name;
    }
}
