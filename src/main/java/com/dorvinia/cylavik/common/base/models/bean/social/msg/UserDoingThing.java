/*
 * Converts a protobuf userDoingThing message into a plain mutable bean, then lets UI code clean up
 * its status text by comparing it with localized resource strings. copyFrom fills the fields
 * first. resetValuesStatus then reads status and may rewrite status and action in place, using the
 * given Context to resolve the strings.
 */
package com.dorvinia.cylavik.common.base.models.bean.social.msg;

import android.content.Context;
import android.text.TextUtils;

import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf;

public class UserDoingThing {

    /**
     * Resource ids whose resolved text counts as an allowed status. Matching compares the text
     * from the Context's current resources, not the ids.
     */
    private static final int[] goodStatusList = {R.string.follow_user_status_living,
            R.string.follow_user_status_pre_live,
            R.string.follow_user_status_listing_live,
            R.string.follow_user_status_listing_live_other};


    public UserPlus userPlus;
    public String status;
    public String action;
    public String statusAnimationUrl;
    public String subtitle;
    public long statusColor;
    public String extraInfo;

    /**
     * Only fields the message reports as present are copied. Absent strings stay null and an
     * absent statusColor stays 0, which looks the same as an explicit zero.
     */
    public static UserDoingThing copyFrom(LZSNSModelsPtlbuf.userDoingThing userDoingThing) {
        UserDoingThing result = new UserDoingThing();
        if (userDoingThing.hasUserPlus()) {
            result.userPlus = UserPlus.copyFrom(userDoingThing.getUserPlus());
        }
        if (userDoingThing.hasStatus()) {
            result.status = userDoingThing.getStatus();
        }
        if (userDoingThing.hasAction()) {
            result.action = userDoingThing.getAction();
        }
        if (userDoingThing.hasStatusAnimationUrl()) {
            result.statusAnimationUrl = userDoingThing.getStatusAnimationUrl();
        }
        if (userDoingThing.hasSubtitle()) {
            result.subtitle = userDoingThing.getSubtitle();
        }
        if (userDoingThing.hasStatusColor()) {
            result.statusColor = userDoingThing.getStatusColor();
        }
        if (userDoingThing.hasExtraInfo()) {
            result.extraInfo = userDoingThing.getExtraInfo();
        }
        return result;
    }

    /**
     * 只保留 goodStatusList 中的状态，其他状态连同 action 一起清空。
     *
     * @param context
     */
    public void resetValuesStatus(Context context) {
        // A null or empty status leaves both status and action untouched.
        if (!TextUtils.isEmpty(status)) {
            boolean isInGoodState = false;
            //判断改状态是否在goodStatusList中
            for (int goodStatus : goodStatusList) {
                if (status.trim().equals(context.getResources().getString(goodStatus))) {
                    isInGoodState = true;
                    break;
                }
            }

            //将 listing_live_other 状态统一显示为 listing_live
            if (status != null && status.trim().equals(
                    context.getResources().getString(R.string.follow_user_status_listing_live_other))) {
                // This runs after the allowed check, so listing_live_other has already counted as
                // allowed. A status that trims to that text keeps isInGoodState true and is
                // replaced by the listing_live text.
                status = context.getResources().getString(R.string.follow_user_status_listing_live);
            }

            //如果不在则action，status全部置空
            if (!isInGoodState) {
                this.status = "";
                this.action = "";
            }
        }
    }
}
