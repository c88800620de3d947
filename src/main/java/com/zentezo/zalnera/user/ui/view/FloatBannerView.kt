/*
 * A ConstraintLayout that pages through relation cards in a ViewPager, with a dot indicator and a
 * description layout, and can auto-advance on a timer. setDataAndNotify stores the cards, gender
 * and user id, then notifyDataChange builds a fresh adapter, picks the start page, refreshes the
 * dots and restarts the timer. Auto-advance is a main-thread Handler posting mRunnable, which
 * moves one page and reposts itself; touches and window visibility stop and restart it. The
 * adapter recycles page views through a queue and fills each one via bindItemView. A page
 * listener, present only while attached, keeps mCurrentPage and the dots in sync.
 */
package com.zentezo.zalnera.user.ui.view

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness.structPPUserRelationCard
import com.zentezo.zalnera.user.R
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.avatarImageOptions
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.show
import com.dorvinia.cylavik.common.base.models.bean.Photo
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.zalnera.user.profile.ui.widget.StickyPointView
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue

/**
 * 悬浮气泡banner，封装
 */
class FloatBannerView : ConstraintLayout, IFloatBannerView {


    /**
     * Used for background and headdress images: RGB_565 uses 2 bytes per pixel instead of 4, and
     * the placeholder animation shows while loading.
     */
    private val userImageOptions = ImageLoaderOptions.Builder()
            .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
            .setPlaceholderRes(com.dorvinia.cylavik.common.R.anim.anim_load_img)
            .build()

    /**
     * In bindItemView, 0 selects the man relation label and any other value selects the women
     * label.
     */
    private var mUserGender = 0        //对方性别
    /**
     * Compared with the logged-in user's id to switch the relation label to the "me" text.
     */
    private var mUserId: Long = 0   //ID

    /**
     * Bound to the main looper, so mRunnable runs on the UI thread where the ViewPager may be
     * changed.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    //自动轮播到下一页
    private var mRunnable: Runnable = Runnable {
        // Moves one page past mCurrentPage with smooth scrolling, then reStartPlayer reposts this
        // runnable, so paging repeats every SCROLL_DELAY_MS until stopPlayer removes it.
        mViewPager?.setCurrentItem(mCurrentPage + 1, true)
        reStartPlayer()
    }

    /**
     * Holds an adapter position, which in loop mode can be far larger than the card count, not a
     * card index.
     */
    private var mCurrentPage = 0    //viewPager 当前页面
    /**
     * When false, reStartPlayer and stopPlayer do nothing, getCount equals the card count and
     * notifyDataChange starts at page 0.
     */
    private var mIsLoop = false     //是否无限循环轮播

    private var mTvDes: FloatAnimScaleTextLayout? = null
    private var mViewPager: ViewPager? = null       //显示viewPager
    private var mStickyPointView: StickyPointView? = null  //圆点标记
    private val mFloatPagerChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            mCurrentPage = position
            // The dots get the raw adapter position together with the card count.
            mStickyPointView?.onRefresh(position, mPagerDataList.size)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
    /**
     * Replaced on every notifyDataChange, so each new adapter starts with an empty view cache.
     */
    private var mViewPagerAdapter: FloatViewPagerAdapter? = null


    //item点击事件
    private var mOnItemClickListener: ((View, structPPUserRelationCard) -> Unit)? = null
    //头像点击事件
    private var mItemHeaderClickListener: ((View, structPPUserRelationCard) -> Unit)? = null

    //数据源
    private var mPagerDataList: MutableList<structPPUserRelationCard> = ArrayList()

