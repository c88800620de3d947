/*
 * Shows a user's music profile tab: a paged list of works, with a header grid of sing sheet images
 * above it. For the profile owner, it also adds image upload and drag reordering of that grid.
 * Arguments give userId and isMySelf, and onFirstVisible asks MusicViewModel for the first page.
 * That refresh result builds the sheet grid once (two or four columns), fetches the playlist
 * through SingViewModel and fills the list, while load-more pages append and move pageCursor
 * forward. Row taps hand the loaded list to MiniMusicPlayerViewManager and then play, pause or
 * open the detail screen, and a LiveData of the current track keeps each row's playState in step.
 * Picked images are filtered by size and uploaded as one batch, and the playlist is refetched when
 * the batch ends, after a reorder, or on a delete event.
 */
package com.zalnera.music.ui.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.cashier.utils.toJson
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.onRecyclerViewItemVisible
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.music.R
import com.zalnera.music.bean.SingSheetBean
import com.zalnera.music.common.buriedPoint.MusicBuriedPointServiceProvider
import com.zalnera.music.databinding.MusicSingFragmentBinding
import com.zalnera.music.databinding.MusicViewSingSheetBinding
import com.zalnera.music.event.SingSheetEvent
import com.zalnera.music.manager.MiniMusicPlayerViewManager
import com.zalnera.music.manager.MusicDataManager
import com.zalnera.music.mvvm.MusicViewModel
import com.zalnera.music.mvvm.SingViewModel
import com.zalnera.music.ui.activity.MusicDetailActivity
import com.zalnera.music.ui.adapter.MusicProvider
import com.zalnera.music.ui.adapter.SingSheetAddProvider
import com.zalnera.music.ui.adapter.SingSheetListProvider
import com.zalnera.music.ui.adapter.holder.SingSheetListViewHolder
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.IRecyclerViewItemVisibleListener
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.callback.ItemDragCallBack
import com.dorvinia.cylavik.common.base.views.multiadapter.decoration.CommonSpaceItemDecoration
import com.dorvinia.cylavik.common.base.views.multiadapter.listener.OnItemDragListener
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import java.util.ArrayList
import java.util.LinkedHashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicSingFragment : VmV2BaseFragment<SingViewModel>(), OnItemDragListener {

    /**
     * Bound in onViewCreated; holds the RecyclerView of works, to which every other view is
     * attached as a header or as content.
     */
    private lateinit var vb: MusicSingFragmentBinding

    /**
     * Header layout holding the sheet grid; inflated in onViewCreated, but only added to the works
     * list by setupSheetGrid, and shown or hidden according to whether the playlist is empty.
     */
    private lateinit var vbHeader: MusicViewSingSheetBinding

    /**
     * Stays null until the first refresh result calls setupSheetGrid, so every use goes through a
     * null-safe call; once it is non-null, it also stops the grid from being built a second time.
     */
    private var sheetAdapter: LzMultipleItemAdapter<SingSheetBean>? = null

    private var musicAdapter: LzMultipleItemAdapter<MusicBean>? = null

    /**
     * Kept so the drag callbacks can dim the add cell to 0.4 alpha while a card is dragged and
     * restore it to 1.0 afterwards.
     */
    private var sheetAddProvider: SingSheetAddProvider? = null

    /**
     * Created on each drag start and cancelled in onDestroy, so a running vibration is stopped
     * with the fragment.
     */
    private var vibrator: Vibrator? = null

    /**
     * Read from the arguments in onReadArguments; defaults to 0 when absent, just as isMySelf
     * below defaults to false.
     */
    private var userId: Long = 0L

    private var isMySelf = false

    /**
     * Number of images in the last pick, oversized ones included; showUploadResult compares it
     * with the success count, and it is reset to 0 after the batch callback has run.
     */
    private var uploadCount = 0

    /**
     * Set on the first row tap and never cleared; from then on, each appended page is also passed
     * to the mini player.
     */
    private var musicClicked = false

    /**
     * Paging cursor for the works list: null for the first request, then the performanceId of the
     * latest result, sent with each load-more request and to the mini player.
     */
    private var pageCursor: String? = null

    protected val viewModel by lazy { ViewModelProvider(this).get(SingViewModel::class.java) }

    private val musicViewModel by lazy { ViewModelProvider(this).get(MusicViewModel::class.java) }

    override fun getLayoutResId(): Int = R.layout.music_sing_fragment

    override fun getViewModel(): BaseV2ViewModel = viewModel

    /**
     * Images from the current pick that exceed the size limit; cleared at the start of each pick,
     * so the failure count in the result toast covers only this batch.
     */
    private var oversizedFiles = mutableListOf<BaseMedia>()

    /**
     * Tasks of the running upload batch, filled by the taskCreated callback and cleared after
     * cancelling, so cancelUnfinishedUploads only touches this batch.
     */
    private var uploadTasks = mutableListOf<UploadTask?>()

    /**
     * Playlist ids already reported as shown, so a card scrolled in and out of view is reported
     * only once per fragment instance.
     */
    private val addedPlaylistIds = mutableListOf<Long>()

    /**
     * MD5 of the sheet list JSON taken at drag start; onItemDragEnd compares against it to tell
     * whether the order changed.
     */
    private var lastDataMd5 = ""

    /**
     * Builder shared by every pick: multiple selection, width capped at 1080, rotation on;
     * pickImages sets the max count on it each time before building.
     */
    private val configBuild by lazy {
        FunctionConfig.Builder().apply {
            setSelectMode(SelectMode.SELECT_MODE_MULTIPLE).setMaxWidth(1080)
            setEnableRotate(true)
        }
    }

    /**
     * Builds the works list, its adapter and vbHeader before calling super, so all three already
     * exist once super.onViewCreated is reached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vb = MusicSingFragmentBinding.bind(view)
        vb.recyclerView.layoutManager = LinearLayoutManager(context)
        (vb.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        val musicProvider = MusicProvider().apply {
            // Runs for any tap on a row. The player first receives the current page state and the
            // whole loaded list, then the tapped view's id chooses between comments, play/pause,
            // or the detail screen.
            setItemClickListener2 { pos, clickItem, view ->
                musicClicked = true
                val miniMusicPlayerManager = MiniMusicPlayerViewManager
                miniMusicPlayerManager.loadPage(true, userId, pageCursor, 1)
                miniMusicPlayerManager.loadMusicList(musicAdapter?.data ?: mutableListOf(), false)
                when (view.id) {
                    R.id.tvCommentCount -> {
                        // The cover view, found only if its holder is still on screen, is passed
                        // as the shared element for the detail screen's transition; it is null
                        // when the row has been recycled.
                        val sharedView = vb.recyclerView.findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<View>(R.id.ivMusicCover)
                        MusicBuriedPointServiceProvider.get().getMusic()
                            .setSource("个人资料页")
                        MusicDetailActivity.start(view.context, clickItem, 0L, "个人主页", sharedView, 0)
                        MusicBuriedPointServiceProvider.get().getMusic()
                                .trackProfileMusicOperation(userId, clickItem.workId, "评论文字区域")
                    }
                    R.id.btnPlayState -> {
                        // Tapping a playing row pauses it and a paused row resumes; any other
                        // state tags the source for analytics and starts this track through
                        // playSingleMusic.
                        if (clickItem.isPlaying()) {
                            miniMusicPlayerManager.pauseMusic()
                        } else {
                            // 2: paused
                            if (clickItem.playState == 2) {
                                miniMusicPlayerManager.resumeMusic()
                            } else {
                                MusicBuriedPointServiceProvider.get().getMusic()
                                        .setSource("个人资料页")
                                miniMusicPlayerManager.playSingleMusic(clickItem)
                            }
                        }
                        MusicBuriedPointServiceProvider.get().getMusic()
                                .trackProfileMusicOperation(userId, clickItem.workId, "播放按钮")
                    }
                    else -> {
                        // Every other tap still opens the detail screen; the like count area and
                        // the rest of the row differ only in the label sent to analytics.
                        if (view.id == R.id.tvLikeCount) {
                            MusicBuriedPointServiceProvider.get().getMusic()
                                    .trackProfileMusicOperation(userId, clickItem.workId, "点赞区域")
                        } else {
                            MusicBuriedPointServiceProvider.get().getMusic()
                                    .trackProfileMusicOperation(userId, clickItem.workId, "其他位置")
                        }
                        val sharedView = vb.recyclerView.findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<View>(R.id.ivMusicCover)
                        MusicBuriedPointServiceProvider.get().getMusic()
                                .trackWorkView(clickItem.workId, userId, "个人资料页")
                        MusicBuriedPointServiceProvider.get().getMusic()
                                .setSource("个人资料页")
                        MusicDetailActivity.start(
                            view.context,
                            clickItem,
                            cobubFromSource = "个人主页",
                            sharedElementEnter = sharedView,
                            playMode = 0
                        )
                    }
                }
            }
        }
        val adapter = LzMultipleItemAdapter<MusicBean>(vb.recyclerView, musicProvider).apply {
            setHasStableIds(true)
            // Each row that enters view is reported to analytics with the profile's userId and the
            // row's workId.
            vb.recyclerView.onRecyclerViewItemVisible(this, object :
                IRecyclerViewItemVisibleListener {
                override fun onItemVisible(visibleItems: List<ItemVisibleBean>, invisibleItems: List<ItemVisibleBean>) {
                    reportVisibleMusic(visibleItems)
                }
            })
            // Load more asks for the next page with the current pageCursor; the result arrives in
            // the musicListLiveData observer, which appends it and calls loadMoreComplete or
            // loadMoreEnd.
            setEnableLoadMore(true)
            setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                override fun onLoadMoreRequested() {
                    musicViewModel.requestMusicList(userId, pageCursor)
                }

            })
        }
        musicAdapter = adapter
        vb.recyclerView.adapter = adapter
        // Inflated once here but not attached; setupSheetGrid adds it as a header of the works
        // list.
        vbHeader = MusicViewSingSheetBinding.inflate(layoutInflater)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onReadArguments(savedInstanceState: Bundle?) {
        super.onReadArguments(savedInstanceState)
        // The check stops a second call from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        isMySelf = arguments?.getBoolean("sing_sheet_my_self") ?: false
        userId = arguments?.getLong("sing_sheet_user_id", 0L) ?: 0L
    }

    /**
     * Holders with null data are skipped; each remaining row is tracked with userId and its
     * workId.
     */
    private fun reportVisibleMusic(visibleItems: List<ItemVisibleBean>) {
        visibleItems.forEach {
            val musicBean = it.holder?.data as MusicBean?
            musicBean?.let { bean ->
                MusicBuriedPointServiceProvider.get().getMusic()
                        .trackProfileMusic(userId, bean.workId)
            }
        }
    }

    /**
     * Builds the sheet grid and attaches the header at most once. Later calls return at the null
     * check, so the span count chosen by the first refresh (4 with works, 2 with none) stays for
     * the life of the view.
     */
    private fun setupSheetGrid(spanSize: Int) {
        if (sheetAdapter != null) {
            return
        }
        val listProvider = SingSheetListProvider().apply {
            setItemClickListener { _, _, data, pos ->
                openPreview(data.playlistId, pos)
            }
        }
        sheetAddProvider = SingSheetAddProvider(spanSize).apply {
            setItemClickListener { _, _, _, _ ->
                if (RepeatClickUtils.allowClick("btn_key_2")) {
                    pickImages()
                }
            }
        }
        // saveViewHolder(true) is set here; cancelSheetAnimations and the drag callbacks iterate
        // the adapter's createViewHolder collection.
        sheetAdapter = LzMultipleItemAdapter<SingSheetBean>(vbHeader.rvSingSheet, listProvider, sheetAddProvider!!).apply {
            saveViewHolder(true)
        }
        vbHeader.rvSingSheet.apply {
            adapter = sheetAdapter
            // With no item animator, moveData during drags and data resets from playListLiveData
            // apply without item animations.
            itemAnimator = null
            layoutManager = GridLayoutManager(context, spanSize, LinearLayoutManager.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Sheet cards and add buttons take one cell, anything else spans the full row
                    override fun getSpanSize(position: Int): Int {
                        // Example with spanSize 4: a sheet card, or an add cell of either size,
                        // takes 1 of the 4 columns, while any other view type, such as the hint
                        // footer, spans all 4.
                        val isAdd = sheetAdapter?.getItemViewType(position) == R.layout.music_sing_sheet_add_item_view
                        val isSheet = sheetAdapter?.getItemViewType(position) == R.layout.music_sing_sheet_list_item_view
                        val isAddSmall = sheetAdapter?.getItemViewType(position) == R.layout.music_sing_sheet_add_item_view_small
                        val size = when {
                            isAdd -> 1
                            isSheet -> 1
                            isAddSmall -> 1
                            else -> spanSize
                        }
                        return size
                    }
                }
            }
            // Gap between cells: 10 dp for the four-column grid, 12 dp for the two-column grid
            // used when there are no works.
            if (spanSize == 4) {
                val spaceDp = 10
                addItemDecoration(CommonSpaceItemDecoration(context, spaceDp))
            } else {
                val spaceDp = 12
                addItemDecoration(CommonSpaceItemDecoration(context, spaceDp))
            }
            // Must run after sheetAdapter is set, since observeSheetVisibility does nothing while
            // it is null.
            observeSheetVisibility(this)
        }
        // The footer and drag support are added only on the owner's profile.
        addSheetHintFooter()
        // The header is added here, before the refresh handler adds the title header.
        musicAdapter?.addHeaderView(vbHeader.root)
    }

    /**
     * Opens the preview dialog at the tapped position with a copy of the sheet list; the view
     * model's addItemBean is removed from the copy, so the preview receives the sheets without
     * that item.
     */
    private fun openPreview(playId: Long?, pos: Int) {
        // Throttled under key btn_key_1; a rejected tap also skips the analytics call.
        if (RepeatClickUtils.allowClick("btn_key_1").not()) {
            return
        }
        MusicSingPreviewFragment.newInstance(isMySelf, pos).apply {
            addSheets(ArrayList<SingSheetBean>().apply {
                addAll(sheetAdapter?.data ?: emptyList())
                if (contains(this@MusicSingFragment.viewModel.addItemBean)) {
                    remove(this@MusicSingFragment.viewModel.addItemBean)
                }
            })
            show(this@MusicSingFragment.childFragmentManager, "sing_previewFragment")
        }
        MusicBuriedPointServiceProvider.get().getMusic()
            .trackPlaylistImageClick(ModuleServiceUtil.LiveService
                .livePlayerService.getLiveId(), playId, pos)
    }

    /**
     * Reports each sheet card the first time it becomes visible. Add cells are skipped because
     * only a SingSheetListViewHolder counts, and the data is looked up by the item's position in
     * the adapter's data.
     */
    private fun observeSheetVisibility(recyclerView: RecyclerView) {
        sheetAdapter?.let { adapter ->
            recyclerView.onRecyclerViewItemVisible(adapter, object : IRecyclerViewItemVisibleListener {
                override fun onItemVisible(visibleItems: List<ItemVisibleBean>, invisibleItems: List<ItemVisibleBean>) {
                    visibleItems.forEach { item ->
                        val holder = item.holder as? SingSheetListViewHolder
                        if (holder != null && !addedPlaylistIds.contains(adapter.data[item.position].playlistId)) {
                            val playlistId = adapter.data[item.position].playlistId
                            // A null playlist id is stored as 0.
                            addedPlaylistIds.add(playlistId ?: 0L)
                            MusicBuriedPointServiceProvider.get().getMusic().trackPlaylistClick(
                                ModuleServiceUtil.LiveService.livePlayerService.getLiveId(),
                                adapter.data[item.position].playlistId,
                                item.position
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Forwards the isMySelf flag read from the arguments to the view model.
     */
    override fun setupContent() {
        viewModel.setIsMySelf(isMySelf)
    }

    /**
     * Wires three data streams: the playlist into the sheet grid, pages of works into the list,
     * and the current track into each row's play state.
     */
    override fun initData() {
        viewModel.playListLiveData.observe(this) {
            // The whole header hides when the playlist is null or empty.
            vbHeader.root.quickVisible(it.isNullOrEmpty().not())
            // The adapter's data is replaced, not appended; before the first refresh the grid does
            // not exist yet, so a playlist result only sets the header's visibility.
            sheetAdapter?.apply {
                data.clear()
                addData(it)
            }
        }
        // Any update result, such as a saved reorder, triggers a fresh playlist fetch.
        viewModel.updateLiveData.observe(this) {
            viewModel.getPlayList(userId)
        }
        musicViewModel.musicListLiveData.observe(this) { result ->
            pageCursor = result.performanceId
            // A refresh builds the grid (two columns if the user has no works, otherwise four plus
            // a bold title header), fetches the playlist and replaces the list; any later page
            // only appends.
            if (result.isRefresh) {
                if (result.workList.isEmpty()) {
                    setupSheetGrid(2)
                } else {
                    setupSheetGrid(4)
                    musicAdapter?.addHeaderView(vb.recyclerView.context.let {
                        AppCompatTextView(it).apply {
                            textSize = 14f
                            setTextColor(getColor(R.color.nb_black_90))
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            val top = getDp(4f)
                            val left = getDp(16f)
                            val bottom = getDp(8f)
                            val right = 0
                            setPadding(left, top, right, bottom)
                            gravity = Gravity.CENTER_VERTICAL
                            setText(R.string.music_list_title)
                        }
                    })
                }
                // The playlist is fetched after setupSheetGrid, so its result finds sheetAdapter
                // ready.
                viewModel.getPlayList(userId)
                musicAdapter?.setNewData(result.workList)
            } else {
                // Once the user has played from this list, each new page also moves the mini
                // player's cursor and is passed to its removeMusicList.
                if (musicClicked) {
                    MiniMusicPlayerViewManager.apply {
                        loadPage(true, userId, result.performanceId, 1)
                        removeMusicList(result.workList)
                    }
                }
                musicAdapter?.addData(result.workList)
            }
            // loadMoreComplete ends every request; loadMoreEnd(false) then turns load more off on
            // the last page.
            musicAdapter?.loadMoreComplete()
            if (result.isLastPage) {
                musicAdapter?.loadMoreEnd(false)
            }
        }
        // Removing first keeps a repeated initData from stacking observers on the same view owner.
        MusicDataManager.getCurrentMusicLiveData().removeObservers(viewLifecycleOwner)
        MusicDataManager.getCurrentMusicLiveData().observe(viewLifecycleOwner) {
            // Only the row matching the current track keeps its playState; every other row, or all
            // rows when the value is null, is set to 0, and then the whole list is redrawn.
            musicAdapter?.data?.forEachIndexed { _, item ->
                if (it != null && it.workId == item.workId) {
                    item.playState = it.playState
                } else {
                    item.playState = 0
                }
            }
            musicAdapter?.notifyDataSetChanged()
        }
    }

    override fun initView(view: View) {
    }

    override fun initWidgets() {
        super.initWidgets()
    }

    /**
     * For the owner only: attaches an ItemTouchHelper whose callbacks come back to this fragment's
     * onItemDrag methods, and adds a hint footer saying cards can be long-pressed or tapped.
     */
    private fun addSheetHintFooter() {
        if (isMySelf) {
            val itemDragCallBack = ItemDragCallBack().apply {
                setItemDragListener(this@MusicSingFragment)
            }
            val itemTouchHelper = ItemTouchHelper(itemDragCallBack)
            itemTouchHelper.attachToRecyclerView(vbHeader.rvSingSheet)
            val footView = AppCompatTextView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = getDp(10f)
                }
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(PPResUtil.getColor2(R.color.nb_black_30))
                text = SpanUtil.SpanBuilder().apply {
                    appendColor("长按", PPResUtil.getColor2(R.color.nb_primary))
                    appendText("或")
                    appendColor("点击", PPResUtil.getColor2(R.color.nb_primary))
                    appendText("卡片，可调整歌单信息")
                }.text
            }
            sheetAdapter?.addFooterView(footView)
        }
    }

    /**
     * The first page is requested only when the tab first becomes visible; pageCursor is still
     * null at that point.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        musicViewModel.requestMusicList(userId, pageCursor)
    }

    private fun pickImages() {
        oversizedFiles.clear()
        // At most viewModel.getRemainCount() images may be selected; the result comes back to
        // onImagesPicked.
        SafeImagePicker.getInstance().selectImageSafely(
            context,
            configBuild
                .setMaxSelectNum(viewModel.getRemainCount())
                .build(),
        ) {
            onImagesPicked(it)
        }
    }

    /**
     * Splits the pick into oversized and uploadable images, and only uploadable ones reach
     * uploadFiles. If none are uploadable but some were too large, a toast reports 0 successes and
     * the oversized count. A null list does nothing.
     */
    private fun onImagesPicked(mediaList: List<BaseMedia>?) {
        mediaList?.let {
            uploadCount = it.size
            val sheetList = mutableListOf<SingSheetBean>()
            val filePaths = mutableListOf<String>()
            val extraDataMap = LinkedHashMap<String, String>()
            it.forEachIndexed { index, media ->
                // Images larger than 20 MB are not uploaded
                if (media.size > 20971520L) {
                    oversizedFiles.add(media)
                } else {
                    filePaths.add(media.path ?: "")
                    // The key joins the pick index and the path, so two picks of the same path
                    // stay separate; the value is JSON with the width-to-height ratio, e.g. 1080
                    // by 1920 gives 0.5625.
                    extraDataMap[index.toString() + "_" + media.path] = "{\n" +
                            "\t\"aspectRatio\": ${media.width / (media.height * 1f)}\n" +
                            "}"
                    // These beans only mark that something is uploadable; the grid itself is
                    // filled by the playlist fetch after the upload.
                    val sheetBean = SingSheetBean().apply {
                        imgUrl = media.path
                        aspectRatio = media.width / media.height.toDouble()
                    }
                    sheetList.add(sheetBean)
                }
            }
            if (sheetList.isNotEmpty()) {
                uploadFiles(filePaths, extraDataMap)
            } else if (oversizedFiles.isNotEmpty()) {
                ShowUtils.showToast(
                    ApplicationContext.getAppContext(),
                    PPResUtil.getString4(R.string.music_sing_upload_result_tips, 0, oversizedFiles.size)
                )
            }
        }
    }

    /**
     * Shows a loading dialog and uploads all paths as one batch. When the batch ends, it shows the
     * result toast, cancels unfinished tasks, refetches the playlist, resets the count and closes
     * the dialog, then tracks the outcome as 0 or -1.
     */
    private fun uploadFiles(filePaths: List<String>, extraDataMap: Map<String, String>) {
        showDefaultLoadingDialog("上传中...", true) {
        }
        uploadTasks.clear()
        // 34: upload business id of the sing sheet gallery
        PPRomaUploadManager.commonUploadPatch(filePaths, 34,
            extraJsons = extraDataMap,
            taskCreated = {
                uploadTasks.addAll(it)
            },
            onSuccess = { isSuccess, successTasksSize, failTasksSize, _, _ ->
                showUploadResult(successTasksSize, failTasksSize)
                cancelUnfinishedUploads()
                viewModel.getPlayList(userId)
                uploadCount = 0
                dismissLoadingDialog()
                MusicBuriedPointServiceProvider.get().getMusic().trackPlaylistUploadResult(
                        ModuleServiceUtil.LiveService
                                .livePlayerService.getLiveId(),
                        isSuccess, if (isSuccess) "0" else "-1"
                )
            })
    }

    /**
     * Needs uploadCount from the current pick; if it is 0, nothing is shown. Full success means
     * every picked image, oversized ones included, succeeded: e.g. 3 picked with 1 oversized and 2
     * uploaded gives uploadCount 3 and success 2, so the tips toast shows 2 succeeded and 0 + 1 =
     * 1 failed.
     */
    private fun showUploadResult(successTasksSize: Int, failTasksSize: Int) {
        if (uploadCount <= 0) {
            return
        }
        if (uploadCount == successTasksSize) {
            ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                com.zalnera.base.ext.getString(R.string.music_sing_upload_result_success)
            )
        } else {
            ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                PPResUtil.getString4(R.string.music_sing_upload_result_tips, successTasksSize, failTasksSize + oversizedFiles.size)
            )
        }
    }

    /**
     * Cancels pending uploads before the base teardown, stops any vibration, and removes the
     * EventBus registration made in onReadArguments.
     */
    override fun onDestroy() {
        cancelUnfinishedUploads()
        super.onDestroy()
        vibrator?.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Animations on the sheet holders are cancelled while the views still exist, before the base
     * class tears the view down.
     */
    override fun onDestroyView() {
        cancelSheetAnimations()
        super.onDestroyView()
        sheetAdapter?.onDestroy()
    }

    private fun cancelSheetAnimations() {
        sheetAdapter?.apply {
            createViewHolder?.forEach {
                if (it is SingSheetListViewHolder) {
                    it.cancelAnimation()
                    it.cancelAnimation()
                }
            }
        }
    }

    /**
     * Only tasks not yet at SUCCESS are cancelled; the list is emptied either way.
     */
    private fun cancelUnfinishedUploads() {
        uploadTasks.forEach {
            if (it != null && it.status != UploadStatus.SUCCESS) {
                PPRomaUploadManager.cancelTask(it.taskId)
            }
        }
        uploadTasks.clear()
    }

    /**
     * At drag start: vibrate, show the drag icon on every held card, dim the add cell, and take
     * the MD5 of the current order.
     */
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        vibrateOnDrag()
        pauseSheetHolders()
        sheetAddProvider?.setItemAlpha(0.4f)
        lastDataMd5 = Md5Util.getMD5String(sheetAdapter?.data?.toJson() ?: "")
    }

    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
        // Moves the item in the adapter's data as the drag passes each position; nothing is saved
        // until the drag ends.
        sheetAdapter?.moveData(from, to)
    }

    /**
     * Restores the add cell and hides the drag icons before deciding whether to save.
     */
    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        sheetAddProvider?.setItemAlpha(1.0f)
        resumeSheetHolders()
        // Only persist the order when the drag actually changed it
        if (Md5Util.getMD5String(sheetAdapter?.data?.toJson() ?: "") != lastDataMd5) {
            sheetAdapter?.data?.let {
                // The result of updateData reaches updateLiveData, whose observer refetches the
                // playlist.
                viewModel.updateData(it)
            }
        }
    }

    private fun pauseSheetHolders() {
        sheetAdapter?.apply {
            createViewHolder?.forEach {
                if (it is SingSheetListViewHolder) {
                    it.showDragIcon()
                }
            }
        }
    }

    private fun resumeSheetHolders() {
        sheetAdapter?.apply {
            createViewHolder?.forEach {
                if (it is SingSheetListViewHolder) {
                    it.hideDragIcon()
                }
            }
        }
    }

    /**
     * Fetches the vibrator on each drag and cancels any running vibration first. -1 is
     * VibrationEffect.DEFAULT_AMPLITUDE, so API 26 and up gets a 200 ms one-shot at default
     * strength, while older devices get the legacy 200 ms call.
     */
    private fun vibrateOnDrag() {
        vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.cancel()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val amplitude = -1
            vibrator?.vibrate(VibrationEffect.createOneShot(200, amplitude))
        } else {
            vibrator?.vibrate(200)
        }
    }

    /**
     * Delivered on the main thread; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSingSheetOperationEvent(event: SingSheetEvent) {
        // 2: a sing sheet was deleted
        if (event.getType() == 2) {
            viewModel.getPlayList(userId)
        }
    }

    companion object {

        /**
         * Stores the flags under the same keys that onReadArguments reads; self defaults to false.
         */
        @JvmStatic
        fun newInstance(userId: Long, self: Boolean = false): MusicSingFragment =
            MusicSingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("sing_sheet_my_self", self)
                    putLong("sing_sheet_user_id", userId)
                }
            }
    }

}
