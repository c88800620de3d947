/*
 * Opens the host module's RechargeActivity for one product and records where the purchase started
 * from.
 */
package com.dorvinia.cylavik.common.base.router.module.host;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.module.AbsModuleIntent;

public class RechargeActivityIntent extends AbsModuleIntent {

    public RechargeActivityIntent(Context context, long productId, int fromWhere) {
        super(context);
        // This form writes no "product_type_key", so the recharge screen receives no product type.
        extras.putLong("product_key", productId).putInt("from_where_key", fromWhere);
    }


    public RechargeActivityIntent(Context context, long productId, int productType, int fromWhere) {
        super(context);
        // Writes the same keys as the three-argument form plus "product_type_key". All values are
        // written as given, including zero or negative ids.
        extras.putLong("product_key", productId)
                .putInt("from_where_key", fromWhere)
                .putInt("product_type_key", productType);
    }



    @Override
    protected String getModuleName() {
        return "host";
    }

    @Override
    protected String getActivityName() {
        return "RechargeActivity";
    }

}
