/*
 * Builds and drives the grid of extra controls shown in a live room's more panel. Every
 * constructor runs initView, which inflates the binding, builds a multi-type adapter from item,
 * divider and title providers, and sets up a four-column grid in which dividers and titles fill a
 * whole row. Callers push entries through setData, which fills or replaces the adapter list and
 * reports exposure analytics while the view is visible. A click parses the item's JSON action and
 * routes it to a built-in feature, an emotion or a generic action jump. It then marks the item's
 * red dot read, tracks the click and asks the listener to hide the popup.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomInfo.ui.activity.EditLiveInfoDialogActivity
import com.zentezo.zalnera.live.component.roomPlayerTool.activity.PlayerToolsActivity
import com.zentezo.zalnera.live.component.roomToolbar.event.EventEmojiClickEvent
import com.zentezo.zalnera.live.component.roomToolbar.event.EventMusicClickEvent
import com.zentezo.zalnera.live.component.roomToolbar.event.LivePlaySettingEvent
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveRoomShareEvent
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveSendImageMessageEvent
import com.zentezo.zalnera.live.component.roomToolbar.ui.activity.LiveJockeyManagerUserActivity
import com.zentezo.zalnera.live.component.roomToolbar.ui.activity.LiveManagerUserActivity
import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.LiveControlDividerProvider
import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.LiveControlMoreItemViewProvider
import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.LiveControlTitleProvider
import com.zentezo.zalnera.live.component.roomToolbar.ui.dialog.LiveSwitchModeDialog
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion
import com.zentezo.zalnera.livebusiness.kotlin.tools.PlayerToolsSettingDialogSoure
import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveMenuExtraData
import com.zentezo.zalnera.live.service.roomToolbar.bean.MenuItemBean
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveNotifyFanEvent
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager
import com.zalnera.base.utils.LoginUserInfoUtil
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveControlMoreContainerBinding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 更多的容器
 */
class LiveControlMoreContainer : LinearLayout {
    /**
     * Passed as the liveId parameter on every generic action jump. It is read from
     * LivePlayerHelper in initView and changed only through setLiveId.
     */
    private var liveId: Long = 0
    /**
     * Receives emotion clicks and popup hiding. clickEmotion dereferences it with !!, so
     * setListener has to be called before a logged-in user clicks an emotion item.
     */
    private var listener: OnControlMoreListener? = null
    /**
     * Created in initView, which every constructor calls, so it exists before setData, setLiveId
     * or any click uses it.
     */
    private lateinit var adapter: LzMultipleItemAdapter<ItemBean>
    private lateinit var binding: ViewLiveControlMoreContainerBinding
    /**
     * Column count of the grid. A full-width row takes all 4 spans.
     */
    private val GRID_VIEW_COUNT_SPAN = 4
    /**
     * Span width of a single cell. It is applied to regular menu items, not to dividers, so four
     * items share a row.
     */
    private val DIVIDER_COUNT_SPAN = 1
    /**
     * Kept as a field so bindItemClick can attach the click handler to the same provider instance
     * the adapter uses.
     */
    private lateinit var liveControlMoreItemProvider: LiveControlMoreItemViewProvider
    private lateinit var liveControlDividerProvider: LiveControlDividerProvider


    /**
     * Each constructor hands off to initView, so XML inflation and code construction end up with
     * the same setup.
     */
    constructor(context: Context) : super(context) {
        initView(context)

    }

    constructor(context: Context, attribute: AttributeSet) : super(context, attribute) {
        initView(context)
    }

    constructor(
        context: Context,
        attribute: AttributeSet,
        defStyleInt: Int
    ) : super(context, attribute, defStyleInt) {
        initView(context)
    }


