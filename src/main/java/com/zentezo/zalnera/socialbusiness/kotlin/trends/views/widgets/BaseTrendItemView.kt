/*
 * Lays out one trend card and fills it from a Trend in setData. It binds three areas in turn: a
 * header (avatar, name, city, age, gender, live badge, publish time, follow and delete buttons), a
 * content area that the subclass builds through createContentView, and a like/comment/share bar.
 * Every bind step finds its views through findCachedView, which keeps a map of findViewById
 * results. Like and follow taps go to the two presenters held as fields, and their callbacks
 * change the Trend in place and refresh the same views. Other taps go to onMoreItemClickListener,
 * and the abstract flags let subclasses hide the delete, follow and live-state views after the
 * default binding has run.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.views.widgets

import android.content.Context
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.zalnera.socialbusiness.kotlin.common.presenters.FollowPresenter
import com.zentezo.zalnera.socialbusiness.kotlin.common.components.ISocialCommon
import com.zentezo.zalnera.socialbusiness.kotlin.trends.presenters.LikePresenter
import com.zentezo.zalnera.socialbusiness.kotlin.trends.components.ILikeOperationComponent
import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.TrendLikeStatus
import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.beans.Trend
import com.dorvinia.cylavik.common.base.models.storage.UsersRelationStorage
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.TimeFormatUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.base.views.widget.UserIconHollowImageView
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.common.managers.UserCacheManager
import kotlin.jvm.JvmOverloads
import org.json.JSONException
import org.json.JSONObject

/**
 * 动态卡片
 *
 */
