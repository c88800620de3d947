package com.zalnera.voicecall.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalnera.voicecall.R

/**
 * The voice call page: opened by VoiceCallManager for a call (its biz type, biz id, match id,
 * whether it is an accompany call, where it came from, and whether it is restored from the
 * minimized call). It shows that a call is running.
 */
class VoiceCallActivity : AppCompatActivity() {

    companion object {
        const val KEY_CALL_BIZ_TYPE = "callBizType"
        const val KEY_BIZ_ID = "bizId"
        const val KEY_MATCH_ID = "matchId"
        const val KEY_IS_ACCOMPANY = "isAccompany"
        const val KEY_SOURCE = "source"
        const val KEY_FROM_MIN = "fromMin"

        fun startActivity(
            context: Context,
            callBizType: Int,
            bizId: Long,
            matchId: Long?,
            isAccompany: Boolean,
            source: String,
            fromMin: Boolean
        ) {
            val intent = Intent(context, VoiceCallActivity::class.java).apply {
                putExtra(KEY_CALL_BIZ_TYPE, callBizType)
                putExtra(KEY_BIZ_ID, bizId)
                matchId?.let { putExtra(KEY_MATCH_ID, it) }
                putExtra(KEY_IS_ACCOMPANY, isAccompany)
                putExtra(KEY_SOURCE, source)
                putExtra(KEY_FROM_MIN, fromMin)
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setText(R.string.voicecall_calling)
        })
    }
}