    /**
     * Order matters here. The binding must exist before the adapter takes binding.recyclerView,
     * and the providers must exist before bindItemClick attaches to liveControlMoreItemProvider.
     */
    fun initView(context: Context) {
        MethodTracer.i(9074)
        // Passing this as the root attaches the inflated layout directly under this LinearLayout.
        binding = ViewLiveControlMoreContainerBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        background =
            ContextCompat.getDrawable(getContext(), R.drawable.bg_shpe_tlef_and_tright_20_ffffff)
        liveControlMoreItemProvider = LiveControlMoreItemViewProvider()
        liveControlDividerProvider = LiveControlDividerProvider()
        // All three providers are registered on one adapter, so menu items, dividers and titles
        // can share one list.
        adapter =
            LzMultipleItemAdapter(
                binding.recyclerView,
                *arrayOf<ItemProvider<*, *>>(
                    liveControlMoreItemProvider,
                    liveControlDividerProvider,
                    LiveControlTitleProvider()
                )
            )

        binding.recyclerView.adapter = adapter
        val gridLayoutManager = GridLayoutManager(context, GRID_VIEW_COUNT_SPAN)
        // Sets each position's width from its view type. Divider and title rows take all 4 columns
        // and anything else takes 1. For example, title, item, item, item, item, divider lays out
        // as a full row, a row of four items, then another full row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {

                MethodTracer.i(9073)
                // The check compares view types with layout resource ids, so it depends on the
                // adapter reporting each provider's layout id as its view type.
                val itemViewType = adapter.getItemViewType(position)
                val size =
                    if (itemViewType == R.layout.live_item_control_divider || itemViewType == R.layout.live_item_control_title) {
                        GRID_VIEW_COUNT_SPAN
                    } else if (itemViewType == R.layout.live_item_control_more) {
                        DIVIDER_COUNT_SPAN
                    } else {
                        DIVIDER_COUNT_SPAN
                    }

                MethodTracer.o(9073)
                return size
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager

        bindItemClick()

        // Starts from the shared player helper's current live. A later setLiveId with a different
        // id replaces it and clears the grid.
        liveId = LivePlayerHelper.getInstance().liveId

        MethodTracer.o(9074)
    }

