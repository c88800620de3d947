/*
 * Shows one user's avatar and nickname inside the palace float screen, with the nickname stacked
 * one character per row. bindUserInfo converts the name through the social module's
 * getExpressionString, picks a length cap based on whether the user is alone in its column, and
 * trims the name with truncateText before loading the portrait.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceFloatScreen
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.databinding.LivePalaceFloatScreenUserInfoViewBinding

// 用户信息最大长度（单列时）
private val maxLengthSingleColumn = 7
// 用户信息最大长度（多列时）
private val maxLengthMultiColumn = 3

class LivePalaceFloatScreenUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = LivePalaceFloatScreenUserInfoViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Splits input into units, each one non-mark character plus its combining marks, and joins the
     * units with newlines. When there are more units than maxLength, only maxLength - 1 units are
     * kept and the last row becomes "...". With maxLength 3, "abcde" gives the rows a, b, ...
     * while "abc" stays a, b, c.
     */
    private fun truncateText(input: CharSequence, maxLength: Int): String {
        MethodTracer.i(3855)
        // 正则表达式用于匹配中文或其他复合字符
        val regexChar = Regex("\\P{M}\\p{M}*")
        val matches = regexChar.findAll(input)
        val isExceedingLength = matches.count() > maxLength
        var result = StringBuilder()
        for ((index, matchResult) in matches.withIndex()) {
            if (isExceedingLength && index >= maxLength - 1) {
                result.append("...")
                break
            }
            result.append(matchResult.value)
            if (index < matches.count() - 1) {
                result.append('\n')
            }
        }
        MethodTracer.o(3855)
        return result.toString()
    }

    /**
     * 绑定用户信息到视图
     */
    fun bindUserInfo(
        userInfo: LivePalaceFloatScreen.LivePalaceFloatUserInfo?,
        isUserInfoSingleColumn: Boolean
    ) {
        MethodTracer.i(3853)
        // A null userInfo gives an empty name here and an empty portrait URL below.
        val name = ModuleServiceUtil.SocialService.socialModuleService.getExpressionString(userInfo?.name ?: "")
        val maxLength = if (isUserInfoSingleColumn) maxLengthSingleColumn else maxLengthMultiColumn
        binding.tvNickName.text = truncateText(name!!, maxLength = maxLength)
        LZImageLoader.getInstance().displayImage(userInfo?.portrait ?: "", binding.civAvatar)
        MethodTracer.o(3853)
    }
}
