/*
 * Forwards a report event to UmsAgent with the app context and the model's key and JSON args.
 * realTime is passed as 1 or 0, and a null model sends nothing.
 */
package com.dorvinia.cylavik.commonbusiness.search.base.cobub.event;

import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;

public class SearchBasePoster {

    static void postCobubData(SearchBaseCobubModel cobubModel) {
        postCobubData(cobubModel, false);
    }
    /**
     * 上报打点数据
     */
    static void postCobubData(SearchBaseCobubModel cobubModel, boolean realTime) {

        if (cobubModel != null) {
            UmsAgent.onEvent(AppContextHolder.getContext(),
                    cobubModel.getKey(),
                    cobubModel.getArgs(),
                    1,
                    realTime?1:0);
        }
    }
}
