/*
 * Provides a fragment-bound delegate that adds nothing to BaseDelegate beyond its fragment
 * constructor.
 */
package com.zalnera.base.delegates

import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment

class BaseFragmentDelegate(mFragment: BaseFragment) : BaseDelegate(mFragment) {


}
