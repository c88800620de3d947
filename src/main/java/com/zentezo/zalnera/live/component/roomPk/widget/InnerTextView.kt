package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/**
 * The PK marquee's copy of a notice's text view: the marquee shows it in place of the original and
 * hands its clicks on to it.
 */
internal class InnerTextView(context: Context) : AppCompatTextView(context)
