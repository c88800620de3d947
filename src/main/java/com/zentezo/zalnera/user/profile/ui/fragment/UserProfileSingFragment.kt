/*
 * Shows a user's music works as a paged vertical list and places a grid of sing-sheet image cards
 * above it as a list header. setupContent asks the music view model for the first page. The first
 * refresh result builds the sheet grid once, with two or four columns depending on whether any
 * works came back, and then requests the playlists, whose LiveData fills the grid. For the profile
 * owner, the grid supports drag reordering and has an add card that opens an image picker, skips
 * images over 20 MB and uploads the rest as one batch. An MD5 of the sheet data taken when a drag
 * starts is compared when it ends, so only changed data is sent; open upload tasks are kept in a
 * shared list so they can be cancelled when a batch finishes or the fragment is destroyed.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.Gravity
import android.view.View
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
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.common.buriedPoint.UseBuriedPointServiceProvider
import com.zentezo.zalnera.user.databinding.UserProfileSingFragmentBinding
import com.zentezo.zalnera.user.databinding.UserProfileViewSingSheetBinding
import com.zentezo.zalnera.user.profile.adapter.UserProfileMusicProvider
import com.zentezo.zalnera.user.profile.adapter.UserProfileSingSheetAddProvider
import com.zentezo.zalnera.user.profile.adapter.UserProfileSingSheetListProvider
import com.zentezo.zalnera.user.profile.adapter.holder.UserProfileSingSheetListViewHolder
import com.zalnera.base.model.beans.MusicBean
import com.zentezo.zalnera.user.profile.bean.UserProfileSingSheetBean
import com.zentezo.zalnera.user.profile.buriedPoint.UserBuriedReportUtil
import com.zentezo.zalnera.user.profile.event.UserProfileSingSheetEvent
import com.zentezo.zalnera.user.profile.manager.UserProfileMiniMusicPlayerViewManager
import com.zentezo.zalnera.user.profile.manager.UserProfileMusicDataManager
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileMusicViewModel
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileSingViewModel
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.isNotNullOrEmpty
import com.zalnera.base.ext.addItemVisibleListener
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.visibleOrGone
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own OnItemDragListener, so the ItemDragCallBack attached in setupDragHelperAndHint
 * drives onItemDragStart, onItemDragMoving and onItemDragEnd below.
 */
