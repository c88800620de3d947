/*
 * Event carrying a prompt message; a receiver calls showPromptForLive with its current room id,
 * and PromptUtil shows the prompt in the application context only when the prompt targets that
 * room.
 */
package com.dorvinia.cylavik.livebusiness.common.base.events;

import com.dorvinia.cylavik.common.base.events.BaseEvent;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 后台 直播 提示
 */
public class LivePromptEvent extends BaseEvent<LZModelsPtlbuf.livePrompt> {

    public LivePromptEvent(LZModelsPtlbuf.livePrompt data) {
        super(data);
    }

    /**
     * 显示提示，仅当提示属于该直播间时
     *
     * @param liveId 直播间id
     */
    public void showPromptForLive(long liveId) {
        LZModelsPtlbuf.livePrompt data = getData();
        // A room id of 0 never shows anything; for example, liveId 5 shows only a prompt whose
        // getLiveId() is 5.
        if(data != null && liveId != 0 && data.getLiveId() == liveId){
            PromptUtil.getInstance().showPromptInContext(data.getPrompt(), ApplicationContext.getAppContext());
        }
    }
}
