/*
 * Turns a generated business-message glory record into a plain bean with public fields. Each field
 * is copied only when the message reports it present, so missing fields keep Java defaults (null,
 * or 0 for the color). The list overload runs every element through the single-record converter
 * and keeps input order.
 */
package com.zentezo.zalnera.user.profile.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;

import java.util.ArrayList;
import java.util.List;

public class UserGlory {

    public String gloryName; // 荣耀名称
    public long gloryStyleColor; // 荣耀的样式色值
    public BadgeImage icon; // 荣耀图标
    public String iconBgUrl; // 图标标签底图URL

    public static UserGlory from(ZalneRaBusiness.structPPUserGlory userGlory) {
        MethodTracer.i(34681);
        UserGlory glory = new UserGlory();
        if (userGlory.hasGloryName()) {
            glory.gloryName = userGlory.getGloryName();
        }
        if (userGlory.hasGloryStyleColor()) {
            glory.gloryStyleColor = userGlory.getGloryStyleColor();
        }
        if (userGlory.hasIcon()) {
            glory.icon = new BadgeImage(userGlory.getIcon());
        }
        if (userGlory.hasIconBgUrl()) {
            glory.iconBgUrl = userGlory.getIconBgUrl();
        }
        MethodTracer.o(34681);
        return glory;
    }

    /**
     * The input list must not be null: the enhanced for loop would throw a NullPointerException,
     * since no empty-list guard is applied here.
     */
    public static List<UserGlory> from(List<ZalneRaBusiness.structPPUserGlory> list) {
        MethodTracer.i(34682);
        List<UserGlory> userGloryList = new ArrayList<>();
        for (ZalneRaBusiness.structPPUserGlory userHonor: list) {
            userGloryList.add(from(userHonor));
        }
        MethodTracer.o(34682);
        return userGloryList;
    }
}
