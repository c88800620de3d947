/*
 * Holds the texts and colours of an authentication screen: a full description, bold parts and
 * clickable parts as string maps, and colours for text, clicks and the next button. It is passed
 * between components as a Parcelable. Equality, hashing and toString all cover the six constructor
 * fields. Each method opens and closes a MethodTracer span with one id.
 */
package com.dorvinia.cylavik.authentication.beans

import android.annotation.SuppressLint
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class LZAuthenticationUIConfig(
	// 完整描述
	var fullContent: String? = "",
	// 加粗内容
	var boldContentValues: Map<String, String> = emptyMap(),
	// 文本颜色
	val textColor: String? = "",
	// 点击颜色
	var clickColor: String? = "",
	// 点击内容
	var clickContentValues: Map<String, String> = emptyMap(),
	// 下一步按钮背景颜色
	val nextBtnBgColor: String? = ""
) : Parcelable {

	/**
	 * Compares the six fields in constructor order and returns false at the first mismatch. Maps
	 * compare by entries, so separate but equal maps match. Every return calls MethodTracer.o with
	 * the id used on entry.
	 */
	override fun equals(other: Any?): Boolean {
		MethodTracer.i(81433);
		if (this === other) {
			MethodTracer.o(81433);
			return true
		}
		if (other !is LZAuthenticationUIConfig) {
			MethodTracer.o(81433);
			return false
		}

		if (fullContent != other.fullContent) {
			MethodTracer.o(81433);
			return false
		}
		if (boldContentValues != other.boldContentValues) {
			MethodTracer.o(81433);
			return false
		}

		if (textColor != other.textColor) {
			MethodTracer.o(81433);
			return false
		}

		if (clickColor != other.clickColor) {
			MethodTracer.o(81433);
			return false
		}

		if (clickContentValues != other.clickContentValues) {
			MethodTracer.o(81433);
			return false
		}

		if (nextBtnBgColor != other.nextBtnBgColor) {
			MethodTracer.o(81433);
			return false
		}

		MethodTracer.o(81433);
		return true
	}

	override fun hashCode(): Int {
		MethodTracer.i(81432);
		// A null string hashes to 0 through Kotlin's nullable hashCode extension. Each later field
		// is folded in as 31 * result + hash, in the same order equals checks them. Changing a var
		// field changes the result.
		var result = fullContent.hashCode()
		result = 31 * result + boldContentValues.hashCode()
		result = 31 * result + textColor.hashCode()
		result = 31 * result + clickColor.hashCode()
		result = 31 * result + clickContentValues.hashCode()
		result = 31 * result + nextBtnBgColor.hashCode()
		MethodTracer.o(81432);
		return result
	}

	override fun toString(): String {
		MethodTracer.i(81430);
		val toString = "LZAuthenticationUIConfig(fullContent=$fullContent, boldContentValues=$boldContentValues, textColor=$textColor, clickColor=$clickColor, clickContentValues=$clickContentValues, nextBtnBgColor=$nextBtnBgColor)"
		MethodTracer.o(81430);
		return toString
	}


}
