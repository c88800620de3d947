/*
 * Plain event that holds the LiveMediaCard passed to its constructor in a public field.
 */
package com.zentezo.zalnera.live.service.common.event;

import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;

public class LiveFinishDialogClickRecommendItemEvent {


    public LiveMediaCard mediaCard;

    public LiveFinishDialogClickRecommendItemEvent(LiveMediaCard mediaCard) {
        this.mediaCard = mediaCard;
    }
}
