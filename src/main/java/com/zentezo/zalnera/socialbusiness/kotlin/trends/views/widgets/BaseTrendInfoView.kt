/*
 * Renders one trend card with three parts: a header showing the poster's avatar, name, city,
 * gender, age, live badge, publish time and follow button; a body view that a subclass supplies;
 * and a like, comment and share bar. Callers call setData for each trend. It binds the header,
 * swaps the body container's children for the view from createTrendContent, then binds the action
 * bar and the root tap. Every view lookup goes through findCachedView, which keeps the view found
 * for each id. Like and follow requests go through the two presenters, and their callbacks update
 * both the views and the Trend's fields.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.views.widgets

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zentezo.zalnera.socialbusiness.kotlin.common.components.ISocialCommon
import com.zentezo.zalnera.socialbusiness.kotlin.common.presenters.FollowPresenter
import com.zentezo.zalnera.socialbusiness.kotlin.trends.components.ILikeOperationComponent
import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.TrendLikeStatus
import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.beans.Trend
import com.zentezo.zalnera.socialbusiness.kotlin.trends.presenters.LikePresenter
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TimeFormatUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.base.views.widget.UserIconHollowImageView
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.sdk.platformtools.Logger
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.common.managers.UserCacheManager

import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply only the body view. The layout inflated in init must contain every id looked
 * up here.
 */
