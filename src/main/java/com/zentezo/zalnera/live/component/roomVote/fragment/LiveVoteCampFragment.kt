/*
 * Shows the vote camps held by a view model shared with the parent fragment, and sends the user's
 * join and exit actions back to that view model. initView creates the binding, and initData then
 * observes campLiveData. Each emission with at least two camps shows exactly one of the two camp
 * views, chosen by list size, and rebinds that view with the new list and a fresh listener. The
 * view model is resolved lazily from the parent fragment, so this fragment only works while nested
 * inside one.
 */
package com.zentezo.zalnera.live.component.roomVote.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteCampBean
import com.zentezo.zalnera.live.service.roomVote.contract.ILiveVoteOnOperateCampListener
import com.zentezo.zalnera.live.service.roomVote.mvvm.LiveVoteViewModel
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentVoteCampBinding

class LiveVoteCampFragment : VmV2BaseFragment<LiveVoteViewModel>() {

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun setupContent() {
    }

    override fun initView(view: View) {
        MethodTracer.i(9189)
        // Must run before initData's observer touches the binding, because reading the lateinit
        // property before it is set throws.
        binding = LiveFragmentVoteCampBinding.bind(view)
        MethodTracer.o(9189)
    }

    override fun initData() {
        MethodTracer.i(9190)
        voteViewModel.campLiveData.observe(this) {
            // Null, empty or single-camp lists are ignored, so both views keep their previous
            // visibility and data.
            if (!it.isNullOrEmpty() && it.size >= 2) {
                // Exactly one view is shown: for example, a list of 3 camps hides the two-camp
                // view and shows the multi-camp view.
                binding.liveVoteTwoCampsView.quickVisible(it.size == 2)
                binding.liveVoteMultiCampsView.quickVisible(it.size > 2)
                if (it.size == 2) {
                    bindTwoCamps(it)
                } else {
                    bindMultiCamps(it)
                }
            }
        }
        MethodTracer.o(9190)
    }

    override fun getViewModel(): BaseV2ViewModel {
        MethodTracer.i(9193)
        // Returns the shared parent-scoped instance, so the base fragment and the observers act on
        // the same state.
        val model = voteViewModel
        MethodTracer.o(9193)
        return model
    }

    private val layoutId: Int = R.layout.live_fragment_vote_camp
    private lateinit var binding: LiveFragmentVoteCampBinding

    private fun bindTwoCamps(camps: List<LiveVoteCampBean>) {
        MethodTracer.i(9191)
        binding.liveVoteTwoCampsView.setCamps(camps)
        // A new listener replaces the previous one on every emission, and each callback forwards
        // the camp id unchanged to the view model.
        binding.liveVoteTwoCampsView.setOnOperateCampListener(object : ILiveVoteOnOperateCampListener {
            override fun onJoin(campId: Long) {
                MethodTracer.i(9181)
                voteViewModel.joinCamp(campId)
                MethodTracer.o(9181)
            }

            override fun onExit(campId: Long) {
                MethodTracer.i(9182)
                voteViewModel.exitCamp(campId)
                MethodTracer.o(9182)
            }
        })
        MethodTracer.o(9191)
    }

    private fun bindMultiCamps(camps: List<LiveVoteCampBean>) {
        MethodTracer.i(9192)
        binding.liveVoteMultiCampsView.setCamps(camps)
        // Does the same as the two-camp binding, but targets the view used when there are three or
        // more camps.
        binding.liveVoteMultiCampsView.setOnOperateCampListener(object : ILiveVoteOnOperateCampListener {
            override fun onJoin(campId: Long) {
                MethodTracer.i(9179)
                voteViewModel.joinCamp(campId)
                MethodTracer.o(9179)
            }

            override fun onExit(campId: Long) {
                MethodTracer.i(9180)
                voteViewModel.exitCamp(campId)
                MethodTracer.o(9180)
            }
        })
        MethodTracer.o(9192)
    }

    // Shared with the parent fragment so both see the same vote state
    protected val voteViewModel: LiveVoteViewModel by lazy {
        MethodTracer.i(9186)
        // requireParentFragment throws IllegalStateException when there is no parent fragment, and
        // the lazy delegate delays that lookup until the view model is first read.
        ViewModelProvider(requireParentFragment()).get(LiveVoteViewModel::class.java).also {
            MethodTracer.o(9186)
        }
    }
}
