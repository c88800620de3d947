/*
 * On a tap, it reports the start of a limited-love event for the current chat, starts a match with
 * the chat target if match info has been loaded, and then closes the chat screen.
 */
package com.zalnera.social.biz.chat.views.activitys;

import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.biz.chat.models.bean.ChatUserMatchInfo;
import com.zalnera.social.utils.ChatCobuber;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;

class MatchClickListener extends OnLizhiClickListener {

    final BaseChatActivity activity;

    MatchClickListener(BaseChatActivity activity){
        this.activity = activity;
    }
    @Override
    protected void onNoDoubleClick(View v) {
        MethodTracer.i(26798);
        ChatCobuber.reportLimitedLoveStart(activity.getChatId());
        // If the LiveData holds no value yet, the match is skipped but the activity still
        // finishes. The chat id must be numeric, because it is parsed with Long.parseLong.
        ChatUserMatchInfo matchInfo = activity.privateChatViewModel.getChatTargetUserMatchInfoLiveData().getValue();
        if (matchInfo != null) {
            ModuleServiceUtil.MatchService.matchModuleService.match(5, matchInfo.getMatchBizId(), Long.parseLong(activity.getChatId()), false, "im", 0);
        }
        activity.finish();
        MethodTracer.o(26798);
    }
}
