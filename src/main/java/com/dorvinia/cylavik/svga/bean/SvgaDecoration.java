/*
 * Parses a JSON string into the text and image layer lists of an SVGA decoration, building one
 * layer object per array entry. Any exception is printed and swallowed, so the lists keep whatever
 * was added before the failure.
 */
package com.dorvinia.cylavik.svga.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zentezo.dorvinia.svga.bean.SvgaTextLayer;

/**
 * SVGA 动画拓展实体类
 */
public class SvgaDecoration {
    /**
     * 文本动画拓展 layer 列表
     */
    public List<SvgaTextLayer> textLayerList = new ArrayList<>();
    /**
     * 图片动画拓展 layer 列表
     * */
    public List<SvgaImageLayer> imageLayersList = new ArrayList<>();


    public SvgaDecoration(String decorationJsonStr) {
        try {
            JSONObject decorationJsonObject = new JSONObject(decorationJsonStr);
            // 文本 layer
            JSONArray textJsonArray = decorationJsonObject.optJSONArray("textLayer");
            if (textJsonArray!=null) {
                for (int i = 0; i < textJsonArray.length(); i++) {
                    // Throws if an entry is not an object, which ends parsing but keeps the
                    // entries already added.
                    JSONObject jsonObject = textJsonArray.getJSONObject(i);
                    SvgaTextLayer svgaTextLayer = new SvgaTextLayer(jsonObject);
                    textLayerList.add(svgaTextLayer);
                }
            }

            // 图片 layer
            JSONArray imageJsonArray = decorationJsonObject.getJSONArray("imageLayer");
            if(imageJsonArray!=null){
                for (int i = 0; i < imageJsonArray.length(); i++) {
                    JSONObject jsonObject = imageJsonArray.getJSONObject(i);
                    SvgaImageLayer svgaImageLayer = new SvgaImageLayer(jsonObject);
                    imageLayersList.add(svgaImageLayer);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
