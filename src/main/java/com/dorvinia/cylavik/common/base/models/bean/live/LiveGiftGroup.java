package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dordalio.protocol.interact.response.ResponseGetGiftGroup;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * One group (tab) of the live gift panel as the gift group cache stores it (written from its
 * callers: LiveGiftGroupStorage writes and reads each field as a column of live_gift_group).
 * groupId, title, red (the group's red dot), guideIcon and guideAction (the group's guide entry),
 * mGroupSource (which panel the group belongs to), giftType, position (its index in the list),
 * productPerformanceId (the performance id of the group's product list); gifts, the group's products
 * as the gift panel shows them (the parcel's group has id -10086, a lucky bag group gift type 2).
 */
public class LiveGiftGroup {
    public long groupId;
    public String title;
    public boolean red;
    public String guideIcon;
    public String guideAction;
    public int mGroupSource;
    public int giftType;
    public int position;
    public String productPerformanceId;
    public List<LiveGiftProduct> gifts;

    /**
     * The groups of a gift group answer, appended to list in the answer's order, each with its
     * products from the given panel; a null answer adds none.
     */
    public static List<LiveGiftGroup> parseLiveGiftGroups(ResponseGetGiftGroup data, List<LiveGiftGroup> list, int groupSource) {
        if (data == null || data.giftGroups == null) {
            return list;
        }
        for (com.dordalio.protocol.interact.model.LiveGiftGroup group : data.giftGroups) {
            LiveGiftGroup item = new LiveGiftGroup();
            item.groupId = group.groupId != null ? group.groupId : 0L;
            item.title = group.title;
            item.red = group.red != null && group.red;
            item.guideIcon = group.guideIcon;
            item.guideAction = group.guideAction;
            item.giftType = group.giftType != null ? group.giftType : 0;
            item.mGroupSource = groupSource;
            item.position = list.size();
            item.gifts = new ArrayList<>();
            if (group.gifts != null) {
                for (com.dordalio.protocol.interact.model.LiveGiftProduct product : group.gifts) {
                    item.gifts.add(LiveGiftProduct.from(product, groupSource, item.groupId, item.title));
                }
            }
            list.add(item);
        }
        return list;
    }

    public boolean isParcelGroup() {
        return groupId == -10086L;
    }

    public boolean isLuckBagGroup() {
        return giftType == 2;
    }

    public void setRed(boolean red) {
        this.red = red;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRed() {
        return red;
    }

    public String getGuideIcon() {
        return guideIcon;
    }

    public String getGuideAction() {
        return guideAction;
    }

    public int getGroupSource() {
        return mGroupSource;
    }
}
