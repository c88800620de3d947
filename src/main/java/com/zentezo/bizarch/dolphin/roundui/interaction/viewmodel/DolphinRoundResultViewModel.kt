/*
 * Holds the bindable state and the resolved assets for a round result panel that shows grab and
 * respond outcomes and team scores. Every constructor argument is an optional override: the two
 * PAG animation URIs and three sound assets fall back to fixed asset paths, and the fifteen image
 * slots fall back to drawables built once in the companion object. All of this is resolved once at
 * construction into read-only properties, so changing a resource needs a new instance. The
 * observable fields hold no logic here and are written from outside and read through data binding.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel

import androidx.databinding.ObservableField
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondResult
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondType
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType

/**
 * Every parameter defaults to null, and null means "use the built-in asset", so callers pass only
 * what they want to replace.
 */
class DolphinRoundResultViewModel(
    panelPagLeftURI: String? = null,
    panelPagRightURI: String? = null,
    grabSuccessSoundAsset: String? = null,
    respondSuccessSoundAsset: String? = null,
    noneResultSoundAsset: String? = null,
    resultGrabTeamA01ImageRes: DolphinImageRes? = null,
    resultGrabTeamA02ImageRes: DolphinImageRes? = null,
    resultGrabTeamB01ImageRes: DolphinImageRes? = null,
    resultGrabTeamB02ImageRes: DolphinImageRes? = null,
    resultRespond01ImageRes: DolphinImageRes? = null,
    resultRespondLastRound02ImageRes: DolphinImageRes? = null,
    resultRespondTeamA02ImageRes: DolphinImageRes? = null,
    resultRespondTeamB02ImageRes: DolphinImageRes? = null,
    resultSystemImageRes: DolphinImageRes? = null,
    bgTeamA01ImageRes: DolphinImageRes? = null,
    bgTeamB01ImageRes: DolphinImageRes? = null,
    bgGrabTeamA02ImageRes: DolphinImageRes? = null,
    bgGrabTeamB02ImageRes: DolphinImageRes? = null,
    bgRespond02ImageRes: DolphinImageRes? = null,
    bgRespondLastRound02ImageRes: DolphinImageRes? = null
) : IDolphinViewModel {
    /**
     * The three title fields start out null until a value is assigned, so bound views must handle
     * an unset title.
     */
    val grabResultTitle = ObservableField<DolphinRoundUIGrabRespondType>()

    val respondResultTitle = ObservableField<DolphinRoundUITeamType>()

    val noneResultTitle = ObservableField<DolphinRoundUIGrabRespondResult>()

    val grabLabelText = ObservableField<String>()

    val respondLabelText = ObservableField<String>()

    /**
     * Both scores start at 0 rather than null, so a bound score view has a number before the first
     * update.
     */
    val teamAScore = ObservableField(0)

    val teamBScore = ObservableField(0)

    /**
     * Both result blocks start hidden while the panel itself starts shown; showing a result means
     * flipping the matching flag to true.
     */
    val grabResultVisible = ObservableField(false)

    val respondResultVisible = ObservableField(false)

    val showResultPanel = ObservableField(true)

    /**
     * Typed as Any?, so any value can be parked here and whoever reads it has to cast.
     */
    val pendingResult = ObservableField<Any?>()

    /** 红队结果 PAG 文件 */
    val panelPagLeftUri = panelPagLeftURI ?: "assets://pag/roundui_grabresult_resultpanel_redteam.pag"

    /** 蓝队结果 PAG 文件 */
    val panelPagRightUri = panelPagRightURI ?: "assets://pag/roundui_grabresult_resultpanel_blueteam.pag"

    /** 抢答成功音频 */
    val grabSoundAsset = grabSuccessSoundAsset ?: "assets://audio/roundui_grabrespondresult_grabsound.mp3"

    /** 接答成功音频 */
    val respondSoundAsset = respondSuccessSoundAsset ?: "assets://audio/roundui_grabrespondresult_respondsound.mp3"

    /** 无结果音频 */
    val noneSoundAsset = noneResultSoundAsset ?: "assets://audio/roundui_grabrespondresult_nonesound.mp3"

    /**
     * Each image slot uses the override only when it is non-null and isEmptyRes() is false; for
     * example, an override that reports an empty resource is dropped and redTeamGrabSuccessText is
     * used instead.
     */
    val resultGrabTeamA01Image = resultGrabTeamA01ImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: redTeamGrabSuccessText

    /**
     * The A02 slot defaults to the blue team's next-turn drawable, and B02 to the red one, so each
     * team's 02 slot shows the other team's art unless overridden.
     */
    val resultGrabTeamA02Image = resultGrabTeamA02ImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: blueTeamNextTurnText

    val resultGrabTeamB01Image = resultGrabTeamB01ImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: blueTeamGrabSuccessText

    val resultGrabTeamB02Image = resultGrabTeamB02ImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: redTeamNextTurnText

    val resultRespond01Image = resultRespond01ImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: respondByUserText

    /**
     * The last-round respond text defaults to the same drawable that pairs with the none result,
     * noneSoundText.
     */
    val resultRespondLastRound02Image = resultRespondLastRound02ImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: noneSoundText

    val resultRespondTeamA02Image = resultRespondTeamA02ImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: redTeamNextGrabText

    val resultRespondTeamB02Image = resultRespondTeamB02ImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: blueTeamNextGrabText

    val resultSystemImage = resultSystemImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: respondBySystemText

    val bgTeamA01Image = bgTeamA01ImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: redTeamLargeBackground

    val bgTeamB01Image = bgTeamB01ImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: blueTeamLargeBackground

    /**
     * As with the 02 text slots, the A02 grab background defaults to the blue info background and
     * B02 to the red one.
     */
    val bgGrabTeamA02Image = bgGrabTeamA02ImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: blueTeamInfoBackground

    val bgGrabTeamB02Image = bgGrabTeamB02ImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: redTeamInfoBackground

    val bgRespond02Image = bgRespond02ImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: grabInfoBackground

    val bgRespondLastRound02Image = bgRespondLastRound02ImageRes
        ?.takeIf { !it.isEmptyRes() }
        ?: noneBackground

    /**
     * Default images are built once per class and shared by every instance, so no DolphinImageRes
     * here is rebuilt per panel.
     */
    companion object {
        private val redTeamGrabSuccessText = DolphinImageRes(R.drawable.roundui_grabresult_successtext_redteam)

        private val blueTeamNextTurnText = DolphinImageRes(R.drawable.roundui_grabresult_nextturn_blueteam)

        private val blueTeamGrabSuccessText = DolphinImageRes(R.drawable.roundui_grabresult_successtext_blueteam)

        private val redTeamNextTurnText = DolphinImageRes(R.drawable.roundui_grabresult_nextturn_redteam)

        private val respondByUserText = DolphinImageRes(R.drawable.roundui_grabresult_respondbyusertext)

        private val noneSoundText = DolphinImageRes(R.drawable.roundui_grabresult_nonesoundtext)

        private val redTeamNextGrabText = DolphinImageRes(R.drawable.roundui_grabresult_nextgrabtext_redteam)

        private val blueTeamNextGrabText = DolphinImageRes(R.drawable.roundui_grabresult_nextgrabtext_blueteam)

        private val respondBySystemText = DolphinImageRes(R.drawable.roundui_grabresult_respondbysystemtext)

        private val redTeamLargeBackground = DolphinImageRes(R.drawable.roundui_grabresult_largebackground_redteam)

        private val blueTeamLargeBackground = DolphinImageRes(R.drawable.roundui_grabresult_largebackground_blueteam)

        private val blueTeamInfoBackground = DolphinImageRes(R.drawable.roundui_grabresult_infobackground_blueteam)

        private val redTeamInfoBackground = DolphinImageRes(R.drawable.roundui_grabresult_infobackground_redteam)

        private val grabInfoBackground = DolphinImageRes(R.drawable.roundui_grabresult_grabinfobackground)

        private val noneBackground = DolphinImageRes(R.drawable.roundui_grabresult_nonebackground)
    }
}
