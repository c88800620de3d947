/*
 * A group badge converted from the SNS protocol message. The stored aspect is inverted so that it
 * is a width-to-height ratio. Fixed values are supplied to the sizing hooks of the parent
 * image-badge class.
 */
package com.dorvinia.cylavik.common.base.models.bean.social.msg;

import com.dorvinia.cylavik.common.base.models.bean.social.UserImageBadge;
import com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ui.ViewUtils;

/**
 * 用户群徽章（展示动图的）
 */
public class UserBadgeForQun extends UserImageBadge {
    public static UserBadgeForQun copyFrom(LZSNSModelsPtlbuf.userBadgeForQun userBadgeForQun) {
        UserBadgeForQun badge = new UserBadgeForQun();
        if (userBadgeForQun.hasBadgeUrl()) {
            badge.badgeUrl = userBadgeForQun.getBadgeUrl();
        }
        //badge Imb的宽高比和它本身的是颠倒的，需要统一进行转换使用宽高比
        if (userBadgeForQun.hasAspect()) {
            // For example, a message aspect of 0.5 becomes 2.0. An aspect of 0 stays 0, so zero is
            // never used as a divisor.
            badge.aspect = userBadgeForQun.getAspect() == 0 ? 0 : 1 / userBadgeForQun.getAspect();
        }
        if (userBadgeForQun.hasText()) {
            badge.text = userBadgeForQun.getText();
        }
        return badge;
    }

    /**
     * This class always reports badge type 0.
     */
    public int getBadgeType() {
        return 0;
    }

    @Override
    protected int getImageHeight(int screenWidth) {
        // The argument is converted from dp to pixels by ViewUtils.
        return ViewUtils.dpToPx(screenWidth);
    }

    @Override
    protected int getImagesSpace() {
        // The gap between images is 4 dp, converted to pixels.
        return ViewUtils.dpToPx(4.0F);
    }
}
