/*
 * Shows a bottom dialog that sends a trend, an activity or a single image either to users inside
 * the app or to outside share platforms. One of three factories fills the arguments Bundle and the
 * click callbacks. initData, initView and the lazy fields then read those keys, so which keys are
 * present decides the share mode. Two TrendShareUserListView pages are filled through
 * CommonUserInfoViewModel callbacks that hop back to the main thread: recent chats at index 0 and
 * fans at index 1. Platform clicks go through onShareClick, and share outcomes funnel into
 * shareResult, which reports on the activity path when a TrendShareActivitiesBean was passed and
 * to the trend tracker otherwise.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendShareActivitiesBean
import com.zentezo.zalnera.trend.bean.TrendShareUserBean
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.databinding.TrendFragmentShareTrendBinding
import com.zentezo.zalnera.trend.mvvm.viewmodel.ShareActivitiesViewModel
import com.zentezo.zalnera.trend.ui.activity.PublicTrendActivity
import com.zentezo.zalnera.trend.ui.view.TrendShareUserListView
import com.zalnera.base.ext.click
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.base.widgets.PageAdapter2View
import com.zalnera.common.biz.share.manager.OnThirdPlatformShareCallback
import com.zalnera.common.biz.share.manager.ShareManager
import com.zalnera.common.biz.share.manager.SharePlatformType
import com.zalnera.common.buriedPoint.ShareBuriedPointServiceProvider
import com.zalnera.common.manager.PageAppManager
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel
import com.zalnera.common.utils.CachePathUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendShareBean
import com.dorvinia.cylavik.common.base.utils.BitmapUtils
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.CopyUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.plugin.imagepicker.utils.FileUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * The mode comes from which argument keys are set: trend_trend_id plus text fields for a trend,
 * trend_share_activities for an activity, or share_image for a picture. Fields read from arguments
 * are filled lazily or in initData, so they hold nothing useful before a factory attaches the
 * arguments.
 */
class TrendShareTrendFragment : BaseDialogFragment() {

    /**
     * This view model is scoped to this fragment and created on first use. The same instance
     * serves the chat list, the fans list, the block check and the user info request.
     */
    private val mUserInfoViewModel by lazy {
        MethodTracer.i(38392)
        ViewModelProvider(this)[CommonUserInfoViewModel::class.java]
            .also { MethodTracer.o(38392) }

    }

    /**
     * This is null unless the activity factory was used. When it is present, shareResult,
     * getShareUrl, the image choice in onShareClick and startPublicTrendActivity switch to the
     * activity path, and initView creates shareActivitiesViewModel.
     */
    private val mTrendShareActivitiesBean by lazy {
        MethodTracer.i(38388)
        arguments?.getParcelable<TrendShareActivitiesBean>(
            "trend_share_activities"
        ).also {
            MethodTracer.o(38388)
        }
    }

    /**
     * Only the image factory sets this. A value starting with http is downloaded before
     * publishing; any other value is treated as a local file path.
     */
    private val mShareImage by lazy {
        MethodTracer.i(38386)
        arguments?.getString("share_image").also {
            MethodTracer.o(38386)
        }
    }

    /**
     * getLong gives 0 when the key is absent, so this is null only when the arguments themselves
     * are missing. startPublicTrendActivity maps that null to 0 as well.
     */
    private val mTrendTopicId by lazy {
        MethodTracer.i(38390)
        arguments?.getLong("trend_topic_id").also {
            MethodTracer.o(38390)
        }
    }

    /**
     * Stays null for trend and image shares, so postShareActivities in shareResult can only run
     * for activities.
     */
    private var shareActivitiesViewModel: ShareActivitiesViewModel? = null

    /**
     * Set in bindViews. initListener, initView and every helper that touches views need it first,
     * or reading the lateinit throws.
     */
    private lateinit var vb: TrendFragmentShareTrendBinding

    // 动态id
    private var trendId: Long = 0