    /**
     * Installs the one click handler used by every menu cell. initView calls it once, after the
     * providers are created.
     */
    fun bindItemClick() {
        MethodTracer.i(9080)
        liveControlMoreItemProvider.setItemClickListener { context, view, bean, section ->

            MethodTracer.i(9092)
            // runCatching absorbs any exception from parsing or from a handler. After a throw, the
            // rest of this block is skipped for that click: red-dot marking, tracking and hiding
            // the popup.
            runCatching {
                // bean.action has to be a JSON object string. A malformed value throws here and
                // ends the click inside runCatching.
                val jsonObject = JSONObject(bean.action)
                var action = Action.parseJson(jsonObject, "")

                // The action type picks one of three routes: built-in feature dispatch, emotion
                // sending, or a generic action jump.
                when (action.type) {
                    // 内置功能项
                    2682 -> {
                        val extraData = action.extraData
                        // The parsed extra data carries the itemId that picks which built-in
                        // feature to run.
                        val liveMenuExtraData = LiveMenuExtraData.parseExtraData(extraData)
                        if (liveMenuExtraData.itemId == LiveMenuExtraData.LIVE_CONTROL_MORE_SEND_IMG) {
                            sendImageMessage(view)
                        } else if (liveMenuExtraData.itemId == LiveMenuExtraData.LIVE_CONTROL_MORE_EMOJI) {
                            EventBus.getDefault().post(EventEmojiClickEvent())
                        } else if (liveMenuExtraData.itemId == LiveMenuExtraData.LIVE_CONTROL_MORE_SHARE) {
                            EventBus.getDefault()
                                .post(LiveRoomShareEvent("更多-玩法"))
                        } else if (liveMenuExtraData.itemId == LiveMenuExtraData.LIVE_CONTROL_MORE_LIVE_INFO) {
                            showEditLiveInfo(view)
                            UmsAgent.d(
                                ApplicationContext.getAppContext(),
                                "EVENT_LIVE_LIVEHOME_MORE_INFO_CLICK"
                            )
                        } else if (liveMenuExtraData.itemId == LiveMenuExtraData.LIVE_CONTROL_MORE_PLAY) {
                            showPlaySetting(view)
                            UmsAgent.d(
                                ApplicationContext.getAppContext(),
                                "EVENT_LIVE_LIVEHOME_MORE_PLAY_CLICK"
                            )
                        } else if (liveMenuExtraData.itemId == LiveMenuExtraData.LIVE_CONTROL_MORE_USER_LIST) {
                            showJockeyManager(view)
                        } else if (liveMenuExtraData.itemId == LiveMenuExtraData.LIVE_CONTROL_MORE_OUT_BAN) {
                            showManagerUser(view)
                            UmsAgent.d(
                                ApplicationContext.getAppContext(),
                                "EVENT_LIVE_LIVEHOME_MORE_BAN_CLICK"
                            )
                        } else if (liveMenuExtraData.itemId == LiveMenuExtraData.LIVE_CONTROL_MORE_NOTIFY_FAN) {
                            notifyFan(view)
                            UmsAgent.d(
                                ApplicationContext.getAppContext(),
                                "EVENT_LIVE_LIVEHOME_MORE_SEND_NOTICE_CLICK"
                            )
                        } else if (liveMenuExtraData.itemId == LiveMenuExtraData.LIVE_CONTROL_MORE_MUSIC) {
                            postMusicClick()
                        } else if (liveMenuExtraData.itemId == LiveMenuExtraData.LIVE_CONTROL_LIVE_MODE) {
                            showSwitchModeDialog()
                        } else if (liveMenuExtraData.itemId == LiveMenuExtraData.PLAYER_TOOLS_SETTING_ACTION) {
                            showPlayerTools()
                        } else if (liveMenuExtraData.itemId == 17) {
                            // This item id has no named constant and starts matching through the
                            // match module service.
                            ModuleServiceUtil.MatchService.matchModuleService.match(1, 0L)
                        } else {
                            // A built-in id that matches no branch falls back to opening the
                            // item's raw action string with the current liveId.
                            jumpToAction(context, bean.action)
                        }
                    }
                    // 表情项
                    2683 -> {
                        val extraData = action.extraData
                        val liveMenuExtraData = LiveMenuExtraData.parseExtraData(extraData)
                        // Emotion items use the same extra-data parser, and only its emotionId is
                        // read.
                        clickEmotion(liveMenuExtraData)
                    }
                    else -> {
                        // For the item with exactly this name, a source=room query parameter is
                        // added to the action url. The jump then uses the re-serialized action
                        // instead of bean.action. Example: a url ending in ?a=1 becomes
                        // ?a=1&source=room.
                        if ("水晶球" == bean.name) {
                            action.apply {
                                url = Uri.parse(url).buildUpon()
                                    .appendQueryParameter("source", "room").build().toString()
                            }
                            jumpToAction(context, action.toJsonString())
                        } else {
                            jumpToAction(context, bean.action)
                        }
                        // Reported only for generic jumps, and only when the click event id is
                        // non-null and non-empty.
                        bean.clickCobub?.takeIf { it.isNotEmpty() }?.let {
                            UmsAgent.d(
                                ApplicationContext.getAppContext(),
                                it
                            )
                        }
                    }
                }
                // Runs after every route that didn't throw. When tryMarkRead returns true for this
                // type and timestamp, the whole list is redrawn so the cleared red dot disappears.
                val needRefresh =
                    LiveControlMoreRedTipFlowManager.mineItemRedDot.tryMarkRead(bean.type, bean.redPointTimeStamp)
                if (needRefresh) {
                    adapter.notifyDataSetChanged()
                }
                trackMenuClick(bean.name)
                // Hiding is the last step. With no listener set, the panel stays open.
                listener?.hidePupWindow()
            }
            MethodTracer.o(9092)
        }
        MethodTracer.o(9080)
    }

