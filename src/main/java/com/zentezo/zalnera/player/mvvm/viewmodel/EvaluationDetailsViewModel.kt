/*
 * Loads pages of a skill's evaluation history through the repository and passes each outcome to a
 * callback supplied by the caller. The performanceId cursor returned by the server is kept between
 * calls, so the next request continues from it. A refresh clears the cursor first, and it also
 * flags the first item of the refreshed page to show a title.
 */
package com.zentezo.zalnera.player.mvvm.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.player.bean.EvaluationItemBean
import com.zentezo.zalnera.player.mvvm.repository.EvaluationDetailsRepository
import com.zalnera.common.mvvm.callback.ResponseCallback
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil

/**
 * 技能评价详情
 */
class EvaluationDetailsViewModel : BaseViewModel<EvaluationDetailsRepository>() {
    /**
     * Paging cursor sent with each request; it is cleared on refresh and replaced by the server's
     * value whenever a response carries one.
     */
    private var performanceId = ""
    override fun createRepository(): EvaluationDetailsRepository {
        return EvaluationDetailsRepository()
    }

    /**
     * 获取技能评价列表
     */
    fun fetchSkillHistoryEvalList(isRefresh: Boolean, skillId: Long, onResult: (evalStatInfo: ZalneRaBusiness.structSkillEvalStatInfo?, evalItemList: MutableList<EvaluationItemBean>?, lastPage: Boolean) -> Unit) {
        if (isRefresh) {
            performanceId = ""
        }
        repository?.fetchSkillHistoryEvalList(skillId, performanceId, object : ResponseCallback<ZalneRaBusiness.ResponsePPUserSkillHistoryEvalList>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                // A failure reports null stat info and a null list, with lastPage set to true.
                onResult.invoke(null, null, true)
            }

            override fun onSuccess(data: ZalneRaBusiness.ResponsePPUserSkillHistoryEvalList) {
                // The cursor is updated even when rcode signals an error.
                if (data.hasPerformanceId()) {
                    performanceId = data.performanceId
                }
                if (data.rcode == 0) {
                    val items = mutableListOf<EvaluationItemBean>()
                    // The itemsCount guard stops items[0] from failing on an empty refreshed page.
                    if (data.itemsCount > 0) {
                        for (item in data.itemsList) {
                            items.add(EvaluationItemBean(item))
                        }
                        if (isRefresh) {
                            items[0].setShowTitle(true)
                        }
                    }
                    // A successful page with no items still delivers an empty list, not null.
                    onResult.invoke(if (data.hasEvalStatInfo()) data.evalStatInfo else null, items, data.lastPage)
                } else {
                    onResult.invoke(null, null, true)
                }
                // Any prompt is shown after onResult runs, whether or not rcode was 0.
                if (data.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(data.prompt)
                }
            }
        })
    }

}