    /**
     * LOOP_MULTIPLIER example: 3 cards give 3,000,000 pages and a start page of 1,500,000, which
     * is 0 modulo 3, so the first card shows with room to swipe both ways.
     */
    companion object {
        private const val TAG = "FloatBannerView"

        //轮播间隔时间
        private const val SCROLL_DELAY_MS = 1500L

        //模拟无限循环的倍数，倍数越大周期越长
        private const val LOOP_MULTIPLIER = 1000000
    }


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    /**
     * init must run here, because until the child views are found the mViewPager and mTvDes calls
     * are skipped by the safe calls.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        init()
    }

    /**
     * ACTION_DOWN cancels the pending advance and UP or CANCEL schedules a fresh one. MOVE is
     * ignored, and the event is still passed to super, so the ViewPager's own touch handling is
     * unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        MethodTracer.i(92363);
        //手指触摸的时候轮播停止
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> stopPlayer()
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                //移除停止事件重新开启轮播
                reStartPlayer()
            }
        }
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        MethodTracer.o(92363);
        return dispatchTouchEvent
    }

    /**
     * The list is kept by reference, and the adapter built from it shares the same instance.
     */
    override fun setDataAndNotify(data: MutableList<structPPUserRelationCard>, gender: Int, userId: Long) {
        MethodTracer.i(92357);
        mUserGender = gender
        mUserId = userId

        mPagerDataList = data
        mTvDes?.setTitles(data) //设置描述文本
        notifyDataChange()
        MethodTracer.o(92357);
    }

    override fun notifyDataChange() {
        MethodTracer.i(92356);
        // A new adapter on each call makes the ViewPager drop its old pages and call
        // instantiateItem again.
        mViewPagerAdapter = FloatViewPagerAdapter(mPagerDataList)
        mViewPager?.run {

            adapter = mViewPagerAdapter
            // A start in the middle works only with looping and at least 2 cards. Example: 4 cards
            // give 4*1000000/2 = 2,000,000, which is a multiple of 4, so the first card shows.
            if (mPagerDataList.size > 1 && mIsLoop) {
                //调整到轮播的mode的中间
                mCurrentPage = (mPagerDataList.size * LOOP_MULTIPLIER) / 2
                setCurrentItem(mCurrentPage, false)
            } else {
                mCurrentPage = 0
            }

            mStickyPointView?.onRefresh(mCurrentPage, mPagerDataList.size)

            // Inside run, so the timer is restarted only when the ViewPager exists.
            reStartPlayer()
        }
        MethodTracer.o(92356);
    }

    override fun setOnItemClickListener(listener: (View, structPPUserRelationCard) -> Unit) {
        MethodTracer.i(92359);
        mOnItemClickListener = listener
        MethodTracer.o(92359);
    }

    override fun setOnItemHeaderClickListener(listener: (View, structPPUserRelationCard) -> Unit) {
        MethodTracer.i(92358);
        mItemHeaderClickListener = listener
        MethodTracer.o(92358);
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(92360);
        super.onAttachedToWindow()
        // Adding on attach and removing on detach pairs the two calls, so reattaching the view
        // does not register the listener twice.
        mViewPager?.addOnPageChangeListener(mFloatPagerChangeListener)
        MethodTracer.o(92360);
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(92361);
        super.onDetachedFromWindow()
        mViewPager?.removeOnPageChangeListener(mFloatPagerChangeListener)
        MethodTracer.o(92361);
    }

    /**
     * 重新开启播放
     */
    private fun reStartPlayer() {
        // Removing the runnable before posting leaves at most one pending advance, however often
        // touch, visibility and data changes call this.
        MethodTracer.i(92365);
        if (mIsLoop) {
            stopPlayer()
            mHandler.postDelayed(mRunnable, SCROLL_DELAY_MS)
        }
        MethodTracer.o(92365);
    }

    /**
     * 停止播放
     */
    private fun stopPlayer() {
        MethodTracer.i(92364);
        if (mIsLoop) {
            mHandler.removeCallbacks(mRunnable)
        }
        MethodTracer.o(92364);
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        MethodTracer.i(92362);
        // Timer follows window visibility: VISIBLE schedules an advance, INVISIBLE or GONE cancels
        // it.
        super.onWindowVisibilityChanged(visibility)
        //在界面可见的时候开启播放，在不可见的时候关闭播放，节约资源
        when (visibility) {
            View.VISIBLE -> {
                reStartPlayer()
            }
            View.INVISIBLE, View.GONE -> {
                stopPlayer()
            }
        }
        MethodTracer.o(92362);
    }

