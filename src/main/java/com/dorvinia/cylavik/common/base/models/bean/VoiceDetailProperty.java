/*
 * Holds a voice's descriptive text, share URL, label and note URL, built from explicit values,
 * from a protobuf message or left empty.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

public class VoiceDetailProperty implements Serializable
{
    public String text;//简介
    public String shareUrl;
    public Label label;
    public String noteUrl;//节目笔记的url

    public VoiceDetailProperty(String text, String shareUrl, Label label, String noteUrl)
    {
        this.text = text;
        this.shareUrl = shareUrl;
        this.label = label;
        this.noteUrl = noteUrl;
    }

    /**
     * Copies only the fields present in the message; missing ones stay null, and the label is
     * converted through Label's protobuf constructor.
     */
    public VoiceDetailProperty(LZModelsPtlbuf.voiceDetailProperty detailProperty)
    {
        if (detailProperty.hasText())
        {
            this.text = detailProperty.getText();
        }
        if (detailProperty.hasShareUrl())
        {
            this.shareUrl = detailProperty.getShareUrl();
        }
        if (detailProperty.hasLabel())
        {
            this.label = new Label(detailProperty.getLabel());
        }
        if (detailProperty.hasNoteUrl())
        {
            this.noteUrl = detailProperty.getNoteUrl();
        }
    }

    /**
     * Leaves every field null; Voice.parseJson fills shareUrl and text afterwards.
     */
    public VoiceDetailProperty()
    {
    }
}
