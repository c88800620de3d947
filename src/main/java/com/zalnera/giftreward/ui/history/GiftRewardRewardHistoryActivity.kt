/*
 * Shows two tabs, published and joined, each a GiftRewardListPageFragment hosted in a ViewPager.
 * onCreate styles the status bar, drops the top bar below it, builds the pager and wires the
 * header tabs. Tapping a header recolours the headers and moves the pager; swiping reaches the
 * same recolouring through the page-change listener. onSelectTab is the only place that decides
 * which header looks active.
 */
package com.zalnera.giftreward.ui.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zalnera.base.ext.asColor
import com.zalnera.base.ext.asString
import com.zalnera.giftreward.R
import com.zalnera.giftreward.ui.listpage.GiftRewardListPageFragment
import com.dorvinia.cylavik.common.base.models.StatusBarUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.tablayout.TabViewPagerAdapter
import kotlinx.android.synthetic.main.giftreward_activity_history_page.*

class GiftRewardRewardHistoryActivity : BaseActivity() {
  // Built from fragmentList and titles, so both must be filled in the same order first.
  private lateinit var pagerAdapter: TabViewPagerAdapter
  private lateinit var publishFragment: GiftRewardListPageFragment
  private lateinit var joinFragment: GiftRewardListPageFragment

  // Set to true the first time the join tab is selected; nothing here clears it.
  private var hasPublishPageLoadData = false
  // Set once by markJoinPageLoadData in the callback posted from initViewPager.
  private var hasJoinPageLoadData = false
  private val fragmentList = arrayListOf<Fragment>()
  private val titles = arrayListOf<String>()

  companion object {
    // These indices are also pager positions and fragmentList slots, so they must match the order
    // initViewPager adds pages.
    private const val PUBLISH_TAB_INDEX = 0
    private const val JOIN_TAB_INDEX = 1

    fun start(context: Context) {
      context.startActivity(Intent(context, GiftRewardRewardHistoryActivity::class.java))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    setStatusBarColor()
    super.onCreate(savedInstanceState)
    setContentView(R.layout.giftreward_activity_history_page, true)
    // Runs after setContentView because onSelectTab touches the tab views; it starts the headers
    // in the published state.
    onSelectTab(0)
    // Push the top bar below the system status bar
    (mGRHistoryTopLayout.layoutParams as RelativeLayout.LayoutParams).topMargin = try {
      // Looks up the platform status_bar_height dimen. If the id is 0 or the lookup throws, the
      // margin falls back to 0.
      val resourceId : Int = this.resources.getIdentifier("status_bar_height", "dimen", "android")
      if (resourceId > 0) this.resources.getDimensionPixelSize(resourceId) else 0
    } catch (e: Exception) {
      0
    }
    initViewPager()
    mGRHistoryCloseBtn.setOnClickListener {
      finish()
    }
    mGRHistoryPublishTab.setOnClickListener {
      onSelectTab(PUBLISH_TAB_INDEX)
      mGRHistoryViewPager.currentItem = PUBLISH_TAB_INDEX
    }
    mGRHistoryJoinTab.setOnClickListener {
      onSelectTab(JOIN_TAB_INDEX)
      mGRHistoryViewPager.currentItem = JOIN_TAB_INDEX
    }
  }

  private fun initViewPager() {
    val publishTitle: String = R.string.giftreward_history_published_title.asString()
    val joinTitle: String = R.string.giftreward_history_joined_title.asString()
    mGRHistoryPublishTab.text = publishTitle
    mGRHistoryJoinTab.text = joinTitle
    // The when runs once per constant, so titles and fragmentList end up as [published, joined],
    // matching the index constants.
    for (postion in 0..1) {
      when (postion) {
        PUBLISH_TAB_INDEX -> {
          titles.add(publishTitle)
          publishFragment = GiftRewardListPageFragment.newPublishFragment()
          fragmentList.add(publishFragment)
        }
        JOIN_TAB_INDEX -> {
          titles.add(joinTitle)
          joinFragment = GiftRewardListPageFragment.newJoinFragment()
          fragmentList.add(joinFragment)
        }
      }
    }
    val tabViewPagerAdapter = TabViewPagerAdapter(supportFragmentManager, fragmentList, titles)
    pagerAdapter = tabViewPagerAdapter
    // The limit equals the page count of 2, so both fragments stay attached while switching tabs.
    mGRHistoryViewPager.offscreenPageLimit = tabViewPagerAdapter.count
    mGRHistoryViewPager.adapter = pagerAdapter
    mGRHistoryViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {
      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      // Keeps header colours in step when the page changes by swipe as well as by tap.
      override fun onPageSelected(position: Int) {
        onSelectTab(position)
      }

    })
    mGRHistoryViewPager.currentItem = 0
    // Runs from the main thread's queue on a later pass, after onCreate has returned.
    mGRHistoryViewPager.post {
      markJoinPageLoadData()
    }
  }

  private fun setStatusBarColor() {
    StatusBarUtil.applyStatusBar(this)
    StatusBarUtil.setStatusBarTextMode(this, true)
  }

  // The selected header turns black and the other black_30. Any index other than 0 or 1 leaves
  // both colours unchanged.
  private fun onSelectTab(index: Int) {
    when (index) {
      PUBLISH_TAB_INDEX -> {
        mGRHistoryPublishTab.setTextColor(R.color.black.asColor())
        mGRHistoryJoinTab.setTextColor(R.color.black_30.asColor())
      }
      JOIN_TAB_INDEX -> {
        mGRHistoryJoinTab.setTextColor(R.color.black.asColor())
        mGRHistoryPublishTab.setTextColor(R.color.black_30.asColor())
        if (!hasPublishPageLoadData) {
          hasPublishPageLoadData = true
        }
      }
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
  }

  private fun markJoinPageLoadData() {
    if (!hasJoinPageLoadData) {
      hasJoinPageLoadData = true
    }
  }
}
