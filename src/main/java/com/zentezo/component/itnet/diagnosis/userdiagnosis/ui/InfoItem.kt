/*
 * Holds one card row: title, styled description and row orientation.
 */
package com.zentezo.component.itnet.diagnosis.userdiagnosis.ui

import android.text.SpannableString

class InfoItem(val title: String? = null, val desc: SpannableString? = null, val orientation: Int = 0)
