/*
 * Mutable style for dynamic text: alignment, font, bold, size and color. Every field except
 * alignment is nullable and starts null, which leaves renderers to pick defaults. Alignment has a
 * getter but no setter, so it always stays CENTER.
 */
package com.zentezo.walrus.common.dynamic

class WalrusTextStyle {

    fun getAlignment(): WalrusLayoutAlignment {
        return alignment
    }

    fun getFont(): WalrusFont? {
        return font
    }

    fun setFont(value: WalrusFont?) {
        font = value
    }

    fun getBold(): Boolean? {
        return bold
    }

    fun setBold(value: Boolean?) {
        bold = value
    }

    fun getSize(): Float? {
        return size
    }

    fun setSize(value: Float?) {
        size = value
    }

    fun getColor(): Int? {
        return color
    }

    fun setColor(value: Int?) {
        color = value
    }

    private var alignment: WalrusLayoutAlignment = WalrusLayoutAlignment.CENTER
    private var font: WalrusFont? = null
    private var bold: Boolean? = null
    private var size: Float? = null
    private var color: Int? = null
}
