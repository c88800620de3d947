/*
 * Holds one gift entry for a gift list, built by static from(...) factories that copy fields out
 * of server objects: the interact model (three overloads), the older protobuf model and a protobuf
 * parcel item. The factories fill different field sets and use different defaults for missing
 * values, so a predicate such as isFillGift or isSingGift can depend on which factory built the
 * object. Boolean predicates classify the gift by biz, giftType, type, otherFlag bits or groupId.
 * Paired JSON getters and setters turn the nested objects into strings and back. Selection state
 * is held in mutable public fields.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.ByteString;
import com.zentezo.walrus.bridge.WalrusAnimType;
import com.zalnera.base.model.beans.BoxGiftCountInfo;
import com.zalnera.base.model.beans.BoxGiftWindowInfo;
import com.zalnera.base.model.beans.GiftBoxDiscountInfo;
import com.zalnera.base.model.beans.GiftTopBanner;
import com.zalnera.base.utils.LtGsonUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;

/**
 * <p>
 * 标准礼物，个性礼物等数据的 封装
 */
public class LiveGiftProduct implements Item, ItemBean, Serializable {

    /**
     * 礼物对象的产品Id
     */
    public long productId;
    /**
     * 礼物对象的类型
     */
    public int type;
    /**
     * 礼物原始数据
     */
    public String rawData;
    /**
     * 礼物的名称
     */
    public String name;
    /**
     * 礼物价格单位：p币
     */
    public int pValue;

    /**
     * 当前礼物的数量
     */
    public int giftCount;
    /**
     * 礼物价格单位：数量值
     */
    public int value;
    /**
     * 礼物描述
     */
    public String giftDesc;
    /**
     * 礼物图片Url
     */
    public String cover;
    /**
     * 礼物标志
     */
    public String tag;
    /**
     * true 支持多种数量而False不支持
     */
    public boolean multiple = false;
    /**
     * 魅力值价格
     */
    public int charmValue;

    /**
     * 礼物来源
     */
    public int mGroupSource;
    /**
     * 礼物角标图标
     */
    public String markIcon;
    /**
     * 礼物效果展示包Id
     */
    public long effectPackageId;
    /**
     * 默认选中
     */
    public boolean isDefault = false;
    /**
     * 当前Item的选中状态
     */
    public boolean isSelected = false;

    /**
     * Being transient, this view reference is skipped by Java serialization (and by Gson's default
     * settings), so it is null on any copy restored that way and must be set again from the list.
     */
    public transient Object itemView;// 对应的view，用于区分点击礼物的位置

    /**
     * 是否是特殊礼物（幸运礼物）
     */
    @Deprecated
    public boolean isLuckyGiftProduct;

    /**
     * 是否是free gift的类型
     */
    public boolean isFreeGift;

    /**
     * 服务端是否已经选中
     */
    public boolean isServerSelected;

    /**
     * 礼物的一些业务处理，例如填空等，0表示普通礼物
     */
    public int biz = 0;

    /**
     * 盲盒礼物特有
     */
    public List<BoxGiftCountInfo> boxGiftCountInfos;

    /**
     * 填空礼物等相关业务数据
     */
    @Nullable
    public LiveFillGiftInfo fillGiftInfo = null;
    //使用本地 provider 返回，不在请求 productList 接口
    public boolean localProvider = false;

    /**
     * Defaults to 0 here, but the one-argument and grouped interact factories store -1 when the
     * server leaves it out.
     */
    public int palaceIntrigueGiftType = 0;

    //新的礼物分类id
    public int giftType = 0;

    //配置是否默认超过一行数量，需要左右滑动，如果默认没超过，后续需要createWindows时候，重新校验
    public boolean needScroller = false;
    /**
     * 判断当前礼物是否是包裹礼物
     */
    public boolean isParcelGift() {
        // True only when groupId equals this exact constant; the parcel factory stores whatever
        // groupId its caller passes, so this check depends on the caller supplying that same
        // value.
        return groupId == -10086L;
    }

