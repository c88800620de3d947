/*
 * A tab strip above a ViewPager, built on MagicIndicator with a CommonNavigator. setTabTitle fills
 * tabModels and builds the navigator on its first non-null call, and the adapter turns each model
 * into a LiveHomeTitleView. setViewPager registers this view for page events, and tab clicks move
 * the pager. onPageSelected reports to OnTabChangeListenter and switches the title views between
 * normal and light theme. draw paints an edge shader over the finished tabs.
 */
package com.dorvinia.cylavik.livebusiness.livehome.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zalnera.base.ext.dpToPx
import com.dorvinia.cylavik.common.base.views.tablayout.NavHeaderModel
import com.dorvinia.cylavik.common.magicindicator.CommonNavigatorAdapter
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView
import com.dorvinia.cylavik.common.magicindicator.view.CommonNavigator
import com.dorvinia.cylavik.common.magicindicator.view.LinePagerIndicator
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.views.widget.EdgeCache

import java.lang.ref.WeakReference

class LiveHomeTabViewV2 : FrameLayout, ViewPager.OnPageChangeListener {
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    // initView runs in the constructor body, so magicIndicator is found before setTabTitle can
    // build the navigator that needs it.
    initView(context)
  }

  private var magicIndicator: MagicIndicator? = null
  private var commonNavigator: CommonNavigator? = null
  private var navigatorAdapter: CommonNavigatorAdapter? = null
  /**
   * The pager is held weakly, so getViewPager returns null once it has been collected, and click
   * and style code then skips the pager.
   */
  private var viewPagerRef: WeakReference<ViewPager>? = null
  /**
   * Set by a tab click that changes the page and cleared in onPageSelected, so only the selection
   * caused by that click reports fromClick as true.
   */
  private var tabClicked = false

  var mOnTabChangeListenter: OnTabChangeListenter? = null

  /**
   * Holds only non-null models, in tab order, so each index matches both the title view and the
   * pager page at that position.
   */
  private val tabModels = mutableListOf<NavHeaderModel>()

  /**
   * The EdgeCache is built on first access, which is the first draw.
   */
  private val edgeCacheLazy = lazy {
    MethodTracer.i(109023)
    EdgeCache().apply {
      MethodTracer.o(109023)
    }
  }

  private val edgeCache: EdgeCache
    get() {
      MethodTracer.i(109025)
      return edgeCacheLazy.value.apply {
        MethodTracer.o(109025)
      }
    }

  /**
   * Builds the navigator only once. The layout must contain indicator_live_home, because
   * magicIndicator is dereferenced with !!.
   */
  private fun initNavigator() {
    MethodTracer.i(109027)
    if (commonNavigator == null) {
      commonNavigator = CommonNavigator(context).apply {
        setScrollPivotX(0.65f)
        navigatorAdapter = object : CommonNavigatorAdapter() {
          override fun getCount(): Int {
            MethodTracer.i(109017)
            return (if (tabModels.isNotEmpty()) tabModels.size else 0).apply {
              MethodTracer.o(109017)
            }
          }

          override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            MethodTracer.i(109018)
            val model = tabModels[index]
            return LiveHomeTitleView(context).apply {
              // Style 0 draws the normal title and any other style draws the light one. A null or
              // empty icon URL leaves the title view's default background.
              bindTitle(model.title, model.style == 0)
              setOnClickListener { view ->
                onTabClick(this@LiveHomeTabViewV2, index, view)
              }
              bindExtra(model.extra)
              val url: String? = if (model.style == 0) model?.normalIconUrl else model.lightIconUrl
              if (!url.isNullOrEmpty()) {
                setBackgroundIcon(url)
              }
            }.apply {
              MethodTracer.o(109018)
            }
          }

          override fun getIndicator(context: Context): IPagerIndicator {
            MethodTracer.i(109019)
            return LinePagerIndicator(context).apply {
              setMode(2)
              setWidthBias(0.85f)
              setColors(
                ContextCompat.getColor(context, R.color.transparent)
              )
              // When the drawable is missing, the indicator keeps only the transparent colour,
              // with no line image and no y offset.
              ContextCompat.getDrawable(context, R.drawable.home_tab_line_layer)?.let {
                setYOffset(dpToPx(5))
                setLineDrawable(it, it.intrinsicWidth, it.intrinsicHeight)
              }
            }.apply {
              MethodTracer.o(109019)
            }
          }

          private fun onTabClick(v: LiveHomeTabViewV2, i: Int, view: View) {
            MethodTracer.i(109020)
            CobraClickReport.onClickStart(view)
            // The flag is set before the pager moves, so the onPageSelected fired by the
            // currentItem change reports fromClick as true. The current tab fires no selection,
            // so the flag is left unset for it.
            v.tabClicked = v.getViewPager() != null && v.getViewPager()?.currentItem != i
            // The listener hears onTabClicked before the pager moves, so it always comes before
            // the matching onTabSelected.
            v.mOnTabChangeListenter?.onTabClicked(i)
            v.getViewPager()?.currentItem = i
            CobraClickReport.onClickEnd(0)
            MethodTracer.o(109020)
          }
        }
        setAdapter(navigatorAdapter)
        magicIndicator!!.setNavigator(this)
        // Each tab's exposure is reported only once
        setItemExposureListener { index ->
          MethodTracer.i(109021)
          // The guard skips exposure callbacks for indexes past a tab list that has since shrunk.
          if (index < tabModels.size) {
            val model = tabModels[index]
            if (!model.exposed) {
              LiveHomeCobuber.trackTopTabExposure(model.title)
              model.exposed = true
              LiveHomeLogServiceProvider.get().liveHomeLog.d("setItemExposureListener ---> model=${model.title}")
            }
          }
          MethodTracer.o(109021)
        }
      }
    }
    MethodTracer.o(109027)
  }

  private fun initView(context: Context) {
    MethodTracer.i(109026)
    // A FrameLayout skips its own draw by default, and the override of draw below would then never
    // run.
    setWillNotDraw(false)
    LayoutInflater.from(context).inflate(R.layout.live_view_livehome_tab_v2, this)
    magicIndicator = findViewById(R.id.indicator_live_home)
    MethodTracer.o(109026)
  }

  private fun getViewPager(): ViewPager? {
    MethodTracer.i(109029)
    return viewPagerRef?.get().apply {
      MethodTracer.o(109029)
    }
  }

  fun setViewPager(viewPager: ViewPager?) {
    MethodTracer.i(109028)
    viewPager?.let {
      viewPagerRef = WeakReference(it)
      // Pager events from here on drive onPageScrolled, onPageSelected and
      // onPageScrollStateChanged. A null argument keeps the previous pager.
      getViewPager()?.addOnPageChangeListener(this)
    }
    MethodTracer.o(109028)
  }

  override fun draw(canvas: Canvas) {
    MethodTracer.i(109036)
    val save = canvas.save()
    try {
      // The offscreen layer holds the tabs and the full-canvas edge paint together, so
      // restoreToCount(saveLayer) composites them back in one step.
      val saveLayer = canvas.saveLayer(
        0f,
        0f,
        canvas.width.toFloat(),
        canvas.height.toFloat(),
        null
      )
      super.draw(canvas)
      // Paint the edge shader over the tabs, mirrored and anchored at the right padding
      edgeCache.matrix.setScale(100f, 1f)
      edgeCache.matrix.postRotate(180f)
      edgeCache.matrix.postTranslate((canvas.width - paddingRight).toFloat(), 0f)
      edgeCache.shader.setLocalMatrix(edgeCache.matrix)
      canvas.drawPaint(edgeCache.paint)
      canvas.restoreToCount(saveLayer)
    } finally {
      // Runs even if super.draw throws, so the canvas always returns to its entry state.
      canvas.restoreToCount(save)
      MethodTracer.o(109036)
    }
  }

  /**
   * Rebinds every title view from its current model, for use after tab styles or icons change
   * without a page change. With no pager the index is null and the normal theme is used.
   */
  fun updateTabStyles() {
    MethodTracer.i(109032)
    val index = getViewPager()?.currentItem
    val showLightTheme = index != null && tabModels.getOrNull(index)?.style == 1

    val indicator = commonNavigator?.getPagerIndicator()
    (indicator as? LinePagerIndicator)?.setSelected(showLightTheme)
    commonNavigator?.getTitleContainer()?.let { viewGroup ->
      for (i in 0 until viewGroup.childCount) {
        val childView = viewGroup.getChildAt(i)
        if (childView != null) {
          (childView as? LiveHomeTitleView)?.let {
            // This assumes the title container has no more children than tabModels has entries.
            val model = tabModels[i]
            it.setMResourceReady(false)
            it.bindTitle(model.title, model.style == 0)
            it.bindExtra(model.extra)
            val url: String? = if (model.style == 0) model.normalIconUrl else model.lightIconUrl
            if (!url.isNullOrEmpty()) {
              it.setBackgroundIcon(url)
            }
            it.setMShowLightTheme(showLightTheme)
          }
        }
      }
    }
    MethodTracer.o(109032)
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    MethodTracer.i(109033)
    magicIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    MethodTracer.o(109033)
  }

  override fun onPageSelected(position: Int) {
    MethodTracer.i(109034)
    magicIndicator?.onPageSelected(position)
    // fromClick is read before the flag is cleared, so a later swipe reports false.
    mOnTabChangeListenter?.onTabSelected(position, tabClicked)
    tabClicked = false

    // Style 1 on the selected tab turns on the light theme for the indicator and every title. The
    // pager's pages must not outnumber tabModels.
    val showLightTheme = tabModels[position].style == 1
    val indicator = commonNavigator?.getPagerIndicator()
    (indicator as? LinePagerIndicator)?.setSelected(showLightTheme)
    commonNavigator?.getTitleContainer()?.let { viewGroup ->
      for (i in 0 until viewGroup.childCount) {
        val childView = viewGroup.getChildAt(i)
        if (childView != null) {
          (childView as? LiveHomeTitleView)?.setMShowLightTheme(showLightTheme)
        }
      }
    }
    MethodTracer.o(109034)
  }


  override fun onPageScrollStateChanged(state: Int) {
    MethodTracer.i(109035)
    magicIndicator?.onPageScrollStateChanged(state)
    MethodTracer.o(109035)
  }

  fun setTabTitle(tabTitle: List<NavHeaderModel?>?) {
    MethodTracer.i(109031)
    // A null list leaves the current tabs and the navigator untouched.
    if (tabTitle == null) {
      MethodTracer.o(109031)
      return
    }
    tabModels.clear()
    // Null entries are dropped, so [a, null, b] gives two tabs and b sits at index 1.
    tabTitle.forEach { model ->
      model?.let {
        tabModels.add(it)
      }
    }
    if (navigatorAdapter == null) {
      initNavigator()
    }
    // This rebuilds the title views from tabModels; the navigator is created first if needed, even
    // for an empty list.
    navigatorAdapter?.notifyDataSetChanged()
    MethodTracer.o(109031)
  }

  /**
   * Callbacks for tab clicks and page selections, where fromClick tells whether a click on a tab
   * moved the pager.
   */
  interface OnTabChangeListenter {
    fun onTabClicked(positoin: Int)

    fun onTabSelected(position: Int, fromClick: Boolean)
  }
}
