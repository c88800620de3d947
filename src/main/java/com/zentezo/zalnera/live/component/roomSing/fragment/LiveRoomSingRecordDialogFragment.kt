/*
 * Shows a bottom sheet listing sing-request records for the current live room and lets a user with
 * the right role move singers on or off stage, delete one record or clear the list. loadData and
 * pull-to-refresh ask the view model for the list, and the observer in observeData renders the
 * result into the top-record header and the RecyclerView. Every action, whether from a list item,
 * the header's off-stage button or the clear button, goes through handleRecordAction: it checks
 * the role, reports a tracking event, shows a confirm dialog and only then calls the view model.
 * The observer writes topRecordData, recordCount and ruleUrl, and the click handlers and item
 * decoration read them later.
 */
package com.zentezo.zalnera.live.component.roomSing.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSing.adapter.LiveSingRecordProvider
import com.zentezo.zalnera.live.service.common.manager.PermissionManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingRecordData
import com.zentezo.zalnera.live.service.roomSing.burypoint.LiveRoomSingBuryPointUtils
import com.zentezo.zalnera.live.service.roomSing.mvvm.LiveRoomSingSheetViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.component.ui.dialog.bean.DialogRichTextSpanInfo
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.zalnera.component.ui.dialog.showRichTextConfirmDialog
import com.zalnera.component.ui.dialog.showRichTitleConfirmDialog
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveSingSheetDialogFragmentBinding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveRoomSingRecordDialogFragment : BaseDialogFragment() {
    override fun getDialogMargin(): Int {
        MethodTracer.i(8412)
        val margin = super.getDialogMargin()
        MethodTracer.o(8412)
        return margin
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        MethodTracer.i(8413)
        // The dialog width is 69% of the display height, truncated to an int: a 2000 px tall
        // display gives 1380.
        val height = (ViewUtils.getDisplayHeight(context) * 0.69).toInt()
        MethodTracer.o(8413)
        return height
    }

    /**
     * Assigned in onViewCreated. Every hook below reads it, so touching it before the binding
     * exists throws for an uninitialized lateinit.
     */
    private lateinit var vb: LiveSingSheetDialogFragmentBinding
    /**
     * Created in initRecyclerView. The observer replaces its data on each non-empty result.
     */
    private var adapter: LzMultipleItemAdapter<LiveSingRecordData>? = null
    private val recordList = mutableListOf<LiveSingRecordData>()
    private var ruleUrl: String? = null
    /**
     * The record shown in the header. showOnStageDialog reads it to tell the user who is singing
     * now.
     */
    private var topRecordData: LiveSingRecordData? = null
    /**
     * Size of the last non-empty record list. The item decoration uses it to find the last row.
     */
    private var recordCount = 0
    /**
     * Scoped to this fragment, so the view model and its LiveData last only as long as this
     * dialog.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(LiveRoomSingSheetViewModel::class.java) }

    /**
     * Avatar options shared by the singer and orderer images: drawn as circles, with a default
     * cover while loading.
     */
    private val options by lazy {
        ImageLoaderOptions.Builder()
            .setUseRoundAnimation(false)
            .setCircle(true)
            .setPlaceHolerResourceId(R.drawable.default_user_cover)
            .build()
    }

    override fun getLayoutId(): Int {
        return R.layout.live_sing_sheet_dialog_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(8400)
        // Binds the inflated view before delegating to the base class, so vb is already set if the
        // base class runs the setup hooks from there.
        vb = LiveSingSheetDialogFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(8400)
    }

    override fun loadData() {
        MethodTracer.i(8403)
        // Only starts the request. The list arrives through singRecordLiveData in observeData.
        viewModel.getSingRecordList()
        MethodTracer.o(8403)
    }

    override fun initClickListeners() {
        MethodTracer.i(8402)
        // Clearing is not tied to one record, so an empty record is passed. Its recordId is not
        // used by the clear branch or its tracking call.
        vb.tvClearSingRecord.click {
            handleRecordAction(LiveSingRecordData(), R.id.tvClearSingRecord)
        }
        vb.tvSingRecordRule.click {
            // Does nothing until the rule observer has set ruleUrl. Any exception thrown while
            // opening the URL is swallowed.
            runCatching {
                ruleUrl?.let { ModuleServiceUtil.HostService.module.action(it, context, "") }
            }
        }
        MethodTracer.o(8402)
    }

    override fun initView(view: View) {
        MethodTracer.i(8401)
        initRecyclerView()
        initSmartRefresh()
        // Reports a page-view event for the current live id each time the views are set up.
        LiveRoomSingBuryPointUtils.trackOrderListPage(LivePlayerHelper.getInstance().liveId)
        MethodTracer.o(8401)
    }

    private fun initRecyclerView() {
        MethodTracer.i(8404)
        val recyclerView = vb.rSingSheet
        adapter = LzMultipleItemAdapter(recyclerView, LiveSingRecordProvider())
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        // Spacing: the first row gets 16dp above it, the last row gets 12dp above and 40dp below,
        // and every other row gets 12dp above. With recordCount 1, only row 0 exists and the
        // first-row branch wins, so it gets no 40dp bottom.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                MethodTracer.i(8374)
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = 16.dp
                } else if (position == recordCount - 1) {
                    outRect.top = 12.dp
                    outRect.bottom = 40.dp
                } else {
                    outRect.top = 12.dp
                }
                MethodTracer.o(8374)
            }
        })
        // 设置列表项子控件的点击事件监听器
        adapter?.setOnItemChildClickListener { _, view, position ->
            adapter?.getItem(position)?.let { handleRecordAction(it, view.id) }
        }
        // Starts the adapter on an empty list. Rows appear only after the observer calls addData.
        adapter?.setNewData(recordList)
        MethodTracer.o(8404)
    }

    // 初始化 SmartRefreshLayout 下拉刷新
    private fun initSmartRefresh() {
        MethodTracer.i(8405)
        // A pull-to-refresh header, set up with the fragment's white color when a context is
        // available.
        val classHeader = ClassicsHeader(getContext()).apply {
            this@LiveRoomSingRecordDialogFragment.context?.let {
                e(ContextCompat.getColor(it, R.color.white))
            }
        }
        vb.singRecordRefresh.setRefreshHeader(classHeader)
        // 禁止加载更多
        vb.singRecordRefresh.setEnableLoadMore(false)
        vb.singRecordRefresh.setEnableRefresh(true)
        // 设置下拉刷新监听器
        vb.singRecordRefresh.setOnRefreshListener {
            // A pull fires the same request as loadData. The spinner is stopped by finishRefresh
            // in the observer once a result arrives.
            viewModel.getSingRecordList()
        }
        MethodTracer.o(8405)
    }

    private fun hasPermission(): Boolean {
        MethodTracer.i(8411)
        // True when the user holds role type 1 or role type 6. Either one allows every action in
        // this dialog.
        val has =
            PermissionManager.getInstance().hasRoleType1() || PermissionManager.getInstance().hasRoleType6()
        MethodTracer.o(8411)
        return has
    }

    // 处理记录操作的逻辑封装
    private fun handleRecordAction(data: LiveSingRecordData, viewId: Int) {
        MethodTracer.i(8408)
        val hasPermission = hasPermission()
        // Tracking runs before the permission check, so denied attempts are reported too, with "0"
        // instead of "1".
        reportBuryPoint(viewId, data.recordId, if (hasPermission) "1" else "0")
        // Without a role the user gets a toast and no dialog or request is made.
        if (!hasPermission) {
            ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                PPResUtil.getString4(R.string.live_sing_record_operation_toast)
            )
            MethodTracer.o(8408)
            return
        }
        // Chooses the action by the id of the view that was clicked. Ids not listed here do
        // nothing beyond the tracking call.
        when (viewId) {
            R.id.tvSingOnStage -> showOnStageDialog(data)
            R.id.tvSingOffStage -> showOffStageDialog(data)
            R.id.tvSingDelete -> {
                // Delete sends operation 1 with the record id, or 0 when the id is null. Clear
                // below sends operation 2 with no id.
                activity?.showConfirmDialog(
                    title = "是否确认删除?",
                    content = PPResUtil.getString4(R.string.live_sing_record_delete_dialog_content),
                    onConfirmShow = {
                        viewModel.operateSingRecord(1, data.recordId ?: 0)
                    }
                )
            }
            R.id.tvClearSingRecord -> {
                activity?.showConfirmDialog(
                    title = PPResUtil.getString4(R.string.live_sing_record_clean_dialog_title),
                    content = PPResUtil.getString4(R.string.live_sing_record_clean_dialog_content),
                    onConfirmShow = {
                        viewModel.operateSingRecord(2)
                    }
                )
            }
        }
        MethodTracer.o(8408)
    }

    // 显示下台操作的确认对话框
    private fun showOffStageDialog(data: LiveSingRecordData) {
        MethodTracer.i(8409)
        // Any exception while building or showing the dialog is swallowed, so the user just sees
        // no dialog.
        runCatching {
            activity?.let {
                val spanInfoList = mutableListOf<DialogRichTextSpanInfo>().apply {
                    add(
                        DialogRichTextSpanInfo(
                            data.singerInfo?.name.toString(),
                            PPResUtil.getColor(R.color.nb_primary)
                        )
                    )
                }
                // A singer booked for more than one song gets a rich-text dialog whose content
                // carries the name and the count. For example, amount 3 uses the off-stage content
                // string with 3. An amount of 1 or null gets only a title.
                if ((data.amount ?: 0) > 1) {
                    val content = PPResUtil.getString4(
                        R.string.live_sing_record_off_stage_content,
                        data.singerInfo?.name.toString(),
                        data.amount ?: 1,
                    )
                    it.showRichTextConfirmDialog(
                        title = "是否确定结束本次点唱服务？",
                        content = content,
                        spanInfoList = spanInfoList,
                        onConfirmShow = {
                            viewModel.operationSingStageSeat(
                                data.singerInfo?.userId ?: 0,
                                2,
                                data.recordId ?: 0,
                                2
                            )
                        }
                    )
                } else {
                    // Both branches send the same request. The last argument is 2 here, while
                    // showOnStageDialog passes 1.
                    val singer = data.singerInfo?.name
                    it.showRichTitleConfirmDialog(
                        title = "是否确认让$singer" + "下台?",
                        content = "",
                        spanInfoList = spanInfoList,
                        onConfirmShow = {
                            viewModel.operationSingStageSeat(
                                data.singerInfo?.userId ?: 0,
                                2,
                                data.recordId ?: 0,
                                2
                            )
                        }
                    )
                }
            }
        }
        MethodTracer.o(8409)
    }

    // 显示上台操作的确认对话框
    private fun showOnStageDialog(data: LiveSingRecordData) {
        MethodTracer.i(8410)
        runCatching {
            activity?.let {
                var title = "是否确认${data.singerInfo?.name}登台?"
                val spanInfoList = mutableListOf<DialogRichTextSpanInfo>()
                // With an empty adapter this method shows nothing at all, so on-stage needs at
                // least one listed record.
                if ((adapter?.itemCount ?: 0) > 0) {
                    val topRecord = topRecordData
                    // When someone is already on stage, the dialog names both singers: span 1
                    // colors the current singer and span 2 the new one.
                    if (topRecord?.singerInfo.isNotNull()) {
                        var desc = ""
                        if (topRecord != null) {
                            desc = PPResUtil.getString4(R.string.live_sing_record_over_sing_service_title)
                            val spanInfo1 = DialogRichTextSpanInfo(
                                topRecord.singerInfo?.name.toString(),
                                PPResUtil.getColor(R.color.nb_primary)
                            )
                            val spanInfo2 = DialogRichTextSpanInfo(
                                data.singerInfo?.name.toString(),
                                PPResUtil.getColor(R.color.nb_primary)
                            )
                            spanInfoList.add(spanInfo1)
                            spanInfoList.add(spanInfo2)
                            // The current singer's booked count picks the wording. An amount above
                            // 1 uses the "more" string with four arguments, including the count.
                            // An amount of 1 or null uses the "normal" string with just the two
                            // names.
                            if ((topRecord.amount ?: 0) > 1) {
                                // more
                                title = PPResUtil.getString4(
                                    R.string.live_sing_record_on_stage_content_more,
                                    topRecord.singerInfo?.name ?: "",
                                    data.singerInfo?.name.toString(),
                                    topRecord.singerInfo?.name.toString(),
                                    topRecord.amount ?: 1
                                )
                            } else {
                                // normal
                                title = PPResUtil.getString4(
                                    R.string.live_sing_record_on_stage_content_normal,
                                    topRecord.singerInfo?.name.toString(),
                                    data.singerInfo?.name.toString()
                                )
                            }
                        }
                        // desc is passed as the dialog title and the composed text as its content.
                        it.showRichTextConfirmDialog(
                            title = desc,
                            content = title,
                            spanInfoList = spanInfoList,
                            onConfirmShow = {
                                viewModel.operationSingStageSeat(
                                    data.singerInfo?.userId ?: 0,
                                    2,
                                    data.recordId ?: 0,
                                    1
                                )
                            }
                        )
                    } else {
                        // Nobody is on stage, so a simple title naming only the new singer is
                        // shown, and only that name is highlighted.
                        title = "是否确认${data.singerInfo?.name}登台?"
                        spanInfoList.add(
                            DialogRichTextSpanInfo(
                                data.singerInfo?.name.toString(),
                                PPResUtil.getColor(R.color.nb_primary)
                            )
                        )
                        it.showRichTitleConfirmDialog(
                            title = title,
                            content = "",
                            spanInfoList = spanInfoList,
                            onConfirmShow = {
                                viewModel.operationSingStageSeat(
                                    data.singerInfo?.userId ?: 0,
                                    2,
                                    data.recordId ?: 0,
                                    1
                                )
                            }
                        )
                    }
                }
            }
        }
        MethodTracer.o(8410)
    }

    // 上报不同操作的埋点事件
    private fun reportBuryPoint(viewId: Int, recordId: Long?, isOperation: String) {
        MethodTracer.i(8414)
        val liveId = LivePlayerHelper.getInstance().liveId
        // Maps the clicked view id to its tracking call. The clear event takes no record id, and
        // other ids report nothing.
        when (viewId) {
            R.id.tvSingOnStage -> LiveRoomSingBuryPointUtils.trackSongListOnStage(
                liveId,
                isOperation,
                recordId
            )

            R.id.tvSingOffStage -> LiveRoomSingBuryPointUtils.trackSongListGetOffStage(
                liveId,
                isOperation,
                recordId
            )

            R.id.tvSingDelete -> LiveRoomSingBuryPointUtils.trackDeleteSong(
                liveId,
                isOperation,
                recordId
            )

            R.id.tvClearSingRecord -> LiveRoomSingBuryPointUtils.trackClearSongList(
                liveId,
                isOperation
            )
        }
        MethodTracer.o(8414)
    }

    // 绑定顶部栏的展示
    private fun bindTopRecord(data: LiveSingRecordData) {
        MethodTracer.i(8407)
        // Three layouts. Singer and orderer both known shows the full header. Singer only hides
        // the orderer views and shows a fixed description. Anything else shows the no-singer text
        // and the default cover.
        if (data.userInfo.isNotNull() && data.singerInfo.isNotNull()) {
            vb.tvNoSing.setGone()
            vb.clContainer.setVisible()
            vb.tvSingOffStage.setVisible()
            vb.ivOrderAvator.setVisible()
            vb.ivOrderName.setVisible()
            // The song count is shown only above 1. With amount 2 it reads "x2首". When amount is
            // null the text falls back to 1, but then the view is hidden anyway.
            if ((data.amount ?: 0) > 1) {
                vb.tvSingNum.setVisible()
            } else {
                vb.tvSingNum.setGone()
            }
            vb.svgaSingPlaying.loadLivePlayingWaveEffect()
            data.singerInfo?.let {
                LZImageLoader.getInstance().displayImage(it.avator, vb.ivSingAvatar, options)
                vb.tvSingPlayName.text = it.name
            }
            vb.tvSingNum.text = "x${data.amount ?: 1}首"
            vb.tvSingOrder.text = "点唱人："
            data.userInfo?.let {
                LZImageLoader.getInstance().displayImage(it.avator, vb.ivOrderAvator, options)
                vb.ivOrderName.text = it.name
            }
            // The listener is set again on every bind, so off-stage always acts on the record from
            // the latest result and not on an older one.
            vb.tvSingOffStage.click {
                handleRecordAction(data, R.id.tvSingOffStage)
            }
        } else if (data.singerInfo.isNotNull() && data.userInfo.isNull()) {
            // Singer only: the orderer avatar, name and count are hidden, and the order label
            // shows a description string.
            data.singerInfo?.let {
                LZImageLoader.getInstance().displayImage(it.avator, vb.ivSingAvatar, options)
                vb.tvSingPlayName.text = it.name
            }
            vb.svgaSingPlaying.loadLivePlayingWaveEffect()
            vb.tvNoSing.setGone()
            vb.clContainer.setVisible()
            vb.tvSingOffStage.setVisible()
            vb.tvSingOrder.text =
                PPResUtil.getString4(R.string.live_sing_record_on_stage_text_desc)
            vb.ivOrderAvator.setGone()
            vb.ivOrderName.setGone()
            vb.tvSingNum.setGone()
            vb.tvSingOffStage.click {
                handleRecordAction(data, R.id.tvSingOffStage)
            }
        } else {
            // Reached when the observer passes an empty record because topRecordData was null. The
            // header content is hidden, and the avatar is reset so no old singer image remains.
            vb.tvNoSing.setVisible()
            vb.clContainer.setGone()
            vb.tvSingOffStage.setGone()
            vb.ivSingAvatar.setImageDrawable(
                PPResUtil.getDrawable(R.drawable.bg_sing_record_defalut_cover)
            )
        }
        MethodTracer.o(8407)
    }

    override fun observeData() {
        MethodTracer.i(8406)
        // Keeps the latest rule URL for the rule button. Until the first value arrives, that
        // button does nothing.
        viewModel.singRecordRuleLiveData?.observe(this, Observer {
            ruleUrl = it
        })
        viewModel.singRecordLiveData?.observe(this, Observer {
            // Stops the pull-to-refresh spinner first, whatever the result is.
            vb.singRecordRefresh.finishRefresh()
            topRecordData = it.topRecordData
            if (it.empty) {
                // Visibility is switched only when the state really changes. An empty result hides
                // the list, the header and the refresh layout, and shows the empty view.
                if (vb.rSingSheet.isVisible) {
                    vb.tvEmptyView.setVisible()
                    vb.rSingSheet.setGone()
                    vb.firstRecordContainer.setGone()
                    vb.singRecordRefresh.setGone()
                }
            } else {
                // The reverse switch for a non-empty result. It runs only if the list was hidden.
                if (vb.rSingSheet.visibility == View.GONE) {
                    vb.tvEmptyView.setGone()
                    vb.rSingSheet.setVisible()
                    vb.firstRecordContainer.setVisible()
                    vb.singRecordRefresh.setVisible()
                }
                (it.topRecordData ?: LiveSingRecordData()).let { topRecord ->
                    bindTopRecord(topRecord)
                }
                // Set before the adapter data is replaced, so the decoration measures the new rows
                // against the new count.
                recordCount = it.records.size
                // Clears and refills the adapter's own list instead of recordList.
                adapter?.data?.clear()
                adapter?.addData(it.records)
            }
        })
        MethodTracer.o(8406)
    }
}