    /**
     * 是否有描述more，影响box全屏展示的宽度
     */
    public boolean hasDescMore;
    /**
     * more的title
     */
    public String moreTitle;
    /**
     * more的action
     */
    public String descAction;
    /**
     * 礼物分组id
     */
    public long groupId;
    /**
     * groupName is filled only by the grouped interact factory; useType, targetType, enable,
     * expireTime, otherFlag and giftBiz are filled only by the parcel factory, so they keep Java
     * defaults on the other paths.
     */
    public String groupName;
    public int useType;
    public int targetType;
    public boolean enable;
    /**
     * After the parcel factory runs, this holds seconds remaining rather than an absolute time,
     * and it is 0 when the item had no expiry.
     */
    public long expireTime;
    /**
     * A bit set read by isCoupon (bit value 8), isMonoPlayEnter (bit value 0x10) and, in the
     * parcel factory, multiple (bit value 1).
     */
    public int otherFlag;
    public boolean isConvenientSendGift = false;
    /**
     * 礼物业务组ID，用于区分不同的礼物业务组
     */
    public int giftBiz;

    /**
     * Compared with type, not with biz or giftType, by isLuckBoxGift.
     */
    public static final int LIVEGIFTPRODUCT_BOX = 4;
    @Nullable
    public BoxGiftWindowInfo boxGiftWindowInfo;

    /**
     * json格式的字符串
     *
     */
    @Deprecated
    @Nullable
    public String graffitiJson;
    @Deprecated
    @Nullable
    public ByteString screenshotImage;
    /**
     * 礼物相关的json数据
     */
    public String treasureJson;

    /**
     * The grouped factory copies awards into the banner, while the parcel factory passes null for
     * awards.
     */
    @Nullable
    public GiftTopBanner giftTopBanner;

    /**
     * The interact factories build this with a final flag of true from discountByCoupon, while the
     * parcel factory builds it with false, a zero discount and the expiry seconds. A non-null
     * value alone makes isCoupon return true.
     */
    @Nullable
    public LiveGiftCouponInfo couponInfo;

    @Nullable
    public GiftBoxDiscountInfo giftBoxDiscountInfo;

    @Nullable
    public CommonEffectInfo previewEffect;

    /**
     * 是否是精灵礼物
     */
    public boolean isElvesGift;

    /**
     * 是否是选中状态
     *
     * @return true表示当前礼物被选中
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 是否是默认礼物
     *
     * @return true表示默认礼物
     */
    public boolean isDefault() {
        return isDefault;
    }

    /**
     * 契约礼物的类型
     *
     * @return true = 契约礼物 ，false = 正常礼物
     */
    public boolean isTreasureGift() {
        // Like the other biz checks, this is false for every gift the grouped factory built
        // without a biz value, because that path stores -1.
        return biz == 6;
    }

    /**
     * 是否是优惠券产品
     *
     * @return true = 优惠券礼物产品, false = 普通产品
     */
    public boolean isCoupon() {
        // Either source is enough. Example: otherFlag 9 (binary 1001) has bit value 8 set, so the
        // result is true even with couponInfo null; otherFlag 1 with couponInfo null gives false.
        return (otherFlag & 8) > 0 || couponInfo != null;
    }

    public boolean isMonoPlayEnter() {
        // Tests the bit with value 16. Example: otherFlag 0x18 gives true, and the same value also
        // makes isCoupon true through its 8 bit.
        return (otherFlag & 0x10) > 0;
    }

    /**
     * 是否是魔法礼物
     */
    public boolean isMagicNewGift() {
        return biz == 4;
    }

    /**
     * 是否是填空类礼物
     */
    public boolean isFillGift() {
        return biz == 2;
    }

    /**
     * 是否是盲盒礼物
     */
    public boolean isLuckBoxGift() {
        // This checks type, not biz or giftType.
        return type == LIVEGIFTPRODUCT_BOX;
    }
    /**
     * 是否是游戏赛道的礼物
     */
    public boolean isPalaceGameGift() {
        // The giftType checks match nothing when the field stays at its missing-value default,
        // which is -1 from the one-argument and grouped factories and 0 from the groupSource
        // factory.
        return giftType == 3;
    }
    /**
     * 是否是歌唱赛道的礼物
     */
    public boolean isSingGift() {
        return giftType == 5;
    }

    /**
     * 装备类礼物
     */
    public boolean isNewDecorationGift() {
        return giftType == 7;
    }

    /**
     * 普通身份新人礼物
     */
    public boolean isNewUserPreGift() {
        return giftType == 10;
    }

    /**
     * 超值礼物
     */
    public boolean isSuperValueGift() {
        return giftType == 9;
    }

    /**
     * 技能礼物
     */
    public boolean isUserSkillGift() {
        return giftType == 4;
    }


