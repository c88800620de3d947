package com.zentezo.zalnera.search.ui.home.adapter

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * The search home's block of history words and hot words. Only its bean is here: the presenters
 * hand the hot words to their views in it; the block's drawing belongs to the older search home
 * (ZalneRaHomeSearchFragment), which is not in the build.
 */
class SearchHistoryItemProvider {

    /** The words of the block, in order; hotWords holds the same words with what each opens. */
    class HistoryItemBean(val items: List<String>) : ItemBean {

        var hotWords: List<HotWord>? = null

        class HotWord(val word: String)

        companion object {
            fun toHotWord(hotWord: ZalneRaBusiness.structPPHotWord): HotWord = HotWord(hotWord.name)
        }
    }
}
