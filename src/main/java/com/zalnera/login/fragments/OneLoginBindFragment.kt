/*
 * Subclass of AbstractZalneRaFragment that overrides the base class's data, view, presenter and
 * layout hooks; it adds no fields or state of its own.
 */
package com.zalnera.login.fragments

import android.os.Bundle
import android.view.View
import com.dorvinia.cylavik.commonbusiness.base.component.AbstractComponent
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.AbstractZalneRaFragment

class OneLoginBindFragment : AbstractZalneRaFragment() {
    override fun initData(savedInstanceState: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun initView(view: View?) {
        TODO("Not yet implemented")
    }

    override fun createPresenter(): AbstractComponent.IPresenter {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int {
        TODO("Not yet implemented")
    }
}
