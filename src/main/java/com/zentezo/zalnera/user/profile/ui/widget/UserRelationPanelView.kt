/*
 * Shows a user's relation cards on a profile, up to nine in a three-column grid, or an empty-state
 * layout with an intro link when there are none. The view inflates its title layout into itself on
 * construction, and callers then pick either renderDataList or renderEmptyView. renderDataList
 * trims the input into the shared mDataList. On the first call it builds the adapter and grid, and
 * on later calls it passes the trimmed list to the existing adapter. The inner adapter binds each
 * card's backgrounds, remark, days, colours and level, and sends avatar and card taps to the
 * listeners the caller registered. Taps on the "more" views go through onClick to the more
 * listener.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.ZalneRaBusiness.structPPUserRelationCard
import com.zentezo.zalnera.user.R
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.avatarImageOptions
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.visible
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.ActionJumpUtils
import com.zentezo.zalnera.user.ui.view.FilletBgTextView
import com.dorvinia.cylavik.common.base.models.bean.Photo
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.decoration.CommonSpaceItemDecoration
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView

/**
 * Acts as its own click listener, so the two "more" views and the intro icon share onClick. Only
 * the two "more" ids are matched there, so an intro-icon tap that reaches this handler does
 * nothing.
 */
class UserRelationPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Example: with 12 cards the first 9 are shown and the "more" views appear; with exactly 9,
     * all are shown and the "more" views are hidden.
     */
    companion object {
        //最多可显示的卡片数量
        const val MAX_SHOW_COUNT = 9
    }

    /**
     * These stay null until their setters run, and the safe-call invocations then turn the
     * matching taps into no-ops.
     */
    private var mItemHeaderClickListener: ((View, structPPUserRelationCard) -> Unit)? = null
    private var mItemPagerClickListener: ((View, structPPUserRelationCard) -> Unit)? = null
    private var mMoreClickListener: ((View) -> Unit)? = null
    /**
     * Stays null until the first renderDataList call, and that null check is what keeps the layout
     * manager and the spacing decoration from being added more than once.
     */
    private var mAdapter: UserRelationPanelAdapter? = null
    private var mItemDecoration: CommonSpaceItemDecoration? = null

    /**
     * RGB_565 decoding applies to the card and header background images only; avatars are loaded
     * with avatarImageOptions instead.
     */
    private val userImageOptions: ImageLoaderOptions = ImageLoaderOptions.Builder()
        .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
        .enableCrossFade()
        .build()

    // The views of user_profile_view_relation_user_title (looked up as its synthetic properties named them).
    private val tv_card_title: TextView by lazy { findViewById(R.id.tv_card_title) }
    /**
     * Each lookup runs on first access, which is in init right after the inflate call, so the ids
     * must exist in the inflated title layout.
     */
    private val tvRelationEmptyDesc: TextView by lazy { findViewById(R.id.tvRelationEmptyDesc) }
    private val tv_all_more: TextView by lazy { findViewById(R.id.tv_all_more) }
    private val itv_card_more: IconFontTextView by lazy { findViewById(R.id.itv_card_more) }
    private val iconRelationIntro: IconFontTextView by lazy { findViewById(R.id.iconRelationIntro) }
    private val rvRelation: RecyclerView by lazy { findViewById(R.id.rvRelation) }
    private val relationEmptyLayout: View by lazy { findViewById(R.id.relationEmptyLayout) }

    /**
     * The same list object is given to the adapter when it is created, and copyListData clears and
     * refills it in place.
     */
    private var mDataList: ArrayList<structPPUserRelationCard> = ArrayList()
    /**
     * Read only when the grid layout manager is first built.
     */
    private var mColumn: Int = 3

    init {
        init()
    }

    /**
     * Checks the id to tell the two "more" views apart from the intro icon, which shares this
     * listener.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (v != null && (id == R.id.tv_all_more || id == R.id.itv_card_more)) {
            mMoreClickListener?.invoke(v)
        }
    }

    fun setItemHeaderClickListener(listener: (View, structPPUserRelationCard) -> Unit) {
        mItemHeaderClickListener = listener
    }

    fun setItemPagerClickListener(listener: (View, structPPUserRelationCard) -> Unit) {
        mItemPagerClickListener = listener
    }

    fun setOnMoreClickListener(listener: (View) -> Unit) {
        mMoreClickListener = listener
    }

    /**
     * Viewing one's own profile takes priority over gender. Gender 0 selects the "man" title, and
     * any other value selects the "women" title. The empty-state text only differs for one's own
     * profile.
     */
    fun setUserGender(user: User) {
        if (LoginUserInfoUtil.isLoggedIn() && user.id == LoginUserInfoUtil.getUserId()) {
            tv_card_title.text = ResUtil.getString(R.string.user_profile_relation_ship_me)
            tvRelationEmptyDesc.text = ResUtil.getString(R.string.user_profile_relation_empty_desc_myself)
        } else if (user.gender == 0) {
            tv_card_title.text = ResUtil.getString(R.string.user_profile_relation_ship_man)
            tvRelationEmptyDesc.text = ResUtil.getString(R.string.user_profile_relation_empty_desc)
        } else {
            tv_card_title.text = ResUtil.getString(R.string.user_profile_relation_ship_women)
            tvRelationEmptyDesc.text = ResUtil.getString(R.string.user_profile_relation_empty_desc)
        }
    }

    private fun init() {
        // Inflating with this as root attaches the layout as a child of this scroll view, which
        // makes the lazy lookups above resolvable.
        LayoutInflater.from(context).inflate(R.layout.user_profile_view_relation_user_title, this)
        tv_all_more.setOnClickListener(this)
        itv_card_more.setOnClickListener(this)
        // The intro icon gets this shared listener here, but renderEmptyView later replaces it
        // with its own handler.
        iconRelationIntro.setOnClickListener(this)
    }

    /**
     * Each call installs a new click handler that captures the given userId and h5Link. userId is
     * passed as the string value of "targetId".
     */
    fun renderEmptyView(userId: Long, h5Link: String) {
        // The list is hidden here, and renderDataList hides relationEmptyLayout again when
        // switching from empty to data.
        rvRelation.gone()
        relationEmptyLayout.visible()
        iconRelationIntro.onClick {
            ActionJumpUtils.openActionWithParams(context, h5Link, mapOf("targetId" to userId.toString()))
        }
    }

    fun renderDataList(list: List<structPPUserRelationCard>) {
        rvRelation.visible()
        relationEmptyLayout.gone()

        // The list is trimmed before the adapter exists, so even the first adapter only sees at
        // most MAX_SHOW_COUNT cards.
        copyListData(list)

        if (mAdapter == null) {
            mAdapter = UserRelationPanelAdapter(mDataList)
            val layoutManager = GridLayoutManager(context, mColumn, RecyclerView.VERTICAL, false)
            rvRelation.layoutManager = layoutManager
            rvRelation.adapter = mAdapter

            mItemDecoration = CommonSpaceItemDecoration(context)
            mItemDecoration?.setSpace((DensityUtils.dpToPx(4f)))
            mItemDecoration?.let {
                rvRelation.addItemDecoration(it)
            }
        } else {
            // The adapter is handed the same mDataList object that copyListData has just refilled.
            mAdapter?.setNewData(mDataList)
        }
    }

    /**
     * Besides copying, this toggles both "more" views, so their visibility always follows the
     * latest list size.
     */
    private fun copyListData(list: List<structPPUserRelationCard>) {
        mDataList.clear()
        if (list.size > MAX_SHOW_COUNT) {
            for (i in 0 until MAX_SHOW_COUNT) {
                mDataList.add(list[i])
            }
            tv_all_more.visible()
            itv_card_more.visible()
        } else {
            mDataList.addAll(list)
            tv_all_more.gone()
            itv_card_more.gone()
        }
    }

    /**
     * An inner class, so its bind code can reach the panel's listeners and image options. convert
     * draws the card background, then the header background, then the text and avatar.
     */
    inner class UserRelationPanelAdapter(list: MutableList<structPPUserRelationCard>?) :
        BaseQuickAdapter<structPPUserRelationCard, BaseViewHolder>(R.layout.user_profile_item_user_relation, list) {

        override fun convert(holder: BaseViewHolder?, item: structPPUserRelationCard) {
            renderCardBg(holder, item)
            renderHeaderBg(holder, item)
            renderNormal(holder, item)
        }

        private fun renderCardBg(holder: BaseViewHolder?, item: structPPUserRelationCard) {
            val ivImageBg = holder?.getView<ImageView>(R.id.ivImageBg)
            val imageView = holder?.getView<SVGAImageView>(R.id.svgImageBg)

            // With an empty bgUrl, both background views are hidden, so a recycled holder does
            // not keep the background the previous card showed.
            if (!TextUtils.isEmpty(item.bgUrl)) {
                // Only a lowercase or all-uppercase ".svga" suffix takes the looping animation
                // path; for example, a URL ending in ".Svga" is loaded as a static image.
                if (item.bgUrl.endsWith(".svga") || item.bgUrl.endsWith(".SVGA")) {
                    ivImageBg?.gone()
                    imageView?.visible()
                    SVGAUtil.loadSvgaLoop(imageView, item.bgUrl, true)
                } else {
                    ivImageBg?.visible()
                    imageView?.gone()
                    LZImageLoader.getInstance().displayImage(item.bgUrl, ivImageBg, userImageOptions)
                }
            } else {
                ivImageBg?.gone()
                imageView?.gone()
            }
        }

        private fun renderNormal(holder: BaseViewHolder?, item: structPPUserRelationCard) {
            val ivAvatar = holder?.getView<ImageView>(R.id.ivAvatar)
            val ivRelationTime = holder?.getView<FilletBgTextView>(R.id.ivRelationTime)
            val tvNick = holder?.getView<TextView>(R.id.tvNick)
            val ivTxtBg = holder?.getView<ImageView>(R.id.iv_txt_bg)
            val tvDes = holder?.getView<TextView>(R.id.tvDes)
            val tvRelationLevel = holder?.getView<ShapeTvTextView>(R.id.tvRelationLevel)
            val flText = holder?.getView<FrameLayout>(R.id.flText)
            val clHead = holder?.getView<ConstraintLayout>(R.id.cl_head)

            //备注
            if (TextUtils.isEmpty(item.remark)) {
                // Without a remark, the head block sits lower (vertical bias 0.348). With a remark
                // it moves near the top (0.035), leaving room for the text frame below it.
                flText?.gone()
                val layoutParams = clHead?.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.verticalBias = 0.348F
            } else {
                flText?.visible()
                tvDes?.text = item.remark
                val layoutParams = clHead?.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.verticalBias = 0.035F
            }

            //关系时间
            if (item.hasRelationDays() && item.relationDays > 0) {
                // Days are shown only when the field is set and positive; for example, 30 is shown
                // as "30天", while 0 hides the badge.
                ivRelationTime?.visible()
                ivRelationTime?.text = "${item.relationDays}天"
            } else {
                ivRelationTime?.gone()
            }

            tvNick?.text = item.targetUser.name

            // The remark background and the avatar are loaded on every bind, whether or not a
            // remark is present.
            LZImageLoader.getInstance().displayImage(item.remarkBgUrl, ivTxtBg)
            LZImageLoader.getInstance().displayImage(Photo.getPbPhotoThumbUrl(item.targetUser.portrait), ivAvatar, avatarImageOptions)

            // All four colours share one try block, so Color.parseColor throwing on one bad string
            // skips the colour setters after it. For example, an invalid timeFontColor leaves the
            // remark and nick colours as the holder last had them.
            try {
                ivRelationTime?.setColor(Color.parseColor(item.timeBgColor))
                ivRelationTime?.setTextColor(Color.parseColor(item.timeFontColor))

                tvDes?.setTextColor(Color.parseColor(item.remarkFontColor))
                tvNick?.setTextColor(Color.parseColor(item.nickFontColor))
            } catch (exception: Throwable) {
                Logz.tag(UserRelationPanelAdapter::class.java.simpleName).e(exception)
            }

            // A level of 1 is shown as "LV.1". A level of 0 or less hides the badge.
            if (item.level > 0) {
                tvRelationLevel?.visible()
                tvRelationLevel?.text = "LV.${item.level}"
                // Unlike the colours above, a level colour that cannot be parsed hides the badge
                // entirely, after logging.
                try {
                    tvRelationLevel?.setNormalBackgroundByParse(Color.parseColor(item.levelBgColor))
                } catch (e: Throwable) {
                    tvRelationLevel?.gone()
                    Logz.tag(UserRelationPanelAdapter::class.java.simpleName).e(e)
                }
            } else {
                tvRelationLevel?.gone()
            }

            // Listeners are replaced on every bind and capture the current item, so a recycled
            // holder reports the card it now shows.
            ivAvatar?.setOnClickListener {
                onHeaderClick(this@UserRelationPanelView, item, it)
            }
            holder?.itemView?.setOnClickListener {
                onPagerClick(this@UserRelationPanelView, item, it)
            }
        }

        private fun renderHeaderBg(holder: BaseViewHolder?, item: structPPUserRelationCard) {
            val svgImageBg = holder?.getView<SVGAImageView>(R.id.headSvgImageBg)
            val ivHeadImageBg = holder?.getView<ImageView>(R.id.headIvImageBg)

            // This uses the same suffix rule as the card background. An empty headerUrl also
            // hides both header views.
            if (!TextUtils.isEmpty(item.headerUrl)) {
                if (item.headerUrl.endsWith(".svga") || item.headerUrl.endsWith(".SVGA")) {
                    ivHeadImageBg?.gone()
                    svgImageBg?.visible()
                    SVGAUtil.loadSvgaLoop(svgImageBg, item.headerUrl, true)
                } else {
                    ivHeadImageBg?.visible()
                    svgImageBg?.gone()
                    LZImageLoader.getInstance().displayImage(item.headerUrl, ivHeadImageBg, userImageOptions)
                }
            } else {
                ivHeadImageBg?.gone()
                svgImageBg?.gone()
            }
        }

        /**
         * The outer view's listener is read when the tap happens, not at bind time, so a listener
         * set after binding still receives the tap.
         */
        private fun onHeaderClick(view: UserRelationPanelView, item: structPPUserRelationCard, headerImageView: View) {
            view.mItemHeaderClickListener?.invoke(headerImageView, item)
        }

        /**
         * Receives the whole card root view, whereas header clicks receive only the avatar view.
         */
        private fun onPagerClick(view: UserRelationPanelView, item: structPPUserRelationCard, itemRoot: View) {
            view.mItemPagerClickListener?.invoke(itemRoot, item)
        }

    }

}
