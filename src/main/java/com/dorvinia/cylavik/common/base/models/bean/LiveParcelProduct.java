/*
 * Holds one backpack gift item built from a liveParcelItem protobuf message by the static from
 * method. It copies each optional field only when the message reports it as present, so fields
 * left out keep Java defaults (0, false or null). After the copy, the two bit-test methods read
 * otherFlag and targetType. The class is Serializable, but itemView is transient, so a bound view
 * is never written out with the item. The static constants are plain int values compared against
 * useType and targetType.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

import me.drakeet.multitype.Item;

/**
 * 包裹礼物(小背包、大背包)
 */

public class LiveParcelProduct implements Item, Serializable {
    /**
     * transient keeps the view object out of Java serialization, so it is null after
     * deserialization.
     */
    public transient Object itemView;

    // useType
    public static int USE_TYPE_SELF    = 1;    // 小背包
    public static int USE_TYPE_OTHER   = 2;    // 大背包

    // targetType
    public static int TARGET_TYPE_SELF            = 1;    // 给自己
    public static int TARGET_TYPE_HOST            = 2;    // 主播
    public static int TARGET_TYPE_GUEST           = 4;    // 嘉宾
    /**
     * Value 6 is the host bit (2) ORed with the guest bit (4), which matches the bits
     * isTargetTypeForWhat keeps.
     */
    public static int TARGET_TYPE_GUEST_AND_HOST  = 6;    // 嘉宾和主播

    public boolean isSelected = false;
    public long itemId;
    public String name;
    public String cover;
    public int count;//数量
    public boolean enable;
    public int useType;
    /**
     * from() stores the seconds left until expiry here, not an absolute time; it is 0 when the
     * message gives no positive value.
     */
    public long expireTime;
    public int targetType;
    public String moreTitle;  // 大背包页面立即使用下方更多按钮下方标题

    /**
     * isSupportMuti reads bit 0 of this value.
     */
    public int otherFlag;// 其他属性，按位标记，第1位表示支持一次送出N份

    public int charmValue;// 魅力值
    public String tag;//获取方式标签
    public long giftCoins;
    public String parcelDesc;

    public boolean isElvesGift;
    public String descAction;
    public boolean hasDescMore;
    /**
     * 礼物业务类型
     */
    public int giftBiz;

    /**
     * Returns null for a null message; otherwise a new instance whose unset fields keep their
     * defaults.
     */
    public static LiveParcelProduct from(LZModelsPtlbuf.liveParcelItem item) {
        MethodTracer.i(96662);
        if (item != null) {
            LiveParcelProduct parcelProduct = new LiveParcelProduct();
            if (item.hasItemId()) {
                parcelProduct.itemId = item.getItemId();
            }
            if (item.hasName()) {
                parcelProduct.name = item.getName();
            }
            if (item.hasCover()) {
                parcelProduct.cover = item.getCover();
            }
            if (item.hasCount()) {
                parcelProduct.count = item.getCount();
            }
            if (item.hasEnable()) {
                parcelProduct.enable = item.getEnable();
            }
            if (item.hasUseType()) {
                parcelProduct.useType = item.getUseType();
            }
            // No hasExpireTime check: the getter's value is treated as epoch seconds and the
            // current epoch seconds are subtracted. For example, a value of now + 3600 gives 3600.
            // A past time gives a negative result, and 0 or less gives 0.
            if (item.getExpireTime() > 0) {
                parcelProduct.expireTime = item.getExpireTime() - System.currentTimeMillis()/1000;
            } else {
                parcelProduct.expireTime = 0;
            }
            if (item.hasTargetType()) {
                parcelProduct.targetType = item.getTargetType();
            }
            if (item.hasOtherFlag()) {
                parcelProduct.otherFlag = item.getOtherFlag();
            }
            if (item.hasCharmValue()) {
                parcelProduct.charmValue = item.getCharmValue();
            }
            if (item.hasTag()) {
                parcelProduct.tag = item.getTag();
            }
            if (item.hasGiftCoins()) {
                parcelProduct.giftCoins = item.getGiftCoins();
            }
            if (item.hasGiftDesc()) {
                parcelProduct.parcelDesc = item.getGiftDesc();
            }
            if (item.hasIsElvesGift()){
                parcelProduct.isElvesGift = item.getIsElvesGift();
            }
            if (item.hasHasDescMore()){
                parcelProduct.hasDescMore = item.getHasDescMore();
            }
            if (item.hasMoreTitle()){
                parcelProduct.moreTitle = item.getMoreTitle();
            }
            if (item.hasDescAction()){
                parcelProduct.descAction = item.getDescAction();
            }
            if (item.hasGiftBiz()){
                parcelProduct.giftBiz = item.getGiftBiz();
            }
            MethodTracer.o(96662);
            return parcelProduct;
        }
        MethodTracer.o(96662);
        return null;
    }



    /**
     * Tests only the lowest bit. For example, otherFlag 5 (binary 101) gives true and 4 (binary
     * 100) gives false.
     */
    public boolean isSupportMuti() {
        return (otherFlag & 1) > 0;
    }

    /**
     * Keeps the lower three bits, so the result is 0 to 7. For example, targetType 14 gives 6, the
     * guest-and-host value.
     */
    public int isTargetTypeForWhat() {
        return targetType&7;
    }

    @Override
    public String toString() {
        MethodTracer.i(96661);
        // Prints only the id, name, cover, count, enable and expireTime fields.
        String s = "LiveParcelProduct{" +
                "itemId=" + itemId +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", count=" + count +
                ", enable=" + enable +
                ", expireTime=" + expireTime +
                '}';
        MethodTracer.o(96661);
        return s;
    }
}
