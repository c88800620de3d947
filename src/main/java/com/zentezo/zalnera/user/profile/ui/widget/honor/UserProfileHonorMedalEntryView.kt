/*
 * Shows a profile honor medal entry: the obtained-medal count and up to six medals in a grid. The
 * grid and its adapter are created once during construction. bind() then swaps the adapter's data
 * or shows an empty hint. The view hides itself when data is null or the obtained count is not
 * positive.
 */
package com.zentezo.zalnera.user.profile.ui.widget.honor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.databinding.UserProfileViewHonorMedalEntryBinding
import com.zentezo.zalnera.user.profile.adapter.UserProfileHonorMedalProvider
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorMedalBean
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorMedalEntryBean
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.decoration.GridInnerSpaceItemDecoration

class UserProfileHonorMedalEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: UserProfileViewHonorMedalEntryBinding =
        UserProfileViewHonorMedalEntryBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set by setupRecyclerView during init, so it is non-null by the time bind() runs.
     */
    private var medalAdapter: LzMultipleItemAdapter<UserProfileHonorMedalBean>? = null

    init {
        IconFontUtil.applyRubikMediumFont(binding.obtainedCount)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        MethodTracer.i(33382)
        val recyclerView = binding.medalList
        // Six columns match the take(6) in bind, so the medals fit in a single row.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 6)
        recyclerView.isNestedScrollingEnabled = false
        // The decoration is added only if none exists, so repeated setup does not stack spacing.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(GridInnerSpaceItemDecoration(getDp(8), getDp(8)))
        }
        val adapter = LzMultipleItemAdapter<UserProfileHonorMedalBean>(
            recyclerView,
            UserProfileHonorMedalProvider()
        )
        medalAdapter = adapter
        recyclerView.adapter = adapter
        MethodTracer.o(33382)
    }

    fun bind(data: UserProfileHonorMedalEntryBean?) {
        MethodTracer.i(33383)
        // A count of zero or less hides the entry even when the medals list is not empty.
        if (data == null || data.obtainCount <= 0) {
            setGone()
            MethodTracer.o(33383)
            return
        }

        setVisible()
        val medals = data.medals.take(6)
        // Shows the full obtained count, which can exceed the six medals displayed.
        binding.obtainedCount.text = data.obtainCount.toString()

        // A positive count with an empty medal list shows the empty hint instead of the grid.
        if (medals.isEmpty()) {
            binding.medalList.setGone()
            binding.emptyHint.setVisible()
        } else {
            binding.emptyHint.setGone()
            binding.medalList.setVisible()
            medalAdapter?.setNewData(medals)
        }
        MethodTracer.o(33383)
    }

    companion object {
    }
}
