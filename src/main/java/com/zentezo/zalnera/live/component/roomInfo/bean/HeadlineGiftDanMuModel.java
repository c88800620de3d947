/*
 * Holds one headline-gift info record together with the timestamp of the response that carried it,
 * tagged with a DanMu type. The type is fixed to NORMAL at construction and the timestamp cannot
 * be changed afterwards. Only the gift info can be swapped later.
 */
package com.zentezo.zalnera.live.component.roomInfo.bean;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.component.roomInfo.DanMuType;

public class HeadlineGiftDanMuModel {

    private int mDanMuType;
    private ZalneRaBusiness.structPPHeadlineGiftInfo mHeadlineGiftInfo;
    /**
     * Stored exactly as passed; no unit or clock is enforced here.
     */
    private long mHeadGiftInfoResponseTimeStamp;

    public HeadlineGiftDanMuModel(ZalneRaBusiness.structPPHeadlineGiftInfo headlineGiftInfo, long headGiftInfoResponseTimeStamp) {
        this.mHeadlineGiftInfo = headlineGiftInfo;
        this.mHeadGiftInfoResponseTimeStamp = headGiftInfoResponseTimeStamp;
        // Every instance starts as NORMAL, and no setter exists to change it.
        this.mDanMuType = DanMuType.NORMAL;
    }


    public int getDanMuType() {
        return mDanMuType;
    }

    public long getHeadGiftInfoResponseTimeStamp() {
        return mHeadGiftInfoResponseTimeStamp;
    }

    public ZalneRaBusiness.structPPHeadlineGiftInfo getHeadlineGiftInfo() {
        return mHeadlineGiftInfo;
    }

    /**
     * Replaces the info but leaves the timestamp, which then still belongs to the response given
     * at construction.
     */
    public void setHeadlineGiftInfo(ZalneRaBusiness.structPPHeadlineGiftInfo headlineGiftInfo){
        this.mHeadlineGiftInfo = headlineGiftInfo;
    }
}
