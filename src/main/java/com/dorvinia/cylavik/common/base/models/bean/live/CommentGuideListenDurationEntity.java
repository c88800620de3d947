package com.dorvinia.cylavik.common.base.models.bean.live;

import java.util.List;

/**
 * The chat's follow prompts of the server config (liveSubscribeGuide.commentGuide.listenDuration):
 * the listen ticks (minutes) at which a prompt shows, and the prompts' texts.
 */
public class CommentGuideListenDurationEntity {
    public List<Integer> triggerTime;
    public List<String> hints;
}
