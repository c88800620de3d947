/*
 * Holds one gift animation event for a live room. from() converts it from the protocol message,
 * and other code then updates its playback bookkeeping (show counts, double-click waiting, merge
 * flag, next delay) through the setters. getGiftResourceType, getPackageId, getImageUrl and
 * getMagicGiftEffectInfo all read the stored protobuf resource, so they depend on from() or
 * setLiveGiftEffectResource having supplied one. transactionId is a locally shifted key, while
 * realTransactionId keeps the server's value. clone() copies the object field by field.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftRepeatEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveMagicGiftEffectInfo;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * Fields that from() leaves unset keep the Java defaults of 0, false or null.
 */
public class LiveGiftEffect implements Cloneable {



    /* 本地transactionId 在服务端transactionId与offset之和上再加的偏移 */
    public static final int OFFSENT_LOCAL = 100000;
    private long liveId;
    /**
     * 唯一标识
     */
    private long transactionId;
    /**
     * 送礼时间戳
     */
    private long timestamp;
    /**
     * 送礼者id
     */
    private long senderId;
    /**
     * 收礼者id

     */
    private long receiverId;
    /**
     * 特效类型
     */
    private int type;
    /**
     * 特效分数
     */
    private long weight;

    /**
     * 资源
     */
    private LZModelsPtlbuf.liveGiftEffectResource liveGiftEffectResource;

    /**
     * LiveGiftRepeatEffect.from builds this wrapper from the same protobuf message that is kept
     * raw in pbLiveGiftRepeatEffect, and from() sets both together or neither.
     */
    private LiveGiftRepeatEffect liveGiftRepeatEffect;
    /**
     * 连击实体类
     */
    private LZModelsPtlbuf.liveGiftRepeatEffect pbLiveGiftRepeatEffect;

    /**
     * 当前显示次数
     */
    private int currentShowTimes;
    /**
     * 当前显示数目
     */
    private int currentShowNumber;
    /**
     * 是否处于双击等待队列
     */
    private boolean isWaitingDoubleClick = false;

    /**
     * 是否有合并过的connection或start类型的礼物
     */
    private boolean hadMergedStartType = false;

    private int nextDelayTime;


    /**
     * 实际服务端返回的transactionId
     */
    private long realTransactionId;

    /**
     * 当前礼物的场景
     */
    private int scene;

    /**
     * 偏移量
     */
    private long offset;

    /**
     * 是否来自服务器
     */
    private boolean fromServer;

    public int giftSumCount;
    public boolean isSpecialRepeat;
    /**
     * from() copies transactionIdMultiMic and actionId only when the message carries them, so
     * otherwise they stay 0.
     */
    public long transactionIdMultiMic;
    public long actionId;

    /**
     * from() reads this without a has-check, so an absent value gives the protobuf getter's
     * default, and isGiftPathAnim treats 1 as a path animation.
     */
    public int giftAnimType;

    /**
     * Set by from() only when the message carries it, otherwise 0.
     */
    public long giftId;


    /**
     * 镜像特效
     */
    private boolean mirror;

