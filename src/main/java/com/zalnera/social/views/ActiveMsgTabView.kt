package com.zalnera.social.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dorvinia.cylavik.common.base.models.bean.social.MessageType
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.R

/**
 * A tab of the interactive messages screen: the kind's name, bold and dark while selected, and the
 * unread count of that kind (kept in the session under the kind's key, as the module service
 * stores it).
 */
class ActiveMsgTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val nameView: TextView
    private val unreadView: TextView
    private var messageType = -1

    init {
        View.inflate(context, R.layout.social_view_active_msg_tab, this)
        nameView = findViewById(R.id.tvActiveTabName)
        unreadView = findViewById(R.id.tvActiveTabUnread)
    }

    fun setTabName(name: String) {
        nameView.text = name
    }

    fun setMessageType(type: Int) {
        messageType = type
    }

    fun setSelectTab(selected: Boolean) {
        nameView.setTextColor(if (selected) 0xFF000000.toInt() else 0xFF8C8C8C.toInt())
        nameView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /** Shows the kept unread count of this tab's kind. */
    fun refreshUnread() {
        val key = unreadKey() ?: return
        showUnread(LoginUserInfoUtil.getSessionValue(key, 0))
    }

    /** The kind's messages are read: its kept count goes to 0 and the badge hides. */
    fun clearUnread() {
        unreadKey()?.let { LoginUserInfoUtil.saveSessionValue(it, 0) }
        showUnread(0)
    }

    private fun showUnread(count: Int) {
        unreadView.visibility = if (count > 0) View.VISIBLE else View.GONE
        unreadView.text = if (count > 99) "99+" else count.toString()
    }

    private fun unreadKey(): Int? = when (messageType) {
        MessageType.TYPE_COMMENT -> 2001
        MessageType.TYPE_FORWARD -> 2002
        MessageType.TYPE_LIKE -> 2003
        MessageType.TYPE_FAN -> 2004
        else -> null
    }
}
