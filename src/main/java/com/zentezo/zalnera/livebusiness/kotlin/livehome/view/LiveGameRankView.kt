/*
 * Shows a rounded white card whose switcher rotates through rank texts every three seconds. When
 * the card is clicked, it parses a stored JSON action string and dispatches it through the host
 * action service. setRankData stores the texts and the action and restarts the rotation, while
 * attach and detach start and stop the timer. The timer's subscription is held in one field, so at
 * most one timer runs. Parse or dispatch failures are caught and logged.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getString
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewGameRankBinding
import com.dorvinia.cylavik.lzlogan.Logz
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * 直播游戏排行展示View
 *
 */
class LiveGameRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * This is declared before the init block, so it is already inflated when initView and
     * initSwitcher use it.
     */
    private val binding = LiveViewGameRankBinding.inflate(LayoutInflater.from(context), this)
    private var disposable: Disposable? = null
    private var currentIndex = 0
    private val rankTexts = mutableListOf<String>()
    private var rankAction: String = ""

    init {
        initView()
        initClickListener()
    }

    private fun initView() {
        setPadding(0, 7f.dp, 0, 7f.dp)
        ShapeUtils.of(0)
            .solidColor(R.color.nb_white)
            .cornerRadius(12f)
            .into(this)
        initSwitcher()
    }

    private fun initSwitcher() {
        binding.tsRank.setFactory {
            TextView(context).apply {
                setTextColor(R.color.nb_black_50.getColor())
                setTextSize(12f)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    private fun startTextSwitching() {
        // Disposing any earlier timer first means repeated calls replace it rather than stacking
        // ticks.
        stopTextSwitching()
        disposable = Observable.interval(3L, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (rankTexts.isNotEmpty()) {
                    // The first tick shows index 1 because setRankData sets index 0 directly; with
                    // three texts, index 2 wraps to (2+1)%3 = 0.
                    currentIndex = (currentIndex + 1) % rankTexts.size
                    binding.tsRank.setText(rankTexts[currentIndex])
                }
            }
    }

    private fun stopTextSwitching() {
        disposable?.dispose()
        disposable = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts rotation after a reattach, since detaching disposed the timer; the null check
        // avoids starting a second timer.
        if (rankTexts.isNotEmpty() && disposable == null) {
            startTextSwitching()
        }
    }

    override fun onDetachedFromWindow() {
        stopTextSwitching()
        super.onDetachedFromWindow()
    }

    fun initClickListener() {
        setOnClickListener {
            handleRankClick()
        }
    }

    fun setRankData(rankAction: String, rankTexts: List<String>) {
        this.rankAction = rankAction
        // The texts are copied into this view's own list, so later changes to the caller's list do
        // not affect the rotation.
        this.rankTexts.clear()
        currentIndex = 0
        // An empty list shows the empty-rank tip and starts no new timer.
        if (rankTexts.isEmpty()) {
            binding.tsRank.setText(R.string.live_rank_empty_tip.getString())
        } else {
            this.rankTexts.addAll(rankTexts)
            binding.tsRank.setText(this.rankTexts[0])
            startTextSwitching()
        }
    }

    private fun handleRankClick() {
        // An empty action makes the click do nothing; runCatching catches both JSON parse errors
        // and exceptions from the action service.
        if (rankAction.isNotEmpty()) {
            runCatching {
                // 解析排行Action
                val action = Action.parseJson(JSONObject(rankAction), "")
                // 通过HostService执行Action
                ModuleServiceUtil.HostService.actionService.action(action, context, "")
            }.onFailure {
                Logz.tag("LiveGameRankView").e(it.message)
            }
        }
    }

    companion object
}