    /**
     * Returns null for a null message. Otherwise it copies each optional field only when its
     * has-check passes, so absent fields keep this class's defaults.
     */
    @Nullable
    public static LiveGiftEffect from(LZModelsPtlbuf.liveGiftEffect pbLiveGiftEffect) {
        MethodTracer.i(54791);
        if (pbLiveGiftEffect != null) {
            LiveGiftEffect liveGiftEffect = new LiveGiftEffect();
            if (pbLiveGiftEffect.hasLiveId()) {
                liveGiftEffect.setLiveId(pbLiveGiftEffect.getLiveId());
            }
            if (pbLiveGiftEffect.hasTimestamp()) {
                liveGiftEffect.setTimestamp(pbLiveGiftEffect.getTimestamp());
            }
            if (pbLiveGiftEffect.hasSenderId()) {
                liveGiftEffect.setSenderId(pbLiveGiftEffect.getSenderId());
            }
            if (pbLiveGiftEffect.hasReceiverId()) {
                liveGiftEffect.setReceiverId(pbLiveGiftEffect.getReceiverId());
            }
            if (pbLiveGiftEffect.hasWeight()) {
                liveGiftEffect.setWeight(pbLiveGiftEffect.getWeight());
            }
            if (pbLiveGiftEffect.hasTransactionId()) {
                // The stored key is server id plus offset plus OFFSENT_LOCAL, so server id 500
                // with offset 3 gives 100503. getOffset() is read here without a has-check, so an
                // unset offset contributes its protobuf default.
                liveGiftEffect.setTransactionId(
                        pbLiveGiftEffect.getTransactionId() + pbLiveGiftEffect.getOffset() + OFFSENT_LOCAL);
                //服务端返回的唯一标识
                liveGiftEffect.setRealTransactionId(pbLiveGiftEffect.getTransactionId());
            }
            if (pbLiveGiftEffect.hasType()) {
                liveGiftEffect.setType(pbLiveGiftEffect.getType());
            }
            if (pbLiveGiftEffect.hasLiveGiftEffectResource()) {
                liveGiftEffect.setLiveGiftEffectResource(pbLiveGiftEffect.getLiveGiftEffectResource());
            }
            if (pbLiveGiftEffect.hasLiveGiftRepeatEffect()) {
                liveGiftEffect.setLiveGiftRepeatEffect(
                        LiveGiftRepeatEffect.from(pbLiveGiftEffect.getLiveGiftRepeatEffect()));
                liveGiftEffect.setPbLiveGiftRepeatEffect(pbLiveGiftEffect.getLiveGiftRepeatEffect());
            }
            if (pbLiveGiftEffect.hasScene()) {
                liveGiftEffect.setScene(pbLiveGiftEffect.getScene());
            }
            // The offset is also stored on its own, although it was already folded into
            // transactionId above.
            if (pbLiveGiftEffect.hasOffset()) {
                liveGiftEffect.setOffset(pbLiveGiftEffect.getOffset());
            }
            if (pbLiveGiftEffect.hasFromServer()) {
                liveGiftEffect.setFromServer(pbLiveGiftEffect.getFromServer());
            }
            if(pbLiveGiftEffect.hasTransactionIdMultiMic()){
                liveGiftEffect.transactionIdMultiMic = pbLiveGiftEffect.getTransactionIdMultiMic();
            }
            if(pbLiveGiftEffect.hasActionId()){
                liveGiftEffect.actionId = pbLiveGiftEffect.getActionId();
            }
            if(pbLiveGiftEffect.hasGiftId()){
                liveGiftEffect.giftId = pbLiveGiftEffect.getGiftId();
            }
            // giftAnimType and mirror skip the has-check and take whatever the getters return,
            // including their defaults when unset.
            liveGiftEffect.giftAnimType = pbLiveGiftEffect.getGiftAnimType();
            liveGiftEffect.mirror = pbLiveGiftEffect.getMirror();
            MethodTracer.o(54791);
            return liveGiftEffect;
        }
        MethodTracer.o(54791);
        return null;
    }

    /**
     * 判断涂鸦json是否为空
     *
     * @param newGraffitiJson 新的涂鸦json
     * @return true 为空
     */
    public static boolean isGraffitiEmpty(String newGraffitiJson) {
        MethodTracer.i(54798);
        // Counts as empty when the string is null, empty, or exactly "{}" after trimming outer
        // whitespace. For example, " {} " is empty but "{ }" is not, because the inner space
        // remains.
        boolean result = TextUtils.isEmpty(newGraffitiJson) || newGraffitiJson.trim().equals("{}");
        MethodTracer.o(54798);
        return result;
    }

