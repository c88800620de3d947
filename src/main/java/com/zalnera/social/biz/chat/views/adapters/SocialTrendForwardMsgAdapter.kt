/*
 * Renders forwarded trend messages, one PPMessage per row: the sender's avatar and name, the time,
 * the content, a source line parsed as HTML, and a preview of the trend shown as an image, as text
 * or not at all. BaseRecylerAdapter creates the rows through createItemView and binds them through
 * convert, which casts the item and hands it to bindItem. Every bind sets each view's text,
 * visibility and listeners in both branches, so a reused row keeps nothing from its previous
 * message. Tapping the avatar opens that user's home. Tapping the row parses the message's action
 * JSON and passes it to the host action service.
 */
package com.zalnera.social.biz.chat.views.adapters

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.social.R
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.models.bean.social.PPMessage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.nav.NavActivityUtils
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.json.JSONObject

class SocialTrendForwardMsgAdapter : BaseRecylerAdapter<PPMessage> {

    /**
     * Built once on first use and shared by all trend images: an error placeholder and corners
     * rounded to ViewUtils.dpToPx(4f).
     */
    private val mImageLoaderOptions: ImageLoaderOptions by lazy {
        val builder = ImageLoaderOptions.Builder()
            .setErrorRes(R.drawable.default_image)
            .setRounded()
            .setRadius(ViewUtils.dpToPx(4f))
            .build()
        builder
    }

    constructor(list: List<PPMessage>) : super(list) {
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(parent.context).inflate(R.layout.social_view_trend_forward_message_item, parent, false)

    /**
     * An item that is not a PPMessage becomes null, and bindItem then returns without touching the
     * views.
     */
    override fun convert(holder: ViewHolder?, i: Int, item: Any?) {
        bindItem(holder, i, item as? PPMessage)
    }

    @Suppress("DEPRECATION")
    private fun bindItem(viewHolder: ViewHolder?, position: Int, value: PPMessage?) {
        if (null == value || null == viewHolder) {
            return
        }
        val ivUserIcon: ImageView = viewHolder.findView(R.id.iv_user_avatar) as ImageView
        val etUserName: TextView = viewHolder.findView(R.id.tv_user_name) as TextView
        val tvTime: TextView = viewHolder.findView(R.id.tv_message_time) as TextView
        val tvContent: TextView = viewHolder.findView(R.id.tv_message_content) as TextView
        val tvTrendText: TextView = viewHolder.findView(R.id.iv_trend_text) as TextView
        val ivTrendImage: ImageView = viewHolder.findView(R.id.iv_trend_image) as ImageView
        val tvSource: TextView = viewHolder.findTextView(R.id.tv_source)

        //加载头像
        LZImageLoader.getInstance().displayImage(value.user?.portrait?.thumb?.file ?: "", ivUserIcon)
        // Without a user, the name is cleared and the avatar listener is removed, so a reused row
        // does not open the previous sender.
        if (null != value.user) {
            UserNoteManager.setNoteNameText(etUserName,value.user.userId,value.user.name)
            ivUserIcon.setOnClickListener {
                // The navigation is wrapped between a trace start and a report, as is the row
                // click below.
                CobraClickReport.startTrace(ivUserIcon)
                NavActivityUtils.startUserPlusHome(ivUserIcon.context, value.user.userId)
                CobraClickReport.reportSafely(0)
            }
        } else {
            etUserName.text = ""
            ivUserIcon.setOnClickListener(null)
        }

        // API 24 and above use the flag form of fromHtml; older versions use the deprecated
        // single-argument form, which is why the method has @Suppress.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvSource.text = Html.fromHtml(value.source ?: "", Html.FROM_HTML_MODE_COMPACT)
        } else {
            tvSource.text = Html.fromHtml(value.source ?: "")
        }

        // createTime is divided by 1000 before formatting, so 90500 is passed as 90.
        tvTime.text =
            String.format("%s", TimeTransUtils.formatTime(ApplicationContext.getAppContext(), value.createTime / 1000))

        tvContent.text = String.format("%s", value.content ?: "")

        // An image wins over text. The hidden view is INVISIBLE so that it keeps its space; both
        // views are GONE when the trend has neither an image nor text.
        if (!value.trendImage.isNullOrEmpty()) {
            ivTrendImage.visibility = View.VISIBLE
            tvTrendText.visibility = View.INVISIBLE
            LZImageLoader.getInstance().displayImage(value.trendImage, ivTrendImage, mImageLoaderOptions)
        } else if (!value.trendText.isNullOrEmpty()) {
            ivTrendImage.visibility = View.INVISIBLE
            tvTrendText.visibility = View.VISIBLE
            tvTrendText.text = value.trendText
        } else {
            ivTrendImage.visibility = View.GONE
            tvTrendText.visibility = View.GONE
        }

        viewHolder.rootView?.setOnClickListener {
            CobraClickReport.startTrace(it)
            // A null or empty action does nothing, but the click is still reported.
            if (null != value.action && value.action.isNotEmpty()) {
                try {
                    // Malformed JSON throws and is logged. A null parse result or a missing action
                    // service also means nothing is launched.
                    val action = Action.parseJson(JSONObject(value.action), "")
                    if (action != null) {
                        ModuleServiceUtil.HostService.actionService?.action(action, viewHolder.rootView.context)
                    }
                } catch (e: Exception) {
                    Logz.e(e)
                }
            }
            CobraClickReport.reportSafely(0)
        }

    }

}
