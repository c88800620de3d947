/*
 * Immutable holder for the adapted avatar size and the start and end paddings, in pixels, that
 * LiveCrossRoomPkScale computes. equals and hashCode compare all three values, so instances built
 * from the same numbers are equal.
 */
package com.zentezo.zalnera.live.component.roomPk.style

class LiveCrossRoomPkStyleAdaptSize(private val avatarSize: Int, private val paddingStart: Int, private val paddingEnd: Int) {
    fun getAvatarSize(): Int = avatarSize
    fun getPaddingEnd(): Int = paddingEnd
    fun getPaddingStart(): Int = paddingStart

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveCrossRoomPkStyleAdaptSize) return false

        if (avatarSize != other.avatarSize) return false
        if (paddingStart != other.paddingStart) return false
        if (paddingEnd != other.paddingEnd) return false

        return true
    }

    /**
     * Combines the fields with a 31 multiplier: (36, 50, 70) gives (36*31+50)*31+70 = 36216.
     */
    override fun hashCode(): Int {
        var result = avatarSize
        result = 31 * result + paddingStart
        result = 31 * result + paddingEnd
        return result
    }

    override fun toString(): String {
        return "LiveCrossRoomPkStyleAdaptSize(avatarSize=$avatarSize, paddingStart=$paddingStart, paddingEnd=$paddingEnd)"
    }
}
