package pay.cylavik.dorvinia.com.qqpay;

import android.content.Intent;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;

/**
 * The pay module's QQ wallet channel (written from its caller QWPayEntryActivity, the wallet's
 * callback screen): hands the screen's intent to the QQ wallet SDK, which answers through the
 * screen's listener, and takes that answer. Nothing in the build places a QQ wallet order, so an
 * answer has no order to settle and is only logged.
 */
public final class QQPayManager {

    /** The app's QQ id, the placeholder its other QQ calls use. */
    private static final String APP_ID = "YOUR_QQ_APP_ID";

    private static final QQPayManager INSTANCE = new QQPayManager();

    private IOpenApi api;

    private QQPayManager() {
    }

    public static QQPayManager getInstance() {
        return INSTANCE;
    }

    /** Hands the wallet's intent to the SDK, which calls the listener back with its answer. */
    public synchronized boolean handleIntent(Intent intent, IOpenApiListener listener) {
        if (api == null) {
            api = OpenApiFactory.getInstance(ApplicationContext.getAppContext(), APP_ID);
        }
        return api.handleIntent(intent, listener);
    }

    public void handleResponse(BaseResponse response) {
        if (response == null) {
            return;
        }
        Logger.info("PayWay_QQPay answer success=%s code=%s msg=%s", response.isSuccess(), response.retCode,
                response.retMsg);
    }
}
