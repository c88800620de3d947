package com.zentezo.zalnera.live.component.roomPk.style

/**
 * Values are design units on a 375dp-wide baseline; callers pass them through
 * LiveCrossRoomPkScale.dpToPx or spToPx, so they scale with the actual screen width.
 */
object LiveCrossRoomPKDesignConstants {

    /**
     * Seat
     */
    object Seat {
        /** Big seat label font size */
        const val LABEL_SIZE_BIG = 10f

        /** Small seat label font size */
        const val LABEL_SIZE_SMALL = 7f

        /** Big seat label margin */
        const val LABEL_MARGIN_BIG = 8f

        /** Small seat label margin */
        const val LABEL_MARGIN_SMALL = 2f

        /** Big seat size */
        const val SIZE_BIG = 64f

        /** Big seat height */
        const val HEIGHT_BIG = 72f

        /** Small seat height */
        const val HEIGHT_SMALL = 45f

        /** Seat ring stroke width */
        const val RING_WIDTH = 2f
    }

    /**
     * Main layout
     */
    object Layout {
        /** Gap */
        const val SPACE_MEDIUM = 10f

        /** Margin */
        const val MARGIN_LARGE = 4f
        /**
         * Small margin has no separate doc; it pairs with MARGIN_LARGE.
         */
        const val MARGIN_SMALL = 2f

        /** Text */
        const val TEXT_SIZE_SMALL = 8f
    }
}
