/*
 * Implements ITrendModuleService without doing any trend work. Lookups return null, report and
 * navigation calls return without effect, and createShareMusicCardView is the only method that
 * builds a real object. Some methods wrap their empty body in a MethodTracer.i and MethodTracer.o
 * pair with a number of their own, while others make no tracer calls at all. Nothing is stored
 * between calls, so the methods can be called in any order and any number of times.
 */
package com.dorvinia.cylavik.common.base.router.mock.trend

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.user.model.SimpleUser
import com.zalnera.base.model.beans.MusicBean
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendShareBean
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendShareLiveBean
import com.dorvinia.cylavik.common.base.router.mock.IMocker
import com.dorvinia.cylavik.common.base.router.provider.trend.IDraggedImageViewer
import com.dorvinia.cylavik.common.base.router.provider.trend.ITrendModuleService
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
import com.dorvinia.cylavik.common.trend.BaseUserTrendListFragment

class ITrendModuleServiceMocker : IMocker(), ITrendModuleService {

    /**
     * Returns null even for non-null content, so the text is dropped rather than passed through,
     * and callers that display the result must handle null.
     */
    override fun getTrendAtUserContent(content: CharSequence?, contentAtUserList: List<SimpleUser>?): CharSequence? {
        return null
    }

    /**
     * A caller that builds a cache location from this gets null, not a directory.
     */
    override fun getTxMediaCachePath(): String? {
        return null
    }

    /**
     * None of the six exposure fields is read, so nothing is recorded for any position, whether or
     * not this is the first trigger.
     */
    override fun reportTrendItemExposureEvent(
        trendId: Long,
        userId: Long,
        trendType: Int,
        liveState: Int,
        position: Int,
        isFirstTrigger: Boolean
    ) {
    }

    /**
     * A null class means a caller cannot build an explicit Intent from this result.
     */
    override fun getTrendImmersiveListActivityClass(): Class<out Activity>? {
        return null
    }

    /**
     * reportJson and the id fields are discarded, so only the tracer pair runs.
     */
    override fun reportSearchTrendContentClickEvent(
        trendId: Long,
        userId: Long,
        liveState: Int,
        trendType: Int,
        position: Int,
        reportJson: String
    ) {
        MethodTracer.i(53629)
        MethodTracer.o(53629)
    }

    /**
     * This and the other fragment getters return null, so callers have to skip adding the page.
     */
    override fun getTrendSquareWrapFragment(): Fragment? {
        return null
    }

    override fun reportTrendSquarePublishTrendClickEvent() {
    }

    override fun getFollowTrendFragment(): BaseFragment? {
        return null
    }

    override fun getTrendRecommendSquareFragment(): Fragment? {
        return null
    }

    /**
     * This lookup is traced, unlike the other null getters, yet it still returns null and never
     * uses context.
     */
    override fun getDraggedImageViewer(context: Context): IDraggedImageViewer? {
        MethodTracer.i(53622)
        MethodTracer.o(53622)
        return null
    }

    override fun getUserTrendListFragment(userId: Long?): BaseUserTrendListFragment? {
        return null
    }

    override fun reportFollowTrendPublishTrendClickEvent() {
    }


    /**
     * license and licenseKey are discarded, so no player license is configured.
     */
    override fun setTxVodLicense(license: String, licenseKey: String) {
        MethodTracer.i(53630)
        MethodTracer.o(53630)
    }


    /**
     * All three arguments may be null and all are ignored, so no guide is shown.
     */
    override fun showPublishTrendGuide(topicId: Long?, trendType: Int?, guideBgUrl: String?) {
    }

    /**
     * tempEnableImmersive and trendId are ignored, so no activity starts for any trend.
     */
    override fun startTrendImmersiveListActivity(
        context: Context,
        trendId: Long,
        tempEnableImmersive: Boolean
    ) {
        MethodTracer.i(53631)
        MethodTracer.o(53631)
    }

