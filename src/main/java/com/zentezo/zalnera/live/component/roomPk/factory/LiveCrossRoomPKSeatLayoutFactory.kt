/*
 * Builds the seat lists and RecyclerView layouts for a cross-room PK seat area, choosing sizes by
 * LiveModeType. createModeSeat uses isBigSeat to mark each placeholder seat by its index.
 * fillSeats and createEmptySeats return one seat for each index from 0 to maxSeatCount - 1.
 * applySeatLayout changes the layout manager, padding and top margin only when a RecyclerView's
 * mode differs from the one stored in a weak map. resetRecyclerLayout clears that entry and the
 * margin, so the next apply rebuilds.
 */
package com.zentezo.zalnera.live.component.roomPk.factory

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.SafeGridLayoutManager
import com.zentezo.zalnera.live.component.roomPk.style.LiveCrossRoomPKSeatStyle
import com.zentezo.zalnera.live.component.roomPk.style.LiveCrossRoomPkScale
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveCrossRoomPkModeSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import java.util.WeakHashMap

object LiveCrossRoomPKSeatLayoutFactory {

    // Mode type last applied to each RecyclerView, so the layout is only rebuilt on change
    private val recyclerModeTypes = WeakHashMap<RecyclerView, LiveModeType>()

    /**
     * Radio gives 1 column, Interactive 5, and any other mode 8.
     */
    fun getColumnCount(modeType: LiveModeType): Int {
        MethodTracer.i(6312)
        val columnCount =
            when (modeType) {
                LiveModeType.Radio -> 1
                LiveModeType.Interactive -> 5
                else -> 8
            }
        MethodTracer.o(6312)
        return columnCount
    }

    /**
     * In Radio every seat is big, in Interactive only index 0 is big, and in any other mode no
     * seat is big.
     */
    fun isBigSeat(modeType: LiveModeType, index: Int): Boolean {
        MethodTracer.i(6313)
        val result =
            when (modeType) {
                LiveModeType.Radio -> true
                LiveModeType.Interactive -> index == 0
                else -> false
            }
        MethodTracer.o(6313)
        return result
    }

    fun createLayoutManager(context: Context, modeType: LiveModeType): RecyclerView.LayoutManager {
        MethodTracer.i(6314)
        val layoutManager: RecyclerView.LayoutManager =
            when (modeType) {
                LiveModeType.Radio -> LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                // Two spans, with position 0 spanning both, so five seats lay out as rows [0], [1,
                // 2], [3, 4].
                LiveModeType.Interactive -> SafeGridLayoutManager(context, 2).apply {
                    // The first seat takes the whole row
                    spanSizeLookup =
                        object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return if (position == 0) 2 else 1
                            }
                        }
                }

                else -> SafeGridLayoutManager(context, 2)
            }
        MethodTracer.o(6314)
        return layoutManager
    }

    fun fillSeats(
        seats: List<LiveFunSeat>?,
        modeType: LiveModeType,
        maxSeatCount: Int,
        isOpponent: Boolean
    ): List<LiveCrossRoomPkModeSeat> {
        MethodTracer.i(6315)
        // A list longer than maxSeatCount is narrowed to seat numbers in range before the lookup,
        // so a valid seat number is kept wherever it sits in the list.
        val source = seats.orEmpty().let { currentSeats ->
            if (currentSeats.size > maxSeatCount) currentSeats.filter { it.seat in 0 until maxSeatCount } else currentSeats
        }
        // If two seats share a number, associateBy keeps the last one.
        val seatMap = source.associateBy { it.seat }
        val result = ArrayList<LiveCrossRoomPkModeSeat>(maxSeatCount)
        for (index in 0 until maxSeatCount) {
            val modeSeat = createModeSeat(modeType, isOpponent, index)
            // A new placeholder is built for each index. If a seat has this number, the result of
            // makeDefalut_2 is added; otherwise the bare placeholder is added.
            result.add(seatMap[index]?.let { modeSeat.makeDefalut_2(it) } ?: modeSeat)
        }
        MethodTracer.o(6315)
        return result
    }

    fun createEmptySeats(
        modeType: LiveModeType,
        maxSeatCount: Int,
        isOpponent: Boolean
    ): List<LiveCrossRoomPkModeSeat> {
        MethodTracer.i(6317)
        // Same placeholders as fillSeats, but with no seat data merged in.
        val result = ArrayList<LiveCrossRoomPkModeSeat>(maxSeatCount)
        for (index in 0 until maxSeatCount) {
            result.add(createModeSeat(modeType, isOpponent, index))
        }
        MethodTracer.o(6317)
        return result
    }

    fun applySeatLayout(
        recyclerView: RecyclerView,
        modeType: LiveModeType,
        isOpponent: Boolean = false
    ) {
        MethodTracer.i(6320)
        val context = recyclerView.context
        // The scale is refreshed on every call, even when the mode is unchanged, before any style
        // value is read.
        LiveCrossRoomPkScale.updateScale(context)
        // A RecyclerView that has never been seen maps to null, so its first call always rebuilds.
        if (recyclerModeTypes[recyclerView] != modeType) {
            recyclerView.layoutManager = createLayoutManager(context, modeType)
            val (leftWidth, rightWidth) = LiveCrossRoomPKSeatStyle.getSideWidths(modeType, isOpponent)
            val topMargin = LiveCrossRoomPKSeatStyle.getBottomOffset(modeType)
            // Only MarginLayoutParams get the top margin, but updateLayoutParams still reassigns
            // the params in every case.
            recyclerView.updateLayoutParams<ViewGroup.LayoutParams> {
                (this as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
            }
            // Horizontal padding comes from the side widths, and vertical padding is set to 0.
            recyclerView.setPadding(leftWidth, 0, rightWidth, 0)
            // The mode is stored only after everything is applied, so later calls with the same
            // mode skip the rebuild.
            recyclerModeTypes[recyclerView] = modeType
        }
        MethodTracer.o(6320)
    }

    fun resetRecyclerLayout(recyclerView: RecyclerView) {
        MethodTracer.i(6322)
        // The layout manager and padding stay as they are; only the stored mode and the top margin
        // are reset.
        recyclerModeTypes.remove(recyclerView)
        recyclerView.updateLayoutParams<ViewGroup.LayoutParams> {
            (this as? ViewGroup.MarginLayoutParams)?.topMargin = 0
        }
        MethodTracer.o(6322)
    }

    private fun createModeSeat(
        modeType: LiveModeType,
        isOpponent: Boolean,
        index: Int
    ): LiveCrossRoomPkModeSeat {
        MethodTracer.i(6319)
        val result =
            LiveCrossRoomPkModeSeat().apply {
                this.modeType = modeType
                this.isOpponent = isOpponent
                this.isBigSeat = isBigSeat(modeType, index)
                this.funModeType = 2
            }
        MethodTracer.o(6319)
        return result
    }
}