abstract class BaseTrendItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created lazily by findCachedView and keyed by view id; it holds whatever findViewById
     * returned for that id, including null.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Gets content, delete (through onMoreItemClick), comment and share taps; when it is null
     * those taps do nothing.
     */
    var onMoreItemClickListener: OnOperationClickListener? = null
    /**
     * Each card has its own presenter instances, and requestLike and FollowClickListener always
     * use these fields, so a replacement assigned before a tap is the one used.
     */
    var mLikePresenter: LikePresenter = LikePresenter()
    var mFollowPresenter: FollowPresenter = FollowPresenter()

    /**
     * Each callback gets the Trend that was bound when the click listener was set, not one read
     * again at click time.
     */
    interface OnOperationClickListener {
        fun onMoreItemClick(trend: Trend?)
        fun onContentClick(trend: Trend?)
        fun onShareClick(trend: Trend?)
        fun onCommentBtnClick(trend: Trend?)
    }

    /**
     * Inflates the layout with this view as the parent, so every id that findCachedView looks up
     * lives under this card.
     */
    init {
        View.inflate(context, R.layout.social_trend_item_view, this)
    }

    /**
     * The header is bound first and the action bar last; bindActions can hide the live badge set
     * by bindHeader only because it runs afterwards. Every setOnClickListener call replaces the
     * listener from an earlier setData, so a reused card reports only its newest trend.
     */
    fun setData(trendInfo: Trend) {
        // 个人信息
        bindHeader(trendInfo)

        // 动态内容
        (findCachedView(R.id.social_trend_type_content) as LinearLayout).removeAllViews()
        (findCachedView(R.id.social_trend_type_content) as LinearLayout).addView(createContentView(trendInfo))

        // 底部操作
        bindActions(trendInfo)

        (findCachedView(R.id.ll_trend_root) as LinearLayout).setOnClickListener {
            // The root click goes to onContentClick for the whole card; the inner buttons have
            // their own listeners.
            onMoreItemClickListener?.onContentClick(trendInfo)
        }
    }

    /**
     * 绘制个人信息
     * 渲染 关注 等
     */
    private fun bindHeader(trend: Trend?) {
        // When the trend or its user is null, nothing in this block runs and the avatar, name,
        // city, age, gender and live views keep what they showed before.
        trend?.user?.let { user ->
            (findCachedView(R.id.social_trend_user_cover) as UserIconHollowImageView).setUser(user)
            (findCachedView(R.id.social_trend_user_name) as EmojiTextView).setEmojiText("${user.name}")

            // The city, age and live status come from the user cache looked up by userId, not from
            // the Trend. A cache miss (null) hides the city, age and live badge.
            val liveFollowUser = UserCacheManager.getInstance().getLiveFollowUser(user.userId)
            // This check and the next one are exact opposites, so exactly one of them sets the
            // city tag and location views.
            if (liveFollowUser?.city == null || TextUtils.isEmpty(liveFollowUser?.city)) {
                (findCachedView(R.id.trend_card_item_tv_from_tag) as TextView).visibility = View.INVISIBLE
                (findCachedView(R.id.social_trend_location) as TextView).visibility = View.INVISIBLE
            }
            if (liveFollowUser?.city != null && !TextUtils.isEmpty(liveFollowUser?.city)) {
                (findCachedView(R.id.trend_card_item_tv_from_tag) as TextView).visibility = View.VISIBLE
                (findCachedView(R.id.social_trend_location) as TextView).visibility = View.VISIBLE
                (findCachedView(R.id.social_trend_location) as TextView).text = liveFollowUser?.city ?: ""
            }

            // 设置年龄
            var isIngoreGenderBg = false
            // The age flag decides the gender badge style: a shown age gives the padded badge, and
            // a hidden age gives the circle badge.
            if (liveFollowUser != null) {
                val age: Int = liveFollowUser.age
                // An Int's string is never empty, so in practice only age >= 0 decides. For
                // example, age 23 shows "23" with the padded badge, and age -1 hides the age view
                // and switches to the circle badge.
                val age_str = age.toString()
                // 年龄无效时隐藏年龄
                if (!StringUtils.isEmpty(age_str) && liveFollowUser.age >= 0) {
                    isIngoreGenderBg = false
                    (findCachedView(R.id.social_trend_item_age) as TextView).visibility = View.VISIBLE
                    (findCachedView(R.id.social_trend_item_age) as TextView).text = age_str
                } else {
                    isIngoreGenderBg = true
                    (findCachedView(R.id.social_trend_item_age) as TextView).visibility = View.GONE
                }

                // Live state is only bound when a cached follow user exists. Otherwise the age and
                // the live badge are hidden.
                bindLiveState(trend)
            } else {
                // Without a cached user the live badge is hidden here, because bindLiveState is
                // not called on this branch.
                isIngoreGenderBg = true
                (findCachedView(R.id.social_trend_item_age) as TextView).visibility = View.GONE
                (findCachedView(R.id.trend_card_item_live_state) as LinearLayout).visibility = View.GONE
            }

            // 性别
            if (user.gender == 0) {
                // Only gender 0 maps to the boy badge; every other value, including unknown codes,
                // shows the girl badge.
                showBoyGender(isIngoreGenderBg)
            } else {
                showGirlGender(isIngoreGenderBg)
            }
        }

        (findCachedView(R.id.social_trend__publish_time) as TextView).text = trend?.createTime?.let {
            // When createTime is null the whole expression is null, and the publish-time TextView
            // is given null text.
            TimeFormatUtils.formatTime(context, it)
        }

        // bindFollowButton may hide tv_delete, but the delete check below runs afterwards and
        // decides that button's final visibility.
        bindFollowButton(trend)

        // The delete button shows only when the subclass reports false and trend.isSelf is true;
        // in every other case it is hidden.
        if (!isSelfTrend()) {
            // 自己的动态显示删除按钮
            if (trend?.isSelf == true) {
                (findCachedView(R.id.tv_delete) as IconFontTextView).visibility = View.VISIBLE
                (findCachedView(R.id.tv_delete) as IconFontTextView)
                        .setOnClickListener {
                            // Delete is reported through onMoreItemClick; this view does not
                            // remove anything itself.
                            onMoreItemClickListener?.onMoreItemClick(trend)
                        }
            } else {
                (findCachedView(R.id.tv_delete) as IconFontTextView).visibility = View.GONE
            }
        } else {
            (findCachedView(R.id.tv_delete) as IconFontTextView).visibility = View.GONE
        }

        // This runs last, so a subclass that returns true hides the follow button even after
        // bindFollowButton made it visible.
        if (shouldHideFollow()) {
            (findCachedView(R.id.trend_card_item_header_follow) as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * The status strings are compared for equality with the cached user's status text, so the
     * badge appears only on an exact match with one of the two resource strings.
     */
    private fun bindLiveState(trend: Trend) {
        val living_status_str = context.getString(R.string.social_living_status_str)
        val play_status_str = context.getString(R.string.social_playing_status_str)
        // The !! is reached only from bindHeader inside the trend.user let block, where user is
        // non-null.
        val liveFollowUser = UserCacheManager.getInstance().getLiveFollowUser(trend.user!!.userId)

        if (liveFollowUser != null) {
            // Any status other than the two resource strings hides the badge, and that includes a
            // null status.
            if (living_status_str == liveFollowUser.status || play_status_str == liveFollowUser.status) {
                (findCachedView(R.id.trend_card_item_live_state) as LinearLayout).visibility = View.VISIBLE

                (findCachedView(R.id.trend_card_item_live_state) as LinearLayout).setOnClickListener {
                    // The action JSON is parsed on each tap. On a parse failure the error is
                    // logged and action stays null, so the tap does nothing.
                    if (!StringUtils.isEmpty(liveFollowUser.action)) {
                        var action: Action? = null
                        try {
                            action = Action.parseJson(JSONObject(liveFollowUser.action), "")
                        } catch (e: JSONException) {
                            Logz.e(e)
                        }

                        // Navigation happens only when both the parsed action and the host service
                        // are present.
                        val hostService = ModuleServiceUtil.HostService.hostService
                        if (action != null && hostService != null) {
                            hostService.action(action, context, "")
                        }
                    }
                }

                (findCachedView(R.id.trend_card_item_live_state_tv) as TextView).text = liveFollowUser.status

                // Both branches set the same background; only the icon text tells living apart
                // from playing.
                if (living_status_str == liveFollowUser.status) {
                    (findCachedView(R.id.trend_card_item_live_state) as LinearLayout).background = resources.getDrawable(R.drawable.trend_card_item_live_state)
                    (findCachedView(R.id.trend_card_item_live_state_ic) as ShapeTextView).text = resources.getString(R.string.social_trend_card_item_status_liveing_ic)
                } else {
                    (findCachedView(R.id.trend_card_item_live_state) as LinearLayout).background = resources.getDrawable(R.drawable.trend_card_item_live_state)
                    (findCachedView(R.id.trend_card_item_live_state_ic) as ShapeTextView).text = resources.getString(R.string.social_trend_card_item_status_live_listenter_ic)
                }
            } else {
                (findCachedView(R.id.trend_card_item_live_state) as LinearLayout).visibility = View.GONE
            }
        } else {
            (findCachedView(R.id.trend_card_item_live_state) as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * 绘制关注
     * 1. 非自己的展示
     * 2. 未关注展示
     * 3. 已关注不展示
     */
    private fun bindFollowButton(trend: Trend?) {
        // A null trend leaves the follow button and its listener unchanged.
        if (trend != null) {
            // A trend that is already followed, or that is the user's own, hides the follow layout
            // and gets no new click listener.
            if (trend.isFollowed || trend.isSelf) {
                (findCachedView(R.id.trend_card_item_header_follow) as LinearLayout).visibility = View.GONE
            } else {
                (findCachedView(R.id.tv_delete) as IconFontTextView).visibility = View.GONE
                (findCachedView(R.id.trend_card_item_header_follow_icon) as IconFontTextView).visibility = View.VISIBLE
                (findCachedView(R.id.trend_card_item_header_follow) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(R.id.trend_card_item_header_follow) as LinearLayout).isEnabled = true
                (findCachedView(R.id.trend_card_item_header_follow) as LinearLayout).setBackgroundResource(R.drawable.trend_card_item_header_follow_selector)
                (findCachedView(R.id.trend_card_item_header_follow_text) as TextView).setTextColor(resources.getColor(R.color.white))
                (findCachedView(R.id.trend_card_item_header_follow_text) as TextView).setText(R.string.followLabel)

                (findCachedView(R.id.trend_card_item_header_follow) as LinearLayout).setOnClickListener(FollowClickListener(trend))
            }
        }
    }

    /**
     * This is an inner class, so it can reach the card's cached views and mFollowPresenter. It
     * captures the trend it was built with.
     */
    inner class FollowClickListener(private val trend: Trend) : View.OnClickListener {

        override fun onClick(v: View) {
            // Without a logged-in session the tap is ignored and no request is sent.
            if (!SessionManager.getSession().hasSession())
                return

            // The shown success path never sets trend.isFollowed. Repeat taps are instead stopped
            // by disabling the layout in onFollowSuccess.
            if (trend.isFollowed)
                return

            val user = trend.user
            if (user != null) {
                // The callback is given the userId read at tap time, so the stored relation names
                // the user who was actually followed.
                mFollowPresenter.requestPPFollowUser(FollowPresenter.getFollowType(), user.userId, 0L, 2, null,
                        FollowCallback(user.userId))
            }
        }

        /**
         * A failure is only logged; the button stays enabled, so the user can tap again.
         */
        inner class FollowCallback(val userId: Long)
            : ISocialCommon.OnFollowCallBack {
            override fun onFollowFail() {
                Logz.e("onFollowFail")
            }

            /**
             * On success the button stays visible but is disabled with the followed label and no
             * icon. A disabled view does not deliver clicks, so the request cannot be repeated
             * from this card.
             */
            override fun onFollowSuccess() {
                (findCachedView(R.id.trend_card_item_header_follow_icon) as IconFontTextView).visibility = View.GONE
                (findCachedView(R.id.trend_card_item_header_follow) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(R.id.trend_card_item_header_follow) as LinearLayout).isEnabled = false
                (findCachedView(R.id.trend_card_item_header_follow_text) as TextView).setTextColor(resources.getColor(R.color.white))
                (findCachedView(R.id.trend_card_item_header_follow_text) as TextView).setText(R.string.has_followed)

                // Passes 1 to the Trend's own follow counter; the header does not show that count
                // here.
                trend.updateFollowCount(1)

                // 更新本地保存的关注关系
                RxDB.runTask {
                    // The session uid is read inside the task when it runs, not when the follow
                    // succeeded.
                    val currentID = SessionManager.getSession().getSessionUid()
                    UsersRelationStorage.getInstance().saveRelation(UsersRelation.mergeFlag(currentID, userId, 1, 1))
                    // The lambda returns true as its result for RxDB.runTask.
                    true
                }
            }
        }
    }

    /**
     * The flag picks the circle drawable with zero padding, or the badge drawable with 4dp
     * horizontal padding (dpToPx converts it to pixels). Any exception is caught and ignored,
     * which can leave the badge partly styled.
     */
    private fun showBoyGender(isIngoreGenderBg: Boolean) {
        try {
            if (isIngoreGenderBg) {
                (findCachedView(R.id.trend_card_item_gender_layout) as LinearLayout).background = ContextCompat.getDrawable(context, R.drawable.trend_card_item_gender_boy_circle)
                (findCachedView(R.id.trend_card_item_gender_layout) as LinearLayout).setPadding(0, 0, 0, 0)
            } else {
                (findCachedView(R.id.trend_card_item_gender_layout) as LinearLayout).background = ContextCompat.getDrawable(context, R.drawable.trend_card_item_gender_boy)
                (findCachedView(R.id.trend_card_item_gender_layout) as LinearLayout).setPadding(DensityUtils.dpToPx(4f), 0, DensityUtils.dpToPx(4f), 0)
            }
            (findCachedView(R.id.social_trend_item_gender) as IconFontTextView).text = context.getString(R.string.trend_card_item_gender_ic_boy)
        } catch (e: Exception) {

        }
    }

    /**
     * This mirrors showBoyGender with the girl drawables and icon; exceptions are ignored in the
     * same way.
     */
    private fun showGirlGender(isIngoreGenderBg: Boolean) {
        try {
            if (isIngoreGenderBg) {
                (findCachedView(R.id.trend_card_item_gender_layout) as LinearLayout).background = ContextCompat.getDrawable(context, R.drawable.trend_card_item_gender_girl_circle)
                (findCachedView(R.id.trend_card_item_gender_layout) as LinearLayout).setPadding(0, 0, 0, 0)
            } else {
                (findCachedView(R.id.trend_card_item_gender_layout) as LinearLayout).background = ContextCompat.getDrawable(context, R.drawable.trend_card_item_gender_girl)
                (findCachedView(R.id.trend_card_item_gender_layout) as LinearLayout).setPadding(DensityUtils.dpToPx(4f), 0, DensityUtils.dpToPx(4f), 0)
            }
            (findCachedView(R.id.social_trend_item_gender) as IconFontTextView).text = context.getString(R.string.trend_card_item_gender_ic_girl)
        } catch (e: Exception) {

        }
    }

    /**
     * 绘制底部操作栏
     */
    private fun bindActions(trend: Trend) {
        (findCachedView(R.id.tv_like_count) as TextView?)?.text = trend.likeCount.toString()
        (findCachedView(R.id.tv_comment_count) as TextView?)?.text = trend.commentCount.toString()
        (findCachedView(R.id.tv_share_count) as TextView?)?.text = trend.shareCount.toString()

        // The icon is set from isLiked at bind time. After that the click handler below keeps the
        // icon and isLiked in step.
        if (trend.isLiked) {
            (findCachedView(R.id.trend_like_icon) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.social_like_select))
        } else {
            (findCachedView(R.id.trend_like_icon) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.social_like_normal))
        }

        (findCachedView(R.id.social_trend_like) as LinearLayout).setOnClickListener {
            // The icon and isLiked flip at once, before the server answers; the count changes only
            // inside the requestLike callbacks.
            if (trend.isLiked) {
                requestLike(TrendLikeStatus.getUnlike(), trend)
                (findCachedView(R.id.trend_like_icon) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.social_like_normal))
                trend.isLiked = false
            } else {
                requestLike(TrendLikeStatus.getLike(), trend)
                (findCachedView(R.id.trend_like_icon) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.social_like_select))
                trend.isLiked = true
            }
        }

        (findCachedView(R.id.social_trend_comment) as LinearLayout).setOnClickListener {
            onMoreItemClickListener?.onCommentBtnClick(trend)
        }

        // This is checked after bindHeader has set the live badge, so a true result overrides any
        // badge that bindLiveState showed.
        if (shouldHideLiveState()) {
            (findCachedView(R.id.trend_card_item_live_state) as LinearLayout).visibility = View.GONE
        }

        (findCachedView(R.id.social_trend_share) as LinearLayout).setOnClickListener {
            onMoreItemClickListener?.onShareClick(trend)
        }
    }

    /**
     * The trend id must be non-null, or the !! throws before any request is sent. Each callback
     * changes likeCount by one and refreshes the label.
     */
    fun requestLike(operateType: Int, trendInfo: Trend) {
        mLikePresenter.requestLikeOperation(TrendLikeStatus.getType(), operateType, trendInfo.id!!, 0, object : ILikeOperationComponent.onLikeCallBack {
            override fun onLikeSucessed() {
                Logz.i("onLikeSucessed....")
                // For example, a likeCount of 5 becomes 6 on a like success and goes back to 5 on
                // a later unlike success. No failure callback is handled, so a failed request
                // leaves the icon flipped and the count unchanged.
                trendInfo.likeCount += 1
                (findCachedView(R.id.tv_like_count) as TextView?)?.text = trendInfo.likeCount.toString()
            }

            override fun onUnLikeSucessed() {
                Logz.i("onUnLikeSucessed....")
                trendInfo.likeCount -= 1
                (findCachedView(R.id.tv_like_count) as TextView?)?.text = trendInfo.likeCount.toString()
            }
        })
    }

    /**
     * The casts at each call site assume the id exists in the inflated layout. A missing id
     * returns null, and the non-nullable casts elsewhere throw on it.
     */
    fun findCachedView(resourceId: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        // A stored null is treated as a miss, so an id that is not found is looked up again on
        // every call instead of being cached.
        var view = viewCache!![resourceId]
        if (view == null) {
            view = findViewById(resourceId)
            viewCache!![resourceId] = view
        }

        return view
    }

    /**
     * 创建内容
     */
    abstract fun createContentView(trend: Trend): View

    /**
     * 是否是自己的动态
     */
    abstract fun isSelfTrend(): Boolean

    /**
     * 直播状态
     */
    abstract fun shouldHideLiveState(): Boolean

    /**
     * 关注按钮
     */
    abstract fun shouldHideFollow(): Boolean

}