    // 动态内容
    private var trendContent: String? = null

    // 动态第一张图片链接
    private var trendFirstImgUrl: String? = null

    // 动态复制转发用的链接
    private var trendCopyUrl: String? = null

    // 分享按钮点击监听
    private var shareButtonClickListener: ((otherUserId: Long) -> Unit)? = null

    // 转发按钮点击监听
    private var forwardButtonClickListener: (() -> Unit)? = null

    // 用户列表View
    private val userListViews = arrayListOf<TrendShareUserListView>()

    companion object {

        /**
         * 分享动态
         *
         */
        fun newInstance(
            trendId: Long,
            trendContent: String?,
            trendFirstImgUrl: String?,
            trendCopyUrl: String?,
            onShareButtonClickListener: (otherUserId: Long) -> Unit,
            onForwardTrendButtonClickListener: (() -> Unit)?
        ): TrendShareTrendFragment {
            // Listeners go into fields rather than the Bundle, so only the instance returned here
            // carries them. Null strings are left out of the Bundle, and initData later reads them
            // back as empty strings.
            MethodTracer.i(38361)
            return TrendShareTrendFragment().apply {
                val b = Bundle()
                b.putLong("trend_trend_id", trendId)
                trendContent?.let { b.putString("trend_content", it) }
                trendFirstImgUrl?.let {
                    b.putString(
                        "trend_first_img_url",
                        it
                    )
                }
                trendCopyUrl?.let {
                    b.putString(
                        "trend_copy_url",
                        it
                    )
                }
                arguments = b
                setShareButtonClickListener(onShareButtonClickListener)
                setForwardButtonClickListener(onForwardTrendButtonClickListener)
            }.also {
                MethodTracer.o(38361)
            }
        }

        /**
         * 分享活动
         *
         */
        fun newInstance(
            trendShareActivitiesBean: TrendShareActivitiesBean,
            onShareButtonClickListener: (otherUserId: Long) -> Unit
        ): TrendShareTrendFragment {
            // Activity mode puts only the parcelable in the Bundle. initData therefore reads
            // trendId 0 and empty trend strings, and no forward listener is set.
            MethodTracer.i(38362)
            return TrendShareTrendFragment().apply {
                val b = Bundle()
                b.putParcelable("trend_share_activities", trendShareActivitiesBean)
                arguments = b
                setShareButtonClickListener(onShareButtonClickListener)
            }.also {
                MethodTracer.o(38362)
            }
        }

        /**
         * 分享图片
         *
         */
        fun newInstance(
            image: String,
            topicId: Long? = null,
            onShareButtonClickListener: (otherUserId: Long) -> Unit
        ): TrendShareTrendFragment {
            // Image mode also sets share_hide_copy_url, which initView reads to hide the copy-link
            // item. topicId is stored only when one is given.
            MethodTracer.i(38363)
            return TrendShareTrendFragment().apply {
                val b = Bundle()
                b.putString("share_image", image)
                b.putBoolean("share_hide_copy_url", true)
                topicId?.let {
                    b.putLong("trend_topic_id", it)
                }
                arguments = b
                setShareButtonClickListener(onShareButtonClickListener)
            }.also {
                MethodTracer.o(38363)
            }
        }
    }

    override fun isCanceledOnTouchOutside() = true

    override fun bindViews(view: View) {
        MethodTracer.i(38430)
        super.bindViews(view)
        vb = TrendFragmentShareTrendBinding.bind(view)
        MethodTracer.o(38430)
    }

    override fun getLayoutId() = R.layout.trend_fragment_share_trend

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Example: a 1080 px screen gives 864.0, which rounds to 864; a 1081 px screen gives 864.8,
     * which rounds to 865.
     */
    override fun getDialogWidth(): Int {
        MethodTracer.i(38450)
        // 屏幕宽度的80%
        val width = ViewUtils.getScreenWidth(context) * 0.8f
        return width.roundToInt().also {
            MethodTracer.o(38450)
        }
    }

