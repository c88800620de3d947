/*
 * Stand-in for the ThumbPlayer SDK's TPNativeSubtitleRenderParams (com.tencent.thumbplayer.tcmedia,
 * not served): subtitle render settings for the native renderer; the app's ApiConverter copies its
 * fields.
 */
package com.tencent.thumbplayer.tcmedia.core.subtitle;

public class TPNativeSubtitleRenderParams {
    public int canvasWidth;
    public int canvasHeight;
    public long paramFlags;
    public long paramPriorityFlags;
    public String familyName;
    public float fontSize;
    public int fontColor;
    public int fontStyleFlags;
    public float outlineWidth;
    public int outlineColor;
    public float lineSpace;
    public float startMargin;
    public float endMargin;
    public float verticalMargin;
    public float fontScale;
}
