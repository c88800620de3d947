/*
 * Declares a presenter contract that attaches a view of type V and detaches it.
 */
package com.zalnera.common.mvvm.v2.helper

/**
 * 继承Presenter协议
 *
 */
interface IBaseExtendPresenter<V> {
    fun bindView(view: V)
    fun unBindView()
}
