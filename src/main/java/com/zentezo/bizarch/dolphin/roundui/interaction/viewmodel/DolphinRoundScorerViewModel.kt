package com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel

import android.content.Context
import android.graphics.PointF

import androidx.databinding.ObservableField

import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinBackgroundStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinFont
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIScorerSeatStatus
import com.zentezo.bizarch.dolphin.roundui.model.DolphinRoundUIScorerDisplayItem
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 轮次 — 评审视图 ViewModel
 */
class DolphinRoundScorerViewModel(
    scoreTextStyle: DolphinTextStyle? = null,
    labelTextStyle: DolphinTextStyle? = null,
    nameTextStyle: DolphinTextStyle? = null,
    descTextStyle: DolphinTextStyle? = null,
    avatarBorderStyle: DolphinBackgroundStyle? = null,
    loadingPagURI: String? = null,
    emptyJudgeImageRes: DolphinImageRes? = null,
) : IDolphinViewModel {

    /**
     * Observers react to the three flags by their flips, not by their values. A flip from false to
     * true and one from true to false both mean "changed".
     */
    val seatModels: ObservableField<List<DolphinRoundScorerSeatViewModel>?> = ObservableField()
    val seatsFlag: ObservableField<Boolean?> = ObservableField(false)
    val scoresFlag: ObservableField<Boolean?> = ObservableField(false)
    val listFlag: ObservableField<Boolean?> = ObservableField(false)

    /**
     * Holds the uids whose score has already been queued for display, so each scorer is reported
     * to the list only once.
     */
    private val scoredUids = mutableSetOf<Long>()
    private var seatInfoByUid: Map<Long, Triple<Int, String?, DolphinRoundUIScorerSeatStatus>>? = null
    private var pendingSeats: List<Pair<Int, DolphinRoundScorerSeatViewModel>>? = null
    /**
     * Read by observers after scoresFlag flips.
     */
    fun getSeatInfoByUid() = seatInfoByUid
    /**
     * Read by observers after listFlag flips; it keeps its last batch until a later update brings
     * new scorers.
     */
    fun getPendingSeats() = pendingSeats

    /** 以当前已就座（非空且 uid 非 0）的用户重建已评分集合 */
    fun refreshScoredUids() {
        MethodTracer.i(69604)
        // Seats that are EMPTY or have uid 0 are left out, so those users can still be picked up
        // as new scorers later. A null seat list clears the set.
        val currentUserIds = seatModels.get()
            ?.filter { it.status != DolphinRoundUIScorerSeatStatus.EMPTY && it.uid != 0L }
            ?.map { it.uid } ?: emptyList()
        scoredUids.clear()
        scoredUids.addAll(currentUserIds)
        MethodTracer.o(69604)
    }

    /**
     * 更新评分。
     * 只做：维护缓存 + 收集新评分座位 + 翻转 scoresFlag / listFlag。
     */
    fun updateSeatScores(seats: List<DolphinRoundUIScorerDisplayItem>) {
        MethodTracer.i(69606)
        val newSeatInfo = mutableMapOf<Long, Triple<Int, String?, DolphinRoundUIScorerSeatStatus>>()
        val newScoreSeats = mutableListOf<Pair<Int, DolphinRoundScorerSeatViewModel>>()

        seats.forEach { item ->
            val user = item.user ?: return@forEach
            newSeatInfo[user.userID] = Triple(item.score, item.scoreDesc, item.status)

            // A non-EMPTY seat enters the pending batch only on its first appearance. Later score
            // changes for the same uid update only seatInfoByUid.
            if (item.status != DolphinRoundUIScorerSeatStatus.EMPTY && user.userID !in scoredUids) {
                scoredUids.add(user.userID)
                // The position counts only non-EMPTY seats. For example, statuses [EMPTY, X,
                // EMPTY, Y] give Y a layoutIndex of 1, not 3.
                val layoutIndex = seats.asSequence()
                    .filter { it.status != DolphinRoundUIScorerSeatStatus.EMPTY }
                    .indexOfFirst { it.seatIndex == item.seatIndex }
                newScoreSeats.add(
                    layoutIndex to DolphinRoundScorerSeatViewModel(
                        uid = user.userID,
                        nickname = user.nickname,
                        avatarURL = user.avatarURL,
                        status = item.status,
                        score = item.score,
                        desc = item.scoreDesc
                    )
                )
            }
        }

        // Replaced rather than merged, so uids missing from this update drop out of the cache.
        seatInfoByUid = newSeatInfo

        // Flipped on every call, even when nothing changed, so score observers always refresh.
        scoresFlag.set(!(scoresFlag.get() ?: false))

        // listFlag flips only when there are new scorers. This avoids re-running the list update
        // for pure score changes.
        if (newScoreSeats.isNotEmpty()) {
            pendingSeats = newScoreSeats
            listFlag.set(!(listFlag.get() ?: false))
        }
        MethodTracer.o(69606)
    }

    /**
     * 用给定 Context 解析各样式中的资源色值。
     */
    fun applyStyles(context: Context) {
        MethodTracer.i(69605)
        avatarBorderStyle.resolveColors(context)
        scoreTextStyle.applyResources(context)
        labelTextStyle.applyResources(context)
        nameTextStyle.applyResources(context)
        descTextStyle.applyResources(context)
        MethodTracer.o(69605)
    }

    val avatarBorderStyle: DolphinBackgroundStyle
    val scoreTextStyle: DolphinTextStyle
    val labelTextStyle: DolphinTextStyle
    val nameTextStyle: DolphinTextStyle
    val descTextStyle: DolphinTextStyle
    val loadingPagURI: String
    val emptyJudgeImageRes: DolphinImageRes

    /**
     * A caller-given style is merged onto its default. Null arguments fall back to the defaults.
     */
    init {
        this.avatarBorderStyle = defaultAvatarBorderStyle.mergeWith(avatarBorderStyle)
        this.scoreTextStyle = defaultScoreTextStyle.merge(scoreTextStyle)
        this.labelTextStyle = defaultLabelTextStyle.merge(labelTextStyle)
        this.nameTextStyle = defaultNameTextStyle.merge(nameTextStyle)
        this.descTextStyle = defaultDescTextStyle.merge(descTextStyle)
        this.loadingPagURI = loadingPagURI ?: "assets://pag/roundui_loading_indicator.pag"
        // An image given as an empty resource is treated as absent, so the default empty-seat
        // image is shown.
        this.emptyJudgeImageRes = emptyJudgeImageRes?.takeIf { !it.isEmptyRes() } ?: defaultEmptyJudgeImage
    }

    companion object {
        /** 默认空席位图片（业务方均可覆盖此值） */
        private val defaultEmptyJudgeImage: DolphinImageRes =
            DolphinImageRes(R.drawable.roundui_scorer_nojudgeguide)

        private val defaultAvatarBorderStyle: DolphinBackgroundStyle =
            DolphinBackgroundStyle(DolphinColorStyle.Solid(R.color.roundui_scorer_view_avatar_border.toDColorRes()))

        private val defaultScoreTextStyle: DolphinTextStyle =
            DolphinTextStyle(
                sizeSp = 10,
                color = DolphinColorStyle.Solid(R.color.roundui_scorer_view_score_text.toDColorRes()),
                style = DolphinFont(fontWeight = 700)
            )

        private val defaultLabelTextStyle: DolphinTextStyle =
            DolphinTextStyle(
                sizeSp = 8,
                color = DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()),
                style = DolphinFont(fontWeight = 700)
            )

        private val defaultNameTextStyle: DolphinTextStyle =
            DolphinTextStyle(
                sizeSp = 10,
                color = DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()),
                stroke = 0.7f
            )

        /**
         * The gradient runs top to bottom, from (0,0) to endPoint (0,1), with colours at positions
         * 0 and 1.
         */
        private val defaultDescTextStyle: DolphinTextStyle =
            DolphinTextStyle(
                sizeSp = 15,
                color = DolphinColorStyle.LinearGradient(
                    colors = listOf(
                        R.color.roundui_scorer_view_desc_fill_top.toDColorRes(),
                        R.color.roundui_scorer_view_desc_fill_bottom.toDColorRes()
                    ),
                    locations = listOf(0f, 1f),
                    endPoint = PointF(0f, 1f)
                ),
                style = DolphinFont(
                    fontPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf"
                )
            )
    }
}
