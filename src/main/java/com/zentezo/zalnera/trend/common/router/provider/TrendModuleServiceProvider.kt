/*
 * Implements ITrendModuleService so that other modules can reach trend features without depending
 * on trend classes directly. Each override is a thin adapter. It either launches a trend activity,
 * shows a trend dialog or fragment on the caller's FragmentManager, builds and returns a fragment,
 * view or dialog, or forwards to reporting and video helpers. The class keeps no fields and needs
 * no call order; any shared state lives in singletons such as PopupTaskManager and TxVodManager.
 * Apart from getTrendImmersiveListActivityClass, each method wraps its body in a
 * MethodTracer.i/MethodTracer.o pair that uses the same id.
 */
package com.zentezo.zalnera.trend.common.router.provider

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.AtUser
import com.zentezo.zalnera.trend.bean.TrendShareActivitiesBean
import com.zentezo.zalnera.trend.bean.TrendTopicDetailBean
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.dialog.HomeDraggedImageViewerDialog
import com.zentezo.zalnera.trend.manager.TxVodManager
import com.zentezo.zalnera.trend.popuptask.TrendPublishTrendGuideTask
import com.zentezo.zalnera.trend.ui.activity.PublicTrendActivity
import com.zentezo.zalnera.trend.ui.activity.TrendImmersiveListActivity
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zentezo.zalnera.trend.ui.fragment.FollowedTrendListFragment
import com.zentezo.zalnera.trend.ui.fragment.TopicTrendListFragment
import com.zentezo.zalnera.trend.ui.fragment.TrendCommentListFragment
import com.zentezo.zalnera.trend.ui.fragment.TrendRecommendSquareFragment
import com.zentezo.zalnera.trend.ui.fragment.TrendShareTrendFragment
import com.zentezo.zalnera.trend.ui.fragment.TrendSquareWrapFragment
import com.zentezo.zalnera.trend.ui.fragment.UserTrendListFragment
import com.zentezo.zalnera.trend.ui.span.ParcelSpannableStringBuilder
import com.zentezo.zalnera.trend.ui.view.ShareMusicCardView
import com.zentezo.zalnera.trend.utils.ClickableMovementMethod
import com.zentezo.zalnera.trend.utils.TrendUtil
import com.dordalio.protocol.user.model.SimpleUser
import com.zalnera.base.dialogmanager.HomePopupPriority
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.common.buriedPoint.ShareBuriedPointServiceProvider
import com.zalnera.common.widget.effect.getActivity
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendShareBean
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendShareLiveBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.trend.IDraggedImageViewer
import com.dorvinia.cylavik.common.base.router.provider.trend.ITrendModuleService
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
import com.dorvinia.cylavik.common.trend.BaseUserTrendListFragment
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * 动态模块对外提供的服务
 */
class TrendModuleServiceProvider : ITrendModuleService {
    /**
     * Nullable topicId, trendType and guideBgUrl are passed unchanged into the guide task. The
     * task is handed to PopupTaskManager with normal home priority rather than shown here.
     */
    override fun showPublishTrendGuide(topicId: Long?, trendType: Int?, guideBgUrl: String?) {
        MethodTracer.i(36447)
        // 当前在发布动态界面（PublicTrendActivity）时不弹出引导
        val topActivity = ActivityTaskManager.instance.getTopActivity()
        // The check compares class names, not instances. A missing top activity (null) also skips
        // the guide, so nothing is queued before any activity exists.
        if (null != topActivity && topActivity.javaClass.name != PublicTrendActivity::class.java.name) {
            val popupTask = TrendPublishTrendGuideTask(topicId, trendType, guideBgUrl)
            popupTask.priority = HomePopupPriority.normalPriority
            // Cancelable when the business switches; the base task is never closed from outside.
            popupTask.isCancelable = true
            PopupTaskManager.addPopupTask(popupTask)
        }
        MethodTracer.o(36447)
    }

    /**
     * Both the context and its resolved activity must be non-null; otherwise the call does nothing
     * and raises no error.
     */
    override fun showTrendTopicDetailFragment(
        context: Context?,
        topicId: Long,
        name: String,
        desc: String,
        iconUrl: String,
        source: String
    ) {
        MethodTracer.i(36438)
        context?.getActivity()?.let {
            val trendTopicDetailBean =
                TrendTopicDetailBean(topicId, name, desc, iconUrl)
            TopicTrendListFragment.show(
                it.supportFragmentManager,
                trendTopicDetailBean,
                source
            )
        }
        MethodTracer.o(36438)
    }

