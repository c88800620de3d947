package com.zentezo.zalnera.live.service.roomInfo.bean;

import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.zentezo.zalnera.ZalneRaBusiness;

import java.util.ArrayList;
import java.util.List;

/**
 * A VIP user of the room's VIP list: who they are, their badges and VIP icon, and the avatar widget
 * the list finds for them afterwards.
 */
public class StructLZPPVipUser {
    public long id;
    public String name;
    public String portrait;
    /** 1: a girl. */
    public int gender;
    public int age;
    public List<LZModelsPtlbuf.badgeImage> icons = new ArrayList<>();
    public LZModelsPtlbuf.badgeImage vipIcon;
    public ChatRoomUserWidget avatarWidget;

    public StructLZPPVipUser(ZalneRaBusiness.structLZPPVipUser user) {
        id = user.getId();
        name = user.getName();
        portrait = user.getPortrait();
        gender = user.getGender();
        age = user.getAge();
        icons.addAll(user.getIconsList());
        vipIcon = user.getVipIcon();
    }

    public static List<StructLZPPVipUser> from(List<ZalneRaBusiness.structLZPPVipUser> users) {
        List<StructLZPPVipUser> result = new ArrayList<>();
        for (ZalneRaBusiness.structLZPPVipUser user : users) {
            result.add(new StructLZPPVipUser(user));
        }
        return result;
    }
}
