/*
 * Item bean for a login background portrait. The first constructor copies portrait and type only
 * when the message has them and otherwise keeps the defaults, while the empty constructor sets
 * type to -1.
 */
package com.zalnera.login.beans

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class PPLoginBgPortrait : ItemBean {

    private var portrait: String = ""
    private var type = 0
    private var gender = 0

    companion object {}

    constructor(data: ZalneRaBusiness.structPPLoginBgPortrait, gender: Int) {
        if (data.hasPortrait()) {
            portrait = data.portrait
        }
        if (data.hasType()) {
            type = data.type
        }
        this.gender = gender
    }

    constructor() {
        this.portrait = ""
        this.type = -1
    }
}
