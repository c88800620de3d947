/*
 * Event wrapping a livePrompt message that can show its prompt text in the app context for one
 * room.
 */
package com.zentezo.zalnera.live.service.common.event;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.events.BaseEvent;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class LivePromptEvent extends BaseEvent<LZModelsPtlbuf.livePrompt> {

    public LivePromptEvent(LZModelsPtlbuf.livePrompt value) {
        super(value);
    }

    public void showPromptForLive(long liveId) {
        MethodTracer.i(19736);
        LZModelsPtlbuf.livePrompt prompt = (LZModelsPtlbuf.livePrompt) value;
        // The prompt shows only if a prompt exists, liveId is nonzero and the prompt's live id
        // matches. For example, liveId 0 never shows anything, and liveId 5 against a prompt for 7
        // is ignored.
        if (prompt != null && liveId != 0 && prompt.getLiveId() == liveId) {
            PromptUtil.getInstance().showPromptInContext(prompt.getPrompt(),
                    ApplicationContext.getAppContext());
        }
        MethodTracer.o(19736);
    }
}
