/*
 * Holds the display settings of one main-page tab: its name and hint, a feature switch, and icons,
 * SVGA animations and text colours for the selected, unselected, back-to-top and preview looks.
 * The no-argument constructor leaves every nullable field null and both flags false. The secondary
 * constructor fills the object from the protocol struct and is the one PPMainPreferTabData uses.
 */
package com.zalnera.common.bean

import com.zentezo.zalnera.ZalneRaBusiness

/**
 * 主页TAB数据
 */
class PPMainPageTabData() {

    var name: String? = null
    var funcSwitch: Boolean = false
    var hint: String? = null

    var selectedIconUrl: String? = null
    var unSelectedIconUrl: String? = null
    var selectedSvgaUrl: String? = null

    var selectedTextColor: String? = null
    var unSelectedTextColor: String? = null

    var backTopIconUrl: String? = null
    var backTopSvgaUrl: String? = null

    var preViewIconUrl: String? = null
    var preViewTextColor: String? = null

    var isDefaultSelected: Boolean = false

    /**
     * Each optional field is copied only when its has-check passes, so an unset field stays null
     * rather than taking whatever the getter returns. For example, a struct with only name set
     * yields a filled name, every other string null and funcSwitch false.
     */
    constructor(structPPMainPageTabData: ZalneRaBusiness.structPPMainPageTabData) : this() {
        if (structPPMainPageTabData.hasName()) {
            name = structPPMainPageTabData.name
        }

        if (structPPMainPageTabData.hasFuncSwitch()) {
            funcSwitch = structPPMainPageTabData.funcSwitch
        }

        if (structPPMainPageTabData.hasHint()) {
            hint = structPPMainPageTabData.hint
        }

        if (structPPMainPageTabData.hasSelectedIconUrl()) {
            selectedIconUrl = structPPMainPageTabData.selectedIconUrl
        }

        if (structPPMainPageTabData.hasUnSelectedIconUrl()) {
            unSelectedIconUrl = structPPMainPageTabData.unSelectedIconUrl
        }

        if (structPPMainPageTabData.hasSelectedSvgaUrl()) {
            selectedSvgaUrl = structPPMainPageTabData.selectedSvgaUrl
        }

        if (structPPMainPageTabData.hasSelectedTextColor()) {
            selectedTextColor = structPPMainPageTabData.selectedTextColor
        }

        if (structPPMainPageTabData.hasUnSelectedTextColor()) {
            unSelectedTextColor = structPPMainPageTabData.unSelectedTextColor
        }

        if (structPPMainPageTabData.hasBackTopIconUrl()) {
            backTopIconUrl = structPPMainPageTabData.backTopIconUrl
        }

        if (structPPMainPageTabData.hasBackTopSvgaUrl()) {
            backTopSvgaUrl = structPPMainPageTabData.backTopSvgaUrl
        }

        if (structPPMainPageTabData.hasPreViewIconUrl()) {
            preViewIconUrl = structPPMainPageTabData.preViewIconUrl
        }

        if (structPPMainPageTabData.hasPreViewTextColor()) {
            preViewTextColor = structPPMainPageTabData.preViewTextColor
        }

        // defSelected is read without a has-check, so the struct's value always replaces the false
        // default, even when the field is unset.
        isDefaultSelected = structPPMainPageTabData.defSelected
    }
}
