/*
 * Shows the other party's avatar and name for a voice call. Every constructor inflates a fixed
 * layout, and bindUser then fills it. Child views are looked up lazily by id, so each lookup
 * happens once, after inflation.
 */
package com.zalnera.voicecall.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.glide.GlideUtils
import com.zalnera.voicecall.R
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

class VoiceCallConnectView : ConstraintLayout {
    /**
     * The first access comes through the getters used by bindUser, after the constructor has
     * already inflated the layout. Because of this, the lookup searches the inflated children.
     */
    private val avatarView by lazy { findViewById<ImageView>(R.id.ivConnectAvatar) }
    private val nameView by lazy { findViewById<TextView>(R.id.tvConnectName) }

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }

    /**
     * 加载布局
     */
    private fun inflateLayout() {
        MethodTracer.i(30905)
        LayoutInflater.from(context).inflate(R.layout.voicecall_view_connect, this)
        MethodTracer.o(30905)
    }

    /**
     * 👉 【UI缓存】头像 ImageView 缓存
     */
    private fun getIvConnectAvatar(): ImageView {
        MethodTracer.i(30903)
        val view = avatarView
        MethodTracer.o(30903)
        return view
    }

    /**
     * 👉 【UI缓存】昵称 TextView 缓存
     */
    private fun getTvConnectName(): TextView {
        MethodTracer.i(30904)
        val textView = nameView
        MethodTracer.o(30904)
        return textView
    }

    /**
     * 👉 【绑定数据】初始化 UI：头像和昵称
     * @param user 用户信息
     */
    fun bindUser(user: SimpleUser?) {
        MethodTracer.i(30906)
        // A null user returns early without touching the views, so any avatar and name bound
        // before stay on screen. MethodTracer.o is still called on this path, so entries and exits
        // stay paired.
        user ?: run {
            MethodTracer.o(30906)
            return
        }
        // If portrait or thumbUrl is missing, an empty string is passed to
        // GlideUtils.loadWithDefault in its place.
        GlideUtils.loadWithDefault(context, user.portrait?.thumbUrl ?: "", getIvConnectAvatar())
        getTvConnectName().text = user.name
        MethodTracer.o(30906)
    }
}
