/*
 * Holds a voice's counters and two bit-flag fields, built from explicit values or from a protobuf
 * message whose absent fields stay 0. Four predicates test the same two bits: the is methods read
 * showFlag, and the has methods read checkFlag. Because the two flag fields are independent, the
 * matching is and has answers can differ.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

public class VoiceExProperty implements Serializable
{
    public int commentCount;//评论数
    public int downloadCount;//下载数
    public int sharedCount; //分享数
    public int laudedCount;//点赞数
    public int replayCount;//回听数
    public int voiceValue;//电台声音价值
    public int playlistCollectedCount;//收集进播单个数
    public long showFlag;//电台app是否显示精品的标志位
    public long checkFlag;//是否需要付费

    /**
     * Bit masks shared by both flag fields: value 1 for the first bit and value 2 for the second.
     */
    private static final long FLAG_QUALITY_SUPER = 1L;  //精品节目标志位0000 0000 0001(精品)
    private static final long FLAG_NEED_PAYMENT = 1L << 1;  //需要付费标志位0000 0000 0010(付费)

    public VoiceExProperty(int commentCount, int downloadCount, int sharedCount, int laudedCount,
                           int replayCount, int voiceValue, int playlistCollectedCount, long showFlag, long checkFlag)
    {
        this.commentCount = commentCount;
        this.downloadCount = downloadCount;
        this.sharedCount = sharedCount;
        this.laudedCount = laudedCount;
        this.replayCount = replayCount;
        this.voiceValue = voiceValue;
        this.playlistCollectedCount = playlistCollectedCount;
        this.showFlag = showFlag;
        this.checkFlag = checkFlag;
    }

    /**
     * Copies only the fields the message reports as present; each absent counter or flag stays 0,
     * which clears every flag bit.
     */
    public VoiceExProperty(LZModelsPtlbuf.voiceExProperty exProperty)
    {
        if (exProperty.hasCommentCount())
        {
            this.commentCount = exProperty.getCommentCount();
        }
        if (exProperty.hasDownloadCount())
        {
            this.downloadCount = exProperty.getDownloadCount();
        }
        if (exProperty.hasSharedCount())
        {
            this.sharedCount = exProperty.getSharedCount();
        }
        if (exProperty.hasLaudedCount())
        {
            this.laudedCount = exProperty.getLaudedCount();
        }
        if (exProperty.hasReplayCount())
        {
            this.replayCount = exProperty.getReplayCount();
        }
        if (exProperty.hasVoiceValue())
        {
            this.voiceValue = exProperty.getVoiceValue();
        }
        if (exProperty.hasPlaylistCollectedCount())
        {
            this.playlistCollectedCount = exProperty.getPlaylistCollectedCount();
        }
        if(exProperty.hasShowFlag())
        {
            this.showFlag = exProperty.getShowFlag();
        }
        if(exProperty.hasCheckFlag())
        {
            this.checkFlag = exProperty.getCheckFlag();
        }
    }

    public VoiceExProperty()
    {
    }

    /**
     *电台app是否显示精品
     */
    public boolean isQualitySuper()
    {
        // E.g. showFlag 3 has both bits set, so this method and isNeedPayment both return true;
        // showFlag 0 makes both false.
        return (this.showFlag&FLAG_QUALITY_SUPER)==FLAG_QUALITY_SUPER;
    }

    /**
     * 需要付费
     */
    public boolean isNeedPayment()
    {
        // Reads showFlag, not checkFlag. E.g. showFlag 2 with checkFlag 0 makes this method true
        // and hasNeedPayment false.
        return (this.showFlag&FLAG_NEED_PAYMENT)==FLAG_NEED_PAYMENT;
    }

    /**
     *是否精品
     */
    public boolean hasQualitySuper()
    {
        // Tests the first bit of checkFlag, e.g. checkFlag 1 gives true and checkFlag 2 gives
        // false.
        return (checkFlag&FLAG_QUALITY_SUPER)==FLAG_QUALITY_SUPER;
    }

    /**
     * 是否需要付费
     */
    public boolean hasNeedPayment()
    {
        // E.g. checkFlag 3 makes this method and hasQualitySuper both true.
        return (checkFlag&FLAG_NEED_PAYMENT)==FLAG_NEED_PAYMENT;
    }


}
