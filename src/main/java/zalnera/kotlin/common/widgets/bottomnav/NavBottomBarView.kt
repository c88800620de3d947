/*
 * Builds one tab of a bottom navigation bar as a RelativeLayout. A centred 48dp square holds an
 * SVGA view, and below it sits a row with the title and a hidden icon-font glyph, bottom-aligned
 * to that square. XML attributes set the initial text, size and colours, and bindNavIndex then
 * applies server tab data and picks an image or SVGA strategy for the icon. bindNavIndex,
 * updateImmersive and setSelected recompute colours with the same home/immersive rules and forward
 * the selection to that strategy. The view registers with EventBus at construction and on attach,
 * and unregisters on detach.
 */
package zalnera.kotlin.common.widgets.bottomnav

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.zentezo.ktv.R
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.bean.PPMainPageTabData
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.main.navindex.appindex.AbsAppNavIndex
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.dorvinia.cylavik.app.ServerConfig
import com.dorvinia.cylavik.common.base.events.BottomTabBarClickNotifyEvent
import com.dorvinia.cylavik.common.base.events.HomeTabChangeEvent
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.svga.widget.LtSvgaImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zalnera.kotlin.delegates.NavBottomBarDelegate

/**
 * 底部导航栏的单个 Tab
 */
class NavBottomBarView : RelativeLayout {

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    /**
     * Compared with NavBottomBarDelegate.TAB_HOME to choose home-specific colour rules; comes from
     * the XML attribute or setTabIndex.
     */
    var mTabIndex = 0

    var navIndex: AbsAppNavIndex? = null

    /**
     * Assigned inside createSvgaContainer during initAttributes, so it is initialised once any
     * constructor returns.
     */
    lateinit var mSvgaView: SVGAImageView

    /**
     * Last bound data, used by bindNavIndex to skip rebinding when the new data serialises to
     * identical JSON.
     */
    private var tabData: PPMainPageTabData? = null
    /**
     * Stays null until bindNavIndex runs, so before binding setSelected, updateImmersive and
     * onHomeTabChangeEvent change only colours.
     */
    private var strategy: INavTabStrategy? = null

    /**
     * When true, the selected colour of the home tab and the unselected colour of other tabs come
     * from preViewTextColor.
     */
    var mImmersive = false

    private var textSize = 0
    private var unSelectedColor = 0
    private var selectedColor = 0
    private var topMargin = 0

    private var tabName: String? = null
    private var titleView: TextView? = null
    private var iconView: PPIconFontTextView? = null


    /**
     * Raw XML colour strings are kept because updateTextColors falls back to them when tab data
     * supplies no colour.
     */
    private var unSelectedColorName: String? = null
    private var selectedColorName: String? = null

    /**
     * The outer container gets a generated id so the title row can use ALIGN_BOTTOM against it;
     * its params use width twice, giving a square.
     */
    private fun createSvgaContainer(width: Int, height: Int): View {
        val svgaImageView = LtSvgaImageView(context)
        svgaImageView.loops = 1
        svgaImageView.needDiskCache = true

        val lp = LayoutParams(width, height)
        svgaImageView.layoutParams = lp
        mSvgaView = svgaImageView

        val parent = RelativeLayout(context)
        parent.clipChildren = true
        parent.id = View.generateViewId()
        val parentParams = LayoutParams(width, width)
        parentParams.addRule(CENTER_IN_PARENT)
        parent.layoutParams = parentParams
        parent.addView(mSvgaView)
        svgaContainer = parent
        return parent
    }

    /**
     * One-shot gate: loadSelectedIcon clears it before loading, so repeated click events load the
     * icon once per change.
     */
    var hasChangeTab = false

    var isFindPlayerTab = false

    /**
     * Runs only when this is not the find-player tab and a change is pending; it passes the
     * default home-selected resource to GlideUtils alongside the tab's selected icon URL.
     */
    private fun loadSelectedIcon() {
        if (!isFindPlayerTab && hasChangeTab) {
            hasChangeTab = false
            if (mSvgaView.isAnimating()) {
                mSvgaView.w()
            }
            mSvgaView.e()
            val tabData = navIndex?.getTabData()?.tabData
            val selectedIconUrl: String = tabData?.selectedIconUrl ?: ""

            GlideUtils.loadBackground(
                this.context,
                selectedIconUrl,
                this@NavBottomBarView.mSvgaView,
                NavBottomDefaultResConsts.homeSelectedRes()
            )
        }
    }

