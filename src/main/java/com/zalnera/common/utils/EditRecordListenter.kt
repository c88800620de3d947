/*
 * Adds nothing to PPAudioController and only forwards the nullable context to its constructor.
 */
package com.zalnera.common.utils

import android.content.Context
import com.zalnera.player.PPAudioController

class EditRecordListenter(context: Context?) : PPAudioController(context)
