/*
 * Shows an emoji picker panel: a TabLayout of emoji groups kept in step with a ViewPager2 of group
 * pages, both rebuilt from EmojiViewModel's group LiveData once the view attaches to a window.
 * Taps, long presses and option actions from EmojiPagerProvider come back into this view, which
 * passes picked emoji to the IEmojiSelectListener, calls updateFavEmoji on the view model, or
 * opens an image picker whose results are uploaded. Making the panel visible refreshes the groups
 * and sends exposure reports keyed by the source, bizId and fromLiveRoom set beforehand, while
 * hiding it resets the selection to the first tab. The picker handle survives instance-state save
 * and restore as a binder.
 */
package com.zalnera.common.emotion

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.AbsSavedState
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.isVisible
import com.zalnera.common.emotion.adapter.EmojiPagerProvider
import com.zalnera.common.emotion.bean.EmojiGroupInfo
import com.zalnera.common.emotion.bean.EmojiInfo
import com.zalnera.common.emotion.bean.EmojiOption
import com.zalnera.common.emotion.mvvm.EmojiViewModel
import com.zalnera.common.emotion.utils.EmojiBuriedReportUtil
import com.zalnera.common.emotion.utils.getEmotionUploadCountLimit
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.dorvinia.cylavik.common.IRestoreImagePicker
import com.dorvinia.cylavik.common.base.listeners.ISafeImagePickerSelectListener
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.databinding.CommonEmojiPanelLayoutBinding
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig

import kotlin.math.abs
import kotlin.math.ceil

