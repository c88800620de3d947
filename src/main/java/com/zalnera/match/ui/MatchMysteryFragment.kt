package com.zalnera.match.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalnera.match.R
import com.zalnera.match.databinding.FragmentMysteryMatchBinding
import com.zalnera.match.mvvm.MatchViewModel
import com.zalnera.match.utils.MatchCobubEventUtil

/**
 * The match lobby's page (MatchActivity): starts the match set up on the activity's MatchViewModel,
 * shows how long it has waited, lets the user cancel (which closes the lobby) and match again after
 * a failure. Match status (MatchViewModel): 0 matching, 2 matched, -1 cancelled and closing,
 * -2/-3/-4 and 3 failed.
 */
class MatchMysteryFragment : Fragment() {

    companion object {
        private const val KEY_SOURCE = "match_source"
        private const val KEY_PLAYER_GENDER = "match_player_gender"

        fun newInstance(source: String, playerGender: Int): MatchMysteryFragment {
            return MatchMysteryFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_SOURCE, source)
                    putInt(KEY_PLAYER_GENDER, playerGender)
                }
            }
        }
    }

    private var binding: FragmentMysteryMatchBinding? = null
    private val viewModel by lazy { ViewModelProvider(requireActivity())[MatchViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mystery_match, container, false)
        binding = FragmentMysteryMatchBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vb = binding ?: return
        viewModel.setCobubExtraData(arguments?.getString(KEY_SOURCE))
        vb.closeButton.setOnClickListener {
            val params = viewModel.getParamsLiveData().value
            MatchCobubEventUtil.trackMatchEvent(
                "匹配大厅", "activity", viewModel.getMatchIdLiveData().value ?: 0L,
                params?.bizId ?: 0L, params?.targetId
            )
            viewModel.cancelMatch(true) {}
        }
        vb.reMatchButton.setOnClickListener {
            MatchCobubEventUtil.trackRematch()
            viewModel.startMatch(isRematch = true)
        }
        viewModel.getMatchStatusLiveData().observe(viewLifecycleOwner) { status ->
            when (status) {
                0 -> {
                    vb.hintText.text = "正在为你匹配…"
                    vb.reMatchButton.visibility = View.GONE
                }
                2 -> vb.hintText.text = "匹配成功"
                -1 -> activity?.finish()
                else -> {
                    vb.hintText.text = "匹配失败"
                    vb.reMatchButton.visibility = View.VISIBLE
                }
            }
        }
        viewModel.getWaitingTimeLiveData().observe(viewLifecycleOwner) { seconds ->
            vb.statusDesc.text = "已等待 ${seconds}s"
        }
        if (savedInstanceState == null) {
            viewModel.startMatch()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