    /**
     * Order matters: textSize, tabName, topMargin and the colours must be resolved before the
     * child views are built, and the SVGA container must exist before the title row so its id is
     * available.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {

        val defaultUnselectedColor = "#80000000"
        val defaultSelectedColor = "#FE5353"

        // Lets children draw outside this view's bounds, unlike the inner container, which clips.
        clipChildren = false

        textSize = resources.getDimensionPixelSize(R.dimen.general_font_size_10)
        val tt = context.obtainStyledAttributes(attrs, com.dorvinia.cylavik.R.styleable.PP_NavBottomBar)
        try {
            unSelectedColorName = tt.getString(4)
            selectedColorName = tt.getString(5)
            mTabIndex = tt.getInt(3, 0)
            topMargin = tt.getDimensionPixelSize(2, 0)
            tabName = tt.getString(0)

            // The dimen resource read above is only the fallback when the attribute is absent.
            textSize = tt.getDimensionPixelSize(1, textSize)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            tt.recycle()
        }


        if (topMargin == 0) topMargin = 0

        if (TextUtils.isEmpty(tabName)) tabName = "..."

        // Color.parseColor throws on a malformed string; the catch then leaves this colour, and
        // any not yet parsed, at 0.
        try {
            unSelectedColor = Color.parseColor(
                if (TextUtils.isEmpty(unSelectedColorName)) defaultUnselectedColor else unSelectedColorName
            )
            selectedColor = Color.parseColor(
                if (TextUtils.isEmpty(selectedColorName)) defaultSelectedColor else selectedColorName
            )


        } catch (_: Throwable) {
        }

        addSvgaView()
        addTitleAndIcon()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private var svgaContainer: RelativeLayout? = null

    /**
     * The 48dp size is converted to pixels and used for both sides of the container.
     */
    private fun addSvgaView() {
        val size = ViewUtils.dpToPx(context, 48f)

        addView(createSvgaContainer(size, size))
    }

    private fun addTitleAndIcon() {
        val titleTv = TextView(context)
        titleTv.text = tabName
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        titleTv.setTextColor(unSelectedColor)
        titleTv.gravity = Gravity.CENTER
        // -2 is WRAP_CONTENT; children of the row take LinearLayoutCompat params, while the row
        // itself takes RelativeLayout params.
        titleTv.layoutParams = LinearLayoutCompat.LayoutParams(-2, -2)
        titleView = titleTv

        val iconTv = PPIconFontTextView(context)
        iconTv.setFontType(2)
        iconTv.layoutParams = LinearLayoutCompat.LayoutParams(-2, -2)
        iconTv.setTextColor(unSelectedColor)
        iconTv.textSize = 10f
        iconTv.gravity = Gravity.CENTER
        iconTv.text = "\ue929"
        // Hidden until setIconVisible shows it.
        iconTv.visibility = GONE
        iconView = iconTv

        val lp = LayoutParams(-2, -2)
        lp.topMargin = topMargin
        svgaContainer?.let {
            lp.addRule(ALIGN_BOTTOM, it.id)
        }
        lp.addRule(CENTER_HORIZONTAL)

        val linearLayoutCompat = LinearLayoutCompat(context)
        linearLayoutCompat.gravity = Gravity.CENTER
        linearLayoutCompat.orientation = LinearLayoutCompat.HORIZONTAL

        linearLayoutCompat.layoutParams = lp

        linearLayoutCompat.addView(titleView)
        linearLayoutCompat.addView(iconView)
        this.addView(linearLayoutCompat)
    }

    /**
     * Reads the title's selected state, which ViewGroup.setSelected passes to children. The order
     * is argument, then XML string, then resource. Example: selected with no selectedTextColor and
     * no XML attribute gives R.color.black, not the #FE5353 default. A malformed string is
     * swallowed and the old colour kept.
     */
    private fun updateTextColors(preViewTextColor: String?, unSelectedTextColor: String?) {
        try {
            val title = titleView ?: return

            if (title.isSelected) {
                // 已选中状态
                val colorStr = preViewTextColor ?: selectedColorName
                val color = if (!colorStr.isNullOrEmpty()){
                    Color.parseColor(colorStr)
                } else{
                    getColor(R.color.black)
                }
                title.setTextColor(color)
                iconView?.setTextColor(color)
            } else {
                // 未选中状态
                val colorStr = unSelectedTextColor ?: unSelectedColorName
                val color = if (!colorStr.isNullOrEmpty()){
                    Color.parseColor(colorStr)
                } else{
                    getColor(R.color.black_30)
                }
                title.setTextColor(color)
                iconView?.setTextColor(color)
            }
        } catch (_: Throwable) { }
    }
    private fun setTabName(tabName2: String) {
        this.tabName = tabName2
        titleView?.text = tabName2
    }

