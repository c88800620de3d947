/*
 * A locked match card that fills in both avatars, the match percentage and up to two description
 * lines. The left avatar comes from the argument and the right one from the current session's
 * value 4. Only the tip lines that are given text are changed.
 */
package com.zentezo.zalnera.user.ui.view

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.user.R
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager

class UserPersonalTagLockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseUserPersonalMatchView(context, attrs){

    override fun getLayoutRes(): Int {
        return R.layout.user_personal_match_lock_view
    }

    override fun initData() {

    }

    override fun renderData(degree: Int, leftAvator: String?, tips: List<String>?) {
        MethodTracer.i(88407)
        val ivLeftHead = findViewById<ImageView>(R.id.ivLeftHead)
        loadAvatar(ivLeftHead, leftAvator)

        SessionManager.getSessionHelper()?.let {
            // Without a session, or when value 4 is null, the right avatar keeps whatever it
            // showed before.
            if (it.hasSession()) {
                (it.getValue(4) as String?)?.let { url ->
                    val ivRightHead = findViewById<ImageView>(R.id.ivRightHead)
                    loadAvatar(ivRightHead, url)
                }
            }
        }

        val tvMatchDegree = findViewById<PPIconFontTextView>(R.id.tvMatchDegree)
        tvMatchDegree.text = "${degree}%"


        // True when tips is null or holds fewer than two entries; false after both lines are
        // filled.
        val needReset2 = tips?.let {
            it.takeIf { it.size >= 2 }?.let {
                val tvMatchDes1 = findViewById<TextView>(R.id.tvMatchDes01)
                tvMatchDes1.text = it[0]

                val tvMatchDes2 = findViewById<TextView>(R.id.tvMatchDes02)
                tvMatchDes2.text = it[1]
                false
            }
        } ?: true

        // For example, tips ["A"] sets only tvMatchDes01 to "A", while null or empty tips leave
        // both lines unchanged.
        if (needReset2) {
            tips?.takeIf { it.isNotEmpty() }?.let {
                val tvMatchDes1 = findViewById<TextView>(R.id.tvMatchDes01)
                tvMatchDes1.text = it[0]
            }
        }
        MethodTracer.o(88407)
    }
}
