/*
 * Checks that the recycler banner reports only its first page as visible when it is filled and
 * shown without auto-looping. The test builds a banner in a real activity, hands it an adapter
 * that draws each item as a TextView, feeds it three items, lays it out and drains the main
 * looper. Every onBannerVisible call is recorded as a (data, position) pair so the assertion can
 * compare the full sequence.
 */
package com.zalnera.common.widget.banner

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The recycler banner shows its adapter's pages and reports the one that settles in view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PPRecyclerBannerViewTest {

    /**
     * Draws each banner item as a full-size TextView showing the item's string.
     */
    private class TextAdapter(items: List<String>) : AbstractRecyclerBannerAdapter<String>(items) {
        /**
         * No layout resource is given; onCreateBannerViewHolder builds the page view in code
         * instead.
         */
        override fun getLayoutId(): Int = 0
        override fun onCreateBannerViewHolder(parent: ViewGroup, viewType: Int) =
            BannerViewHolder(TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            })
        override fun bindView(itemView: View, data: String) {
            (itemView as TextView).text = data
        }
    }

    @Test
    fun theFirstPageIsReportedVisible() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shown = mutableListOf<Pair<String, Int>>()
        val banner = PPRecyclerBannerView<String>(activity)
        banner.setListener(object : IPPBannerViewV2Listener<String> {
            override fun onBannerClick(c: Context, data: String, bannerPosition: Int, viewPosition: Int) {}
            override fun onBannerVisible(item: View?, data: String, bannerPosition: Int, viewPosition: Int) {
                shown.add(data to bannerPosition)
            }
        })
        // Looping is off so the banner stays on page 0, which keeps the visible-report sequence to
        // a single entry.
        banner.setAutoLoop(false)
        // The adapter starts with no items; the three pages arrive only through setData on the
        // next line.
        banner.setAdapter(TextAdapter(emptyList()))
        banner.setData(listOf("a", "b", "c"))
        // A fixed 300 by 100 size gives the banner room for the page to be laid out.
        activity.setContentView(banner, ViewGroup.LayoutParams(300, 100))
        // Drains the posted layout and visibility work before the assertion reads the recorded
        // reports.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one report, for "a" at position 0; "b" and "c" never settle in view.
        assertEquals(listOf("a" to 0), shown)
    }
}