    override fun onDestroy() {
        MethodTracer.i(38449)
        super.onDestroy()
        // Releases the two page views that initViewPager added to the list.
        userListViews.clear()
        MethodTracer.o(38449)
    }

    /**
     * Besides being the last image fallback for the web-link share, this value is copied into
     * trendFirstImgUrl when that image fails to load.
     */
    private var defaultImageUrl: String? =
        "https://cdn.example/sociality/2024/11/25/3112324665104958012.png"

    override fun initData() {
        MethodTracer.i(38436)
        // Missing keys give 0 and empty strings here. For activity and image shares these fields
        // therefore stay empty, and the later fallbacks in onShareClick apply.
        trendId = arguments?.getLong("trend_trend_id", 0) ?: 0
        trendContent = arguments?.getString("trend_content", "")
        trendFirstImgUrl = arguments?.getString("trend_first_img_url", "")
        trendCopyUrl = arguments?.getString("trend_copy_url", "")
        // The app's icon from the page config, when it came, stands in for a missing first image
        // (the web-link share and the image-load fallback); else the built-in one.
        defaultImageUrl = PageAppManager.get().ppIcon ?: defaultImageUrl
        // The image is loaded only to check the URL. A successful load is ignored, while a failure
        // replaces trendFirstImgUrl with defaultImageUrl for the link share.
        LZImageLoader.getInstance().loadImage(
            context,
            trendFirstImgUrl,
            object : ImageLoadingListener {
                override fun onResourceReady(
                    url: String?,
                    view: View?,
                    loadedImage: Bitmap?
                ) {

                }

                override fun onException(
                    url: String?,
                    view: View?,
                    e: java.lang.Exception?
                ) {
                    MethodTracer.i(38377)
                    Logz.tag("TrendShareTrendFragment")
                        .i("load trend image error, url = ${url ?: ""}, errMessage = ${e?.message ?: ""}")
                    trendFirstImgUrl = defaultImageUrl
                    MethodTracer.o(38377)
                }
            })
        MethodTracer.o(38436)
    }

    override fun initListener() {
        MethodTracer.i(38435)
        // dismissAllowingStateLoss closes the dialog even when it is called after the fragment
        // state has been saved.
        vb.trendShareBack.click {
            MethodTracer.i(38378)
            dismissAllowingStateLoss()
            MethodTracer.o(38378)
        }

        // Each platform item passes its SharePlatformType to onShareClick.
        vb.trendSharePlatformView.setOnItemClickListener {
            MethodTracer.i(38380)
            onShareClick(it)
            MethodTracer.o(38380)
        }
        MethodTracer.o(38435)
    }

    override fun initView(view: View) {
        MethodTracer.i(38431)
        // The pages are built before requestData runs. The chat result is written into
        // userListViews.firstOrNull(), and it would be dropped if the list were still empty.
        initViewPager()
        requestData()
        if (mTrendShareActivitiesBean != null) {
            shareActivitiesViewModel = ViewModelProvider(this)[ShareActivitiesViewModel::class.java]
        }
        arguments?.apply {
            // Only the image factory sets this key. An absent key reads as false, so trend and
            // activity shares keep the copy item.
            if (this.getBoolean("share_hide_copy_url"))
                vb.trendSharePlatformView.hideCopyLink()
        }
        MethodTracer.o(38431)
    }

    private fun requestData() {
        MethodTracer.i(38439)
        requestRecentChatUserList()
        MethodTracer.o(38439)
    }

