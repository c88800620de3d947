/*
 * Declares the contract the trend module exposes through IBaseService. It launches detail,
 * comment, immersive and publish screens, supplies feed fragments, shows share dialogs, formats
 * @-mention content, reports events and configures the tx video player. The companion object holds
 * the Int codes that callers pass to the comment-list launcher: a jump action and a page code
 * naming the entry page. Several getters return nullable types, so callers must handle a missing
 * fragment, class or viewer.
 */
package com.dorvinia.cylavik.common.base.router.provider.trend

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dordalio.protocol.user.model.SimpleUser
import com.zalnera.base.model.beans.MusicBean
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendShareBean
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendShareLiveBean
import com.dorvinia.cylavik.common.base.router.provider.IBaseService
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
import com.dorvinia.cylavik.common.trend.BaseUserTrendListFragment

/**
 * Every member is abstract. The default trendId of 0L on startPublishTrendActivityV2 applies to
 * calls made through this interface type, and overriding implementations cannot redefine it.
 */
interface ITrendModuleService : IBaseService {

    /**
     * Returns the Class instead of starting it, so the caller builds its own Intent. A null result
     * means no class is available.
     */
    fun getTrendImmersiveListActivityClass(): Class<out Activity>?
    /**
     * 跳转趋势信息页
     */
    fun startTrendInfoActivity(context: Context?, trendId:Long, topCommentId:Long)

    /**
     *  趋势评论列表页（从音频文件页和动态详情页进入）
     *  pageCode 页面类型
     */
    fun startTrendCommentListPageFromMusic(context: Context?, trendId:Long, userId:Long, topCommentId:Long, jumpAction:Int, pageCode:Int, pageSource:String)

    /**
     * 获取带表情的动态内容
     *
     * @param content 文本
     * @param contentAtUserList at 列表
     */
    fun getTrendAtUserContent(content: CharSequence?, contentAtUserList: List<SimpleUser>?): CharSequence?

    /**
     * 获取关注tab动态列表fragment
     */
    fun getFollowTrendFragment(): BaseFragment?

    fun getTrendRecommendSquareFragment(): Fragment?

    fun getTrendSquareWrapFragment(): Fragment?

    fun createShareMusicCardView(context: Context, musicBean: MusicBean?, width: Int, cobubSource: String, msgId: Int, musicPlayFloatSource: String): View

    /**
     * Both the userId argument and the result may be null, so callers must check before attaching
     * the fragment.
     */
    fun getUserTrendListFragment(userId: Long?): BaseUserTrendListFragment?

    /**
     * 展示动态分享菜单
     */
    fun showShareDialogFragment(fragmentActivity: FragmentActivity, trendId:Long, trendContent:String?, trendFirstImgUrl:String?, trendCopyUrl: String?,
                                onShareButtonClickListener:(shareType:Long)->Unit, onForwardTrendClickListener:()->Unit)

    /**
     * Overload that takes the whole share payload as one JSON string instead of separate fields.
     * The implementation decides how that string is parsed.
     */
    fun showShareDialogFragment(fragmentActivity: FragmentActivity, shareActivitiesBeanJson:String)

    /**
     * web页面分享动态
     */
    fun showShareDialogFragment(fragmentActivity: FragmentActivity, image:String, topicId:Long?, onShareButtonClickListener:(shareType:Long)->Unit)

    // 上报趋势item曝光埋点
    fun reportTrendItemExposureEvent(trendId:Long, userId:Long, trendType:Int, liveState:Int, position:Int, isFirstTrigger: Boolean)

    /**
     * 搜索结果页 上报点击态埋点
     */
    fun reportSearchTrendContentClickEvent(trendId: Long, userId: Long, liveState: Int, trendType: Int, position: Int, reportJson: String)

    /**
     * 设置tx播放license
     */
    fun setTxVodLicense(license: String, licenseKey: String)

    /**
     * 获取tx播放缓存路径
     */
    fun getTxMediaCachePath(): String?

    fun setTextClickableMovementMethod(textView: TextView)

    /**
     * 通知同步"是否有动态消息"
     */
    fun syncHasTrendNotifyMessage()

    /**
     * 跳转到动态沉浸页
     *
     * @param trendId 当前动态id
     */
    fun startTrendImmersiveListActivity(context: Context, trendId: Long, tempEnableImmersive: Boolean)

    /**
     * 动态二创选择图片页
     */
    fun startImagePublicByShare(context: Context, shareBean: TrendShareBean, trendTopicId: Long, source: String)

    /**
     * 动态二创选择直播页 包含动态发布信息
     */
    fun startShareLiveTrend(context: Context, shareLiveBean: TrendShareLiveBean, source: String)

    /**
     * 动态二创选择直播、直播二创 包含动态发布信息
     * 在发布动态页滑动切换二创的是否接口需要调
     */
    fun startPublishTrendActivityV2(
        context: Context?,  // context
        source: String,     // 上送的数据来源
        trendId: Long = 0L  // 需要二创的动态id 不二创开启时不需要传
    )

    /**
     * web分享
     */
    fun startPublishTrendActivityV2(context: Context?,  trendId:Long, userName:String, content:String)


    /**
     * 话题详情页（弹出话题动态列表）
     */
    fun showTrendTopicDetailFragment(context: Context?, topicId: Long, name: String, desc: String, iconUrl: String, source: String)

    /**
     * 展示发布动态引导
     */
    fun showPublishTrendGuide(topicId: Long?, trendType: Int?, guideBgUrl: String?)

    /**
     * 动态广场-点击发布动态埋点
     */
    fun reportTrendSquarePublishTrendClickEvent()
    /**
     * 关注列表-点击发布动态埋点
     */
    fun reportFollowTrendPublishTrendClickEvent()

    /**
     * The return is nullable, so callers must handle the case where no viewer is produced for the
     * given Context.
     */
    fun getDraggedImageViewer(context: Context): IDraggedImageViewer?

    companion object {
        // Values for the jumpAction argument of startTrendCommentListPageFromMusic. They are plain
        // Int constants, so the type system does not stop a caller passing any other number.
        const val TREND_COMMENT_JUMP_ACTION_NONE = 0                    //无
        const val TREND_COMMENT_JUMP_ACTION_AT = 1                      //@
        const val TREND_COMMENT_JUMP_ACTION_EMOJI = 2                   //表情
        const val TREND_COMMENT_JUMP_ACTION_PIC = 3                     //图片
        const val TREND_COMMENT_JUMP_ACTION_SOFT_KEYBOARD = 4           //键盘

        // Values for the pageCode argument of the same launcher. They start at 1, so 0 is not one
        // of the named codes.
        const val TREND_COMMENT_LIST_PAGE_CODE_TREND = 1                 // 动态列表页
        const val TREND_COMMENT_LIST_PAGE_CODE_MUSIC_DETAIL = 2          // 音频文件页
    }
}