    /**
     * Logged-out users are sent to the login entrance and no emotion is sent. Otherwise the
     * emotion id is widened to Long and given the fixed type 32 before it reaches the listener.
     */
    private fun clickEmotion(extraData: LiveMenuExtraData) {
        if (LoginUserInfoUtil.isLoggedIn()) {
            val liveEmotion = LiveEmotion()
            liveEmotion.emotionId = extraData.emotionId.toLong()
            liveEmotion.type = 32
            listener!!.clickLiveEmotion(liveEmotion)
        } else {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntrance(context)
        }
    }

    /**
     * A null action string does nothing. Otherwise the action opens with liveId as a string
     * parameter; for example, liveId 12345 gives params liveId=12345.
     */
    private fun jumpToAction(context: Context, actionStr: String?) {
        MethodTracer.i(9079)
        actionStr?.let {
            val params = HashMap<String, String>()
            params["liveId"] = liveId.toString()

            ActionJumpUtils.openActionWithParams(
                context,
                it,
                params
            )
        }
        MethodTracer.o(9079)
    }

    private fun showSwitchModeDialog() {
        MethodTracer.i(9081)
        // The dialog needs a BaseActivity. When the view sits in any other context, the click has
        // no effect.
        if (context is BaseActivity) {
            val activity = context as BaseActivity
            LiveSwitchModeDialog.show(activity)
        }
        MethodTracer.o(9081)
    }


    private fun showPlaySetting(view: View) {
        MethodTracer.i(9085)
        // Whether the play-setting event is actually posted is left to LivePlaySettingEvent.
        LivePlaySettingEvent.postIfPermitted()
        MethodTracer.o(9085)
    }

    private fun sendImageMessage(view: View) {
        MethodTracer.i(9083)
        LiveSendImageMessageEvent.post()
        MethodTracer.o(9083)
    }

    private fun showPlayerTools() {
        MethodTracer.i(9082)
        // As with the mode dialog, the tools page opens only when the context is a BaseActivity,
        // marked as a manual open.
        if (context is BaseActivity) {
            PlayerToolsActivity.show(
                context as BaseActivity,
                PlayerToolsSettingDialogSoure.MANUAL_TYPE
            )
        }
        MethodTracer.o(9082)
    }

    /*-------------------------------------条目点击逻辑-----------------------------------------*/
    private fun showEditLiveInfo(view: View) {
        MethodTracer.i(9084)
        // Opens the live-info editor as its own activity. The click handler reports the related
        // UmsAgent event right after this returns.
        EditLiveInfoDialogActivity.startActivity(context)
        MethodTracer.o(9084)
    }

    /**
     * 管理用户
     */
    private fun showManagerUser(view: View) {
        MethodTracer.i(9086)
        LiveManagerUserActivity.show(context)
        MethodTracer.o(9086)
    }

    /**
     * 主播管理用户
     */
    private fun showJockeyManager(view: View) {
        MethodTracer.i(9087)
        LiveJockeyManagerUserActivity.show(context)
        // Opening the host's user manager also reports its own click here; the other management
        // entry is reported by the click handler instead.
        CobubEventUtils.reportLiveHomeHostClick()
        MethodTracer.o(9087)
    }


    private fun notifyFan(view: View) {
        MethodTracer.i(9088)
        // Sending the fan notice is left to LiveNotifyFanEvent, and the click handler reports the
        // UmsAgent event afterwards.
        LiveNotifyFanEvent.notifyFans()
        MethodTracer.o(9088)
    }


    private fun postMusicClick() {
        MethodTracer.i(9089)
        // Music itself is handled by whoever subscribes on the event bus. This view only announces
        // the click and reports it.
        EventBus.getDefault().post(EventMusicClickEvent())
        LiveCobubEventUtils.reportMoreMusicClick()
        MethodTracer.o(9089)

    }

