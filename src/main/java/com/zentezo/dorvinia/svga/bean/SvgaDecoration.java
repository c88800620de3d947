/*
 * Parses a JSON string into lists of replacement text layers and image layers for an SVGA
 * animation, passing each array entry to SvgaTextLayer or SvgaImageLayer. Both lists start empty
 * and are only added to while the constructor runs.
 */
package com.zentezo.dorvinia.svga.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description:替换svga中的文案和图片
 */
public class SvgaDecoration {

    public List<SvgaTextLayer> textLayerList = new ArrayList<SvgaTextLayer>();//替换文字的数据
    public List<SvgaImageLayer> imageLayersList = new ArrayList<SvgaImageLayer>();//替换图片的数据

    public SvgaDecoration(String params) {
        try {
            JSONObject configJson = new JSONObject(params);
            JSONArray textLayerJson = configJson.optJSONArray("textLayer");
            if (textLayerJson!=null) {
                for (int i = 0; i < textLayerJson.length(); i++) {
                    JSONObject jsonObject = textLayerJson.getJSONObject(i);
                    SvgaTextLayer svgaTextLayer = new SvgaTextLayer(jsonObject);
                    textLayerList.add(svgaTextLayer);
                }
            }

            // Unlike textLayer, imageLayer is read with getJSONArray, which throws when the key is
            // absent. The catch then keeps any text layers already added and leaves the image list
            // empty.
            JSONArray imageLayerJson = configJson.getJSONArray("imageLayer");
            if (imageLayerJson!=null) {
                for (int i = 0; i < imageLayerJson.length(); i++) {
                    JSONObject jsonObject = imageLayerJson.getJSONObject(i);
                    SvgaImageLayer svgaImageLayer = new SvgaImageLayer(jsonObject);
                    imageLayersList.add(svgaImageLayer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