    fun unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * navIndex is stored before the duplicate check, so later calls read the new index even when
     * the rest is skipped.
     */
    fun bindNavIndex(navIndex: AbsAppNavIndex) {
        this.navIndex = navIndex

        val tabData = navIndex.getTabData()?.tabData

        if (this.tabData != null && LtGsonUtil.toJson3(this.tabData) == LtGsonUtil.toJson3(tabData)) {
            return
        }
        this.tabData = tabData

        // 名字
        tabData?.name.orEmpty().ifEmpty { navIndex.getTitle() }.let {
            setTabName(it)
        }

        // 颜色
        val immersiveTextColor = if (mImmersive) tabData?.preViewTextColor else tabData?.selectedTextColor
        val defaultTextColor = if (mImmersive) tabData?.preViewTextColor else tabData?.unSelectedTextColor
        if (this.mTabIndex == NavBottomBarDelegate.TAB_HOME) {
            updateTextColors(immersiveTextColor, tabData?.unSelectedTextColor)
        } else {
            updateTextColors(tabData?.selectedTextColor, defaultTextColor )
        }

        // 图标
        if(tabData?.selectedSvgaUrl.isNullOrEmpty() && !tabData?.selectedIconUrl.isNullOrEmpty()) {
            strategy = ImageNavTabStrategy()
        } else {
            strategy = SvgaNavTabStrategy()
        }
        // Applies the fresh strategy immediately with the current selection state.
        strategy?.onTabSelected(this, isSelected)
    }

    // 切换沉浸模式并刷新文字颜色和图标
    fun updateImmersive( isImmersive: Boolean) {
        mImmersive = isImmersive

        // Reads tab data fresh from navIndex rather than the cached tabData field.
        val tabData = navIndex?.getTabData()?.tabData

        val immersiveTextColor = if (isImmersive) tabData?.preViewTextColor else tabData?.selectedTextColor
        val defaultTextColor = if (isImmersive) tabData?.preViewTextColor else tabData?.unSelectedTextColor
        if (this.mTabIndex == NavBottomBarDelegate.TAB_HOME) {
            updateTextColors(immersiveTextColor, tabData?.unSelectedTextColor)
        } else {
            updateTextColors(tabData?.selectedTextColor, defaultTextColor)
        }

        strategy?.onTabSelected(this, isSelected)
    }

    /**
     * 浮标是否需要显示
     */
    fun setIconVisible(isVisible: Boolean) {
        val iconTv=this@NavBottomBarView.iconView
        // The glyph shows only when the server immersive flag and the request are both true.
        if (ServerConfig.getInstance().isHomeImmersiveFlag
            && isVisible) {
            iconTv?.setVisible()
        } else {
            iconTv?.setGone()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottomTabBarClickNotifyEvent(event: BottomTabBarClickNotifyEvent) {
        // Only the home tab reacts, and only when the server immersive flag is off.
        if (mTabIndex == NavBottomBarDelegate.TAB_HOME && !ServerConfig.getInstance().isHomeImmersiveFlag) {
            loadSelectedIcon()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Needed because onDetachedFromWindow unregisters; the guard avoids registering twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        unregisterBus()
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTabChangeEvent(event: HomeTabChangeEvent) {
        if (!ServerConfig.getInstance().isHomeImmersiveFlag) {
            strategy?.onHomeTabChangeEvent(this, event)
        }
    }

    override fun setSelected(selected: Boolean) {
        // super runs first so the title's selected state is updated before updateTextColors reads
        // it.
        super.setSelected(selected)

        val tabData = navIndex?.getTabData()?.tabData

        val immersiveTextColor = if (this.mImmersive) tabData?.preViewTextColor else tabData?.selectedTextColor
        val defaultTextColor = if (this.mImmersive) tabData?.preViewTextColor else tabData?.unSelectedTextColor
        if (this.mTabIndex == NavBottomBarDelegate.TAB_HOME) {
            updateTextColors(immersiveTextColor, tabData?.unSelectedTextColor)
        } else {
            updateTextColors(tabData?.selectedTextColor, defaultTextColor )
        }

        strategy?.onTabSelected(this, selected)
    }

    fun setTabIndex(index: Int) {
        // Only stores the index; colours follow the new value on the next bind, selection or
        // immersive change.
        mTabIndex = index
    }

    companion object
}
