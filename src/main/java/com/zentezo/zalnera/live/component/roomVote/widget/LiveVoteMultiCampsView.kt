/*
 * Two-column grid of vote camp cards that forwards join and exit actions outward. setCamps copies
 * the camps into the inner MultiCampsAdapter, which binds each one into a
 * LiveVoteMultiCampsItemView along with whether the logged-in user is an anchor in any camp. A
 * join or exit on a card passes from the item view's listener to the adapter's listener, then to
 * the listener set through setOnOperateCampListener. The span lookup and the item decoration both
 * read the adapter's item count, so with three camps the third card spans both columns and is
 * inset to centre it.
 */
package com.zentezo.zalnera.live.component.roomVote.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteCampBean
import com.zentezo.zalnera.live.service.roomVote.contract.ILiveVoteOnOperateCampListener
import com.zentezo.zalnera.live.service.roomVote.utils.LiveVoteDisplayUtil
import com.zalnera.base.ext.dp
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.loach.download.unit.isNotNull

class LiveVoteMultiCampsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Created in setupAdapter from init, so it is set before any public method can run.
     */
    private var adapter: MultiCampsAdapter? = null
    /**
     * The forwarding listener below reads this at callback time, so setOnOperateCampListener may
     * be called after construction. Until it is set, actions are dropped.
     */
    private var operateListener: ILiveVoteOnOperateCampListener? = null
    init {
        setupAdapter()
    }

    private fun setupAdapter() {
        MethodTracer.i(9411)
        adapter = MultiCampsAdapter().apply {
            setOperateListener(object :ILiveVoteOnOperateCampListener {
                override fun onExit(campId: Long) {
                    MethodTracer.i(9408)
                    this@LiveVoteMultiCampsView.operateListener?.onExit(campId)
                    MethodTracer.o(9408)
                }

                override fun onJoin(campId: Long) {
                    MethodTracer.i(9407)
                    this@LiveVoteMultiCampsView.operateListener?.onJoin(campId)
                    MethodTracer.o(9407)
                }
            })
        }
        setAdapter(adapter)
        this.layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Example: with three camps, positions 0 and 1 share the first row and position 2
                // takes both spans. With two or four camps, every card takes one span.
                override fun getSpanSize(position: Int): Int {
                    MethodTracer.i(9409)
                    val adapter = this@LiveVoteMultiCampsView.adapter
                    val spanSize = if(adapter?.itemCount == 3 && position == 2) {
                        2
                    } else 1
                    MethodTracer.o(9409)
                    return spanSize
                }
            }
        }
        // setupAdapter runs once from init, so this check just keeps a single decoration.
        if (this.itemDecorationCount <= 0) {
            this.addItemDecoration(object : ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                    MethodTracer.i(9410)
                    super.getItemOffsets(outRect, view, parent, state)
                    val adapter = this@LiveVoteMultiCampsView.adapter
                    val size = adapter?.itemCount
                    val position = parent.getChildAdapterPosition(view)
                    // With three camps, the left card gets 1.5dp on its right and the right card
                    // gets 1.5dp on its left, leaving a 3dp gap between them. The full-width third
                    // card is inset by half of cardWidth minus cardHeight on each side, which
                    // narrows it by that difference in total and keeps it centred.
                    if(size == 3) {
                        when(position) {
                            0 -> {
                                outRect.left = 0
                                outRect.right = 1.5f.dp
                            }
                            2 -> {
                                outRect.left =  (LiveVoteDisplayUtil.cardWidth - LiveVoteDisplayUtil.cardHeight) / 2
                                outRect.right = (LiveVoteDisplayUtil.cardWidth - LiveVoteDisplayUtil.cardHeight) / 2
                            }
                            else -> {
                                outRect.left = 1.5f.dp
                                outRect.right = 0
                            }
                        }
                    } else {
                        // Positions 0 and 2 are treated as the left column and get the inner gap
                        // on their right; every other position gets it on its left.
                        if(position == 0 || position == 2) {
                            outRect.left = 0
                            outRect.right = 1.5f.dp
                        } else {
                            outRect.left = 1.5f.dp
                            outRect.right = 0
                        }
                    }

                    outRect.top = 0
                    // Positions 2 and 3, the second row, get 8dp below; every other position gets
                    // 5dp.
                    outRect.bottom = if(position == 2 || position == 3) {
                        8.dp
                    } else {
                        5.dp
                    }
                    MethodTracer.o(9410)
                }
            })
        }
        MethodTracer.o(9411)
    }

    fun setCamps(camps: List<LiveVoteCampBean>) {
        MethodTracer.i(9412)
        adapter?.setCamps(camps)
        MethodTracer.o(9412)
    }

    fun setOnOperateCampListener(l: ILiveVoteOnOperateCampListener) {
        MethodTracer.i(9413)
        operateListener = l
        MethodTracer.o(9413)
    }


    inner class MultiCampsAdapter :RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The adapter's own list: setCamps clears it and adds the caller's items, so structural
         * changes to the caller's list do not show until setCamps is called again.
         */
        private val camps: ArrayList<LiveVoteCampBean> =  ArrayList()
        /**
         * Set by the outer view in setupAdapter; the per-item listeners created in bindItem
         * forward to it.
         */
        private var operateListener: ILiveVoteOnOperateCampListener? = null

        inner class InnerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun  onCreateViewHolder(parent: ViewGroup, viewType: Int)
                : RecyclerView.ViewHolder = run {
            MethodTracer.i(9405)
            val holder = createHolder(parent, viewType)
            MethodTracer.o(9405)
            holder
        }


        override fun getItemCount(): Int = run {
            MethodTracer.i(9401)
            val size = camps.size
            MethodTracer.o(9401)
            size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            MethodTracer.i(9406)
            bindItem(holder as InnerHolder, position)
            MethodTracer.o(9406)
        }

        fun createHolder(parent: ViewGroup, viewType: Int): InnerHolder {
            MethodTracer.i(9399)
            val view =
                LiveVoteMultiCampsItemView(parent.context).apply {
                // A MATCH_PARENT width makes the card fill the cell given by its span count, minus
                // the decoration insets.
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
            val holder = InnerHolder(view)
            MethodTracer.o(9399)
            return holder
        }

        fun setOperateListener(l: ILiveVoteOnOperateCampListener) {
            MethodTracer.i(9404)
            operateListener = l
            MethodTracer.o(9404)
        }

        /**
         * Scans every anchor of every camp for the logged-in user's id and returns true at the
         * first match. It returns false when there are no camps or no match. It runs on each bind,
         * so the cost grows with the total number of anchors.
         */
        private fun containsCurrentUser(): Boolean {
            MethodTracer.i(9402)
            camps.forEach { camp ->
                val containsCurrentUser = camp.anchors.find {
                    it.userId == LoginUserInfoUtil.getUserId()
                }.isNotNull()
                if(containsCurrentUser) {
                    MethodTracer.o(9402)
                    return true
                }
            }
            MethodTracer.o(9402)
            return false
        }

        fun bindItem(holder: InnerHolder, position: Int) {
            MethodTracer.i(9400)
            val innerview = holder.itemView
            // The type check and the range guard skip binding when the holder is not a camp item
            // view or the position falls outside camps.
            if(innerview is LiveVoteMultiCampsItemView && position >= 0 && position < camps.size) {
                // The second argument is the same for every card at a given moment, since it
                // covers all camps rather than just this one.
                innerview.bindCamp(camps[position], containsCurrentUser())
                // Each bind attaches a fresh forwarder, which reads the adapter's operateListener
                // when an action fires rather than when the card is bound.
                innerview.setOnOperateCampListener(object : ILiveVoteOnOperateCampListener {
                    override fun onExit(campId: Long) {
                        MethodTracer.i(9398)
                        operateListener?.onExit(campId)
                        MethodTracer.o(9398)
                    }

                    override fun onJoin(campId: Long) {
                        MethodTracer.i(9397)
                        operateListener?.onJoin(campId)
                        MethodTracer.o(9397)
                    }
                })
            }
            MethodTracer.o(9400)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setCamps(list: List<LiveVoteCampBean>) {
            MethodTracer.i(9403)
            camps.clear()
            camps.addAll(list)
            // A full refresh is used because one change to the list can alter every card: the span
            // of position 2, the decoration insets and the shared current-user flag all depend on
            // the whole list.
            notifyDataSetChanged()
            MethodTracer.o(9403)
        }
    }
}
