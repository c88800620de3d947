/*
 * A rounded, half-transparent panel that shows one line of text and, when tapped, opens a detail
 * fragment with that same text. setData writes into the binding's topDesc and getData reads it
 * back. The click handler reads topDesc when tapped, so the detail shows whatever setData last
 * stored. The host activity is the view's own context, or one found through ActivityTaskManager.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.zentezo.zalnera.live.component.roomChat.ui.fragment.LiveChatTopDetailFragment
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getColor
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewChatTopBinding

class LiveChatTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RoundConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate adds the layout's views straight into this view.
     */
    private val binding = LiveViewChatTopBinding.inflate(LayoutInflater.from(context), this)

    init {
        setRound(8f.dp.toFloat())
        setBackgroundColor(R.color.color_201f24_50.getColor())
        // One dp value is used for padding on all four sides.
        6f.dp.let {
            setPadding(it, it, it, it)
        }
        click {
            // Fall back to the top activity when the view isn't hosted by a FragmentActivity
            ((context as? FragmentActivity)
                ?: ActivityTaskManager.instance.findTopAliveActivity() as FragmentActivity?)
                ?.let {
                    // A null text ends the tap with nothing shown, but an empty string is still
                    // passed on.
                    val data = binding.topDesc.text?.toString() ?: return@click
                    LiveChatTopDetailFragment.show(it.supportFragmentManager, data)
                }
        }
    }

    fun getData(): String? {
        return binding.topDesc.text?.toString()
    }

    fun setData(desc: String?) {
        binding.topDesc.text = desc
    }

}
