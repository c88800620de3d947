package com.zentezo.component.tekiapm.tracer.page.fragment

import androidx.fragment.app.Fragment

/**
 * Told when a TekiFragment becomes visible to the user; firstVisible is true the first time only.
 */
interface OnFragmentVisibleListener {
    fun onFragmentVisible(fragment: Fragment, firstVisible: Boolean)
}
