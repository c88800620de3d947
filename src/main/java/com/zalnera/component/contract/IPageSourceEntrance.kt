/*
 * Builds a T from the page that a call comes from: the fragment and activity overloads turn their
 * argument into a PageSource and pass it to the abstract overload.
 */
package com.zalnera.component.contract

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.component.define.PageSource

interface IPageSourceEntrance<T> {

    /**
     * fragment环境下的参数传递
     */
    fun with(fragment: Fragment): T {
        MethodTracer.i(49502)
        val result = with(PageSource.createFragmentSource(fragment))
        MethodTracer.o(49502)
        return result
    }


    /**
     *  activity环境下的参数传递
     */
    fun with(activity: FragmentActivity): T {
        MethodTracer.i(49501)
        val result = with(PageSource.createActivitySource(activity))
        MethodTracer.o(49501)
        return result
    }

    /**
     * This is the only abstract member, so implementing it also serves both overloads above.
     */
    fun with(pageSource: PageSource):T
}
