/*
 * Keeps its own copy of the comments for the adapter to read by position, so each setComments call
 * refreshes the whole list and then scrolls to its last entry.
 */
package com.zalnera.voicecall.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.voicecall.bean.VoiceCallMiniGameCommentInfo
import com.zalnera.voicecall.databinding.VoicecallViewMiniGameCommentBinding

/**
 * The comment lines of the call's mini game (VoicecallViewMiniGameCommentBinding): one line a
 * comment, the newest at the bottom.
 */
class VoiceCallMiniGameCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The adapter's backing list; only setComments changes it, so getItemCount and the bound
     * positions stay in step with it.
     */
    private val comments = ArrayList<VoiceCallMiniGameCommentInfo>()

    private val binding: VoicecallViewMiniGameCommentBinding

    init {
        orientation = VERTICAL
        // Inflating with this view as parent attaches the layout's views to it, so rvComment
        // exists before its manager and adapter are set.
        binding = VoicecallViewMiniGameCommentBinding.inflate(LayoutInflater.from(context), this)
        binding.rvComment.layoutManager = LinearLayoutManager(context)
        binding.rvComment.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Each row is a bare TextView built in code, with no layout or style of its own.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = comments[position].msg
            }

            override fun getItemCount() = comments.size
        }
    }

    /** Shows these comments in place of the ones shown before. */
    fun setComments(miniGameComments: List<VoiceCallMiniGameCommentInfo>) {
        comments.clear()
        // The entries are copied here, so later changes to the caller's list do not reach the
        // shown rows until the next call.
        comments.addAll(miniGameComments)
        binding.rvComment.adapter?.notifyDataSetChanged()
        // Skipped on an empty list, where the last index would be -1.
        if (comments.isNotEmpty()) binding.rvComment.scrollToPosition(comments.size - 1)
    }
}
