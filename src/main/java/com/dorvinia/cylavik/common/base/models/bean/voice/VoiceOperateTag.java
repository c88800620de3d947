/*
 * Holds an operation tag's id and text, built either from a LZModelsPtlbuf.voiceOperateTag message
 * or directly from values; a null or unset message leaves tagId 0 and tagText null.
 */
package com.dorvinia.cylavik.common.base.models.bean.voice;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class VoiceOperateTag {
    public long tagId;
    public String tagText;
    
    public VoiceOperateTag(LZModelsPtlbuf.voiceOperateTag operateTag) {
        if (operateTag != null) {
            if (operateTag.hasTagId()) {
                tagId = operateTag.getTagId();
            }
            if (operateTag.hasTagText()) {
                tagText = operateTag.getTagText();
            }
        }
    }
    
    public VoiceOperateTag(long tagId, String tagText) {
        this.tagId = tagId;
        this.tagText = tagText;
    }
}
