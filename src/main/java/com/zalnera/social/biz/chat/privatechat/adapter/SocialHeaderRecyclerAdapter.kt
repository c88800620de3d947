/*
 * Combines a given content adapter with a header adapter in one ConcatAdapter. Both are created
 * lazily on first access. isReverse decides whether the headers come before or after the content
 * items.
 */
package com.zalnera.social.biz.chat.privatechat.adapter

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class SocialHeaderRecyclerAdapter constructor(
    private val contentAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    private val isReverse: Boolean = false
) {

    private val mHeaderAdapter by lazy {
        MethodTracer.i(23956)
        SocialHeaderAdapter().apply {
            MethodTracer.o(23956)
        }
    }

    /**
     * With isReverse set, header positions start after the last content item. Otherwise the
     * headers occupy positions from 0.
     */
    private val mConcatAdapter by lazy {
        MethodTracer.i(23954)
        (if (isReverse) {
            ConcatAdapter(contentAdapter, getHeaderAdapter())
        } else {
            ConcatAdapter(getHeaderAdapter(), contentAdapter)
        }).apply {
            MethodTracer.o(23954)
        }
    }

    private fun getHeaderAdapter(): SocialHeaderAdapter {
        MethodTracer.i(23958)
        val adapter = mHeaderAdapter
        MethodTracer.o(23958)
        return adapter
    }

}
