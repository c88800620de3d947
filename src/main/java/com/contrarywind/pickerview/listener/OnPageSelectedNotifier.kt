/*
 * Callback interface that reports through a boolean whether a page has become selected.
 */
package com.contrarywind.pickerview.listener

interface OnPageSelectedNotifier{
    fun onPageSelected(isSelected: Boolean)
}
