/*
 * Size-unit extensions and small helpers for video capture, network type and input character
 * checks. isValidChar accepts CJK ideographs, ASCII letters and digits. isValidText also accepts
 * space, '·', '-' and any other letter or digit that is not a surrogate or control char, such as
 * 'é'. Emoji fail isValidText because their Chars are surrogates.
 */
package com.dorvinia.lizhi.lzsign.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import com.zentezo.component.basetool.network.ConnectivityUtils

/**
 * The result stays Int, e.g. 4.KB is 4096.
 */
inline val Int.KB
    get() = this * 1024

/**
 * The last factor 1024L makes the result Long, e.g. 3.MB is 3145728L.
 */
inline val Int.MB
    get() = this * 1024 * 1024L

/**
 * This keeps fractions, e.g. 1.5f.KB is 1536f.
 */
inline val Float.KB
    get() = this * 1024

object Utils {

    /**
     * 打开系统录像，结果回到 requestCode
     */
    @JvmStatic
    fun startVideoCapture(activity: Activity, requestCode: Int) {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // In MediaStore, quality 1 requests high quality and 0 requests low.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun getNetworkType(context: Context): String = ConnectivityUtils.getNetworkType(context)

    /**
     * 姓名类输入只收汉字、字母和数字
     */
    @JvmStatic
    fun isValidChar(c: Char): Boolean =
        isChinese(c) || c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9'

    /**
     * 文本类输入另收空格和间隔号，不收表情等代理字符与控制字符
     */
    @JvmStatic
    fun isValidText(c: Char): Boolean =
        isValidChar(c) || c == ' ' || c == '·' || c == '-' ||
            (!Character.isSurrogate(c) && !Character.isISOControl(c) && Character.isLetterOrDigit(c))

    /**
     * Only these three blocks count, so '中' passes while the full-width comma '，' fails.
     */
    private fun isChinese(c: Char): Boolean {
        val block = Character.UnicodeBlock.of(c)
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
            block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
            block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
    }
}