    /**
     * Of the two overloads, this one opens the publish screen for a source tag. A null context
     * makes either overload a no-op.
     */
    override fun startPublishTrendActivityV2(context: Context?, source: String, blankId: Long) {
        MethodTracer.i(36434)
        context?.let {
            PublicTrendActivity.start(it, blankId, source)
        }
        MethodTracer.o(36434)
    }

    override fun startPublishTrendActivityV2(
        context: Context?,
        blankId: Long,
        userName: String,
        content: String
    ) {
        MethodTracer.i(36435)
        context?.let {
            // Before launch, the plain content string is wrapped in a ParcelSpannableStringBuilder
            // so the publish screen gets it in that parcel-ready span type.
            PublicTrendActivity.start(it, blankId, userName, ParcelSpannableStringBuilder(content))
        }
        MethodTracer.o(36435)
    }


    override fun startTrendInfoActivity(context: Context?, trendId: Long, commentId: Long) {
        MethodTracer.i(36436)
        context?.let {
            // The given commentId is forwarded unchanged, and the final flag is fixed to false for
            // every caller of this entry point.
            TrendInfoActivity.start(it, trendId, commentId, false)
        }
        MethodTracer.o(36436)
    }

    override fun startTrendCommentListPageFromMusic(
        context: Context?,
        trendId: Long,
        userId: Long,
        topCommentId: Long,
        clickFrom: Int,
        clickItem: Int,
        pageSource: String
    ) {
        MethodTracer.i(36437)
        context?.getActivity()?.supportFragmentManager?.apply {
            // The argument order differs from this method's parameters: topCommentId goes before
            // userId. Keep this order when editing, because both are Long and a swap would still
            // compile.
            TrendCommentListFragment.show(
                this,
                trendId,
                topCommentId,
                userId,
                clickFrom,
                clickItem,
                pageSource
            )
        }
        MethodTracer.o(36437)
    }

    /**
     * A precondition applies: userId must be non-null. The `!!` throws NullPointerException for
     * null even though the interface allows a nullable value.
     */
    override fun getUserTrendListFragment(userId: Long?): BaseUserTrendListFragment {
        MethodTracer.i(36439)
        val userTrendListFragment =
            UserTrendListFragment.newInstance(userId!!)
        MethodTracer.o(36439)
        return userTrendListFragment
    }

    /**
     * Each of the fragment getters builds a new instance per call through newInstance, so a caller
     * that needs the same fragment again must keep the returned reference.
     */
    override fun getFollowTrendFragment(): BaseFragment {
        MethodTracer.i(36440)
        val followedTrendListFragment = FollowedTrendListFragment.newInstance()
        MethodTracer.o(36440)
        return followedTrendListFragment
    }

    override fun syncHasTrendNotifyMessage() {
        MethodTracer.i(36441)
        TrendUtil.checkMyFollowTrendNotify()
        MethodTracer.o(36441)
    }

    override fun getTrendRecommendSquareFragment(): Fragment {
        MethodTracer.i(36442)
        val trendRecommendSquareFragment = TrendRecommendSquareFragment.newInstance()
        MethodTracer.o(36442)
        return trendRecommendSquareFragment
    }

    override fun getTrendSquareWrapFragment(): Fragment {
        MethodTracer.i(36443)
        val trendSquareWrapFragment = TrendSquareWrapFragment.newInstance()
        MethodTracer.o(36443)
        return trendSquareWrapFragment
    }

    override fun reportFollowTrendPublishTrendClickEvent() {
        MethodTracer.i(36444)
        TrendBuriedReportUtil.reportPublishButtonClick()
        MethodTracer.o(36444)
    }

    override fun reportTrendSquarePublishTrendClickEvent() {
        MethodTracer.i(36445)
        TrendBuriedReportUtil.reportSquarePublishClick()
        MethodTracer.o(36445)
    }