abstract class BaseTrendInfoView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(
        context, attrs, defStyleAttr) {


    /**
     * Both presenters are public vars, so they can be replaced. requestLike and the follow button
     * send their requests through them.
     */
    var mLikePresenter: LikePresenter = LikePresenter()
    var mFollowPresenter: FollowPresenter = FollowPresenter()
    /**
     * Created lazily by the first findCachedView call and kept for the life of this view, so later
     * lookups of an id return the same instance.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Receives content, comment and share taps. While it is null, those taps do nothing.
     */
    var onMoreItemClickListener: OnOperationClickListener? = null
        set

    /**
     * Inflating with this as the parent makes every id used below a descendant before setData can
     * run.
     */
    init {
        View.inflate(context, R.layout.social_trend_info_item_view, this)
    }


    /**
     * 可见旨在用来产生不同类型大类型下的不同位置，并附加数据
     */
    abstract fun createTrendContent(trendInfo: Trend): View


    fun setData(trendInfo: Trend) {
        bindUserInfo(trendInfo)
        // Clearing first means a reused card shows only the current trend's body, not the previous
        // one stacked above it.
        findCachedView<LinearLayout>(R.id.social_trend_type_content).removeAllViews()
        findCachedView<LinearLayout>(R.id.social_trend_type_content).addView(createTrendContent(trendInfo))
        bindActions(trendInfo)

        // The listener is set again on every setData, so it always captures the trend bound last.
        findCachedView<LinearLayout>(R.id.ll_trend_root).setOnClickListener {
            onMoreItemClickListener?.let {
                it.onContentClick(trendInfo)
            }
        }
    }

    /**
     * Hides the control for the user's own trends and for posters already followed. Otherwise it
     * restores the unfollowed look (icon, selector background, white follow label), which undoes a
     * followed state left by a previous trend. A null trend leaves the control untouched.
     */
    private fun setupFollowButton(trend: Trend?) {
        trend?.let {
            if (it.isSelf || it.isFollowed) {
                findCachedView<LinearLayout>(R.id.trend_card_item_header_follow).visibility = View.GONE
                return
            }
            findCachedView<IconFontTextView>(R.id.trend_card_item_header_follow_icon).visibility = View.VISIBLE
            findCachedView<LinearLayout>(R.id.trend_card_item_header_follow).visibility = View.VISIBLE
            findCachedView<LinearLayout>(R.id.trend_card_item_header_follow).setBackgroundResource(R.drawable.trend_card_item_header_follow_selector)
            findCachedView<TextView>(R.id.trend_card_item_header_follow_text).setTextColor(resources.getColor(R.color.white))
            findCachedView<TextView>(R.id.trend_card_item_header_follow_text).setText(R.string.followLabel)
            findCachedView<LinearLayout>(R.id.trend_card_item_header_follow).setOnClickListener {
                // Taps while logged out are ignored.
                if (!SessionManager.getInstance().isLoggedIn()) {
                    return@setOnClickListener
                }
                trend.user?.let {
                    val oppositeId = it.userId
                    // Follows the poster's user id. On success the control switches to the
                    // followed label with no background, and the trend's followStatus becomes 1.
                    mFollowPresenter.requestPPFollowUser(FollowPresenter.followOperation(), oppositeId, 0, 2, null,
                            object : ISocialCommon.OnFollowCallBack {
                                override fun onFollowSuccess() {
                                    findCachedView<IconFontTextView>(R.id.trend_card_item_header_follow_icon).visibility = View.GONE
                                    findCachedView<LinearLayout>(R.id.trend_card_item_header_follow).visibility = View.VISIBLE
                                    findCachedView<LinearLayout>(R.id.trend_card_item_header_follow).setBackgroundResource(0)
                                    findCachedView<TextView>(R.id.trend_card_item_header_follow_text).setTextColor(resources.getColor(R.color.white))
                                    findCachedView<TextView>(R.id.trend_card_item_header_follow_text).setText(R.string.has_followed)
                                    trend?.followStatus = 1
                                }

                                // Failure only logs, so the control keeps its unfollowed look and
                                // can be tapped again.
                                override fun onFollowFail() {
                                    Logz.e("onFollowFail")
                                }
                            })
                }

            }
        }
    }

    /**
     * Shows the badge only when the cached status text exactly equals one of the two localized
     * strings, live or playing. Any other status hides it.
     */
    private fun updateLiveState(trend: Trend) {
        val onLiveStatus = context.getString(R.string.social_living_status_str)
        val playLiveStatus = context.getString(R.string.social_playing_status_str)


        val liveState = UserCacheManager.getInstance().getLiveFollowUser(trend.user?.userId!!)
        if (liveState != null && (onLiveStatus == liveState.status || playLiveStatus == liveState.status)) {
            findCachedView<LinearLayout>(R.id.trend_card_item_live_state).visibility = View.VISIBLE
            // The action JSON is parsed only on tap. If it is empty, fails to parse, or no action
            // service is registered, the tap does nothing.
            findCachedView<LinearLayout>(R.id.trend_card_item_live_state).setOnClickListener {
                if (!StringUtils.isEmpty(liveState.action)) {
                    var action: Action? = null
                    try {
                        action = Action.parseJson(JSONObject(liveState.action), "")
                    } catch (e: JSONException) {
                        Logger.error(e)
                    }

                    ModuleServiceUtil.HostService.actionService?.let {
                        action?.run {
                            it.action(this, context, "")
                        }
                    }
                }
            }
            findCachedView<TextView>(R.id.trend_card_item_live_state_tv).text = liveState.status

            // The live status gets the live background and glyph. The only other status that
            // reaches this branch is playing, which gets the listener style.
            if (onLiveStatus == liveState.status) {
                findCachedView<LinearLayout>(R.id.trend_card_item_live_state).background = resources.getDrawable(R.drawable.trend_card_item_live_state)
                findCachedView<ShapeTextView>(R.id.trend_card_item_live_state_ic).setText(resources.getString(R.string.social_trend_card_item_status_liveing_ic))
            } else {
                findCachedView<LinearLayout>(R.id.trend_card_item_live_state).background = resources.getDrawable(R.drawable.trend_card_item_live_listenter_state)
                findCachedView<ShapeTextView>(R.id.trend_card_item_live_state_ic).setText(resources.getString(R.string.social_trend_card_item_status_live_listenter_ic))
            }
            val statusColor = liveState.statusColor
            // A negative statusColor skips custom colouring, so the drawable's own colours stay.
            if (statusColor >= 0) {
                try {
                    // statusColor is printed as hex with a "#" prefix for Color.parseColor,
                    // zero-padded to 6 digits up to 0xFFFFFF and to 8 above, so 0x3366 gives
                    // "#003366". Wider values throw, which the catch swallows.
                    val color = if (statusColor <= 0xFFFFFFL) String.format("#%06x", statusColor) else String.format("#%08x", statusColor)
                    findCachedView<ShapeTextView>(R.id.trend_card_item_live_state_ic).setNormalBackgroundByParse(Color.parseColor(color))
                    findCachedView<TextView>(R.id.trend_card_item_live_state_tv).setTextColor(Color.parseColor(color))
                    findCachedView<IconFontTextView>(R.id.trend_card_item_live_state_tag).setTextColor(Color.parseColor(color))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } else {
            findCachedView<LinearLayout>(R.id.trend_card_item_live_state).visibility = View.GONE
        }
    }

    /**
     * With no user, the header block is skipped and only the publish time and the follow button
     * are bound.
     */
    private fun bindUserInfo(trend: Trend?) {

        trend?.user?.let {
            findCachedView<UserIconHollowImageView>(R.id.social_trend_user_cover).setUser(it)
            // String concatenation turns a null name into the text "null".
            findCachedView<EmojiTextView>(R.id.social_trend_user_name).setEmojiText(it.name + "")
            // City, age and live state come from UserCacheManager's cached entry for this user,
            // not from the Trend.
            val userPlus = UserCacheManager.getInstance().getLiveFollowUser(it.userId)
            // INVISIBLE rather than GONE, so the row keeps its space when no city is known.
            if (userPlus?.city == null) {
                findCachedView<TextView>(R.id.trend_card_item_tv_from_tag).visibility = View.INVISIBLE
                findCachedView<TextView>(R.id.social_trend_location).visibility = View.INVISIBLE
            }
            if (userPlus?.city != null) {
                userPlus.city?.let {
                    findCachedView<TextView>(R.id.trend_card_item_tv_from_tag).visibility = View.VISIBLE
                    findCachedView<TextView>(R.id.social_trend_location).visibility = View.VISIBLE
                    findCachedView<TextView>(R.id.social_trend_location).text = it
                }
            }

            // Gender 0 gets the boy style. Every other value gets the girl style.
            if (it.gender == 0) {
                showBoyGender()
            } else {
                showGirlGender()
            }

            // With no cached user the age and live-state views are hidden.
            if (userPlus != null) {
                // A non-negative age is shown as is, so 25 displays "25". A negative age such as
                // -1 hides the view.
                val age = userPlus.age.toString()
                if (StringUtils.isEmpty(age)) {
                    findCachedView<TextView>(R.id.social_trend_item_age).visibility = View.GONE
                } else {
                    if (userPlus != null && userPlus.age >= 0) {
                        findCachedView<TextView>(R.id.social_trend_item_age).visibility = View.VISIBLE
                        findCachedView<TextView>(R.id.social_trend_item_age).text = age
                    } else {
                        findCachedView<TextView>(R.id.social_trend_item_age).visibility = View.GONE
                    }
                }
                // Runs only when a cached entry exists, because the live state is read from that
                // same entry.
                updateLiveState(trend)
            } else {
                findCachedView<TextView>(R.id.social_trend_item_age).visibility = View.GONE
                findCachedView<LinearLayout>(R.id.trend_card_item_live_state).visibility = View.GONE
            }


        }
        // A null publish time sets the text to null, which leaves the view empty.
        findCachedView<TextView>(R.id.social_trend__publish_time).text = trend?.publishTime?.run {
            TimeFormatUtils.formatPublishTime(context, this)
        }
        setupFollowButton(trend)
    }

    /**
     * Sets both the badge background and its glyph. A resource error is logged and the badge keeps
     * its prior look.
     */
    private fun showBoyGender() {
        try {
            findCachedView<LinearLayout>(R.id.trend_card_item_gender_layout).background = ContextCompat.getDrawable(context, R.drawable.trend_card_item_gender_boy)
            findCachedView<IconFontTextView>(R.id.social_trend_item_gender).text = context.getString(R.string.trend_card_item_gender_ic_boy)
        } catch (e: Exception) {
            Logz.e(e)
        }

    }

    /**
     * Mirrors showBoyGender with the girl drawable and glyph. Exceptions are caught without
     * logging.
     */
    private fun showGirlGender() {
        try {
            findCachedView<LinearLayout>(R.id.trend_card_item_gender_layout).background = ContextCompat.getDrawable(context, R.drawable.trend_card_item_gender_girl)
            findCachedView<IconFontTextView>(R.id.social_trend_item_gender).text = context.getString(R.string.trend_card_item_gender_ic_girl)
        } catch (e: Exception) {
        }

    }

    /**
     * The counts are shown as plain numbers. The initial like glyph comes from isLiked, but after
     * that the tap handler reads the glyph to choose between like and unlike.
     */
    private fun bindActions(trend: Trend) {

        findCachedView<TextView>(R.id.tv_like_count)?.let {
            it.text = trend.likeCount.toString()
        }
        findCachedView<TextView>(R.id.tv_comment_count)?.let {
            it.text = trend.commentCount.toString()
        }
        findCachedView<TextView>(R.id.tv_share_count)?.let {
            it.text = trend.shareCount.toString()
        }
        if (trend.isLiked) {
            findCachedView<IconFontTextView>(R.id.trend_like_icon).text = context.getString(R.string.ic_laud)
        } else {
            findCachedView<IconFontTextView>(R.id.trend_like_icon).text = context.getString(R.string.ic_unlaud)
        }

        findCachedView<LinearLayout>(R.id.social_trend_like).setOnClickListener {
            // The glyph flips at once, but the count changes only in requestLike's success
            // callbacks. For example, with the laud glyph and a count of 5, a tap shows unlaud
            // immediately and 4 after onUnLikeSucessed.
            if (findCachedView<IconFontTextView>(R.id.trend_like_icon).text == context.getString(R.string.ic_laud)) {
                requestLike(TrendLikeStatus.unlikeOperation(), trend)
                findCachedView<IconFontTextView>(R.id.trend_like_icon).text = context.getString(R.string.ic_unlaud)
            } else {
                requestLike(TrendLikeStatus.likeOperation(), trend)
                findCachedView<IconFontTextView>(R.id.trend_like_icon).text = context.getString(R.string.ic_laud)
            }
        }
        findCachedView<LinearLayout>(R.id.social_trend_comment).setOnClickListener {
            onMoreItemClickListener?.let {
                it.onCommentBtnClick(trend)
            }
        }
        findCachedView<LinearLayout>(R.id.social_trend_share).setOnClickListener {
            onMoreItemClickListener?.let {
                it.onShareClick(trend)
            }
        }
    }


    interface OnOperationClickListener {
        /**
         * 分享
         */
        fun onShareClick(trend: Trend?)

        /**
         * 评论
         */
        fun onCommentBtnClick(trend: Trend?)

        /**
         * 更多
         */
        fun onMoreItemClick(trend: Trend?)

        /**
         * 内容
         */
        fun onContentClick(trend: Trend?)
    }

    /**
     * Sends a like or unlike for the trend's id. Success moves likeCount by one on the Trend
     * itself and redraws the count, so a later setData with the same object shows the new number.
     */
    fun requestLike(operate: Int, trendInfo: Trend) {
        mLikePresenter.requestLikeOperation(TrendLikeStatus.likeTargetType(), operate, trendInfo.trendId!!, 0, object : ILikeOperationComponent.onLikeCallBack {
            override fun onLikeSucessed() {
                Logz.i("onLikeSucessed....")
                trendInfo.likeCount = trendInfo.likeCount + 1
                findCachedView<TextView>(R.id.tv_like_count)?.let {
                    it.text = trendInfo.likeCount.toString()
                }
            }

            override fun onUnLikeSucessed() {
                Logz.i("onUnLikeSucessed....")
                trendInfo.likeCount = trendInfo.likeCount - 1
                findCachedView<TextView>(R.id.tv_like_count)?.let {
                    it.text = trendInfo.likeCount.toString()
                }
            }
        })
    }


    /**
     * Looks an id up with findViewById once and then serves it from viewCache. The cast to T is
     * unchecked, so a wrong type argument fails where the result is used.
     */
    fun <T : View> findCachedView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (null == view) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T
    }


}
