/*
 * Callbacks from a gift-sending panel: dismissal, a tap through to a user's home page, saving the
 * selected group and product, and several send variants for ordinary, lucky and PP gifts and for
 * parcel items. Each send callback carries the product plus the receiver and context ids the
 * listener needs.
 */
package com.dorvinia.cylavik.common.base.listeners.live;

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.LiveParcelProduct;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftCount;

import org.json.JSONObject;

public interface OnSendGiftButtonClickListener {
    void onDismiss(boolean hasSent);

    void onHomePageClick(long userId);

    void onSendGiftClicked(LiveGiftProduct product, long receiverId, int count, String extra, int scene);

    /**
     * The two onSendGiftClicked overloads differ in arity: the short one takes a count and a scene
     * code, this one a liveId, a source and a JSON extra.
     */
    void onSendGiftClicked(LiveGiftProduct product, long liveId, long receiverId, String source, String extra, JSONObject extraJson);

    void onSendLuckGiftClicked(LiveGiftProduct product, long liveId, long receiverId, String source, String extra, int count, int sendType, String countText, String receiverIds);

    void onSendPPGiftClicked(boolean isMulti, int giftType, LiveGiftProduct product, long liveId, long receiverId, String source, String extra, int count, int sendType, String receiverIds, LiveGiftCount giftCount);

    void onSendParcelClicked(LiveParcelProduct parcel, long liveId, long receiverId, String source);

    void onSendParcelClicked(LiveParcelProduct parcel, long liveId, long receiverId, String source, String extra, int count);

    void savePosition(long groupId, long productId);
}
