/*
 * Provides a fixed placeholder entry in the followed-users bar that needs no data binding. Tapping
 * it sends a tracking event and then opens the full followed-users screen supplied by the search
 * module.
 */
package com.zalnera.social.biz.chat.views.provider

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.SocialFollowPlaceHolder
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

import org.json.JSONObject

class SocialFollowUserBarPlaceHolderProvider : LzItemProvider<SocialFollowPlaceHolder>() {
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(25652);
        val result = item is SocialFollowPlaceHolder
        MethodTracer.o(25652);
        return result
    }

    override fun viewType(): Int {
        return R.layout.social_item_follow_user_bar_placeholder
    }

    override fun layout(): Int {
        return R.layout.social_item_follow_user_bar_placeholder
    }

    /**
     * Does nothing apart from tracing, because the layout is static and nothing depends on the
     * item or its position.
     */
    override fun convert(context: Context, helper: DevViewHolder<*>, data: ItemBean, position: Int) {
        MethodTracer.i(25653);
        MethodTracer.o(25653);
    }

    override fun onClick(
        context: Context,
        helper: DevViewHolder<*>,
        data: ItemBean,
        position: Int
    ) {
        MethodTracer.i(25656)
        handleFollowListClick(context, helper, data, position)
        MethodTracer.o(25656)
    }

    private fun handleFollowListClick(context: Context, helper: DevViewHolder<*>, data: ItemBean, position: Int) {
        MethodTracer.i(25654)
        // The base onClick runs first, before the event report and the navigation.
        super.onClick(context, helper, data, position)
        // A failure while reporting the event is caught and dropped, so it cannot stop the
        // navigation below.
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("EVENT_PUBLIC_FOLLOW_PEOPLE_ALL_CLICK", JSONObject(), false)
        }
        // The intent comes from the search module service and is started with the context passed
        // to the click.
        context.startActivity(ModuleServiceUtil.SearchService.searchModuleService.intentForLiveFollowUser(context))
        MethodTracer.o(25654)
    }
}