    /**
     * Each call returns a new HomeDraggedImageViewerDialog, typed only as the IDraggedImageViewer
     * interface.
     */
    override fun getDraggedImageViewer(context: Context): IDraggedImageViewer {
        MethodTracer.i(36446)
        val draggedImageViewerDialog = HomeDraggedImageViewerDialog()
        MethodTracer.o(36446)
        return draggedImageViewerDialog
    }

    override fun startShareLiveTrend(
        context: Context,
        shareLiveBean: TrendShareLiveBean,
        source: String
    ) {
        MethodTracer.i(36448)
        PublicTrendActivity.startShareLiveTrend(context, shareLiveBean, source)
        MethodTracer.o(36448)
    }

    override fun startImagePublicByShare(
        context: Context,
        shareBean: TrendShareBean,
        topicId: Long,
        source: String
    ) {
        MethodTracer.i(36449)
        PublicTrendActivity.startImagePublicByShare(context, topicId, shareBean, source)
        MethodTracer.o(36449)
    }

    /**
     * This overload gets its data as JSON. It parses a TrendShareActivitiesBean and reports the
     * share entrance with the bean's activityId before the dialog is built. When the dialog calls
     * back, the value it supplies (`it`) goes to the social module, which opens a private chat
     * carrying the activity's id, title, banner, image and action.
     */
    override fun showShareDialogFragment(
        fragmentActivity: androidx.fragment.app.FragmentActivity,
        shareActivitiesBeanJson: String
    ) {
        MethodTracer.i(36450)
        val shareActivitiesBean =
            TrendShareActivitiesBean.CREATOR.parseFrom(shareActivitiesBeanJson)
        ShareBuriedPointServiceProvider.get().reportShareEntrance(shareActivitiesBean.activityId)
        val trendShareTrendFragment =
            TrendShareTrendFragment.newInstance(shareActivitiesBean) {
                ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivityForShareActivities(
                    fragmentActivity,
                    it,
                    shareActivitiesBean.activityId,
                    shareActivitiesBean.title,
                    shareActivitiesBean.bannerImageUrl,
                    shareActivitiesBean.trendImageUrl,
                    shareActivitiesBean.action
                )
            }
        trendShareTrendFragment.show(fragmentActivity.supportFragmentManager, "shareActivities")
        MethodTracer.o(36450)
    }

    /**
     * Here the caller's own listeners are passed straight into the dialog, and no share-entrance
     * report is made. The dialog uses the same "shareActivities" tag as the JSON overload.
     */
    override fun showShareDialogFragment(
        fragmentActivity: androidx.fragment.app.FragmentActivity,
        trendId: Long,
        trendContent: String?,
        trendFirstImgUrl: String?,
        trendCopyUrl: String?,
        onShareButtonClickListener: (shareType: Long) -> Unit,
        onForwardTrendClickListener: () -> Unit,
    ) {
        MethodTracer.i(36451)
        val dialogFragment = TrendShareTrendFragment.newInstance(
            trendId,
            trendContent,
            trendFirstImgUrl,
            trendCopyUrl,
            onShareButtonClickListener,
            onForwardTrendClickListener
        )
        dialogFragment.show(fragmentActivity.supportFragmentManager, "shareActivities")
        MethodTracer.o(36451)
    }

    /**
     * In this image-sharing variant the dialog is shown under the separate "shareImage" tag.
     * trendTopic may be null and is passed through as is.
     */
    override fun showShareDialogFragment(
        fragmentActivity: androidx.fragment.app.FragmentActivity,
        image: String,
        trendTopic: Long?,
        onShareButtonClickListener: (shareType: Long) -> Unit
    ) {
        MethodTracer.i(36452)
        val trendShareImageFragment = TrendShareTrendFragment.newInstance(
            image,
            trendTopic,
            onShareButtonClickListener
        )

        trendShareImageFragment.show(fragmentActivity.supportFragmentManager, "shareImage")
        MethodTracer.o(36452)
    }

