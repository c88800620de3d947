package com.dorvinia.lizhi.lzsign.base

/**
 * @Description baseview
 */
interface IBaseView {
}
