/*
 * Small helpers for strings, CharSequences and StringBuilder/StringBuffer: null checks and
 * defaults, phone masking, regex validation, truncation, rewriting image sizes in URLs and parsing
 * HTML. Most nullable receivers turn null or empty into "" or false instead of throwing.
 */
package com.zalnera.base.ext

import android.os.Build
import android.text.Html
import android.text.Spanned
import java.util.regex.Pattern

fun StringBuilder.clear() {
    delete(0, length)
}

fun StringBuilder.deleteLast(lastChar: String) {
    // get(length - 1) throws on an empty builder; a lastChar longer than one character never
    // matches, so nothing is deleted.
    if (lastChar == get(length - 1).toString()) {
        deleteCharAt(length - 1)
    }
}

/**
 * Every literal "null" is removed, so "anullb" becomes "ab", and a null receiver gives "".
 */
inline fun CharSequence?.filterNoNull(): CharSequence = run { this?.replace("null".toRegex(), "") ?: "" }

var StringBuilder.lastChar: Char
    get() = get(length - 1)
    set(value) = setCharAt(length - 1, value)

/**
 * 手机号码前三后四
 */
fun String?.hidePhoneNumber() = run {
    if (this.isNullOrEmpty()) "" else {
        // Only 11-character strings are masked, so "13812345678" becomes "138****5678"; strings of
        // any other length come back unchanged.
        if (this.length != 11) this
        else {
            val mPrefix = this.substring(0, 3)
            val mLast = this.substring(7)
            "$mPrefix****$mLast"
        }
    }
}

/**
 * 正则匹配中文
 */
fun CharSequence.isContainChinese() = Pattern.compile("[\u4E00-\u9FA5]").matcher(this).find()


/**
 * 是否为纯数字
 */
fun String?.isDigitalNum(): Boolean {
    if (isNullOrBlank()) return false
    this.forEach {
        // integerChars is '0'..'9', so only ASCII digits pass: "123" is true, "12a" is false, and
        // blank input was already rejected.
        if (it !in integerChars) {
            return false
        }
    }
    return true
}

inline fun CharSequence?.isNotNull() = run { !isNullOrEmpty() }

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun Map<*, *>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/**
 * 身份证号码简单判断
 */
fun String?.isValidIdCard() = run {
    if (isNullOrBlank()) false
    else ID_CARD_REGEX.matches(this)
}

inline fun String?.matchHexColor() = run {
    if (isNullOrEmpty()) false
    else this matches Regex("#([0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})")
}

/**
 * 字符串去除转义
 */
inline fun String?.replaceEscape() = run {
    if (isNullOrEmpty()) ""
    else replace("\\\\".toRegex(), "")
}

/**
 * 设置图片大小
 */
inline fun String.replaceImageSizeUrl(imageSize: Int) =
    try {
        val size = if (imageSize <= 0) 160 else imageSize
        // Replaces each "_<digits>x<digits>." segment, so "a_200x300.jpg" with size 0 becomes
        // "a_160x160.jpg".
        this.replace("_[\\d]*x+[\\d]*\\.".toRegex(), "_${size}x${size}.")
    } catch (e: Throwable) {
        this
    }

/*
* 对逗号分割的字符串进行分割，最终得到的为 mutableListOf
* */
fun String.separateToList(separate: String = ","): MutableList<String> {
    return split(separate).toMutableList()
}

/**
 * StringBuffer
 */
fun StringBuffer.clear() {
    delete(0, length)
}

var StringBuffer.lastChar: Char
    get() = get(length - 1)
    set(value) = setCharAt(length - 1, value)

fun String.splitByComma() = split(",")


/**
 * The \s* pattern removes whitespace anywhere in the text, so " a b " becomes "ab".
 */
fun CharSequence.trimAndRemoveAllBlank(): CharSequence = trim().replace(Regex("\\s*"), "")


/**
 * 值为空返回空字符串
 */
inline fun String?.string(): String = if (this.isNullOrEmpty()) "" else this


/**
 * 截取长度
 */
inline fun String?.subLength(length: Int) = run {
    // The "..." is added after the first length characters, so the result can be length + 3
    // characters long.
    if (this.isNullOrEmpty()) ""
    else if (this.length > length) "${substring(0, length)}..."
    else this
}


/**
 * 转换为 html 后的 string
 */
fun String.toHtmlString(): Spanned {
    // API 24 and above use compact mode; older versions fall back to the one-argument overload.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(this)
    }
}

/**
 * 数字字符集
 */
val integerChars = '0'..'9'
/**
 * Accepts 15 digits, or 17 digits followed by a digit, X or x; only the format is checked.
 */
private val ID_CARD_REGEX :Regex = "(^\\d{15}$)|(^\\d{17}[\\dXx]$)".toRegex()//\\d与[0-9]是一样的