    /**
     * 是否是涂鸦礼物
     */
    public boolean isGraffitiGift() {
        return biz == 5;
    }

    /**
     * These fields are static but not final, so any code can reassign them; the mask in
     * isTargetTypeForWhat keeps only the three low bits to compare with them.
     */
    public static int TARGET_TYPE_SELF = 1;//   1 = 不验证身份，自己获得
    public static int TARGET_TYPE_HOST = 2;//   2 = 给主播
    public static int TARGET_TYPE_GUEST_AND_HOST = 6;// 6 = 给主播和嘉宾
    public static int TARGET_TYPE_GUEST = 4;// 4 = 给嘉宾

    // 只保留低三位的目标类型标志
    public int isTargetTypeForWhat() {
        // Drops every bit above the third. Example: targetType 14 (binary 1110) gives 6, which
        // equals TARGET_TYPE_GUEST_AND_HOST, and 9 (binary 1001) gives 1, which equals
        // TARGET_TYPE_SELF.
        return targetType & 7;
    }

    public long getProductId() {
        return productId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getPValue() {
        return pValue;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getValue() {
        return value;
    }

    public String getCover() {
        return cover;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public String getRawData() {
        return rawData;
    }

    @Override
    public String toString() {
        // Prints only a subset of the fields, and itemView through its own toString, so nested
        // objects such as couponInfo and previewEffect do not appear in log output.
        return "LiveGiftProduct{" +
                "productId=" + productId +
                ", type=" + type +
                ", rawData='" + rawData + '\'' +
                ", name='" + name + '\'' +
                ", pValue=" + pValue +
                ", giftCount=" + giftCount +
                ", value=" + value +
                ", cover='" + cover + '\'' +
                ", tag='" + tag + '\'' +
                ", multiple=" + multiple +
                ", charmValue=" + charmValue +
                ", mGroupSource=" + mGroupSource +
                ", effectPackageId=" + effectPackageId +
                ", isDefault=" + isDefault +
                ", isSelected=" + isSelected +
                ", itemView=" + itemView +
                ", isLuckyGiftProduct=" + isLuckyGiftProduct +
                ", isFreeGift=" + isFreeGift +
                ", isServerSelected=" + isServerSelected +
                ", biz=" + biz +
                '}';
    }

    public String getTag() {
        return tag;
    }

    /**
     * Stores both values as given with no copy or check; they fill the deprecated fields that no
     * factory here sets.
     */
    public void setGraffitiParams(ByteString screenshotImage, String graffitiJson) {
        this.screenshotImage = screenshotImage;
        this.graffitiJson = graffitiJson;
    }

    /**
     * 从协议礼物对象创建，缺失的字段使用默认值
     *
     * @param product 礼物对象
     */
    @Nullable
    public static LiveGiftProduct from(com.dordalio.protocol.interact.model.LiveGiftProduct product) {
        // A null product gives null. Otherwise every missing numeric field becomes -1 (biz becomes
        // 0) and every missing string becomes "", so callers can tell a value the server left out
        // from a real 0.
        if (product != null) {
            LiveGiftProduct giftProduct = new LiveGiftProduct();
            giftProduct.productId = product.productId != null ? product.productId : -1L;
            giftProduct.type = product.type != null ? product.type : -1;
            giftProduct.rawData = product.rawData != null ? product.rawData : "";
            giftProduct.name = product.name != null ? product.name : "";
            giftProduct.pValue = product.pValue != null ? product.pValue : -1;
            giftProduct.giftCount = product.giftCount != null ? product.giftCount : -1;
            giftProduct.value = product.value != null ? product.value : -1;
            giftProduct.cover = product.cover != null ? product.cover : "";
            giftProduct.tag = product.tag != null ? product.tag : "";
            // Boolean.TRUE.equals treats a null Boolean as false without unboxing, so a missing
            // flag cannot throw here.
            giftProduct.multiple = Boolean.TRUE.equals(product.multiple);
            giftProduct.charmValue = product.charmValue != null ? product.charmValue : -1;
            giftProduct.isDefault = false;
            giftProduct.giftDesc = product.giftDesc != null ? product.giftDesc : "";
            giftProduct.isElvesGift = product.isElvesGift != null && product.isElvesGift;
            giftProduct.isFreeGift = product.isFreeGift != null && product.isFreeGift;
            giftProduct.biz = product.biz != null ? product.biz : 0;
            giftProduct.effectPackageId = product.effectPackageId != null ? product.effectPackageId : -1L;
            giftProduct.palaceIntrigueGiftType = product.palaceIntrigueGiftType != null ? product.palaceIntrigueGiftType : -1;
            giftProduct.giftType = product.giftType != null ? product.giftType : -1;
            if (product.discountByCoupon != null) {
                // The server value is divided by 1000 with integer division, turning milliseconds
                // into whole seconds. Example: 90500 becomes 90 and 999 becomes 0.
                giftProduct.couponInfo = new LiveGiftCouponInfo(
                        product.discountByCoupon.discount != null ? product.discountByCoupon.discount : 0D, //礼物展示折扣
                        product.discountByCoupon.remainTime != null ? product.discountByCoupon.remainTime / 1000L : 0L, //卡券剩余时间（秒）
                        product.discountByCoupon.specialPrice != null ? product.discountByCoupon.specialPrice : 0,
                        true
                );
            }
            // The copied effect is changed only when its type equals the web type, its URL is
            // non-empty and the URL does not end with ".html". The match is exact and
            // case-sensitive, so a URL ending in ".htm" or ".HTML" also gets loadOriginUrl false.
            if (product.previewEffect != null) {
                giftProduct.previewEffect = CommonEffectInfo.Companion.copyFrom(product.previewEffect);
                //网页特效链接不是html时，不加载原始链接
                if (giftProduct.previewEffect.getType() == WalrusAnimType.TYPE_WEB.getType() && !TextUtils.isNullOrEmpty(giftProduct.previewEffect.getUrl())
                        && !giftProduct.previewEffect.getUrl().endsWith(".html")) {
                    giftProduct.previewEffect.setLoadOriginUrl(false);
                }
            }
            // isLock and outStockTimeStr are fields declared near the end of the class;
            // outStockTimeStr is copied as is and may be null.
            giftProduct.isLock = product.lock != null && product.lock;
            giftProduct.outStockTimeStr = product.outStockTimeStr;
            return giftProduct;
        }
        return null;

    }

    /**
     * 从旧协议礼物对象创建
     *
     * @param product 礼物对象
     * @param groupSource 礼物来源
     */
    @Deprecated
    public static LiveGiftProduct from(LZModelsPtlbuf.liveGiftProduct product, int groupSource) {
        // Protobuf getters return the type's default rather than null for unset fields, so the
        // copies here need no null checks. The has-checks below keep biz at 0, fillGiftInfo at
        // null and effectPackageId at 0 when those optional fields are absent.
        if (product != null) {
            LiveGiftProduct giftProduct = new LiveGiftProduct();
            giftProduct.productId = product.getProductId();
            giftProduct.type = product.getType();
            giftProduct.rawData = product.getRawData();
            giftProduct.name = product.getName();
            giftProduct.pValue = product.getPValue();
            giftProduct.giftCount = product.getGiftCount();
            giftProduct.value = product.getValue();
            giftProduct.cover = product.getCover();
            giftProduct.tag = product.getTag();
            giftProduct.multiple = product.getMultiple();
            giftProduct.isDefault = false;
            giftProduct.charmValue = product.getCharmValue();
            // Only the factories that take a groupSource argument set mGroupSource; the
            // one-argument factory leaves it at 0.
            giftProduct.mGroupSource = groupSource;
            giftProduct.giftDesc = product.getGiftDesc();
            giftProduct.giftType = product.getGiftType();
            giftProduct.isElvesGift = product.getIsElvesGift();
            if (product.hasBiz()) {
                giftProduct.biz = product.getBiz();
            }
            if (product.hasFillGiftInfo()) {
                giftProduct.fillGiftInfo = LiveFillGiftInfo.from(product.getFillGiftInfo());
            }
            if (product.hasEffectPackageId()) {
                giftProduct.effectPackageId = product.getEffectPackageId();
            }

            // The list is created only when the message has entries, so a gift with no box counts
            // keeps boxGiftCountInfos null rather than empty.
            if (product.getBoxGiftCountInfosCount() > 0) {
                giftProduct.boxGiftCountInfos = new ArrayList<>();
                for (LZModelsPtlbuf.boxGiftCountInfo boxGiftCountInfo : product.getBoxGiftCountInfosList()) {
                    giftProduct.boxGiftCountInfos.add(new BoxGiftCountInfo(boxGiftCountInfo.getId(), boxGiftCountInfo.getType(), boxGiftCountInfo.getMultiple()));
                }
            }
            giftProduct.isFreeGift = product.getIsFreeGift();
            // The server's selection goes into isServerSelected and is kept apart from the local
            // isSelected, which starts false.
            giftProduct.isServerSelected = product.getIsSelected();
            giftProduct.hasDescMore = product.getHasDescMore();
            giftProduct.moreTitle = product.getMoreTitle();

            giftProduct.descAction = product.getDescAction();
            return giftProduct;
        }
        return null;

    }

    /**
     * 从协议礼物对象创建
     *
     * @param product 礼物对象
     * @param groupSource 礼物来源
     */
    public static LiveGiftProduct from(com.dordalio.protocol.interact.model.LiveGiftProduct product, int groupSource) {
        // A missing Integer or Long field here is either skipped or set to 0, so it keeps the Java
        // default 0. String fields such as rawData, name, cover, tag, giftDesc and descAction are
        // copied as is and may stay null, unlike the -1 and "" defaults of the other interact
        // factories.
        if (product != null) {
            LiveGiftProduct liveGiftProduct = new LiveGiftProduct();
            if (product.productId != null) {
                liveGiftProduct.productId = product.productId;
            }
            if (product.type != null) {
                liveGiftProduct.type = product.type;
            }
            if (product.giftType != null) {
                liveGiftProduct.giftType = product.giftType;
            }
            liveGiftProduct.rawData = product.rawData;
            liveGiftProduct.name = product.name;
            if (product.pValue != null) {
                liveGiftProduct.pValue = product.pValue;
            }
            if (product.giftCount != null) {
                liveGiftProduct.giftCount = product.giftCount;
            }
            liveGiftProduct.value = product.value != null ? product.value : 0;
            liveGiftProduct.cover = product.cover;
            liveGiftProduct.tag = product.tag;
            liveGiftProduct.multiple = product.multiple != null && product.multiple;
            liveGiftProduct.isDefault = false;
            liveGiftProduct.charmValue = product.charmValue != null ? product.charmValue : 0;
            liveGiftProduct.mGroupSource = groupSource;
            liveGiftProduct.giftDesc = product.giftDesc;
            liveGiftProduct.isElvesGift = product.isElvesGift != null && product.isElvesGift;
            liveGiftProduct.biz = product.biz != null ? product.biz : 0;
            // The fill info is passed on without a null check, so what a missing value produces
            // depends on LiveFillGiftInfo.from.
            liveGiftProduct.fillGiftInfo = LiveFillGiftInfo.from(product.fillGiftInfo);
            liveGiftProduct.effectPackageId = product.effectPackageId != null ? product.effectPackageId : 0;

            // Null entries inside the server list are skipped by the check below, so the copied
            // list can be shorter than the source. If no entry is added, the list stays empty
            // rather than null.
            if (product.boxGiftCountInfos != null && product.boxGiftCountInfos.size() > 0) {
                liveGiftProduct.boxGiftCountInfos = new ArrayList<>();
                for (com.dordalio.protocol.interact.model.BoxGiftCountInfo boxGiftCountInfo : product.boxGiftCountInfos) {
                    if (boxGiftCountInfo != null) {
                        liveGiftProduct.boxGiftCountInfos.add(new BoxGiftCountInfo(boxGiftCountInfo.boxId, boxGiftCountInfo.type, boxGiftCountInfo.multiple));
                    }
                }
            }
            liveGiftProduct.isFreeGift = product.isFreeGift != null && product.isFreeGift;
            liveGiftProduct.isServerSelected = product.isSelected != null && product.isSelected;
            liveGiftProduct.hasDescMore = product.hasDescMore != null && product.hasDescMore;
            // moreTitle alone among the strings on this path is turned from null into "".
            liveGiftProduct.moreTitle = product.moreTitle != null ? product.moreTitle : "";
            liveGiftProduct.descAction = product.descAction;
            // Same millisecond to second conversion as the other interact factories; the resulting
            // couponInfo by itself makes isCoupon true.
            if (product.discountByCoupon != null) {
                liveGiftProduct.couponInfo = new LiveGiftCouponInfo(
                        product.discountByCoupon.discount != null ? product.discountByCoupon.discount : 0D,
                        product.discountByCoupon.remainTime != null ? product.discountByCoupon.remainTime / 1000L : 0L,
                        product.discountByCoupon.specialPrice != null ? product.discountByCoupon.specialPrice : 0,
                        true
                );

            }
            liveGiftProduct.outStockTimeStr = product.outStockTimeStr;
            return liveGiftProduct;
        }
        return null;

    }

    /**
     * 从协议礼物对象创建，并带上分组信息
     *
     * @param product 礼物对象
     * @param groupSource 礼物来源
     * @param groupId 礼物分组
     * @param groupName 礼物分组的名称
     */
    public static LiveGiftProduct from(com.dordalio.protocol.interact.model.LiveGiftProduct product, int groupSource, long groupId, String groupName) {
        // Sets the group fields first and then applies the same -1 and "" defaults as the
        // one-argument factory. biz, however, becomes -1 instead of 0 when missing, so none of the
        // biz predicates match such a gift.
        if (product != null) {
            LiveGiftProduct giftProduct = new LiveGiftProduct();
            giftProduct.groupId = groupId;
            giftProduct.groupName = groupName;
            giftProduct.productId = product.productId != null ? product.productId : -1L;
            giftProduct.type = product.type != null ? product.type : -1;
            giftProduct.rawData = product.rawData != null ? product.rawData : "";
            giftProduct.name = product.name != null ? product.name : "";
            giftProduct.pValue = product.pValue != null ? product.pValue : -1;
            giftProduct.giftCount = product.giftCount != null ? product.giftCount : -1;
            giftProduct.value = product.value != null ? product.value : -1;
            giftProduct.cover = product.cover != null ? product.cover : "";
            giftProduct.tag = product.tag != null ? product.tag : "";
            giftProduct.multiple = Boolean.TRUE.equals(product.multiple);
            giftProduct.isDefault = false;
            giftProduct.charmValue = product.charmValue != null ? product.charmValue : -1;
            giftProduct.mGroupSource = groupSource;
            giftProduct.giftDesc = product.giftDesc != null ? product.giftDesc : "";
            giftProduct.isElvesGift = Boolean.TRUE.equals(product.isElvesGift);
            giftProduct.biz = product.biz != null ? product.biz : -1;
            if (product.fillGiftInfo != null) {
                giftProduct.fillGiftInfo = LiveFillGiftInfo.from(product.fillGiftInfo);
            }
            giftProduct.effectPackageId = product.effectPackageId != null ? product.effectPackageId : -1L;

            // Unlike the groupSource factory, entries are copied without a per-entry null check.
            if (product.boxGiftCountInfos != null && product.boxGiftCountInfos.size() > 0) {
                giftProduct.boxGiftCountInfos = new ArrayList<>();
                for (com.dordalio.protocol.interact.model.BoxGiftCountInfo boxGiftCountInfo : product.boxGiftCountInfos) {
                    giftProduct.boxGiftCountInfos.add(new BoxGiftCountInfo(boxGiftCountInfo.boxId, boxGiftCountInfo.type, boxGiftCountInfo.multiple));
                }
            }
            giftProduct.isFreeGift = Boolean.TRUE.equals(product.isFreeGift);
            giftProduct.isServerSelected = Boolean.TRUE.equals(product.isSelected);
            // markIcon is filled only on this path; elsewhere it stays null.
            giftProduct.markIcon = product.markIcon != null ? product.markIcon : "";
            if (product.topBanner != null) {
                giftProduct.giftTopBanner = new GiftTopBanner(
                        product.topBanner.style ,
                        product.topBanner.picture,
                        product.topBanner.text,
                        product.topBanner.action,
                        product.topBanner.awards
                );
            }
            // Only the description and discount price are carried over into the local discount
            // object.
            if (product.giftBoxDiscountInfo != null) {
                giftProduct.giftBoxDiscountInfo = new GiftBoxDiscountInfo(
                        product.giftBoxDiscountInfo.describe,
                        product.giftBoxDiscountInfo.discountPrice
                );
            }
            giftProduct.palaceIntrigueGiftType = product.palaceIntrigueGiftType != null ? product.palaceIntrigueGiftType : -1;
            giftProduct.giftType = product.giftType != null ? product.giftType : -1;
            if (product.discountByCoupon != null) {
                giftProduct.couponInfo = new LiveGiftCouponInfo(
                        product.discountByCoupon.discount != null ? product.discountByCoupon.discount : 0D, //礼物展示折扣
                        product.discountByCoupon.remainTime != null ? product.discountByCoupon.remainTime / 1000L : 0L, //卡券剩余时间（秒）
                        product.discountByCoupon.specialPrice != null ? product.discountByCoupon.specialPrice : 0,
                        true
                );
            }
            if (product.previewEffect != null) {
                giftProduct.previewEffect = CommonEffectInfo.Companion.copyFrom(product.previewEffect);
                //网页特效链接不是html时，不加载原始链接
                if (giftProduct.previewEffect.getType() == 2 && !TextUtils.isNullOrEmpty(giftProduct.previewEffect.getUrl())
                        && !giftProduct.previewEffect.getUrl().endsWith(".html")) {
                    giftProduct.previewEffect.setLoadOriginUrl(false);
                }
            }
            giftProduct.isLock = product.lock != null && product.lock;
            giftProduct.outStockTimeStr = product.outStockTimeStr;
            return giftProduct;
        }
        return null;

    }

    /**
     * 从背包礼物创建
     *
     * @param item 背包礼物
     * @param groupId 礼物分组
     */
    public static LiveGiftProduct from(LZModelsPtlbuf.liveParcelItem item, long groupId) {
        // Builds a gift from a parcel item. The numeric fields come from protobuf getters, and
        // flags such as multiple are derived from otherFlag instead of being read directly.
        if (item == null) {
            return null;
        }
        LiveGiftProduct giftProduct = new LiveGiftProduct();
        giftProduct.groupId = groupId;
        giftProduct.productId = item.getItemId();
        giftProduct.name = item.getName();
        giftProduct.cover = item.getCover();
        giftProduct.giftDesc = item.getGiftDesc();
        giftProduct.descAction = item.getDescAction();
        giftProduct.moreTitle = item.getMoreTitle();
        giftProduct.tag = item.getTag();
        giftProduct.charmValue = item.getCharmValue();
        giftProduct.giftCount = item.getCount();
        giftProduct.isElvesGift = item.getIsElvesGift();
        giftProduct.hasDescMore = item.getHasDescMore();
        // Bit value 1 of otherFlag decides multiple. Example: otherFlag 3 gives true and otherFlag
        // 8 gives false.
        giftProduct.multiple = (item.getOtherFlag() & 1) > 0;
        // The coin amount is narrowed with an int cast before it is stored as pValue.
        giftProduct.pValue = (int) item.getGiftCoins();
        giftProduct.otherFlag = item.getOtherFlag();
        giftProduct.targetType = item.getTargetType();
        giftProduct.giftBiz = item.getGiftBiz();
        giftProduct.useType = item.getUseType();
        giftProduct.enable = item.getEnable();
        // The server expiry is treated as seconds and made relative to the current time in
        // seconds. Example: an expiry of 1000600 with the clock at 1000000 seconds stores 600. An
        // expiry already in the past gives a negative number, and a non-positive expiry stores 0.
        if (item.getExpireTime() > 0) {
            giftProduct.expireTime = item.getExpireTime() - System.currentTimeMillis() / 1000;
        } else {
            giftProduct.expireTime = 0L;
        }
        // Must run after otherFlag and expireTime are set. couponInfo is still null at this point,
        // so only the 8 bit of otherFlag decides, and the coupon's remaining time is the
        // expireTime just computed.
        if (giftProduct.isCoupon()) {
            giftProduct.couponInfo = new LiveGiftCouponInfo(0D, giftProduct.expireTime, 0, false);
        }

        if (item.hasTopBanner()) {
            LZModelsPtlbuf.structPPGiftTopBanner structPPGiftTopBanner = item.getTopBanner();
            giftProduct.giftTopBanner = new GiftTopBanner(
                    structPPGiftTopBanner.getStyle(),
                    structPPGiftTopBanner.getPicture(),
                    structPPGiftTopBanner.getText(),
                    structPPGiftTopBanner.getAction(),
                    null
            );
        }
        // hasDayDesc is set only when the message carries that field; otherwise the String stays
        // null.
        if (item.hasHasDayDesc()) {
            giftProduct.hasDayDesc = item.getHasDayDesc();
        }
        return giftProduct;
    }

    /**
     * Returns "" for both a null and an empty list. Because the setter ignores "", an empty list
     * comes back from a round trip as whatever the field held before, usually null.
     */
    public String getBoxGiftCountInfosJson() {
        if (boxGiftCountInfos == null || boxGiftCountInfos.isEmpty()) {
            return "";
        }
        return new Gson().toJson(boxGiftCountInfos);
    }

    public void setBoxGiftCountInfosJson(String jsonStr) {
        try {
            if (!TextUtils.isNullOrEmpty(jsonStr)) {
                // The anonymous TypeToken subclass captures the generic type
                // List<BoxGiftCountInfo>, which a plain Class object cannot express. Without it
                // Gson would not know the list's element type.
                this.boxGiftCountInfos = new Gson().fromJson(jsonStr, new TypeToken<List<BoxGiftCountInfo>>() {
                }.getType());
            }
        } catch (Exception e) {
            // Bad JSON is logged and swallowed, so the previous list stays in place and the caller
            // gets no signal.
            Logz.e(e);
        }
    }

    /**
     * Plain Gson is used here, while the banner, discount and preview getters go through
     * LtGsonUtil.toJson3, so the formats may differ between fields.
     */
    public String getFillGiftInfoJson() {
        if (fillGiftInfo != null) {
            return new Gson().toJson(fillGiftInfo);
        }
        return "";

    }

    /**
     * A null banner gives "", which the matching setter skips, so null survives a round trip.
     */
    public String getTopBannerJson() {
        if (giftTopBanner != null) {
            return LtGsonUtil.toJson3(giftTopBanner);
        }
        return "";
    }

    /**
     * 从json字符串还原填空礼物等相关业务数据
     *
     * @param jsonStr 填空礼物数据的json字符串
     */
    public void setFillGiftInfoJson(String jsonStr) {
        try {
            if (!TextUtils.isNullOrEmpty(jsonStr)) {
                // The TypeToken here wraps a non-generic type, so it resolves to the same type as
                // LiveFillGiftInfo.class.
                this.fillGiftInfo = new Gson().fromJson(jsonStr, new TypeToken<LiveFillGiftInfo>() {
                }.getType());
            }
        } catch (Exception e) {
            // On a parse failure the old fillGiftInfo is kept and the error is only logged.
            Logz.e(e);
        }
    }

    public void setTopBannerInfoJson(String jsonStr) {
        try {
            if (!TextUtils.isNullOrEmpty(jsonStr)) {
                // Parsed with LtGsonUtil to match getTopBannerJson. A null or empty string leaves
                // the current banner untouched, so the setter cannot clear the field.
                this.giftTopBanner = (GiftTopBanner) LtGsonUtil.fromJson(jsonStr, GiftTopBanner.class);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    public String getBoxGiftDiscountJson() {
        if (giftBoxDiscountInfo != null) {
            return LtGsonUtil.toJson3(giftBoxDiscountInfo);
        }
        return "";
    }

    /**
     * Pairs with getBoxGiftDiscountJson and follows the same rule: empty input changes nothing,
     * and failures are logged with the old value kept.
     */
    public void setBoxGiftDiscountInfoJson(String jsonStr) {
        try {
            if (!TextUtils.isNullOrEmpty(jsonStr)) {
                this.giftBoxDiscountInfo = (GiftBoxDiscountInfo) LtGsonUtil.fromJson(jsonStr, GiftBoxDiscountInfo.class);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    /**
     * Serializes the whole effect, including any loadOriginUrl flag a factory changed, so a
     * restored copy keeps that decision.
     */
    public String getPreviewEffectJson() {
        if (previewEffect != null) {
            return LtGsonUtil.toJson3(previewEffect);
        }
        return "";
    }

    /**
     * Restores previewEffect from getPreviewEffectJson output. An empty string keeps the current
     * value instead of setting it to null.
     */
    public void setPreviewEffectFromJson(String jsonStr) {
        try {
            if (!TextUtils.isNullOrEmpty(jsonStr)) {
                this.previewEffect = (CommonEffectInfo) LtGsonUtil.fromJson(jsonStr, CommonEffectInfo.class);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    /**
     * Declared at the end of the class but used by the parcel factory. It is a String that stays
     * null unless the parcel message has the field.
     */
    public String hasDayDesc;

    //礼物是否锁定
    public boolean isLock;

    /**
     * Copied unchanged from the interact model by the one-argument and grouped factories and left
     * null by the protobuf paths.
     */
    public String outStockTimeStr;
}
