/*
 * Router service contract that supplies the follow page fragment and a hook for when that page is
 * selected.
 */
package com.dorvinia.cylavik.common.base.router.provider.follow;

import androidx.fragment.app.Fragment;

import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

public interface IFollowModuleService extends IBaseService {
    Fragment getFollowFragment();
    void onPageSelected();
}
