/*
 * Holds the public information about a live room, filled from a protobuf pubLive message by
 * copyWithProtoBufLive. Most fields are copied only when the message marks them present, so absent
 * fields keep their current values, which are the Java defaults on a fresh object. The class is
 * Serializable, so instances can go through Java serialization.
 */
package com.dorvinia.cylavik.livebusiness.common.base.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共的直播间信息
 */
public class PubLive implements Serializable {
    public byte[] image;
    public String name;
    public String text;
    public List<LZModelsPtlbuf.pubLiveTag> pubTagNames;
    public long jockey;
    public long radioId;
    public long startTime;
    public long endTime;
    public int money;
    public boolean isPayLive = false;

    /****直播间付费优惠金额****/
    /**
     * 是否支持直播优惠
     */
    public boolean isDiscountEnable = false;

    /**
     * 直播优惠金额
     */
    public int discountedMoney;


    /**
     * Call this on a fresh object or on one to be updated: values already set and absent from the
     * message are left as they were.
     */
    public void copyWithProtoBufLive(LZModelsPtlbuf.pubLive pubLive) {
        MethodTracer.i(103935);
        if (pubLive.hasImage()) {
            image = pubLive.getImage().toByteArray();
        }
        if (pubLive.hasName()) {
            name = pubLive.getName();
        }
        if (pubLive.hasText()) {
            text = pubLive.getText();
        }
        // Tags are assigned only when the message carries at least one, so an empty tag list
        // leaves pubTagNames as before, null on a fresh object.
        if (pubLive.getPubTagNamesCount() > 0) {
            pubTagNames = new ArrayList<>();
            pubTagNames = pubLive.getPubTagNamesList();
        }
        if (pubLive.hasJockey()) {
            jockey = pubLive.getJockey();
        }
        if (pubLive.hasRadioId()) {
            radioId = pubLive.getRadioId();
        }
        if (pubLive.hasStartTime()) {
            startTime = pubLive.getStartTime();
        }
        if (pubLive.hasEndTime()) {
            endTime = pubLive.getEndTime();
        }
        // money has no presence check, so it is always overwritten, and takes the message's
        // default when the field is unset.
        money = pubLive.getMoney();
        // The discount flag follows presence, not amount: a discountedMoney of 0 still enables it,
        // and a message without the field never turns it back off.
        if (pubLive.hasDiscountedMoney()) {
            isDiscountEnable = true;
            discountedMoney = pubLive.getDiscountedMoney();
        }
        MethodTracer.o(103935);
    }
}
