/*
 * Fan medal entry for a multitype list, built from a protobuf fanMedal by from() and printed as
 * JSON by toString. from() returns null for a null message and otherwise copies each field only
 * when it is present. isSelected is never read from the message and starts false.
 */
package com.dorvinia.cylavik.livebusiness.common.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveGiftConfigUtils;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

/**
 * 粉丝勋章
 * 粉丝勋章（获取失败则为null）
 */
public class FansMedal implements Item {

//    ＃图片勋章
    public BadgeImage badge;
//    ＃名称
    public String name;
//   # 主播id
    public long jockeyId;
//   # 标记是否被选择
    public boolean isSelected = false;


    /**
     * Fields absent from the message stay at Java defaults: jockeyId 0, name null and badge null,
     * so callers must handle a medal with no badge.
     */
    @Nullable
    public static FansMedal from(LZModelsPtlbuf.fanMedal fanMedal) {
        MethodTracer.i(104540);
        if (fanMedal != null) {
            FansMedal medal = new FansMedal();
            if (fanMedal.hasJockeyId()) {
                medal.jockeyId = fanMedal.getJockeyId();
            }
            if (fanMedal.hasName()) {
                medal.name = fanMedal.getName();
            }
            if (fanMedal.hasBadge()) {
                medal.badge = new BadgeImage(fanMedal.getBadge());
            }
            MethodTracer.o(104540);
            return medal;
        }
        MethodTracer.o(104540);
        return null;
    }


    @Override
    public String toString() {
        MethodTracer.i(104541);
        // Uses the shared Gson from LiveGiftConfigUtils, so the output covers the object's fields,
        // including isSelected and the nested badge.
        String json = LiveGiftConfigUtils.getGson().toJson(this);
        MethodTracer.o(104541);
        return json;
    }
}