    override fun syncHasTrendNotifyMessage() {
    }

    /**
     * The TextView is left as it was; this call changes nothing about how its text reacts to taps.
     */
    override fun setTextClickableMovementMethod(textView: TextView) {
        MethodTracer.i(53632)
        MethodTracer.o(53632)
    }

    override fun startTrendInfoActivity(context: Context?, trendId: Long, topCommentId: Long) {
    }

    /**
     * None of the seven arguments is used, including pageSource and jumpAction.
     */
    override fun startTrendCommentListPageFromMusic(
        context: Context?,
        trendId: Long,
        userId: Long,
        topCommentId: Long,
        jumpAction: Int,
        pageCode: Int,
        pageSource: String
    ) {
        MethodTracer.i(53620)
        MethodTracer.o(53620)
    }

    /**
     * The two startPublishTrendActivityV2 overloads differ only in their arguments and tracer
     * numbers, 53619 and 53618, and neither opens a page.
     */
    override fun startPublishTrendActivityV2(
        context: Context?,
        trendId: Long,
        userName: String,
        content: String
    ) {
        MethodTracer.i(53619)
        MethodTracer.o(53619)
    }

    override fun startPublishTrendActivityV2(context: Context?, source: String, trendId: Long) {
        MethodTracer.i(53618)
        MethodTracer.o(53618)
    }

    /**
     * The topic fields are not read, so nothing is shown for any topicId.
     */
    override fun showTrendTopicDetailFragment(
        context: Context?,
        topicId: Long,
        name: String,
        desc: String,
        iconUrl: String,
        source: String
    ) {
        MethodTracer.i(53621)
        MethodTracer.o(53621)
    }

    /**
     * Builds a plain View on the given context with no content or layout params; width, musicBean
     * and the source strings are ignored, so a null musicBean yields the same empty view as a
     * filled one. The view is created between the tracer calls.
     */
    override fun createShareMusicCardView(
        context: Context,
        musicBean: MusicBean?,
        width: Int,
        cobubSource: String,
        msgId: Int,
        musicPlayFloatSource: String

    ): View {
        MethodTracer.i(53628)
        val view = View(context)
        MethodTracer.o(53628)
        return view
    }

    /**
     * shareLiveBean is not read, so no share flow begins.
     */
    override fun startShareLiveTrend(context: Context, shareLiveBean: TrendShareLiveBean, source: String) {
        MethodTracer.i(53623)
        MethodTracer.o(53623)
    }

    /**
     * shareBean and trendTopicId are ignored.
     */
    override fun startImagePublicByShare(
        context: Context,
        shareBean: TrendShareBean,
        trendTopicId: Long,
        source: String
    ) {
        MethodTracer.i(53624)
        MethodTracer.o(53624)
    }

    /**
     * Neither callback is ever invoked, so code waiting on a share or forward click never runs.
     */
    override fun showShareDialogFragment(
        fragmentActivity: FragmentActivity,
        trendId: Long,
        trendContent: String?,
        trendFirstImgUrl: String?,
        trendCopyUrl: String?,
        onShareButtonClickListener: (Long) -> Unit,
        onForwardTrendClickListener: () -> Unit
    ) {
        MethodTracer.i(53626)
        MethodTracer.o(53626)
    }

    /**
     * This overload likewise never calls onShareButtonClickListener, so it receives no id for any
     * image or topicId.
     */
    override fun showShareDialogFragment(
        fragmentActivity: FragmentActivity,
        image: String,
        topicId: Long?,
        onShareButtonClickListener: (Long) -> Unit
    ) {
        MethodTracer.i(53627)
        MethodTracer.o(53627)
    }

    /**
     * The JSON string is not parsed, so malformed input causes no error here.
     */
    override fun showShareDialogFragment(
        fragmentActivity: FragmentActivity,
        shareActivitiesBeanJson: String
    ) {
        MethodTracer.i(53625)
        MethodTracer.o(53625)
    }

}
