/*
 * Handles taps on a reminder at the top of the chat by running the action string that the reminder
 * carries. It first asks the live common service whether the user is on a live seat, then asks the
 * player service whether a live is playing. If either is true, it shows the matching toast and
 * returns. Only when both checks fail does it reset the live home report to "IM" and send the
 * action through the host action service, with the activity as context.
 */
package com.zalnera.social.biz.chat.views.activitys;

import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.models.bean.HeartSpaceImTopRemind;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

class HeartSpaceRemindClickListener extends OnLizhiClickListener {
    final BaseChatActivity activity;
    final HeartSpaceImTopRemind remind;

    HeartSpaceRemindClickListener(BaseChatActivity activity, HeartSpaceImTopRemind remind){
        this.activity = activity;
        this.remind = remind;
    }

    @Override
    protected void onNoDoubleClick(View view) {
        MethodTracer.i(26799);
        ILiveCommonModuleService iLiveCommonModuleService = ModuleServiceUtil.LiveService.liveCommonModuleService;
        if (iLiveCommonModuleService.isMyselfOnLine()) {
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), PPResUtil.getString4(R.string.social_current_live_onseat));
            MethodTracer.o(26799);
            return;
        }
        if (ModuleServiceUtil.LiveService.livePlayerService.isLiving()) {
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), PPResUtil.getString4(R.string.social_current_living));
            MethodTracer.o(26799);
            return;
        }
        // This reset runs only after both checks pass, so a blocked tap leaves the report state as
        // it was.
        iLiveCommonModuleService.resetLiveHomeReport("IM");
        ModuleServiceUtil.HostService.actionService.action(remind.getAction(), activity, "");
        MethodTracer.o(26799);
    }
}