    private fun init() {
        MethodTracer.i(92355);
        // Passing this as the root attaches the inflated layout's children directly to this view.
        LayoutInflater.from(context).inflate(R.layout.view_banner_float, this)
        mStickyPointView = findViewById(R.id.stick_point)
        mViewPager = findViewById(R.id.viewPager)
        mTvDes = findViewById(R.id.tvDes)
        MethodTracer.o(92355);
    }

    /**
     * 绑定item数据
     */
    private fun bindItemView(itemView: View, item: structPPUserRelationCard) {
        // Called for fresh and recycled views alike, so every branch below sets both show and hide
        // states and no stale state from a previous card can remain.
        MethodTracer.i(92366);
        val svgImageBg = itemView.findViewById<SVGAImageView>(R.id.svgImageBg)
        val ivImageBg = itemView.findViewById<ImageView>(R.id.ivImageBg)
        val headSvgImageBg = itemView.findViewById<SVGAImageView>(R.id.headSvgImageBg)
        val headIvImageBg = itemView.findViewById<ImageView>(R.id.headIvImageBg)
        val ivAvatar = itemView.findViewById<ImageView>(R.id.ivAvatar)
        val tvRelationTime = itemView.findViewById<FilletBgTextView>(R.id.tvRelationTime)
        val tvNick = itemView.findViewById<TextView>(R.id.tvNick)
        val tvUserRelation = itemView.findViewById<TextView>(R.id.tvUserRelation)

        // The days label shows only when the field is present and greater than 0. Otherwise it is
        // hidden.
        if (item.hasRelationDays() && item.relationDays > 0) {
            tvRelationTime?.show()
            //关系绑定天数
            tvRelationTime?.text = context.getString(R.string.relation_day, item.relationDays.toString())
        } else {
            tvRelationTime?.hide()
        }

        //对方性别
        if (mUserGender == 0) {
            tvUserRelation?.text = ResUtil.getString(R.string.user_relation_ship_man)
        } else {
            tvUserRelation?.text = ResUtil.getString(R.string.user_relation_ship_women)
        }

        //自己
        if (LoginUserInfoUtil.isLoggedIn()) {
            // The "me" label replaces the gender label when the shown user id equals the logged-in
            // user's id.
            if (LoginUserInfoUtil.getUserId() == mUserId) {
                tvUserRelation?.text = ResUtil.getString(R.string.user_relation_ship_me)
            }
        }

        //用户昵称
        tvNick?.text = item.targetUser.name

        //用户头像
        LZImageLoader.getInstance().displayImage(Photo.getPbPhotoThumbUrl(item.targetUser.portrait), ivAvatar, avatarImageOptions)

        //时间颜色
        parseColorOrNull(item.timeBgColor)?.let { tvRelationTime?.setColor(it) }
        //时间字体颜色
        parseColorOrNull(item.timeFontColor)?.let { tvRelationTime?.setTextColor(it) }
        //昵称字体颜色
        parseColorOrNull(item.nickFontColor)?.let { tvNick?.setTextColor(it) }

        //背景
        if (!TextUtils.isEmpty(item.bgUrl)) {
            // Only an exact lowercase or uppercase ".svga" suffix goes to the SVGA player. Any
            // other URL goes to the image loader.
            if (item.bgUrl.endsWith(".svga") || item.bgUrl.endsWith(".SVGA")) {
                ivImageBg.hide()
                svgImageBg.show()
                SVGAUtil.loadSvgaLoop(svgImageBg, item.bgUrl, true)
            } else {
                ivImageBg.show()
                svgImageBg.hide()
                LZImageLoader.getInstance().displayImage(item.bgUrl, ivImageBg, userImageOptions)
            }
        } else {
            // An empty URL hides both background views, so a recycled page keeps none of the
            // previous card's background.
            ivImageBg.hide()
            svgImageBg.hide()
        }

        //头饰
        if (!TextUtils.isEmpty(item.headerUrl)) {
            // Headdress uses the same suffix rule and hide/show pairing as the background.
            if (item.headerUrl.endsWith(".svga") || item.headerUrl.endsWith(".SVGA")) {
                headIvImageBg.hide()
                headSvgImageBg.show()
                SVGAUtil.loadSvgaLoop(headSvgImageBg, item.headerUrl, true)
            } else {
                headIvImageBg.show()
                headSvgImageBg.hide()
                LZImageLoader.getInstance().displayImage(item.headerUrl, headIvImageBg, userImageOptions)
            }
        } else {
            headIvImageBg.hide()
            headSvgImageBg.hide()
        }
        MethodTracer.o(92366);
    }

