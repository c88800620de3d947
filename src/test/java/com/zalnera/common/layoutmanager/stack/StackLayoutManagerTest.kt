package com.zalnera.common.layoutmanager.stack

import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The card stack: the current item on top of the next visibleCount items, a new top item reported
 * when the stack rests on it, and a drag past the last item reported once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StackLayoutManagerTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    private fun list(count: Int, manager: StackLayoutManager): RecyclerView {
        val rv = RecyclerView(app)
        rv.layoutManager = manager
        rv.adapter = object : RecyclerView.Adapter<Holder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Holder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(600, 800) })

            override fun onBindViewHolder(holder: Holder, position: Int) {
                holder.itemView.tag = position
            }

            override fun getItemCount() = count
        }
        layout(rv)
        return rv
    }

    private fun layout(rv: RecyclerView) {
        rv.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1600, MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 1600)
    }

    private class Events : StackLayoutManager.ItemChangedListener {
        val log = mutableListOf<String>()
        override fun onItemChanged(selectedPosition: Int, preItemPosition: Int) {
            log += "$preItemPosition->$selectedPosition"
        }

        override fun onLastItemScroll() {
            log += "last"
        }
    }

    @Test
    fun topItemIsDrawnAboveTheNextOnesAndChangesAreReported() {
        val events = Events()
        val manager = StackLayoutManager(StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP, 2)
        manager.setItemChangedListener(events)
        val rv = list(5, manager)

        // positions 0..2, the deepest added first so position 0 is the last child (drawn on top)
        assertEquals(3, rv.childCount)
        assertEquals(listOf(2, 1, 0), (0 until rv.childCount).map { rv.getChildAt(it).tag })
        assertEquals(listOf("-1->0"), events.log)

        manager.scrollToPosition(3)
        layout(rv)
        assertEquals(listOf("-1->0", "0->3"), events.log)
        assertEquals(listOf(4, 3), (0 until rv.childCount).map { rv.getChildAt(it).tag })
    }

    @Test
    fun dragPastTheLastItemIsReportedOnce() {
        val events = Events()
        val manager = StackLayoutManager(StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP, 2)
        manager.setItemChangedListener(events)
        val rv = list(3, manager)
        manager.scrollToPosition(2)
        layout(rv)

        rv.scrollBy(0, 200)
        rv.scrollBy(0, 200)

        assertEquals(listOf("-1->0", "0->2", "last"), events.log)
        // the stack did not move past its last item
        assertEquals(2 * 1600, rv.computeVerticalScrollOffset())
    }
}
