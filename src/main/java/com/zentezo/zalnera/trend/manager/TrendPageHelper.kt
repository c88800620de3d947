/*
 * Picks which trend page to open for a trend or its music and starts it from the top alive
 * activity, using one process-wide instance. Callers set pageCode first through the chainable
 * setPageCode. Because the instance is shared, the last code set applies to every later openTrend
 * or showMusicDetail call from anywhere. Codes 2 and 3 route to the immersive list with that code.
 * Any other value falls back to the trend's immersion switch, then to the trend type or the music
 * module. Both methods do nothing when no top alive activity is found.
 */
package com.zentezo.zalnera.trend.manager

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.ui.activity.TrendImmersiveListActivity
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import kotlin.jvm.JvmStatic

class TrendPageHelper {

    /**
     * Starts at 0, which takes the default branch in both navigation methods, and keeps its value
     * across calls until set again.
     */
    private var pageCode = 0

    /**
     * Returns this so calls can chain, e.g. getInstance().setPageCode(2).openTrend(info, 0L).
     */
    fun setPageCode(pageCode: Int): TrendPageHelper {
        this.pageCode = pageCode
        return this
    }

    companion object {

        @Volatile
        private var instance: TrendPageHelper? = null

        /**
         * Double-checked creation: the volatile read skips the lock once the instance exists, and
         * the second check inside synchronized stops two threads that both saw null from each
         * building one.
         */
        @JvmStatic
        fun getInstance(): TrendPageHelper {
            MethodTracer.i(36696)
            return instance
                ?: synchronized(this) {
                    instance ?: TrendPageHelper().also {
                        instance = it
                    }
                }.apply {
                    MethodTracer.o(36696)
                }
        }
    }

    /**
     * imagePosition defaults to 0 and goes to every immersive-list start except the music branch;
     * topCommentId is used only when the plain detail page opens.
     */
    fun openTrend(trendInfo: TrendInfo, topCommentId: Long, imagePosition: Int = 0) {
        MethodTracer.i(36697)
        ActivityTaskManager.instance.findTopAliveActivity()?.let {
            // Code 2 passes the author's userId, or 0 when the trend has no author.
            if (pageCode == 2) {
                TrendImmersiveListActivity.start(
                    it,
                    trendInfo.trendId,
                    imagePosition,
                    2,
                    trendInfo.author?.userId ?: 0
                )
            } else if (pageCode == 3) {
                TrendImmersiveListActivity.start(
                    it,
                    trendInfo.trendId,
                    imagePosition,
                    3,
                    0L,
                    false
                )
            } else {
                // Only an explicit true counts, so a null localExtra or a null switch goes to the
                // else branch.
                if (trendInfo.localExtra?.immersionTrendSwitch == true) {
                    TrendImmersiveListActivity.start(it, trendInfo.trendId, imagePosition)
                } else {
                    // type 10 trends open the related trend of their music
                    if (trendInfo.type == 10) {
                        // If musicBean is null, a type 10 trend opens no page at all.
                        trendInfo.musicBean?.apply {
                            TrendImmersiveListActivity.start(
                                it,
                                relatedTrendId,
                                true,
                                pageCode,
                            )
                        }
                    } else {
                        TrendInfoActivity.start(it, trendInfo.trendId, topCommentId, false)

                    }
                }
            }
        }
        MethodTracer.o(36697)
    }

    /**
     * Every branch sits inside musicBean?.apply, so a trend without music opens nothing; inside it
     * this is the music bean, and relatedTrendId is read from it.
     */
    fun showMusicDetail(
        trendInfo: TrendInfo,
        topCommentId: Long?,
        cobubSource: String,
        sharedElementEnter: View?
    ) {
        MethodTracer.i(36699)
        ActivityTaskManager.instance.findTopAliveActivity()?.let {
            trendInfo.musicBean?.apply {
                if (pageCode == 2) {
                    TrendImmersiveListActivity.start(
                        it,
                        trendInfo.trendId,
                        true,
                        2,
                        trendInfo.author?.userId ?: 0
                    )
                } else if (pageCode == 3) {
                    TrendImmersiveListActivity.start(
                        it,
                        trendInfo.trendId,
                        false,
                        3,
                    )
                } else {
                    // With the switch on, the music's related trend opens instead of this trend;
                    // otherwise the music bean, comment id, source and shared-element view go to
                    // the music module's detail page.
                    if (trendInfo.localExtra?.immersionTrendSwitch == true) {
                        TrendImmersiveListActivity.start(
                            it,
                            relatedTrendId,
                            true,
                            pageCode,
                        )
                    } else {
                        ModuleServiceUtil.MusicService.musicModuleService.showMusicDetailPage(
                            this,
                            topCommentId,
                            cobubSource,
                            sharedElementEnter,
                        )
                    }
                }

            }
        }
        MethodTracer.o(36699)
    }
}
