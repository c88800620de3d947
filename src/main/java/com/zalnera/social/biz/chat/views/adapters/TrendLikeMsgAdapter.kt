/*
 * Renders like-notification rows in a RecyclerView. Each row has the liker's avatar and name, a
 * formatted time, message text, an HTML source line and a preview of the liked trend. convert
 * casts the item and passes it to bindMessage, which pulls views from the holder and fills them.
 * The avatar opens the liker's home page, and the row dispatches the message's action JSON to the
 * host action service; both clicks are wrapped in click tracing. The rounded preview options are
 * created on first use and shared by all rows.
 */
package com.zalnera.social.biz.chat.views.adapters

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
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

class TrendLikeMsgAdapter(list: List<PPMessage>) : BaseRecylerAdapter<PPMessage>(list) {

    /**
     * Stays null until the first trend image needs it.
     */
    private var imageOptions: ImageLoaderOptions? = null

    override fun convert(holder: ViewHolder?, position: Int, item: Any?) {
        MethodTracer.i(25417)
        bindMessage(holder, position, item as PPMessage?)
        MethodTracer.o(25417)
    }

    override fun createItemView(parent: ViewGroup?, viewType: Int): View {
        MethodTracer.i(25412)
        // Inflated with attachToRoot false, because the RecyclerView attaches the row.
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.view_trend_like_message_item, parent, false)
        MethodTracer.o(25412)
        return view
    }

    private fun getImageOptions(): ImageLoaderOptions {
        MethodTracer.i(25414)
        if (imageOptions == null) {
            // A failed load falls back to the default image, and corners are rounded to 4 dp
            // converted to pixels.
            imageOptions = ImageLoaderOptions.Builder().setErrorRes(R.drawable.default_image).setRounded()
                .setRadius(ViewUtils.dpToPx(4f))
                .build()
        }
        val option = imageOptions!!
        MethodTracer.o(25414)
        return option
    }

    fun bindMessage(holder: ViewHolder?, position: Int, item: PPMessage?) {
        MethodTracer.i(25413)
        item?.let {
            val avatar = holder!!.findView(R.id.iv_user_avatar) as ImageView
            val name = holder.findView(R.id.tv_user_name) as TextView
            val time = holder.findView(R.id.tv_message_time) as TextView
            val content = holder.findView(R.id.tv_message_content) as TextView
            val textView = holder.findView(R.id.iv_trend_text) as TextView
            val image = holder.findView(R.id.iv_trend_image) as ImageView
            val source = holder.findTextView(R.id.tv_source)
            // Only the portrait is checked. When it is missing, just the avatar click is cleared,
            // and the avatar image and name keep whatever was bound before.
            if (item.user?.portrait != null) {
                LZImageLoader.getInstance().displayImage(item.user.portrait?.thumb?.file, avatar)
                UserNoteManager.setNoteNameText(name, item.user.userId, item.user.name)
                avatar.setOnClickListener { v -> onAvatarClick(avatar, item, v) }
            } else {
                avatar.setOnClickListener(null)
            }

            // source goes straight to Html.fromHtml with no null fallback.
            source.text = Html.fromHtml(item.source)
            // createTime is integer-divided by 1000, so 5999 gives 5.
            time.text = String.format(
                "%s",
                TimeTransUtils.formatTime(ApplicationContext.getAppContext(), item.createTime / 1000)
            )
            content.text = String.format("%s", item.content)
            // An image preview takes priority. INVISIBLE keeps the hidden view's space, while GONE
            // on both, when neither is set, collapses it.
            if (!TextUtils.isEmpty(item.trendImage)) {
                image.visibility = View.VISIBLE
                textView.visibility = View.INVISIBLE

                LZImageLoader.getInstance()
                    .displayImage(item.trendImage, image, getImageOptions())
            } else if (!TextUtils.isEmpty(item.trendText)) {
                image.visibility = View.INVISIBLE
                textView.visibility = View.VISIBLE
                textView.text = item.trendText
            } else {
                image.visibility = View.GONE
                textView.visibility = View.GONE
            }

            // Set on each bind, so the listener captures the item now shown in this row.
            holder.getRootView()?.setOnClickListener { v ->
                onActionClick(item, holder, v)
            }
        }
        MethodTracer.o(25413)
    }

    companion object {
        /**
         * Attached only after item.user was seen to be non-null, which lets message.user be used
         * without a check.
         */
        private fun onAvatarClick(avatar: ImageView, message: PPMessage, v: View) {
            MethodTracer.i(25415)
            CobraClickReport.startTrace(v)
            NavActivityUtils.startUserPlusHome(avatar.context, message.user.userId)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(25415)
        }

        private fun onActionClick(message: PPMessage, holder: ViewHolder, v: View) {
            MethodTracer.i(25416)
            CobraClickReport.startTrace(v)
            // An empty action still reports the click. Bad JSON is caught and logged, and a null
            // parsed action or an absent action service dispatches nothing.
            if (!TextUtils.isEmpty(message.action)) {
                try {
                    Action.parseJson(JSONObject(message.action), "")?.let {
                        ModuleServiceUtil.HostService.actionService?.action(
                            it,
                            holder.getRootView()
                                .context
                        )
                    }
                } catch (e: Exception) {
                    Logz.e(e)
                }
            }
            CobraClickReport.reportSafely(0)
            MethodTracer.o(25416)
        }
    }
}