    /**
     * A new ShareMusicCardView is built on each call. A null musicBean is passed to bindMusic
     * unchanged. msgId is widened to Long for binding, and the given width is applied to the view
     * at the end.
     */
    override fun createShareMusicCardView(
        context: Context,
        musicBean: MusicBean?,
        width: Int,
        cobubSource: String,
        msgId: Int,
        musicPlayFloatSource: String
    ): View {
        MethodTracer.i(36453)
        val shareCardView = ShareMusicCardView(context)
        shareCardView.bindMusic(musicBean, msgId.toLong())
        shareCardView.setPageSource(cobubSource)
        shareCardView.setMusicPlayFloatSource(musicPlayFloatSource)
        shareCardView.width = width
        MethodTracer.o(36453)
        return shareCardView
    }

    override fun reportSearchTrendContentClickEvent(
        trendId: Long,
        userId: Long,
        liveState: Int,
        trendType: Int,
        index: Int,
        reportJson: String
    ) {
        MethodTracer.i(36454)
        // The leading 7 and the label are fixed for every search-result click. The caller's
        // liveState, trendType, index and reportJson are passed on in that order, and the trailing
        // flag is always false.
        TrendBuriedReportUtil.reportTrendItemClick(
            7,
            trendId,
            userId,
            "动态卡片整体",
            liveState,
            trendType,
            index,
            reportJson,
            false
        )
        MethodTracer.o(36454)
    }

    override fun reportTrendItemExposureEvent(
        trendId: Long,
        userId: Long,
        trendType: Int,
        liveState: Int,
        position: Int,
        isFirstWatch: Boolean
    ) {
        MethodTracer.i(36455)
        // Exposure uses the same fixed leading 7 with an empty label. Note that userId comes
        // before trendId here, unlike in the click report. isFirstWatch is mapped to a code: true
        // sends 1 and false sends 2.
        TrendBuriedReportUtil.reportTrendItemTrigger(
            7,
            userId,
            "",
            trendType,
            trendId,
            position,
            liveState,
            if (isFirstWatch) 1 else 2,
            false
        )
        MethodTracer.o(36455)
    }

    /**
     * The licence pair goes to the TxVodManager singleton, so it affects every later player that
     * uses that manager.
     */
    override fun setTxVodLicense(license: String, licenseKey: String) {
        MethodTracer.i(36456)
        TxVodManager.getInstance().setupLicence(license, licenseKey)
        MethodTracer.o(36456)
    }

    /**
     * This may return null, so callers must handle a missing cache folder.
     */
    override fun getTxMediaCachePath(): String? {
        MethodTracer.i(36458)
        val cacheFolderPath = TxVodManager.getInstance().getCacheFolderPath()
        MethodTracer.o(36458)
        return cacheFolderPath
    }

    override fun startTrendImmersiveListActivity(
        context: Context,
        trendId: Long,
        tempEnableImmersive: Boolean
    ) {
        MethodTracer.i(36457)
        TrendImmersiveListActivity.start(context, trendId, tempEnableImmersive)
        MethodTracer.o(36457)
    }


    /**
     * Unlike the other methods, this one has no tracer bracket. It returns the class itself so
     * callers can, for example, compare against a running activity without starting one.
     */
    override fun getTrendImmersiveListActivityClass(): Class<out Activity>? {
        return TrendImmersiveListActivity::class.java
    }

    override fun getTrendAtUserContent(content: CharSequence?, simpleUsers: List<SimpleUser>?): CharSequence? {
        MethodTracer.i(36459)
        // Each SimpleUser is wrapped in an AtUser, in a list presized to the input. takeIf turns
        // an empty result into null, so a null or empty user list is treated the same way.
        val atUserList = simpleUsers?.let { users ->
            val list = ArrayList<AtUser>(users.size)
            users.forEach {
                list.add(AtUser(it))
            }
            list
        }?.takeIf { it.isNotEmpty() }

        // The method returns null unless content and at least one user are both present. For
        // example, content "hi" with no users gives null; with two users, both AtUsers go to
        // TrendUtil together with the content.
        val result = if (atUserList != null && content != null) {
            TrendUtil.getTrendAtUserContent(content, atUserList)
        } else {
            null
        }

        MethodTracer.o(36459)
        return result
    }

    /**
     * The given TextView receives ClickableMovementMethod so that clickable spans in its text can
     * react to touches.
     */
    override fun setTextClickableMovementMethod(textView: TextView) {
        MethodTracer.i(36460)
        ClickableMovementMethod.attach(textView)
        MethodTracer.o(36460)
    }
}
