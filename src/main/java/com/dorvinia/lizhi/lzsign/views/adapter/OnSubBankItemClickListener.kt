/*
 * Callback that receives the SubbankInfo of a tapped sub-bank row.
 */
package com.dorvinia.lizhi.lzsign.views.adapter

import com.dorvinia.lizhi.lzsign.bean.SubbankInfo

/**
 * 支行列表的点击回调
 */
interface OnSubBankItemClickListener {
    fun onItemClick(subBank: SubbankInfo)
}
