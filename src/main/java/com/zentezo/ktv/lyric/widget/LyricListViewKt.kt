/*
 * Declares a file-private log tag, visible only inside this file.
 */
package com.zentezo.ktv.lyric.widget

private const val TAG = "LyricListView"