    private fun onShareClick(platformType: SharePlatformType) {
        MethodTracer.i(38442)
        // Every platform click is first counted as a share entry, with activityId 0 when this is
        // not an activity share.
        ShareBuriedPointServiceProvider.get().reportShareEntry(
            platformType = platformType,
            activityId = mTrendShareActivitiesBean?.activityId ?: 0
        )
        when (platformType) {
            // Copy is recorded as a success before the clipboard write. The copied text is
            // getShareUrl: the activity action's url or trendCopyUrl.
            SharePlatformType.SHARE_PLATFORM_TYPE_COPY -> {
                shareResult(platformType = platformType, isSuccess = true)
                context?.let {
                    CopyUtils.copyToClipboard(it, getShareUrl())
                }
            }

            SharePlatformType.SHARE_PLATFORM_TYPE_PUBLIC_ACTIVITIES -> {
                // This is recorded as a success up front. startPublicTrendActivity may later
                // record a failure as well if preparing the image throws.
                shareResult(platformType = platformType, isSuccess = true)
                startPublicTrendActivity(platformType)
            }

            else -> {
                // Nothing happens for third-party platforms when the fragment is no longer
                // attached to an activity.
                activity?.let {
                    // One callback serves all three outcomes. Each shows a toast and records the
                    // result through shareResult; only failures are also logged with the platform
                    // label.
                    val shareCallback = object : OnThirdPlatformShareCallback {
                        override fun onShareCanceled(platformId: Int, obj: String?) {
                            MethodTracer.i(38365)
                            ShowUtils.showToastIfNotEmpty(
                                ApplicationContext.getAppContext(),
                                PPResUtil.getString4(R.string.toast_share_fail)
                            )
                            shareResult(platformType = platformType, isSuccess = false)
                            MethodTracer.o(38365)
                        }

                        override fun onShareFailed(platformId: Int, obj: String?) {
                            MethodTracer.i(38367)
                            ShowUtils.showToastIfNotEmpty(
                                ApplicationContext.getAppContext(),
                                PPResUtil.getString4(R.string.toast_share_fail)
                            )
                            Logz.tag("TrendShareTrendFragment")
                                .e("share type = ${getPlatformName(platformType)} fail, err msg = ${obj ?: ""}")
                            shareResult(platformType = platformType, isSuccess = false)
                            MethodTracer.o(38367)
                        }

                        override fun onShareSucceeded(platformId: Int, obj: String?) {
                            MethodTracer.i(38366)
                            ShowUtils.showToastIfNotEmpty(
                                ApplicationContext.getAppContext(),
                                PPResUtil.getString4(R.string.toast_share_succ)
                            )
                            shareResult(platformType = platformType, isSuccess = true)
                            MethodTracer.o(38366)
                        }

                    }
                    /**
                     * 优先以图片形式分享，没有图片再用链接分享
                     *
                     */
                    if (!mTrendShareActivitiesBean?.trendImageUrl.isNullOrEmpty()) {
                        // An activity with its own trend image shares that image, using the
                        // activity title and subtitle, or empty strings when they are missing.
                        ShareManager.showShareImagePop(
                            activity = it,
                            popTitle = mTrendShareActivitiesBean?.title
                                ?: "",
                            popContent = mTrendShareActivitiesBean?.subTitle
                                ?: "",
                            popImage = mTrendShareActivitiesBean?.trendImageUrl,
                            listener = shareCallback,
                            specialPlatform = platformType
                        )
                    } else if (!mShareImage.isNullOrEmpty()) {
                        // Image mode shares the picture alone, with no title or text.
                        ShareManager.showShareImagePop(
                            activity = it,
                            popTitle = null,
                            popContent = null,
                            popImage = mShareImage,
                            listener = shareCallback,
                            specialPlatform = platformType
                        )
                    } else {
                        // The link share uses the activity title, else a fixed default. For a
                        // trend share the bean is null, so the default title is always used.
                        val shareTitle = if (mTrendShareActivitiesBean?.title.isNullOrEmpty()) {
                            "您收到一条动态分享"
                        } else {
                            mTrendShareActivitiesBean?.title ?: ""
                        }
                        // The subtitle prefers the activity subtitle, then the trend text, then a
                        // fixed default. moreShareSubTitle below follows the same rule and is
                        // passed as popContent.
                        val shareSubTitle = if (mTrendShareActivitiesBean?.subTitle.isNullOrEmpty()) {
                            if (trendContent.isNullOrEmpty()) {
                                "分享内容"
                            } else {
                                trendContent
                            }
                        } else {
                            mTrendShareActivitiesBean?.subTitle ?: ""
                        }
                        val moreShareSubTitle = if (mTrendShareActivitiesBean?.subTitle.isNullOrEmpty()) {
                            if (trendContent.isNullOrEmpty()) { "分享内容" } else { trendContent }
                        } else {
                            mTrendShareActivitiesBean?.subTitle ?: ""
                        }

                        // The image is chosen in this order: activity shareImageUrl, then
                        // trendFirstImgUrl (already swapped for defaultImageUrl if its load
                        // failed), then defaultImageUrl, then an empty string.
                        ShareManager.showShareWebUrlPop(
                            activity = it,
                            popTitle = shareTitle,
                            popSummary = shareSubTitle,
                            popContent = moreShareSubTitle,
                            popWebpageUrl = getShareUrl(),
                            popImage = if (!mTrendShareActivitiesBean?.shareImageUrl.isNullOrEmpty()) {
                                mTrendShareActivitiesBean?.shareImageUrl ?: ""
                            } else if (!trendFirstImgUrl.isNullOrEmpty()) {
                                trendFirstImgUrl
                            } else {
                                defaultImageUrl ?: ""
                            },
                            listener = shareCallback,
                            specialPlatform = platformType
                        )
                    }
                }
            }
        }
        MethodTracer.o(38442)
    }

