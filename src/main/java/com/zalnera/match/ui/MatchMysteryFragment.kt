package com.zalnera.match.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.PPEffectLayer
import com.zalnera.base.resx.PPResxManager
import com.zalnera.match.R
import com.zalnera.match.databinding.FragmentMysteryMatchBinding
import com.zalnera.match.mvvm.MatchViewModel
import com.zalnera.match.utils.MatchCobubEventUtil

/**
 * The match lobby's page (MatchActivity): starts the match set up on the activity's MatchViewModel,
 * shows how long it has waited, lets the user cancel (which closes the lobby) and match again after
 * a failure. Match status (MatchViewModel): 0 matching, 2 matched, -1 cancelled and closing,
 * -2/-3/-4 and 3 failed. While matching, the matching background (SVGA) plays, and the heart-fly
 * effect shows the loading avatars that the match start answered for the players' gender asked
 * for (playerGender: 0 male, 1 female, as the make-friends page's gender tabs).
 */
class MatchMysteryFragment : Fragment() {

    companion object {
        private const val KEY_SOURCE = "match_source"
        private const val KEY_PLAYER_GENDER = "match_player_gender"

        /** The loading animation of a mystery (type 5) match, as the social match page names it. */
        private const val MATCHING_BG_RESX_KEY = "key_heart_line_radio_match_loading"

        /** The heart-fly effect behind the page; its image layers avatar_1.. take the avatars. */
        private const val HEART_FLY_EFFECT_URL = "assets://svga/match_mystery_heart_fly.svga"
        private const val EFFECT_TYPE_SVGA = 3
        private const val LAYER_TYPE_IMAGE = 1
        private const val GENDER_FEMALE = 1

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

    /** The loading avatars the heart-fly effect shows (those of the players' gender asked for). */
    var loadingAvatars: List<String> = emptyList()
        private set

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
                    if (!vb.matchingBg.isAnimating) {
                        PPResxManager.playSvga(vb.matchingBg, MATCHING_BG_RESX_KEY, true)
                    }
                }
                2 -> {
                    vb.hintText.text = "匹配成功"
                    vb.matchingBg.x(false)
                }
                -1 -> activity?.finish()
                else -> {
                    vb.hintText.text = "匹配失败"
                    vb.reMatchButton.visibility = View.VISIBLE
                    vb.matchingBg.x(false)
                }
            }
        }
        val playerGender = arguments?.getInt(KEY_PLAYER_GENDER, 0) ?: 0
        val avatars = if (playerGender == GENDER_FEMALE) {
            viewModel.getMatchLoadingFemaleAvatarsLiveData()
        } else {
            viewModel.getMatchLoadingMaleAvatarsLiveData()
        }
        avatars.observe(viewLifecycleOwner) { urls -> showLoadingAvatars(urls.orEmpty()) }
        viewModel.getWaitingTimeLiveData().observe(viewLifecycleOwner) { seconds ->
            vb.statusDesc.text = "已等待 ${seconds}s"
        }
        if (savedInstanceState == null) {
            viewModel.startMatch()
        }
    }

    /** Shows [urls] as the image layers of the heart-fly effect. */
    private fun showLoadingAvatars(urls: List<String>) {
        val vb = binding ?: return
        loadingAvatars = urls.filter { it.isNotBlank() }
        if (loadingAvatars.isEmpty()) {
            return
        }
        val layers = loadingAvatars.mapIndexed { index, url ->
            PPEffectLayer("avatar_${index + 1}", LAYER_TYPE_IMAGE, url, "", 0, "")
        }
        vb.effectView.showEffect(CommonEffectInfo(HEART_FLY_EFFECT_URL, EFFECT_TYPE_SVGA, layers))
    }

    override fun onDestroyView() {
        binding?.matchingBg?.x(true)
        super.onDestroyView()
        binding = null
    }
}
