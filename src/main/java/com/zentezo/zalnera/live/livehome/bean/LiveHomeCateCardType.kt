package com.zentezo.zalnera.live.livehome.bean

/**
 * The style of the category match cards that the answer's card type names: the recommend row of
 * four cards; any other type shows the sister cards.
 */
enum class LiveHomeCateCardType(val cardType: Int) {
    RECOMMAND(1)
}