    /**
     * Once the activity action JSON is non-empty, the result comes only from its parsed url, and
     * as? yields null when the parsed value is not an Action. trendCopyUrl is used only when there
     * is no action.
     */
    private fun getShareUrl(): String? {
        MethodTracer.i(38444)
        return when {
            !mTrendShareActivitiesBean?.action.isNullOrEmpty() -> {
                (LtGsonUtil.fromJson(mTrendShareActivitiesBean?.action, Action::class.java) as? Action)?.url
            }

            else -> {
                trendCopyUrl
            }
        }.also {
            MethodTracer.o(38444)
        }
    }

    /**
     * Maps a platform to the label used in trend tracking and in failure logs. Platforms not
     * listed map to an empty string.
     */
    private fun getPlatformName(platformType: SharePlatformType): String {
        MethodTracer.i(38445)
        val name = when (platformType) {
            SharePlatformType.SHARE_PLATFORM_TYPE_COPY -> "链接"
            SharePlatformType.SHARE_PLATFORM_TYPE_PUBLIC_ACTIVITIES -> "动态"
            SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION -> "微信"
            SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS -> "朋友圈"
            SharePlatformType.SHARE_PLATFORM_TYPE_QQ -> "qq"
            SharePlatformType.SHARE_PLATFORM_TYPE_QZONE -> "qq空间"
            SharePlatformType.SHARE_PLATFORM_TYPE_IM -> "平台内"
            else -> ""
        }.also {
            MethodTracer.o(38445)
        }
        return name
    }

    /**
     * The factories call this. The listener receives the chosen user's id from the in-app share
     * path.
     */
    fun setShareButtonClickListener(l: (otherUserId: Long) -> Unit) {
        MethodTracer.i(38437)
        shareButtonClickListener = l
        MethodTracer.o(38437)
    }

    /**
     * The listener may be null. startPublicTrendActivity invokes it only for trend shares that
     * have no image.
     */
    fun setForwardButtonClickListener(l: (() -> Unit)?) {
        forwardButtonClickListener = l
    }

