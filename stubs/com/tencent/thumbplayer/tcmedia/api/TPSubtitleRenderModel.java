/*
 * Stand-in for the ThumbPlayer SDK's TPSubtitleRenderModel (com.tencent.thumbplayer.tcmedia, not
 * served): subtitle render settings; the app's ApiConverter copies its fields.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPSubtitleRenderModel {
    public int canvasWidth;
    public int canvasHeight;
    public long paramFlags;
    public long paramPriorityFlags;
    public String familyName;
    public float fontSize;
    public int fontColor;
    public long fontStyleFlags;
    public float outlineWidth;
    public int outlineColor;
    public float lineSpace;
    public float startMargin;
    public float endMargin;
    public float verticalMargin;
    public float fontScale;
}