    /**
     * super.clone() copies fields one by one, so the protobuf resource and repeat-effect objects
     * are shared between copies. Because the class implements Cloneable, the catch does not run
     * for this class, and the method then returns null.
     */
    @Override
    public Object clone() {
        MethodTracer.i(54794);
        LiveGiftEffect o = null;
        try {
            o = (LiveGiftEffect) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(54794);
        return o;
    }

    public long getActionId() {
        return actionId;
    }

    public int getCurrentShowNumber() {
        return currentShowNumber;
    }

    public int getCurrentShowTimes() {
        return currentShowTimes;
    }

    public boolean getFromServer() {
        return fromServer;
    }

    public long getGiftId() {
        return giftId;
    }

    /**
     * 新旧礼物兼容
     *
     * @return 根据资源判断特效类型
     */
    public @LiveGiftResourceType
    int getGiftResourceType() {
        // Reads liveGiftEffectResource without a null check, so a resource must be set first.
        // Checks run in a fixed order and the first match wins: positive SVGA, web (H5), MP4 and
        // PAG package ids, then non-empty graffiti JSON (PAINT), then treasure JSON (TREASURE).
        // For example, an SVGA id of 0 with an MP4 id of 7 gives MP4.
        MethodTracer.i(54797);
        if (liveGiftEffectResource.hasSvgaPackageId() && liveGiftEffectResource.getSvgaPackageId() > 0) {
            MethodTracer.o(54797);
            return LiveGiftResourceType.SVGA;
        } else if (liveGiftEffectResource.hasWebPackageId() && liveGiftEffectResource.getWebPackageId() > 0) {
            MethodTracer.o(54797);
            return LiveGiftResourceType.H5;
        } else if (liveGiftEffectResource.hasMp4PackageId() && liveGiftEffectResource.getMp4PackageId() > 0) {
            MethodTracer.o(54797);
            return LiveGiftResourceType.MP4;
        } else if (liveGiftEffectResource.hasPagPackageId() && liveGiftEffectResource.getPagPackageId() > 0) {
            MethodTracer.o(54797);
            return LiveGiftResourceType.PAG;
        } else if (liveGiftEffectResource.hasGraffitiJson() && !isGraffitiEmpty(liveGiftEffectResource.getGraffitiJson())) {
            MethodTracer.o(54797);
            return LiveGiftResourceType.PAINT;
        } else if (liveGiftEffectResource.hasTreasureJsonString() && !TextUtils.isEmpty(liveGiftEffectResource.getTreasureJsonString())) {
            MethodTracer.o(54797);
            return LiveGiftResourceType.TREASURE;
        } else if (hasMagicGiftEffectInfo()) {
            LZModelsPtlbuf.structPPMagicGiftEffectInfo magicGiftEffectInfo = liveGiftEffectResource.getMagicGiftEffectInfo();
            if (magicGiftEffectInfo.getMagicPrePackageType() == 1) {
                MethodTracer.o(54797);
                return LiveGiftResourceType.H5;
            } else if (magicGiftEffectInfo.getMagicPrePackageType() == 2) {
                MethodTracer.o(54797);
                return LiveGiftResourceType.SVGA;
            } else if (magicGiftEffectInfo.getMagicPrePackageType() == 3) {
                MethodTracer.o(54797);
                return LiveGiftResourceType.MP4;
            } else if (magicGiftEffectInfo.getMagicPrePackageType() == 5) {
                MethodTracer.o(54797);
                return LiveGiftResourceType.PAG;
            }
        }
        // IMAGE is the fallback when nothing above matched, including a resource with no package
        // ids at all.
        MethodTracer.o(54797);
        return LiveGiftResourceType.IMAGE;
    }

    @Nullable
    public String getImageUrl() {
        MethodTracer.i(54795);
        // Unlike the type and package lookups, this returns null for a null resource, and also
        // when no image field is present.
        String imageUrl = null;
        LZModelsPtlbuf.liveGiftEffectResource effectResource = getLiveGiftEffectResource();
        if (effectResource != null && effectResource.hasImage()) {
            imageUrl = effectResource.getImage();
        }
        MethodTracer.o(54795);
        return imageUrl;
    }

    public LZModelsPtlbuf.liveGiftEffectResource getLiveGiftEffectResource() {
        return liveGiftEffectResource;
    }

    public LiveGiftRepeatEffect getLiveGiftRepeatEffect() {
        return liveGiftRepeatEffect;
    }

    public long getLiveId() {
        return liveId;
    }

    public LiveMagicGiftEffectInfo getMagicGiftEffectInfo() {
        MethodTracer.i(54793);
        // Builds a fresh wrapper from the magic pre-package id and vibrate flag on every call. It
        // returns null whenever hasMagicGiftEffectInfo is false, for example when that id is 0.
        if (hasMagicGiftEffectInfo()) {
            LZModelsPtlbuf.structPPMagicGiftEffectInfo info = liveGiftEffectResource.getMagicGiftEffectInfo();
            LiveMagicGiftEffectInfo liveMagicGiftEffectInfo = new LiveMagicGiftEffectInfo(info.getMagicPrePackageId(),
                    info.getVibrate());
            MethodTracer.o(54793);
            return liveMagicGiftEffectInfo;
        }
        MethodTracer.o(54793);
        return null;
    }

    public int getNextDelayTime() {
        return nextDelayTime;
    }

    public long getOffset() {
        return offset;
    }

    public long getPackageId() {
        // Uses the same order as getGiftResourceType for the four package ids, but tests magic
        // info before graffiti and treasure. So a resource with both graffiti JSON and magic
        // package id 9 gives 9 here, while getGiftResourceType returns PAINT. It also needs a
        // resource to be set.
        MethodTracer.i(54799);
        if (liveGiftEffectResource.hasSvgaPackageId() && liveGiftEffectResource.getSvgaPackageId() > 0) {
            long svgaPackageId = liveGiftEffectResource.getSvgaPackageId();
            MethodTracer.o(54799);
            return svgaPackageId;
        } else if (liveGiftEffectResource.hasWebPackageId() && liveGiftEffectResource.getWebPackageId() > 0) {
            long webPackageId = liveGiftEffectResource.getWebPackageId();
            MethodTracer.o(54799);
            return webPackageId;
        } else if (liveGiftEffectResource.hasMp4PackageId() && liveGiftEffectResource.getMp4PackageId() > 0) {
            long mp4PackageId = liveGiftEffectResource.getMp4PackageId();
            MethodTracer.o(54799);
            return mp4PackageId;
        } else if (liveGiftEffectResource.hasPagPackageId() && liveGiftEffectResource.getPagPackageId() > 0) {
            long pagPackageId = liveGiftEffectResource.getPagPackageId();
            MethodTracer.o(54799);
            return pagPackageId;
        } else if (hasMagicGiftEffectInfo()) {
            long magicPrePackageId = liveGiftEffectResource.getMagicGiftEffectInfo().getMagicPrePackageId();
            MethodTracer.o(54799);
            return magicPrePackageId;
        } else if (liveGiftEffectResource.hasGraffitiJson() && !isGraffitiEmpty(liveGiftEffectResource.getGraffitiJson())) {
            // Graffiti and treasure carry no package id, so 1 is returned as a non-zero marker,
            // and 0 means nothing matched.
            MethodTracer.o(54799);
            return 1;
        } else if (liveGiftEffectResource.hasTreasureJsonString() && !TextUtils.isEmpty(liveGiftEffectResource.getTreasureJsonString())) {
            MethodTracer.o(54799);
            return 1;
        }
        MethodTracer.o(54799);
        return 0;
    }

    public LZModelsPtlbuf.liveGiftRepeatEffect getPbLiveGiftRepeatEffect() {
        return pbLiveGiftRepeatEffect;
    }

    public long getRealTransactionId() {
        return realTransactionId;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public int getScene() {
        return scene;
    }

    public long getSenderId() {
        return senderId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public int getType() {
        return type;
    }

    public long getWeight() {
        return weight;
    }

    public boolean hasMagicGiftEffectInfo() {
        MethodTracer.i(54792);
        // True only when there is a resource, it has magic info, and the magic pre-package id is
        // above 0. Checking the resource for null first is what lets getMagicGiftEffectInfo run
        // without a resource.
        boolean result =
                liveGiftEffectResource != null && liveGiftEffectResource.hasMagicGiftEffectInfo() && liveGiftEffectResource
                        .getMagicGiftEffectInfo().getMagicPrePackageId() > 0;
        MethodTracer.o(54792);
        return result;
    }

    public boolean isGiftPathAnim() {
        return giftAnimType == 1;
    }

    public boolean isHadMergedStartType() {
        return hadMergedStartType;
    }

    public boolean isMirrorEffect() {
        return mirror;
    }

    public boolean isWaitingDoubleClick() {
        return isWaitingDoubleClick;
    }

    public void setCurrentShowNumber(int currentShowNumber) {
        this.currentShowNumber = currentShowNumber;
    }

    public void setCurrentShowTimes(int currentShowTimes) {
        this.currentShowTimes = currentShowTimes;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    public void setHadMergedStartType(boolean hadMergedStartType) {
        this.hadMergedStartType = hadMergedStartType;
    }

    public void setLiveGiftEffectResource(LZModelsPtlbuf.liveGiftEffectResource liveGiftEffectResource) {
        this.liveGiftEffectResource = liveGiftEffectResource;
    }

    public void setLiveGiftRepeatEffect(LiveGiftRepeatEffect liveGiftRepeatEffect) {
        this.liveGiftRepeatEffect = liveGiftRepeatEffect;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setNextDelayTime(int nextDelayTime) {
        this.nextDelayTime = nextDelayTime;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setPbLiveGiftRepeatEffect(LZModelsPtlbuf.liveGiftRepeatEffect pbLiveGiftRepeatEffect) {
        this.pbLiveGiftRepeatEffect = pbLiveGiftRepeatEffect;
    }

    public void setRealTransactionId(long realTransactionId) {
        this.realTransactionId = realTransactionId;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWaitingDoubleClick(boolean waitingDoubleClick) {
        isWaitingDoubleClick = waitingDoubleClick;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        MethodTracer.i(54796);
        // Leaves out scene, offset, fromServer, realTransactionId, giftId, actionId,
        // transactionIdMultiMic, giftSumCount, isSpecialRepeat and the raw repeat message, so log
        // lines built from this will not show them.
        StringBuilder sb = new StringBuilder();
        sb.append("LiveGiftEffect{");
        sb.append("liveId=").append(liveId);
        sb.append(", transactionId=").append(transactionId);
        sb.append(", timestamp=").append(timestamp);
        sb.append(", senderId=").append(senderId);
        sb.append(", receiverId=").append(receiverId);
        sb.append(", type=").append(type);
        sb.append(", weight=").append(weight);
        sb.append(", liveGiftEffectResource=").append(liveGiftEffectResource);
        sb.append(", liveGiftRepeatEffect=").append(liveGiftRepeatEffect);
        sb.append(", currentShowTimes=").append(currentShowTimes);
        sb.append(", currentShowNumber=").append(currentShowNumber);
        sb.append(", isWaitingDoubleClick=").append(isWaitingDoubleClick);
        sb.append(", hadMergedStartType=").append(hadMergedStartType);
        sb.append(", nextDelayTime=").append(nextDelayTime);
        sb.append(", giftAnimType=").append(giftAnimType);
        sb.append(", mirror=").append(mirror);
        sb.append("}");
        String s = sb.toString();
        MethodTracer.o(54796);
        return s;
    }


}
