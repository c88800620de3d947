/*
 * Groups the text runs that replace the text of one named SVGA layer, along with the alignment and
 * maximum line count used for it. The JSON constructors build one SvgaTextContent for each entry
 * of the "contents" array. The other constructors wrap a single run built from the given text,
 * size and color. Alignment and line limit keep their field defaults unless the longer
 * constructors pass them.
 */
package com.zentezo.dorvinia.svga.bean;

import android.text.Layout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description: 自定义svga中文字数据
 */
public class SvgaTextLayer {
    public String layerName;
    public List<SvgaTextContent> contents = new ArrayList<SvgaTextContent>();
    /**
     * Stays centered unless the six- or seven-argument constructor supplies another alignment.
     */
    public Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;
    /**
     * Only the seven-argument constructor changes this; every other path leaves it at
     * Integer.MAX_VALUE.
     */
    public int maxLine = Integer.MAX_VALUE;


    public SvgaTextLayer(String params) {
        try {
            JSONObject tempJson = new JSONObject(params);
            layerName = tempJson.optString("layerName");
            JSONArray itemJson = tempJson.optJSONArray("contents");
            if (itemJson!=null) {
                for (int i = 0; i < itemJson.length(); ++i) {
                    JSONObject tempItemJson = itemJson.getJSONObject(i);
                    SvgaTextContent tempContent = new SvgaTextContent(tempItemJson);
                    contents.add(tempContent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SvgaTextLayer(JSONObject tempJson) {
        try {
            layerName = tempJson.optString("layerName");
            JSONArray itemJson = tempJson.optJSONArray("contents");
            if (itemJson!=null) {
                // If an entry throws, for instance from an unparsable color, the catch ends the
                // loop and keeps the runs added before it. Three entries with a bad second one
                // therefore yield one run.
                for (int i = 0; i < itemJson.length(); ++i) {
                    JSONObject tempItemJson = itemJson.getJSONObject(i);
                    SvgaTextContent tempContent = new SvgaTextContent(tempItemJson);
                    contents.add(tempContent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the three-argument SvgaTextContent constructor, so the run's isBold stays false.
     */
    public SvgaTextLayer(String layerName, String text, int fontSize, String color) {
        this.layerName = layerName;
        List<SvgaTextContent> contents = new ArrayList<>();
        contents.add(new SvgaTextContent(text, fontSize, color));
        this.contents = contents;
    }

    public SvgaTextLayer(String layerName, String text, int fontSize, String color, boolean bold) {
        this.layerName = layerName;
        List<SvgaTextContent> contents = new ArrayList<>();
        contents.add(new SvgaTextContent(text, fontSize, color, bold));
        this.contents = contents;
    }

    public SvgaTextLayer(String layerName, String text, int fontSize, String color, boolean bold, Layout.Alignment align) {
        this.layerName = layerName;
        this.align = align;
        List<SvgaTextContent> contents = new ArrayList<>();
        contents.add(new SvgaTextContent(text, fontSize, color, bold));
        this.contents = contents;
    }

    public SvgaTextLayer(String layerName, String text, int fontSize, String color, boolean bold, Layout.Alignment align, int maxLine) {
        this.layerName = layerName;
        this.align = align;
        this.maxLine = maxLine;
        List<SvgaTextContent> contents = new ArrayList<>();
        contents.add(new SvgaTextContent(text, fontSize, color, bold));
        this.contents = contents;
    }
}