    /*-------------------------------------条目点击逻辑,end-----------------------------------------*/
    private fun trackMenuClick(name: String) {
        MethodTracer.i(9091)
        // The element name is the item name plus 入口, so an item named X is reported as X入口. The
        // page id comes from the helper's current live id, not from the liveId field.
        Cobuber.trackAppClick(
            elementName = "${name}入口",
            title = "",
            pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
            source = "room",
            policyMode = 1
        )
        MethodTracer.o(9091)
    }

    /**
     * 埋点-菜单项曝光
     */
    private fun trackMenuItems(data: List<ItemBean>) {
        MethodTracer.i(9090)
        // Only MenuItemBean entries are reported; any other ItemBean in the list is skipped.
        for (item in data) {
            if (item is MenuItemBean) {
                val name = item.name
                // Two item names get dedicated exposure events with fixed element names. Every
                // other menu item is reported through the spider manager with a fixed exclusive id
                // and its name plus 入口.
                if ("精灵守护" == name) {
                    Cobuber.reportElementExposure(
                        elementName = "精灵守护", title = "直播间",
                        pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
                        source = "game",
                        policyMode = 1
                    )
                } else if ("互动玩法设置" == name) {
                    Cobuber.reportElementExposure(
                        elementName = "玩法设置入口", title = "直播间",
                        pageBusinessId = LivePlayerHelper.getInstance().liveId.toString(),
                        policyMode = 1
                    )
                } else {
                    val spiderBuriedPointManager =
                        SpiderBuriedPointManager.get()
                    val builder = SpiderBuriedPointOption.Builder()
                    builder.setExclusiveId("EE2023121302")
                    builder.setElementName(item.name + "入口")
                    builder.setTitle("直播间_更多页")
                    builder.setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
                    builder.setSource("room")
                    spiderBuriedPointManager.reportExposure(builder.jsonObject)
                }
            }
        }
        MethodTracer.o(9090)

    }


    /**
     * Plain getters for the span constants, with no side effects.
     */
    fun getDIVIDER_COUNT_SPAN(): Int {
        return DIVIDER_COUNT_SPAN
    }

    fun getGRID_VIEW_COUNT_SPAN(): Int {
        return GRID_VIEW_COUNT_SPAN
    }

    /*-------------------------------------相关方法-----------------------------------------*/
    fun setData(data: List<ItemBean>) {
        // An empty adapter gets its first data through adapter.setData, and a non-empty one has
        // its list replaced in place. Exposure is reported only while the view is VISIBLE, so data
        // set while hidden is not reported by this call.
        MethodTracer.i(9077)
        if (adapter.data.size > 0) {
            // 更改数据
            replaceData(data)
        } else {
            adapter.setData(true, true, data)
        }

        if (visibility == VISIBLE) {
            trackMenuItems(data)
        }
        MethodTracer.o(9077)
    }

    /**
     * Clears and refills the adapter's own list, then redraws every row. An empty data list leaves
     * the grid empty.
     */
    private fun replaceData(data: List<ItemBean>) {
        MethodTracer.i(9078)
        adapter.data.clear()
        adapter.data.addAll(data)
        adapter.notifyDataSetChanged()
        MethodTracer.o(9078)
    }

    fun setListener(listener: OnControlMoreListener) {
        MethodTracer.i(9076)
        this.listener = listener
        MethodTracer.o(9076)
    }

    /**
     * Implemented by the panel's host. clickLiveEmotion receives emotion clicks from logged-in
     * users, and hidePupWindow is called at the end of each click that didn't throw.
     */
    interface OnControlMoreListener {
        fun clickLiveEmotion(liveEmotion: LiveEmotion?)
        fun hidePupWindow()
    }

    /**
     * A changed id clears the grid through setData with an empty list, so entries from the
     * previous live don't carry over. The same id keeps the current data. Example: with liveId 5,
     * setLiveId(5) does nothing, while setLiveId(6) stores 6 and empties the adapter.
     */
    fun setLiveId(id: Long) {
        MethodTracer.i(9075)
        if (liveId != id) {
            liveId = id
            val emptyList = ArrayList<ItemBean>()
            setData(emptyList)
        }
        MethodTracer.o(9075)
    }
}
