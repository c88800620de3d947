/*
 * Inflates a bar layout into this LinearLayout, looks up its photo, camera and emoji controls once
 * at construction, and forwards their clicks to one optional listener. Click handlers read the
 * listener when the click happens, so it can be set at any time after construction. Callers show
 * or hide the bar row and its divider together, update a count label, and pass a send-content
 * listener through to the emoji panel.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiRelativeLayout
import com.dorvinia.cylavik.socialbusiness.R

class PublicTrendBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr){
    var takePhotoView: View? = null
    var photoView: View? = null
    var onBarClickListener: OnBarClickListener? = null
    var barRootView: View? = null
    var viewDivider: View? = null
    var viewEmoji: EmojiRelativeLayout? = null
    var tvEmojiBtn: View? = null
    /**
     * Created on first use by findCachedViewById and read only there; maps a view id to the view
     * found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null


    interface OnBarClickListener {
        fun onEmojiBtnClick()
        fun onPhotosClick()
        fun onTakePhotoClick()
    }

    init {
        inflate(context, R.layout.public_trend_bar_layout, this)
        // Must follow inflate, or every lookup returns null and no click handler is attached.
        initViews()
    }

    private fun initViews() {
        takePhotoView = findViewById(R.id.rl_take_photos)
        photoView = findViewById(R.id.rl_photos)
        barRootView = this.findViewById(R.id.ll_root_photo_bar)
        viewDivider = this.findViewById(R.id.tv_divide)
        viewEmoji = this.findViewById(R.id.editor_emoji_layout)
        tvEmojiBtn = this.findViewById(R.id.tv_emoji)

        takePhotoView?.let { takePhotoView ->
            takePhotoView.setOnClickListener {
                onBarClickListener?.onTakePhotoClick()
            }
        }
        photoView?.let { photoView ->
            photoView.setOnClickListener {
                onBarClickListener?.onPhotosClick()
            }
        }
        tvEmojiBtn?.let { emojiView ->
            emojiView.setOnClickListener {
                onBarClickListener?.onEmojiBtnClick()
                // The listener is notified before the panel turns visible, so it still sees the
                // panel's previous visibility.
                if (viewEmoji?.visibility != View.VISIBLE) {
                    viewEmoji?.visibility = View.VISIBLE
                }
            }
        }
    }

    fun setInputCount(countString: Int) {
        // The layout must hold this id as a TextView; a null lookup makes the cast throw.
        val textView = findCachedViewById(R.id.tv_input_text_count) as TextView
        // For example, 12 becomes "12" followed directly by the string resource, with no space
        // between them.
        textView.text = "$countString" + context.getString(R.string.social_public_trend_social_work)
    }

    fun hideBar(){
        barRootView?.let { barRootView ->
            barRootView.visibility = View.GONE
        }

        viewDivider?.let { viewDivider ->
            viewDivider.visibility = View.GONE
        }
    }

    fun showBar(){
        barRootView?.let { barRootView ->
            barRootView.visibility = View.VISIBLE
        }

        viewDivider?.let { viewDivider ->
            viewDivider.visibility = View.VISIBLE
        }
    }

    fun hideEmoji(i: Int) {
        if (viewEmoji?.visibility == View.VISIBLE) {
            viewEmoji?.visibility = View.GONE
        }
    }

    fun onEmojiStateChanged(i: Int) {

    }

    fun setEmojiChatContentListner(listener: EmojiRelativeLayout.SendContentListener) {
        viewEmoji?.let { emoji ->
            emoji.setChatContentListner(listener)
        }
    }


    // Looks up child views once and keeps them by id
    fun findCachedViewById(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }

        // An id stored with a null view counts as a miss, so it is looked up again on every call.
        var v = viewCache!![resId]
        if (v == null) {
            v = findViewById<View>(resId)
            viewCache!![resId] = v
        }

        return v
    }
}
