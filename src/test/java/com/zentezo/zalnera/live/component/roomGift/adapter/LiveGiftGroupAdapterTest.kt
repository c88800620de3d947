/*
 * Checks how the gift group tab adapter picks and moves its selection. setGroups returns the index
 * of the tab that starts selected. A tap on a laid-out row reports the row's position and group
 * through the select callback, and the selection indicator moves to that row. The adapter is
 * placed in a measured RecyclerView so real view holders exist, and two of them are then rebound
 * by hand to read the state each one now shows.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftGroup
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftTitleInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveGiftGroupAdapterTest {

    /**
     * The red flag is true for all three groups below, so the different red point states asserted
     * later come from how the adapter treats each row, not from the data.
     */
    private fun group(id: Long, title: String, red: Boolean) = LiveGiftGroup().apply {
        groupId = id
        this.title = title
        this.red = red
    }

    @Test
    fun withoutTheWantedGroupTheFirstRealTabIsSelectedAndATapMovesTheSelection() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        val adapter = LiveGiftGroupAdapter()
        val picked = mutableListOf<Pair<Int, LiveGiftTitleInfo>>()
        adapter.setSelectCallback { position, info -> picked.add(position to info) }

        val selected = adapter.setGroups(
            mutableListOf(group(-10086L, "bag", true), group(5L, "hot", true), group(6L, "new", true)),
            99L
        )
        // No group has id 99, so setGroups must return 1 rather than 0: the entry at index 0 is
        // passed over when choosing the first selection.
        assertEquals(1, selected)

        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        // With no item animator, rows that change after the tap are rebound directly instead of
        // through animations the test would have to wait for.
        list.itemAnimator = null
        list.adapter = adapter
        // A fixed 1080 by 1920 measure and layout makes the RecyclerView create view holders for
        // all three rows, and findViewHolderForAdapterPosition needs those holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Position 2 holds the group with id 6, which the callback must report.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        assertEquals(1, picked.size)
        assertEquals(2, picked[0].first)
        assertEquals(6L, picked[0].second.groupId)
        val before = list.findViewHolderForAdapterPosition(1) as LiveGiftGroupViewHolder
        val now = list.findViewHolderForAdapterPosition(2) as LiveGiftGroupViewHolder
        // Rebinding by hand shows the state after the tap: the previous selection at 1 loses its
        // indicator, and the new one at 2 gains it.
        adapter.bindGroupViewHolder(before, 1)
        adapter.bindGroupViewHolder(now, 2)
        assertEquals(View.GONE, before.vb.tabIndicatorSelect.visibility)
        assertEquals(View.GONE, before.vb.redPoint.visibility)
        assertEquals(View.VISIBLE, now.vb.tabIndicatorSelect.visibility)
        assertEquals(View.GONE, now.vb.redPoint.visibility)
        // Unlike rows 1 and 2, the row at 0 keeps its red point, although it was neither selected
        // nor tapped.
        val bag = list.findViewHolderForAdapterPosition(0) as LiveGiftGroupViewHolder
        assertEquals(View.VISIBLE, bag.vb.redPoint.visibility)
    }
}