class UserProfileSingFragment :
    VmV2BaseFragment<UserProfileSingViewModel>(),
    OnItemDragListener {
    companion object {
        /**
         * Stores the ownership flag and user id under the same keys that initView reads back, so
         * the key strings must match in both places.
         */
        @JvmStatic
        fun newInstance(
            userId: Long,
            isMySelf: Boolean
        ): UserProfileSingFragment {
            MethodTracer.i(64131)
            val fragment = UserProfileSingFragment()
            val bundle =
                Bundle().apply {
                    putBoolean("sing_sheet_my_self", isMySelf)
                    putLong("sing_sheet_user_id", userId)
                }
            fragment.arguments = bundle
            MethodTracer.o(64131)
            return fragment
        }
    }

    /**
     * Becomes true on the first music click and is never reset here; from then on, later pages are
     * also appended to UserProfileMusicDataManager's list, so the player's queue keeps pace with
     * the loaded list.
     */
    private var musicClicked = false
    /**
     * Paging cursor: it is null for the first request, then taken from every music result and
     * passed back on the next requestMusicList call.
     */
    private var performanceId: String? = null
    private lateinit var vb: UserProfileSingFragmentBinding
    private lateinit var vbHeader: UserProfileViewSingSheetBinding
    /**
     * Stays null until the first refresh result, when initSingSheetRecyclerView creates it once;
     * the pause, resume, reset, drag and preview helpers do nothing with it while it is null.
     */
    private var sheetAdapter: LzMultipleItemAdapter<UserProfileSingSheetBean>? = null
    private var musicAdapter: LzMultipleItemAdapter<MusicBean>? = null
    /**
     * Kept so a drag can dim the add card to alpha 0.4 and restore it to 1.0 when the drag ends.
     */
    private var sheetAddProvider: UserProfileSingSheetAddProvider? = null
    private var vibrator: Vibrator? = null
    /**
     * Read from the arguments in initView and defaults to 0 when absent; it is passed to every
     * music, playlist and report call.
     */
    private var userId: Long = 0

    private var isMySelf = false
    /**
     * Number of images in the last pick, oversized ones included; showUploadResult compares it
     * with the success count, and the upload callback resets it to 0 once the batch ends.
     */
    private var uploadCount = 0

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, which
     * may come from initObserver or a load-more callback.
     */
    private val musicViewModel: UserProfileMusicViewModel by lazy {
        MethodTracer.i(64233)
        val viewModel = ViewModelProvider(this)[UserProfileMusicViewModel::class.java]
        MethodTracer.o(64233)
        viewModel
    }

    /**
     * The same instance is handed to the base class through getViewModel and drives the playlist,
     * upload-count and reordering calls.
     */
    val singViewModel: UserProfileSingViewModel by lazy {
        MethodTracer.i(64577)
        val viewModel = ViewModelProvider(this)[UserProfileSingViewModel::class.java]
        MethodTracer.o(64577)
        viewModel
    }

    /**
     * Shared picker settings: multiple selection, a maximum width of 1080 and compression on.
     * pickSingImages sets the maximum count on this same builder before each pick, so the value
     * from the latest pick wins.
     */
    private val configBuilder: FunctionConfig.Builder by lazy {
        MethodTracer.i(64143)
        val builder = FunctionConfig.Builder()
        builder.setSelectMode(SelectMode.SELECT_MODE_MULTIPLE).setMaxWidth(1080)
        builder.setEnableCompress(true)
        MethodTracer.o(64143)
        builder
    }

    override fun getLayoutResId(): Int = R.layout.user_profile_sing_fragment

    /**
     * Creates the binding, the music list, musicAdapter and vbHeader before super.onViewCreated
     * runs; the observers and helpers that follow use all of them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(64630)
        vb = UserProfileSingFragmentBinding.bind(view)
        vb.recyclerView.layoutManager = LinearLayoutManager(context)
        (vb.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        val userProfileMusicProvider = UserProfileMusicProvider().apply {
            // Before acting, hands the current list and cursor to UserProfileMusicDataManager.
            // Then a playing item is paused, an item whose playState is 2 is resumed, and any
            // other item starts playing.
            setOnItemClickListener { _, clickItem ->
                MethodTracer.i(64370)
                musicClicked = true
                UserProfileMusicDataManager.updateSource(userId, performanceId)
                UserProfileMusicDataManager.setMusicList(musicAdapter?.data)
                if (clickItem.isPlaying()) {
                    UserProfileMiniMusicPlayerViewManager.pause()
                } else if (clickItem.playState == 2) {
                    UserProfileMiniMusicPlayerViewManager.resume()
                } else {
                    UserProfileMiniMusicPlayerViewManager.play(clickItem)
                }
                UseBuriedPointServiceProvider.get().userProfileServiceImpl
                    .reportMusicClick(userId, clickItem.workId)
                MethodTracer.o(64370)
            }
        }
        val adapter = LzMultipleItemAdapter<MusicBean>(vb.recyclerView, userProfileMusicProvider)
        // Only shown items are reported as exposures; the hidden-items list is ignored.
        vb.recyclerView.addItemVisibleListener(adapter, object : IRecyclerViewItemVisibleListener {
            override fun onItemVisible(
                showItems: List<ItemVisibleBean>,
                hiddenItems: List<ItemVisibleBean>
            ) {
                MethodTracer.i(64331)
                reportVisibleMusicItems(showItems)
                MethodTracer.o(64331)
            }
        })
        // Load-more stays on until a result marks the last page; each callback fetches the next
        // page with the cursor stored from the previous result.
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            MethodTracer.i(64341)
            musicViewModel.requestMusicList(userId, performanceId)
            MethodTracer.o(64341)
        })
        musicAdapter = adapter
        vb.recyclerView.adapter = adapter
        // Inflated without a parent; it only joins the music list as a header once
        // initSingSheetRecyclerView runs.
        vbHeader = UserProfileViewSingSheetBinding.inflate(layoutInflater)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(64630)
    }

    override fun initView(view: View) {
        MethodTracer.i(64632)
        // The isRegistered check stops a repeated initView call from registering twice, which
        // EventBus would reject with an exception; unregistration happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this@UserProfileSingFragment)) {
            EventBus.getDefault().register(this@UserProfileSingFragment)
        }
        isMySelf = arguments?.getBoolean("sing_sheet_my_self") ?: false
        userId = arguments?.getLong("sing_sheet_user_id", 0L) ?: 0L
        // Passes the ownership flag to the view model before any playlist or upload request
        // depends on it.
        singViewModel.setMySelf(isMySelf)
        MethodTracer.o(64632)
    }

    override fun initWidgets() {
    }

    override fun getViewModel(): BaseV2ViewModel {
        MethodTracer.i(64691)
        val viewModel = singViewModel
        MethodTracer.o(64691)
        return viewModel
    }

    /**
     * Requests only the first music page; the playlist request follows later, from the refresh
     * branch in initObserver.
     */
    override fun setupContent() {
        MethodTracer.i(64644)
        musicViewModel.requestMusicList(userId, performanceId)
        MethodTracer.o(64644)
    }

    override fun initObserver() {
        MethodTracer.i(64631)
        // Hides the sheet header when the list is null or empty. Each answer replaces the grid's
        // data wholesale, and nothing happens to the grid until its adapter exists.
        singViewModel.getPlayListsLive().observe(viewLifecycleOwner) {
            MethodTracer.i(64254)
            vbHeader.root.visibleOrGone(!it.isNullOrEmpty())
            sheetAdapter?.run {
                data.clear()
                addData(it)
                // the clear above is not notified: without a full refresh a second answer leaves the
                // grid's holders out of step with its data (the footer's view then sits in two holders)
                notifyDataSetChanged()
            }
            MethodTracer.o(64254)
        }
        // Reloads the playlists for this user after any successful update, including a reorder
        // sent from onItemDragEnd.
        singViewModel.getUpdateSuccess().observe(viewLifecycleOwner) {
            MethodTracer.i(64269)
            singViewModel.getPlayList(userId)
            MethodTracer.o(64269)
        }
        // A refresh result replaces the list and may build the sheet grid; any other result
        // appends a page. Both paths store the new cursor first.
        musicViewModel.getMusicResult().observe(viewLifecycleOwner) {
            MethodTracer.i(64280)
            performanceId = it.performanceId
            if (it.isRefresh) {
                // An empty first page gives a two-column grid with spacing 12; a non-empty page
                // gives four columns with spacing 10 plus a bold title. Because the grid is built
                // only once, the first refresh fixes the column count for this view.
                if (it.workList.isEmpty()) {
                    initSingSheetRecyclerView(2)
                } else {
                    initSingSheetRecyclerView(4)
                    // The sheet header was added first inside initSingSheetRecyclerView, so this
                    // title sits below the sheet grid and above the works.
                    musicAdapter?.addHeaderView(AppCompatTextView(vb.recyclerView.context).apply {
                        textSize = 14f
                        setTextColor(getColor(R.color.nb_black_90))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        setPadding(dp2px(16), dp2px(4), 0, dp2px(8))
                        gravity = Gravity.CENTER_VERTICAL
                        setText(R.string.user_profile_music_list_title)
                    })
                }
                // Requests the playlists only after the grid adapter exists, so the playlist
                // observer has something to fill.
                singViewModel.getPlayList(userId)
                musicAdapter?.setNewData(it.workList)
            } else {
                // Extends the player's queue only after playback has started from this list,
                // keeping it aligned with musicAdapter's data.
                if (musicClicked) {
                    UserProfileMusicDataManager.updateSource(userId, it.performanceId)
                    UserProfileMusicDataManager.appendMusicList(it.workList)
                }
                musicAdapter?.addData(it.workList)
            }
            // Ends the load-more state on every result; a last page turns load-more off, and only
            // onViewCreated turns it back on.
            musicAdapter?.loadMoreComplete()
            if (it.isLastPage) {
                musicAdapter?.setEnableLoadMore(false)
            }
            MethodTracer.o(64280)
        }
        // Drops earlier observers from this view lifecycle on the shared LiveData, so only the
        // observer below reacts.
        UserProfileMusicDataManager.getPlayingMusicLiveData().removeObservers(viewLifecycleOwner)
        UserProfileMusicDataManager.getPlayingMusicLiveData().observe(viewLifecycleOwner) {
            MethodTracer.i(64315)
            // Copies the playing track's state onto the list: the item with a matching workId
            // takes its playState, and every other item is reset to 0. A null value resets them
            // all.
            musicAdapter?.data?.onEachIndexed { index, bean ->
                if (it != null && bean.workId == it.workId) {
                    bean.playState = it.playState
                } else bean.playState = 0
            }
            musicAdapter?.notifyDataSetChanged()
            MethodTracer.o(64315)
        }
        MethodTracer.o(64631)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onFirstVisible() {
        MethodTracer.i(64646)
        super.onFirstVisible()
        MethodTracer.o(64646)
    }

    /**
     * Builds the sheet grid once; later calls stop at the guard. In the span lookup, list cards,
     * the add card and its small variant each take one column, while anything else, such as the
     * owner's hint footer, spans the full width (4 columns when spanCount is 4).
     */
    private fun initSingSheetRecyclerView(spanCount: Int) {
        MethodTracer.i(64634)
        if (sheetAdapter != null) {
            MethodTracer.o(64634)
            return
        }
        val sheetListProvider = UserProfileSingSheetListProvider().apply {
            setItemClickListener { context, view, bean, position ->
                onSheetItemClick(context, view, bean, position)
            }
        }
        val addProvider = UserProfileSingSheetAddProvider(spanCount).apply {
            setItemClickListener { context, view, bean, position ->
                onAddSheetClick(context, view, bean, position)
            }
        }
        sheetAddProvider = addProvider

        sheetAdapter = LzMultipleItemAdapter<UserProfileSingSheetBean>(
            vbHeader.singSheetList,
            sheetListProvider,
            addProvider,
        ).apply {
            // The holders created here are read back later through getCreateViewHolder, to be
            // paused, resumed and released.
            saveViewHolder(true)
        }
        vbHeader.singSheetList.apply {
            adapter = sheetAdapter
            // With no item animator, the moves made during a drag apply at once.
            itemAnimator = null
            layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        MethodTracer.i(64204)
                        val isAddItem = sheetAdapter?.getItemViewType(position) ==
                                R.layout.user_profile_sing_sheet_add_item_view
                        val isHolder = sheetAdapter?.getItemViewType(position) ==
                                R.layout.user_profile_sing_sheet_list_item_view
                        val isAddItemOnlyImg = sheetAdapter?.getItemViewType(position) ==
                                R.layout.user_profile_sing_sheet_add_item_view_small
                        val spanSize = if (isAddItem || isHolder || isAddItemOnlyImg) {
                            1
                        } else {
                            spanCount
                        }
                        MethodTracer.o(64204)
                        return spanSize
                    }
                }
            }
            if (spanCount == 4) {
                addItemDecoration(CommonSpaceItemDecoration(context, 10))
            } else {
                addItemDecoration(CommonSpaceItemDecoration(context, 12))
            }
            // Exposure reporting is attached only after the adapter is set, because
            // setupSheetVisibilityListener does nothing while sheetAdapter is null.
            setupSheetVisibilityListener(this)
        }
        // The drag helper and hint footer are added before the grid becomes a header of the music
        // list.
        setupDragHelperAndHint()
        musicAdapter?.addHeaderView(vbHeader.root)
        MethodTracer.o(64634)
    }

    private fun onSheetItemClick(
        context: Context?,
        view: View?,
        bean: UserProfileSingSheetBean,
        position: Int
    ) {
        MethodTracer.i(64685)
        // Ignores the context and view and opens the preview at the clicked position.
        showSingPreview(bean.playlistId, position)
        MethodTracer.o(64685)
    }

    private fun onAddSheetClick(
        context: Context?,
        view: View?,
        bean: UserProfileSingSheetBean,
        position: Int
    ) {
        MethodTracer.i(64688)
        // Uses its own throttle key, so a tap on the add card is not blocked by a recent preview
        // tap, which uses a different key.
        if (RepeatClickUtils.allowClick("btn_key_2")) {
            pickSingImages()
        }
        MethodTracer.o(64688)
    }

    /**
     * 设置滑动监听，上报可见item的动作
     */
    private fun setupSheetVisibilityListener(recyclerView: RecyclerView) {
        MethodTracer.i(64678)
        // Only list-card holders are counted, so the add card and the footer never report. Each
        // playlist id is reported at most once per fragment instance, through addedPlaylistIds.
        sheetAdapter?.let {
            recyclerView.addItemVisibleListener(it, object : IRecyclerViewItemVisibleListener {
                override fun onItemVisible(
                    showItems: List<ItemVisibleBean>,
                    hiddenItems: List<ItemVisibleBean>
                ) {
                    MethodTracer.i(64175)
                    showItems.forEach { bean ->
                        if (bean.holder is UserProfileSingSheetListViewHolder) {
                            if (!addedPlaylistIds.contains(it.data[bean.position].playlistId)) {
                                addedPlaylistIds.add(it.data[bean.position].playlistId ?: 0L)
                                UserBuriedReportUtil.reportSingSheetExposure(
                                    ModuleServiceUtil.LiveService.liveCommonModuleService.getLiveId(),
                                    it.data[bean.position].playlistId,
                                    bean.position
                                )
                            }
                        }
                    }
                    MethodTracer.o(64175)
                }
            })
        }
        MethodTracer.o(64678)
    }

    /**
     * Called when a drag starts: it pauses every created list-card holder; other holder types are
     * skipped.
     */
    private fun pauseSheetHolders() {
        MethodTracer.i(64671)
        sheetAdapter?.getCreateViewHolder()?.forEach { holder ->
            if (holder is UserProfileSingSheetListViewHolder) {
                holder.pause()
            }
        }
        MethodTracer.o(64671)
    }

    /**
     * The counterpart of pauseSheetHolders, called when a drag ends.
     */
    private fun resumeSheetHolders() {
        MethodTracer.i(64673)
        sheetAdapter?.getCreateViewHolder()?.forEach { holder ->
            if (holder is UserProfileSingSheetListViewHolder) {
                holder.resume()
            }
        }
        MethodTracer.o(64673)
    }

    /**
     * Only the profile owner gets the ItemTouchHelper and the hint footer. The footer is 12sp text
     * with a 10dp top margin, and two of its words are drawn in the primary color.
     */
    private fun setupDragHelperAndHint() {
        MethodTracer.i(64637)
        if (isMySelf){
            ItemDragCallBack().apply {
                setItemDragListener(this@UserProfileSingFragment)
            }.run {
                ItemTouchHelper(this).attachToRecyclerView(vbHeader.singSheetList)
            }
            sheetAdapter?.addFooterView(AppCompatTextView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dp2px(10)
                }
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(PPResUtil.getColor2(R.color.nb_black_30))
                text = SpanUtil.SpanBuilder().apply {
                    appendColor("长按", PPResUtil.getColor2(R.color.nb_primary))
                    appendText("或")
                    appendColor("点击", PPResUtil.getColor2(R.color.nb_primary))
                    appendText("卡片，可调整歌单信息")
                }.text
            })
        }
        MethodTracer.o(64637)
    }

    /**
     * Looks up the vibrator on each drag and cancels any vibration still running. It then plays a
     * 200 ms one-shot, using VibrationEffect on API 26 and above and the older long overload below
     * that.
     */
    private fun vibrateOnDrag() {
        MethodTracer.i(64665)
        vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.cancel()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(200)
        }
        MethodTracer.o(64665)
    }

    /**
     * Cancels unfinished uploads before the base teardown. Unregistering from EventBus here, not
     * in onDestroyView, keeps the subscription across view recreation.
     */
    override fun onDestroy() {
        MethodTracer.i(64667)
        cancelUnfinishedUploads()
        super.onDestroy()
        vibrator?.cancel()
        if (EventBus.getDefault().isRegistered(this@UserProfileSingFragment)) {
            EventBus.getDefault().unregister(this@UserProfileSingFragment)
        }
        MethodTracer.o(64667)
    }

    /**
     * Sheet holders are released before super.onDestroyView, and the adapter's own onDestroy runs
     * after it.
     */
    override fun onDestroyView() {
        MethodTracer.i(64681)
        resetSheetViewHolders()
        super.onDestroyView()
        sheetAdapter?.onDestroy()
        MethodTracer.o(64681)
    }

    /**
     * Releases every created list-card holder; other holder types are skipped.
     */
    private fun resetSheetViewHolders() {
        MethodTracer.i(64675)
        sheetAdapter?.getCreateViewHolder()?.forEach { holder ->
            if (holder is UserProfileSingSheetListViewHolder) {
                holder.release()
                holder.release()
            }
        }
        MethodTracer.o(64675)
    }

    /**
     * Clears the oversized list from the previous pick, so counts cover this pick only. The
     * maximum selection is the view model's remaining count at the time of the tap.
     */
    private fun pickSingImages() {
        MethodTracer.i(64663)
        oversizedMedia.clear()
        SafeImagePicker.getInstance().selectImageSafely(
            context,
            configBuilder
                .setMaxSelectNum(singViewModel.getRemainingCount())
                .build()
        ) { resultList -> onImagesPicked(resultList) }
        MethodTracer.o(64663)
    }

    private val oversizedMedia = mutableListOf<BaseMedia>()
    private val uploadTasks = mutableListOf<UploadTask?>()


    /**
     * For example, picking three images where one is 25 MB gives uploadCount 3, one oversized
     * entry and two paths. If both uploads succeed, 3 does not equal 2, so the toast reports 2
     * successes and 0 + 1 failures.
     */
    private fun onImagesPicked(resultList: MutableList<BaseMedia>?) {
        MethodTracer.i(64689)
        if (resultList != null) {
            uploadCount = resultList.size
            val sheetsList = ArrayList<UserProfileSingSheetBean>()
            val filePaths = ArrayList<String>()
            val invokeMap = LinkedHashMap<String, String>()
            // 检查每张图片大小是否超过20MB,超出则跳过上传,并记录在oversizedMedia中
            resultList.forEachIndexed { index, media ->
                if (media.size > 20 * 1024 * 1024) {
                    oversizedMedia.add(media)
                } else {
                    // A null path is sent as an empty string. The map key joins index and path, so
                    // the same path picked twice still gets two entries.
                    filePaths.add(media.path ?: "")
                    invokeMap["${index}_${media.path}"] =
                        "{\n\t\"aspectRatio\": ${(media.width / (media.height * 1.0f))}\n}"
                    UserProfileSingSheetBean().apply {
                        imgUrl = media.path
                        aspectRatio = media.width / (media.height * 1.0)
                    }.apply {
                        sheetsList.add(this)
                    }
                }
            }
            // sheetsList only decides whether anything is left to upload. If every image was too
            // large, a toast reports 0 successes and the oversized count instead.
            if (sheetsList.isNotNullOrEmpty()) {
                uploadSingImages(filePaths, invokeMap)
            } else if (oversizedMedia.isNotNullOrEmpty()) {
                ShowUtils.showToast(
                    ApplicationContext.getAppContext(),
                    PPResUtil.getString4(R.string.user_profile_sing_upload_result_tips, 0, oversizedMedia.size)
                )
            }
        }
        MethodTracer.o(64689)
    }

    private fun uploadSingImages(
        filePaths: List<String>,
        invokeMap: Map<String, String>
    ) {
        MethodTracer.i(64649)
        // Clears the task list before the new batch, so a later cancellation touches only this
        // batch's tasks; taskCreated fills the list as the manager creates them.
        showDefaultLoadingDialog("上传中...", true) {}
        uploadTasks.clear()
        PPRomaUploadManager.commonUploadPatch(
            filePaths = filePaths,
            businessType = 34,
            extraJsons = invokeMap,
            taskCreated = { uploadTasks.addAll(it) },
            onSuccess = { success, successCount, errorCount, _, _ ->
                showUploadResult(successCount, errorCount)
                cancelUnfinishedUploads()
                singViewModel.getPlayList(userId)
                uploadCount = 0
                dismissLoadingDialog()
                UserBuriedReportUtil.reportSingSheetUpload(
                    ModuleServiceUtil.LiveService.liveCommonModuleService.getLiveId(),
                    success,
                    if (success) "0" else "-1"
                )
            }
        )
        MethodTracer.o(64649)
    }

    /**
     * Returns early when uploadCount is 0, as it is after a finished batch has reset it. Otherwise
     * a full match shows the success text, and anything less shows successes next to upload errors
     * plus skipped oversized images.
     */
    private fun showUploadResult(successCount: Int, errorCount: Int) {
        MethodTracer.i(64651)
        if (uploadCount <= 0) {
            MethodTracer.o(64651)
            return
        }
        if (uploadCount == successCount) {
            ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                getString(R.string.user_profile_sing_upload_result_success)
            )
        } else {
            ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                PPResUtil.getString4(
                    R.string.user_profile_sing_upload_result_tips,
                    successCount,
                    errorCount + oversizedMedia.size
                )
            )
        }
        MethodTracer.o(64651)
    }

    /**
     * Cancels only tasks whose status is not SUCCESS and skips null entries. Clearing the list
     * afterwards makes a second call do nothing.
     */
    private fun cancelUnfinishedUploads() {
        MethodTracer.i(64669)
        uploadTasks.forEach {
            if (it != null) {
                if (it.status != UploadStatus.SUCCESS) {
                    PPRomaUploadManager.cancelTask(it.taskId)
                }
            }
        }
        uploadTasks.clear()
        MethodTracer.o(64669)
    }

    /**
     * MD5 of the sheet data as JSON, taken at drag start and compared at drag end.
     */
    private var lastSheetHash: String? = ""

    /**
     * Vibrates, pauses the card holders and dims the add card, then records the hash of the data
     * before anything moves.
     */
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        MethodTracer.i(64653)
        vibrateOnDrag()
        pauseSheetHolders()
        sheetAddProvider?.setItemAlpha(0.4f)
        lastSheetHash = Md5Util.getMD5String(sheetAdapter?.data?.toJson() ?: "")
        MethodTracer.o(64653)
    }

    /**
     * Moves the item in the adapter data as the card moves, so the data's order follows the
     * grid's.
     */
    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
        MethodTracer.i(64657)
        sheetAdapter?.moveData(from, to)
        MethodTracer.o(64657)
    }

    /**
     * For example, dragging a card from 0 to 2 and back to 0 leaves the hash unchanged, so no
     * update is sent; any net change sends the whole list to the view model.
     */
    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        MethodTracer.i(64658)
        sheetAddProvider?.setItemAlpha(1.0f)
        resumeSheetHolders()
        if (Md5Util.getMD5String(sheetAdapter?.data?.toJson() ?: "") != lastSheetHash) {
            sheetAdapter?.data?.run {
                singViewModel.updateData(this)
            }
        }
        MethodTracer.o(64658)
    }

    /**
     * Delivered on the main thread. Only operationType 2 is handled, and it reloads the playlists;
     * other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSingSheetOperationEvent(event: UserProfileSingSheetEvent) {
        MethodTracer.i(64661)
        when (event.operationType) {
            2 -> {
                singViewModel.getPlayList(userId)
            }
        }
        MethodTracer.o(64661)
    }

    /**
     * Reads each visible holder's data as a nullable MusicBean and reports user id and work id;
     * holders with null data are skipped.
     */
    private fun reportVisibleMusicItems(visibleItems: List<ItemVisibleBean>) {
        MethodTracer.i(64679)
        visibleItems.forEach { itemVisibleBean ->
            val musicItem = itemVisibleBean.holder?.data as MusicBean?
            musicItem?.let {
                // 上报曝光信息 1.用户id 2.作品id
                UseBuriedPointServiceProvider.get().userProfileServiceImpl
                    .reportMusicExposure(userId, it.workId)
            }
        }
        MethodTracer.o(64679)
    }

    /**
     * Throttled with its own key. The preview gets a copy of the sheet data without the view
     * model's upload item, if present, together with the clicked position; the open is then
     * reported with the playlist id and position.
     */
    private fun showSingPreview(playId: Long?, position: Int) {
        MethodTracer.i(64641)
        if (!RepeatClickUtils.allowClick("btn_key_1")) {
            MethodTracer.o(64641)
            return
        }
        val singPreviewFragment = UserProfileSingPreviewFragment.newInstance(isMySelf, position)
        val sheets = mutableListOf<UserProfileSingSheetBean>()
        sheets.addAll(sheetAdapter?.data ?: listOf())
        singViewModel.getUploadItemValue()?.let { if (sheets.contains(it)) sheets.remove(it) }
        singPreviewFragment.addSheets(sheets)
        singPreviewFragment.show(childFragmentManager, "sing_previewFragment")
        // 歌单 打开量
        UserBuriedReportUtil.reportSingSheetClick(ModuleServiceUtil.LiveService.liveCommonModuleService.getLiveId(), playId, position)
        MethodTracer.o(64641)
    }

    /**
     * Playlist ids already reported for exposure in this fragment instance. It is declared last,
     * but it is set up when the fragment is constructed, before any scroll callback reads it.
     */
    private val addedPlaylistIds: MutableList<Long> = mutableListOf()
}
