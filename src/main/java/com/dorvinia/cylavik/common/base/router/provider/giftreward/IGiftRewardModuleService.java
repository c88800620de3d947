/*
 * Router service contract for the gift reward feature. It hands out the home fragment, opens
 * reward pages from a Context, and turns a structPPTrendInfo into an ItemBean paired with an
 * ItemProvider so multi-adapter lists can render it.
 */
package com.dorvinia.cylavik.common.base.router.provider.giftreward;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder;
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider;

public interface IGiftRewardModuleService extends IBaseService {
    Fragment getHomeGiftRewardFragment();
    void navGiftRewardActivity(Context context);
    void navToGiftRewardHistoryPage(Context context);
    ItemBean transfer(ZalneRaBusiness.structPPTrendInfo structPPTrendInfo);
    ItemProvider<? extends ItemBean, ? extends DevViewHolder<ItemBean>> getGiftRewardItemProvider();
}