    /**
     * Color.parseColor throws an IllegalArgumentException, a RuntimeException, for an unknown
     * color string. Catching it returns null, so the callers leave the view's current color in
     * place.
     */
    private fun parseColorOrNull(color: String?): Int? {
        return try {
            Color.parseColor(color)
        } catch (e: RuntimeException) {
            null
        }
    }


    /**
     * An inner class, so it reads mIsLoop, the click listeners and bindItemView from the enclosing
     * view.
     */
    inner class FloatViewPagerAdapter(val data: MutableList<structPPUserRelationCard>) : PagerAdapter() {

        /**
         * Filled by destroyItem and drained by instantiateItem, so pages scrolled out of the
         * ViewPager's range are reused instead of inflated again.
         */
        private val mCacheViews: Queue<View> = LinkedList<View>()

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            MethodTracer.i(90825);
            // instantiateItem returns the page view itself as its key, so identity with the view
            // is the match.
            val objectEquals = view.equals(obj)
            MethodTracer.o(90825);
            return objectEquals
        }

        override fun getCount(): Int {
            MethodTracer.i(90826);
            // Example: with looping, 5 cards give 5,000,000 pages. With 0 or 1 card, or without
            // looping, the count is the card count.
            val size = if (mIsLoop) {
                if (data.size <= 1) {
                    //只有一个数据的时候不轮播
                    data.size
                } else {
                    data.size * LOOP_MULTIPLIER
                }
            } else {
                //不支持无限轮播的时候，这个时候数据不能太多
                data.size
            }
            MethodTracer.o(90826);
            return size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            MethodTracer.i(90827);
            // A reused view gets fresh click listeners and data below, replacing what its previous
            // page set.
            val view = if (mCacheViews.peek() != null) {
                //有缓存的时候取出缓存
                mCacheViews.poll()
            } else {
                LayoutInflater.from(container.context)
                        .inflate(R.layout.item_user_relation_card, container, false)
            }

            val ivAvatar = view.findViewById<ImageView>(R.id.ivAvatar)


            //item点击事件
            view.setOnClickListener {
                // position % data.size maps a looped position back to a card. For example,
                // position 2,000,005 with 4 cards gives card 1.
                mOnItemClickListener?.invoke(it, data[position % data.size])
            }
            //头像点击
            ivAvatar.setOnClickListener {
                mItemHeaderClickListener?.invoke(it, data[position % data.size])
            }

            //绑定数据
            bindItemView(view, data[position])

            //显示添加
            container.addView(view)
            MethodTracer.o(90827);
            return view
        }

        /**
         * The view leaves the container but stays in the queue for the next instantiateItem.
         * Objects that are not views are ignored.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            MethodTracer.i(90828);
            if (obj is View) {
                container.removeView(obj)
                //移除的时候放入缓存
                mCacheViews.add(obj)
            }
            MethodTracer.o(90828);
        }
    }



}