    /**
     * 创建用户列表View
     *
     * @param context 上下文
     * @param pageType 页面类型
     */
    private fun getShareUserListView(context: Context, pageType: String): TrendShareUserListView {
        // Each page view reports share taps, load-more requests and refreshes back here. The page
        // type chat or fans decides which request onPageRefresh starts.
        MethodTracer.i(38433)
        return TrendShareUserListView(context).apply {
            setPageType(pageType)
            setOnPageOperateListener(object : TrendShareUserListView.OnOperateListener {

                override fun onShare(userId: Long) {
                    MethodTracer.i(38374)
                    // The block relation is checked before sharing. Relation 2 or 3 stops the
                    // share with a toast; any other value calls the share listener, if one is set.
                    mUserInfoViewModel.requestUserBlackRelation(userId) { rCode, relation ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            MethodTracer.i(38369)
                            if (relation == 2 || relation == 3) {
                                // 被拉黑的用户不能分享
                                ShowUtils.showToastIfNotEmpty(
                                    context,
                                    "对方已拉黑您，无法分享"
                                )
                            } else if (shareButtonClickListener != null) {
                                // An in-app share records its result through shareResult and also
                                // reports the entry and the activity result with the target user
                                // id. For a trend share, these two direct reports carry activityId
                                // 0.
                                shareButtonClickListener?.invoke(userId)
                                // 上报给分享的服务上报，这边为平台内分享
                                shareResult(
                                    platformType = SharePlatformType.SHARE_PLATFORM_TYPE_IM,
                                    isSuccess = true,
                                    userId = userId
                                )
                                ShareBuriedPointServiceProvider.get().reportShareEntry(
                                    platformType = SharePlatformType.SHARE_PLATFORM_TYPE_IM,
                                    activityId = mTrendShareActivitiesBean?.activityId ?: 0,
                                    toUserId = userId
                                )
                                ShareBuriedPointServiceProvider.get().reportActivityShareResult(
                                    activityId = mTrendShareActivitiesBean?.activityId ?: 0,
                                    platformType = SharePlatformType.SHARE_PLATFORM_TYPE_IM,
                                    isSuccess = true,
                                    toUserId = userId
                                )
                            }
                            MethodTracer.o(38369)
                        }
                        // The dialog closes as soon as the block check answers. This call sits
                        // outside the launched block, so the dialog closes whatever the relation
                        // is.
                        dismissAllowingStateLoss()
                    }
                    MethodTracer.o(38374)
                }

                override fun onFansLoadMore() {
                    MethodTracer.i(38375)
                    // false asks for the next page instead of starting over.
                    requestFansList(false)
                    MethodTracer.o(38375)
                }

                override fun onPageRefresh(pageType: String) {
                    MethodTracer.i(38376)
                    // Page types other than chat and fans are ignored.
                    when (pageType) {
                        "chat" -> {
                            requestRecentChatUserList()
                        }

                        "fans" -> {
                            requestFansList(true)
                        }
                    }
                    MethodTracer.o(38376)
                }
            })
        }.also {
            MethodTracer.o(38433)
        }
    }

    private fun initViewPager() {
        MethodTracer.i(38432)
        // Order matters: index 0 is the chat page and index 1 the fans page. The request methods
        // find them with firstOrNull and lastOrNull.
        userListViews.add(getShareUserListView(vb.root.context, "chat"))
        userListViews.add(getShareUserListView(vb.root.context, "fans"))

        val pageAdapter = PageAdapter2View(userListViews)
        vb.trendShareViewPager.adapter = pageAdapter
        // Keeps both pages alive while the other one is shown, so their loaded lists are not
        // rebuilt on a swipe.
        vb.trendShareViewPager.offscreenPageLimit = userListViews.size
        vb.trendShareTabBar.setViewPager(vb.trendShareViewPager)

        // The titles are drawn from the stored fans count now, and again when requestUserInfo gets
        // a response.
        refreshTabTitles()

        // Only the first page loads at start. The fans page starts its own refresh when it is
        // selected.
        userListViews.firstOrNull()?.startAutoRefresh()

        vb.trendShareViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                MethodTracer.i(38384)
                MethodTracer.o(38384)
            }

            override fun onPageSelected(position: Int) {
                MethodTracer.i(38385)
                // Ignores positions outside the pages in the list.
                if (position in 0 until userListViews.size) {
                    userListViews[position].startAutoRefresh()
                }
                MethodTracer.o(38385)
            }

            override fun onPageScrollStateChanged(state: Int) {
                MethodTracer.i(38383)
                MethodTracer.o(38383)
            }
        })

        requestUserInfo()
        MethodTracer.o(38432)
    }

    /**
     * userId is 0 except for in-app shares. With an activity bean, every result is reported, and
     * each success other than publishing a trend is also posted through the view model. Without a
     * bean, the trend tracker gets trendId, the platform label, userId and the result.
     */
    private fun shareResult(platformType: SharePlatformType, isSuccess: Boolean, userId: Long = 0) {
        MethodTracer.i(38447)
        if (mTrendShareActivitiesBean != null) {
            ShareBuriedPointServiceProvider.get().reportActivityShareResult(
                activityId = mTrendShareActivitiesBean?.activityId ?: 0,
                platformType = platformType,
                isSuccess = isSuccess
            )
            //发表动态不需要请求分享成功接口
            if (isSuccess && platformType != SharePlatformType.SHARE_PLATFORM_TYPE_PUBLIC_ACTIVITIES) {
                shareActivitiesViewModel?.postShareActivities(
                    mTrendShareActivitiesBean?.activityId ?: 0,
                    platformType,
                    userId,
                )
            }
        } else {
            UseTrendBuriedPointServiceProvider.get().trackTrendShare(
                trendId,
                getPlatformName(platformType),
                userId,
                isSuccess
            )
        }
        MethodTracer.o(38447)
    }

    private fun requestFansList(refresh: Boolean) {
        MethodTracer.i(38441)
        // Loads 10 fans per page for the logged-in user, then fetches their status before showing
        // them. A fan entry without a user is sent as id 0.
        mUserInfoViewModel.requestFansList(
            LoginUserInfoUtil.getUserId(),
            10,
            refresh
        ) { userList, isLastPage ->
            MethodTracer.i(38400)
            mUserInfoViewModel
                .requestUserStatusList(userList.map { it.user?.userId ?: 0 }) { statusBeanList ->
                    MethodTracer.i(38398)
                    // The list update runs on Main in lifecycleScope. That scope is cancelled when
                    // the fragment is destroyed, so a late reply is dropped.
                    lifecycleScope.launch(Dispatchers.Main) {
                        MethodTracer.i(38394)
                        val fansUserListView = userListViews.lastOrNull()
                        // refresh and isLastPage are passed through from the fans request to the
                        // fans page view.
                        fansUserListView?.showList(statusBeanList.map { bean ->
                            TrendShareUserBean.copyFrom(bean)
                        }.toMutableList(), refresh, isLastPage)
                        MethodTracer.o(38394)
                    }
                    MethodTracer.o(38398)
                }
            MethodTracer.o(38400)
        }
        MethodTracer.o(38441)
    }

    private fun requestRecentChatUserList() {
        MethodTracer.i(38440)
        // The recent chat list has no paging, so each reply is shown on the first page as a full
        // refresh.
        mUserInfoViewModel.requestRecentChatUserList { list ->
            MethodTracer.i(38406)
            lifecycleScope.launch(Dispatchers.Main) {
                MethodTracer.i(38402)
                val chatListView = userListViews.firstOrNull()
                chatListView?.showList(list.map { TrendShareUserBean.copyFrom(it) }
                    .toMutableList(), true)
                MethodTracer.o(38402)
            }
            MethodTracer.o(38406)
        }
        MethodTracer.o(38440)
    }

    private fun requestUserInfo() {
        MethodTracer.i(38446)
        val userId = LoginUserInfoUtil.getUserId()
        // Returns early when no user is logged in (id 0 or below). The o call before the return
        // matches the one on the normal exit.
        if (userId <= 0) {
            MethodTracer.o(38446)
            return
        }

        // A null response leaves the titles as they are. Otherwise they are rebuilt on Main, which
        // reads the fans count again.
        mUserInfoViewModel.requestPPUserPlusInfo(userId) { response ->
            MethodTracer.i(38412)
            if (response != null) {
                lifecycleScope.launch(Dispatchers.Main) {
                    MethodTracer.i(38408)
                    refreshTabTitles()
                    MethodTracer.o(38408)
                }
            }
            MethodTracer.o(38412)
        }
        MethodTracer.o(38446)
    }

    private fun refreshTabTitles() {
        MethodTracer.i(38434)
        // Example: a stored value of 12 gives the titles 最近聊天 and 粉丝 12.
        val fansCount = LoginUserInfoUtil.getSessionValue(68, 0)
        val titleList: ArrayList<String> = ArrayList()
        titleList.add("最近聊天")
        titleList.add("粉丝 $fansCount")
        vb.trendShareTabBar.setTitles(titleList)
        MethodTracer.o(38434)
    }

    private fun startPublicTrendActivity(platformType: SharePlatformType) {
        MethodTracer.i(38443)
        // Activity shares open the publish screen with the bean. Otherwise share_image decides
        // between an image publish and the forward listener.
        val bean = mTrendShareActivitiesBean
        if (bean != null) {
            PublicTrendActivity.start(vb.root.context, bean)
        } else {
            if (!mShareImage.isNullOrEmpty()) {
                // Runs on IO because the download below blocks on get(). runCatching turns any
                // failure in the download, save or decode into a toast and a failed result on
                // Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    MethodTracer.i(38422)
                    runCatching {
                        // Only values starting with http are fetched and saved as a JPEG under a
                        // new cache path. Other values are used directly as a file path.
                        val file = if (mShareImage?.startsWith("http") == true) {
                            val bitmap =
                                Glide.with(this@TrendShareTrendFragment)
                                    .asBitmap()
                                    .load(mShareImage)
                                    .submit().get()
                            val imageFilePath =
                                CachePathUtils.createImageFilePath()
                            BitmapUtils.saveBitmapAsJpeg(bitmap, imageFilePath)
                            File(imageFilePath)
                        } else {
                            File(mShareImage)
                        }

                        // inJustDecodeBounds reads only the image size into option without loading
                        // pixels. This supplies the width and height for the media entry.
                        val option = BitmapFactory.Options()
                        option.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(file.path, option)

                        val media = BaseMedia().apply {
                            originPath = file.path
                            isOrigin = true
                            format = FileUtils.getImageFormat(originPath)
                            width = option.outWidth
                            height = option.outHeight
                        }
                        // Back on Main, the publish screen opens with the topic id (0 when there
                        // is none) and a TrendShareBean with empty text around the media. Only
                        // then does the dialog close.
                        withContext(Dispatchers.Main) {
                            MethodTracer.i(38415)
                            PublicTrendActivity.startImagePublicByShare(
                                vb.root.context,
                                mTrendTopicId ?: 0,
                                TrendShareBean("", "", media)
                            )
                            dismissAllowingStateLoss()
                            MethodTracer.o(38415)
                        }
                    }.onFailure {
                        Logz.tag("TrendShareTrendFragment").e(it)
                        withContext(Dispatchers.Main) {
                            MethodTracer.i(38418)
                            ShowUtils.showToastIfNotEmpty(
                                ApplicationContext.getAppContext(),
                                PPResUtil.getString4(R.string.toast_share_fail)
                            )
                            // On failure the dialog stays open, so another platform can be tried.
                            shareResult(platformType = platformType, isSuccess = false)
                            MethodTracer.o(38418)
                        }
                    }
                    MethodTracer.o(38422)
                }
            } else {
                // 没有图片时直接回调转发
                forwardButtonClickListener?.invoke()
                // For a trend share without an image, the forward listener handles publishing if
                // one is set, and the dialog closes either way.
                dismissAllowingStateLoss()
            }
        }
        MethodTracer.o(38443)
    }
}
