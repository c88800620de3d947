/*
 * A gift-panel description strip that inflates its own layout, hides itself when there is no
 * description text, and switches between a light and a dark color scheme. It can also show a
 * "more" link. Tapping the link turns a JSON action string into an action: elves gifts use host
 * group data, other gifts use a caller string. Query parameters with the source and the live id
 * are added to the action's url before it goes to the host action service. Callers set content,
 * style and the link after construction.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.base.ext.gone
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.visible
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.dorvinia.cylavik.sdk.platformtools.ResUtil

import com.dorvinia.cylavik.livebusiness.R

import org.json.JSONObject

class LiveGiftDescView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Cached child views, looked up once right after inflation in init and used by the style and
     * link methods.
     */
    var view: ConstraintLayout? = null
    var title: TextView? = null
    var desc: TextView? = null
    var detail: ConstraintLayout? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.live_view_gift_desc, this, true)
        view = findViewById(R.id.gift_desc_bg)
        title = findViewById(R.id.giftDescTv)
        desc = findViewById(R.id.giftDescContentTv)
        detail = findViewById(R.id.giftDetail)
    }

    fun setDescContent(content: String?) {
        // Null or empty content hides the whole strip, not just the text view.
        if (content.isNullOrEmpty()) {
            this@LiveGiftDescView.gone()
        } else {
            this@LiveGiftDescView.visible()
            findViewById<TextView>(R.id.giftDescContentTv).text = content
            findViewById<TextView>(R.id.giftDescContentTv).isSelected = true
        }
    }

    fun setGiftDescStyle(groupSource: Int) {
        // A groupSource of 10 selects the light background with dark text; any other value selects
        // the dark background with white text.
        if (groupSource == 10) {
            view?.setBackgroundResource(R.drawable.live_bg_gift_desc_w)
            title?.setTextColor(ResUtil.getColor(R.color.black_90))
            desc?.setTextColor(ResUtil.getColor(R.color.black_50))
        } else {
            view?.setBackgroundResource(R.drawable.live_bg_gift_desc)
            title?.setTextColor(ResUtil.getColor(R.color.white))
            desc?.setTextColor(ResUtil.getColor(R.color.white_70))
        }
    }

    /**
     * 展示礼物详情跳转h5
     */
    fun displayDetailH5(isElvesGift: Boolean, moreTitle: String?, descAction: String?) {
        // A null moreTitle falls back to the default link label.
        findViewById<TextView>(R.id.giftDetailH5Tv).text = moreTitle ?: "点击查看"
        detail?.visible()
        // The click handler keeps the isElvesGift and descAction values passed to this call.
        detail?.onClick {
            jumpToH5(isElvesGift, descAction)
        }
    }

    /**
     * 隐藏礼物详情跳转h5
     */
    fun hideDetailH5() {
        detail?.gone()
    }

    private fun jumpToH5(isElvesGift: Boolean, descAction: String?) {
        try {
            // For elves gifts, descAction is ignored and the host's group data under the key
            // "elvesGuard" is used instead.
            val actionstr = if (isElvesGift) {
                ModuleServiceUtil.HostService.connectBridgeService.getActionGroupData("elvesGuard")
            } else {
                descAction
            }

            // A null or blank action string shows an error toast and opens nothing.
            if (actionstr.isNullOrBlank()) {
                ToastUtils.showShortToast(context, "跳转出现异常")
                return
            }

            // Malformed JSON makes JSONObject throw, and the catch below absorbs it.
            val action = Action.parseJson(JSONObject(actionstr), "")
            // An action with no url opens nothing and shows no toast.
            action.url?.let {
                // The query is appended with "?", or with "&" when the url already carries a
                // query string.
                val sep = if (it.contains("?")) "&" else "?"
                // For example, "page?a=1" becomes "page?a=1&source=gift&liveId=" followed by the
                // current live id.
                action.url = "$it${sep}source=gift&liveId=${LivePlayerHelper.getInstance().getLiveId()}"
                ModuleServiceUtil.HostService.actionService.action(action, context)
            }
        } catch (throwable: Throwable) {
            // a failed jump is silently ignored
        }
    }


}
