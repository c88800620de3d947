package com.zentezo.component.env;

import com.zentezo.component.basetool.env.Component;

import java.util.Collections;

/**
 * The cashier component's env config, which Environments.readComponentConfigSync(context, "cashier")
 * reads (CashierManagerDelegate.loadConfigFromEnvFile): its sub-components are the pay methods that
 * PaymentProxyProvider.loadProxy injects, "wechat" (WechatInjector), the one pay module in the build.
 * No server env: the page's URL is the one its caller gives (the wallet action of the server config).
 */
public class CASHIER_Config {
    public static final Component config = new Component("1.0", "cashier",
            Collections.singletonList(new Component("1.0", "wechat", null, null, null)), null, null);
}