@StabilityInferred(parameters = 0)
class EmojiPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the panel layout with this view as its parent, so the tab row, pager and divider
     * become children of this ConstraintLayout.
     */
    private val binding = CommonEmojiPanelLayoutBinding.inflate(LayoutInflater.from(context), this)

    private var adapter: LzMultipleItemAdapter<EmojiGroupInfo>? = null
    /**
     * Lazy because style is still 0 when field initializers run; the init block sets it from
     * attributes first, and the drawable is built on first use after that. One drawable instance
     * is shared by whichever tab is selected.
     */
    private val mSelectedTabBg by lazy {
        ShapeUtils.of(0)
            .cornerRadius(16f)
            .stroke(1, if (style == 0) R.color.white_10 else R.color.black_5)
            .solidColor(if (style == 0) R.color.white_10 else R.color.black_5).build()
    }

    private var visibilityBlock: ((Boolean) -> Unit)? = null
    private var imagePicker: IRestoreImagePicker? = null

    private var viewModel: EmojiViewModel? = null

    interface IEmojiSelectListener {
        fun onEmojiSelect(emojiInfo: EmojiInfo)
    }

    private var emojiSelectListener: IEmojiSelectListener? = null

    /**
     * Set by EmojiPagerProvider's long-press callback; dispatchTouchEvent later calls it with 2
     * once a drag passes the touch slop and with 1 when the gesture ends.
     */
    private var touchStateListener: ((Int) -> Unit)? = null

    private var downX = 0f
    private var downY = 0f
    private var hasMoved = false
    private var touchSlop = 0

    /**
     * Read from the pp_style attribute. 0 selects white-alpha colours for the background, divider
     * and tab text; any other value selects black-alpha colours on a white tab row.
     */
    private var style = 0

    // 来源
    private var source = ""

    // 直播间id
    private var bizId = 0L

    // 是否来自直播间
    private var fromLiveRoom = false

    init {
        if (attrs != null) {
            // Parsed before init() runs because init() and mSelectedTabBg both branch on style.
            val a = context.obtainStyledAttributes(attrs, R.styleable.EmojiPanelLayout)
            style = a.getInt(R.styleable.EmojiPanelLayout_pp_style, 0)
            a.recycle()
        }
        init()
    }

    private fun init() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        // Tab selection and page selection drive each other. A tab pick sets the pager page, and
        // the page callback then selects the same tab again, which lands in the empty
        // onTabReselected, so the loop stops.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    tab.customView?.background = mSelectedTabBg
                    binding.viewPager.currentItem = tab.position
                    // Passes false, so a group already reported since the panel was last shown is
                    // not reported again.
                    reportTabExposure(false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.background = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.tabLayout.getTabAt(position)?.select()
                }
            })
            // ViewPager2's only child is its internal RecyclerView, which the adapter is bound to.
            // The also block keeps the same instance in this view's adapter field so populateTabs
            // can feed it.
            adapter = LzMultipleItemAdapter<EmojiGroupInfo>(
                getChildAt(0) as RecyclerView,
                EmojiPagerProvider(style, {
                    // An emoji with state 2 only shows a refusal toast and is not passed to the
                    // listener. The recent-use report below runs in either case, and bizId is sent
                    // only when fromLiveRoom is true.
                    if (it.state == 2) {
                        ShowUtils.showToastRes(context, R.string.common_emoji_refuse)
                    } else {
                        emojiSelectListener?.onEmojiSelect(it)
                        reportTabClick(false)
                    }
                    if (it.isLatelyUsed) {
                        EmojiBuriedReportUtil.reportRecentEmojiSelect(if (fromLiveRoom) bizId else null, it.type, source)
                    }
                    PPCommonLogServiceProvider.get().commonEmoji.i("使用表情，emojiInfo=$it")
                }, { action ->
                    touchStateListener = action
                    // Each long press installs a new touch-state callback, replacing the previous
                    // one, and reports a click with isLongClick true.
                    reportTabClick(true)
                }, ::onEmojiOption)
            ).also {
                this@EmojiPanelLayout.adapter = it
            }
        }

        if (style == 0) {
            binding.divider.setBackgroundColor(R.color.white_5.getColor())
            binding.tabLayout.setBackgroundColor(Color.TRANSPARENT)
            binding.viewPager.setBackgroundColor(R.color.transparent.getColor())
        } else {
            binding.divider.setBackgroundColor(R.color.black_03.getColor())
            binding.tabLayout.setBackgroundColor(R.color.white.getColor())
            binding.viewPager.setBackgroundColor(R.color.black_03.getColor())
        }
    }

    /**
     * The view model comes back through a callback. It starts the group fetch and then observes
     * the LiveData for the given owner, so every emission rebuilds all tabs and pages.
     */
    private fun onBindData(owner: LifecycleOwner) {
        PPVMOwnsProviders.of(this, EmojiViewModel::class.java) {
            viewModel = it
            it.fetchEmojiGroupInfo()
            it.getEmojiGroupInfoLiveData().observe(owner) { list ->
                populateTabs(list)
            }
        }
    }

    private fun onEmojiOption(emojiOption: EmojiOption) {
        // Option 0 opens the image picker. Options 1 and 2 go to updateFavEmoji with the emoji's
        // emotionId, and any other value is ignored.
        when (emojiOption.option) {
            0 -> {
                openImagePicker()
            }

            1, 2 -> {
                viewModel?.updateFavEmoji(emojiOption.option, emojiOption.info.emotionId)
            }
        }
    }

    private fun openImagePicker() {
        // The returned handle is kept so onSaveInstanceState can write it out and a recreated view
        // can reattach its selection listener.
        imagePicker = SafeImagePicker.getInstance().selectImageSafely(
            context,
            FunctionConfig.Builder()
                .setMaxWidth(Int.MAX_VALUE)
                .setMaxSelectNum(getEmotionUploadCountLimit())
                .setSingleSelect(true)
                .setEnableLoop(true)
                .setShowCamera(false)
                .setShowGif(true)
                .build()
        ) { list ->
            onImageSelected(list)
        }
        EmojiBuriedReportUtil.reportEmojiPanelUploadClick()
    }

    private fun onImageSelected(list: List<BaseMedia?>?) {
        // A null or empty result does nothing and shows no dialog. Otherwise null entries are
        // dropped, and the progress dialog stays up until the upload callback dismisses it.
        if (!list.isNullOrEmpty()) {
            showUploadProgress()
            PPVMOwnsProviders.of(this@EmojiPanelLayout, EmojiViewModel::class.java) {
                it.uploadEmojiToFav(list.filterNotNull()) {
                    hideUploadProgress()
                }
            }
        }
    }

    /**
     * Does nothing when the context is not a BaseActivity, and hideUploadProgress does the same.
     */
    private fun showUploadProgress() {
        (context as? BaseActivity)?.showProgressDialog("上传中", true, null)
    }

    private fun hideUploadProgress() {
        (context as? BaseActivity)?.dismissProgressDialog()
    }

    private fun populateTabs(emojiGroupInfoList: List<EmojiGroupInfo>) {
        // Tabs are rebuilt from scratch on each emission. The group with id -999 gets the
        // text-based tab layout, and every other group loads its groupIconUrl into an image tab.
        binding.tabLayout.removeAllTabs()
        val inflater = LayoutInflater.from(context)
        emojiGroupInfoList.forEachIndexed { index, emojiGroupInfo ->
            binding.tabLayout.newTab().let { tab ->
                tab.customView = if (emojiGroupInfo.groupId == -999L) {
                    inflater.inflate(R.layout.common_emoji_tab_fav, tab.view, false)?.apply {
                        findViewById<TextView>(R.id.tv_icon)?.setTextColor(
                            (if (style == 0) R.color.white_80 else R.color.black_60).getColor()
                        )
                    }
                } else {
                    inflater.inflate(R.layout.common_emoji_tab_view, tab.view, false)?.apply {
                        findViewById<ImageView>(R.id.ivIcon)?.run {
                            LZImageLoader.getInstance()
                                .displayImage(emojiGroupInfo.groupIconUrl, this)
                        }
                    }
                }
                tab.customView?.background =
                    if (tab.position == 0) mSelectedTabBg else null
                // Passing true for index 0 selects the first tab as it is added, which fires
                // onTabSelected to set its background and the pager page.
                binding.tabLayout.addTab(tab, index == 0)
            }
        }
        // ViewPager2 rejects an offscreenPageLimit of 0, so an empty list keeps the old limit.
        // Otherwise every group page stays loaded, for example 5 pages for 5 groups.
        if (emojiGroupInfoList.isNotEmpty()) {
            binding.viewPager.offscreenPageLimit = emojiGroupInfoList.size
        }
        adapter?.setNewData(emojiGroupInfoList)
    }

    /**
     * Shows the panel when it is hidden and hides it when it shows, reporting its use under
     * [source] and [bizId] (as setReportSource does).
     */
    fun toggleEmojiPanel(source: String, bizId: Long, fromLiveRoom: Boolean) {
        // The report fields are set before the visibility change, so the exposure reports fired
        // from setVisibility already use the new source.
        setReportSource(source, bizId, fromLiveRoom)
        visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun setReportSource(source: String, bizId: Long, fromLiveRoom: Boolean) {
        this.source = source
        this.bizId = bizId
        this.fromLiveRoom = fromLiveRoom
    }

    /**
     * @param isLongClick 展示界面是否是长按功能界面
     */
    private fun reportTabClick(isLongClick: Boolean) {
        // Nothing is reported while source is empty, before the group list has loaded, or when the
        // pager index is past the end of the list.
        if (source.isNotEmpty()) {
            val position = binding.viewPager.currentItem
            viewModel?.getEmojiGroupInfoLiveData()?.value?.getOrNull(position)?.let {
                EmojiBuriedReportUtil.reportEmojiItemClick(
                    it.groupName.orEmpty(),
                    source,
                    bizId,
                    isLongClick
                )
            }
        }
    }

    /**
     * 曝光最近使用埋点
     * */
    private fun reportLatelyEmojiExposure() {
        // Reports only when the current page is the group with id -999 and the view model's lately
        // list has entries.
        if (source.isNotEmpty()) {
            val position = binding.viewPager.currentItem
            viewModel?.getEmojiGroupInfoLiveData()?.value?.getOrNull(position)?.let {
                //是否是最近使用的表情面板
                if (it.groupId == -999L) {
                    //最近使用列表不为空时上报
                    if (!viewModel?.getLatelyEmojiList().isNullOrEmpty()) {
                        EmojiBuriedReportUtil.reportRecentEmojiAreaShow(source, if (fromLiveRoom) bizId else null)
                    }
                }
            }
        }
    }

    /**
     * Group ids already reported in the current showing of the panel. setVisibility clears it each
     * time the panel goes from not visible to visible.
     */
    private val mTabReportCache by lazy { hashSetOf<Long>() }

    private fun reportTabExposure(clearCache: Boolean) {
        if (clearCache) {
            mTabReportCache.clear()
        }
        if (source.isNotEmpty()) {
            val position = binding.viewPager.currentItem
            viewModel?.getEmojiGroupInfoLiveData()?.value?.getOrNull(position)?.let {
                if (!mTabReportCache.contains(it.groupId)) {
                    EmojiBuriedReportUtil.reportEmojiPanelUserAction(it.groupName.orEmpty(), source, bizId)
                    mTabReportCache.add(it.groupId)
                }
            }
        }
    }

    /**
     * Always returns true, so this panel consumes every gesture that reaches it even when no child
     * handles it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                hasMoved = false
                // Coordinates are rounded up before comparing. For example, a down at 10.2 becomes
                // 11 and a move at 18.7 becomes 19, a delta of 8, which counts as a drag only if
                // the touch slop is below 8.
                downX = ceil(ev.x)
                downY = ceil(ev.y)

                parent.requestDisallowInterceptTouchEvent(true) // 请求Parent不拦截后续事件
            }

            MotionEvent.ACTION_MOVE -> {
                // The drag notification fires at most once per gesture, because hasMoved is reset
                // only on ACTION_DOWN.
                if (!hasMoved) {
                    val deltaX = ceil(ev.x) - downX
                    val deltaY = ceil(ev.y) - downY
                    if (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) {
                        // 通知已开始滑动
                        touchStateListener?.invoke(2)
                        hasMoved = true
                    }
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // 通知触摸结束
                touchStateListener?.invoke(1)
            }
        }
        super.dispatchTouchEvent(ev)
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Data is bound only when the registry reports no owner for this view, so a view that is
        // detached and reattached does not subscribe twice.
        if (!LifecycleOwnerRegistry.isAttached(this)) {
            onBindData(LifecycleOwnerRegistry.attach(this))
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        imagePicker = state.imagePicker
        imagePicker?.let {
            // Any exception thrown while reattaching the listener is discarded, so state
            // restoration still finishes.
            runCatching {
                it.onRestoreImagePicker(object : ISafeImagePickerSelectListener() {
                    override fun onImageSelected(list: List<BaseMedia?>?) {
                        this@EmojiPanelLayout.onImageSelected(list)
                    }
                })
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // BaseSavedState needs a non-null parent state, so EMPTY_STATE is used when the superclass
        // returns null.
        val superState = super.onSaveInstanceState() ?: AbsSavedState.EMPTY_STATE
        val ss = SavedState(superState)
        ss.imagePicker = imagePicker
        return ss
    }

    private class SavedState : BaseSavedState {
        var imagePicker: IRestoreImagePicker? = null

        constructor(superState: Parcelable) : super(superState)
        /**
         * The picker is carried as a strong binder and turned back into an IRestoreImagePicker
         * proxy through the AIDL Stub. A null binder written at save time gives back a null
         * picker.
         */
        constructor(source: Parcel) : super(source) {
            this.imagePicker =
                IRestoreImagePicker.Stub.asInterface(source.readStrongBinder())
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeStrongBinder(imagePicker?.asBinder())
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(source: Parcel): SavedState {
                        return SavedState(source)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onVisibilityChanged also fires when an ancestor changes visibility, so only changes to
        // this view itself reach the block.
        if (changedView == this) {
            visibilityBlock?.invoke(visibility == View.VISIBLE)
        }
    }

    fun setEmojiSelectListener(listener: IEmojiSelectListener) {
        this.emojiSelectListener = listener
    }

    fun setOnVisibilityChangedBlock(block: ((Boolean) -> Unit)?) {
        this.visibilityBlock = block
        // The block is called at once with the current state, so the caller does not wait for the
        // next change.
        block?.invoke(isVisible())
    }

    override fun setVisibility(visibility: Int) {
        // The previous value is read before super changes it, so the exposure reports fire only on
        // a change into VISIBLE. The group refresh runs on every VISIBLE call once a view model
        // exists.
        val previous = getVisibility()
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            viewModel?.fetchEmojiGroupInfoWithTimebase()
            //上传底部最近使用表情面板埋点信息
            if (previous != View.VISIBLE) {
                reportTabExposure(true)
                reportLatelyEmojiExposure()
            }
        } else {
            // Hiding selects the first tab, which through onTabSelected moves the pager back to
            // page 0 for the next showing.
            binding.tabLayout.getTabAt(0)?.select()
        }
    }
}
