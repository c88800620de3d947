package com.zalnera.voicecall.ui.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.voicecall.databinding.VoicecallItemNoticeBinding

/**
 * The call page's notice list: one line (voicecall_item_notice) for each hint that the call's
 * heartbeat brings, in the hint's colour when it gives one.
 */
class VoiceCallNoticeListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** Shows these hints in place of the ones shown before. */
    fun setNotices(noticeList: List<ZalneRaBusiness.structPPVoiceCallHint>) {
        removeAllViews()
        for (hint in noticeList) {
            showHint(VoicecallItemNoticeBinding.inflate(LayoutInflater.from(context), this, true).getRootTextView(), hint)
        }
    }

    companion object {
        /** One hint on one notice line: its title and content, in its colour when it gives one. */
        fun showHint(line: TextView, hint: ZalneRaBusiness.structPPVoiceCallHint) {
            line.text = if (hint.title.isNullOrEmpty()) hint.content else "${hint.title} ${hint.content}"
            if (!hint.color.isNullOrEmpty()) {
                runCatching { Color.parseColor(hint.color) }.onSuccess { line.setTextColor(it) }
            }
        }
    }
}
