package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * One group (tab) of the live gift panel as the gift group cache stores it (written from its
 * callers: LiveGiftGroupStorage writes and reads each field as a column of live_gift_group).
 * groupId, title, red (the group's red dot), guideIcon and guideAction (the group's guide entry),
 * mGroupSource (which panel the group belongs to), giftType, position (its index in the list),
 * productPerformanceId (the performance id of the group's product list).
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
