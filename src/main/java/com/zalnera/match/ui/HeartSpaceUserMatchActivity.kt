package com.zalnera.match.ui

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.zalnera.match.constants.HeartSpaceUserMatchStatus
import com.zalnera.match.constants.HeartUserMatchRole
import com.zalnera.match.databinding.MatchActivityHeartSpaceUserMatchBinding
import com.zalnera.match.mvvm.viewModel.HeartSpaceUserMatchViewModel
import com.zalnera.match.utils.HeartSpaceCobubUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * The heart-space (constellation) match waiting page: starts a match for the given role (and
 * chosen user), opens the private chat with whoever is matched and closes; a failed match closes
 * it too.
 */
class HeartSpaceUserMatchActivity : BaseActivity() {

    companion object {
        private const val KEY_ROLE = "heart_space_match_role"
        private const val KEY_MATCH_USER_ID = "heart_space_match_user_id"

        /** Opens the page from the top live activity; nothing happens without one. */
        fun startActivity(role: Int, matchUseId: Long) {
            val activity = ActivityTaskManager.instance.findTopAliveActivity() ?: return
            val intent = Intent(activity, HeartSpaceUserMatchActivity::class.java)
            intent.putExtra(KEY_ROLE, role)
            intent.putExtra(KEY_MATCH_USER_ID, matchUseId)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: MatchActivityHeartSpaceUserMatchBinding
    private val viewModel by lazy { ViewModelProvider(this)[HeartSpaceUserMatchViewModel::class.java] }
    private var matching = false

    override fun initView() {
        binding = MatchActivityHeartSpaceUserMatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        HeartSpaceCobubUtils.trackMatchWaitPage()
    }

    override fun initData() {
        val role = intent.getIntExtra(KEY_ROLE, HeartUserMatchRole.UNKNOWN)
        val matchUserId = intent.getLongExtra(KEY_MATCH_USER_ID, 0L)
        viewModel.getUserMatchSuccessLiveData().observe(this) { result ->
            viewModel.userMatcherToPrivate(role, result.userId ?: matchUserId, this)
            finish()
        }
        viewModel.getUserMatchStatusLiveData().observe(this) { status ->
            if (status == HeartSpaceUserMatchStatus.IN_MATCH) {
                matching = true
            } else if (status == HeartSpaceUserMatchStatus.UN_ACTIVE && matching) {
                finish()
            }
        }
        viewModel.requestConstellationMatch(role, matchUserId)
    }

    override fun onBackPressed() {
        HeartSpaceCobubUtils.trackCancelMatch()
        super.onBackPressed()
    }
}
