package pay.cylavik.dorvinia.com.core;

/**
 * Holds the payer of each channel; a channel's entry class registers its payer when it loads.
 * A channel that registered nothing answers null.
 */
public final class PayFactory {

    private static final PayFactory INSTANCE = new PayFactory();

    private volatile IAliPay aliPay;
    private volatile IWeiXinPay weiXinPay;

    private PayFactory() {
    }

    public static PayFactory getInstance() {
        return INSTANCE;
    }

    public IAliPay getAliPay() {
        return aliPay;
    }

    public void setAliPay(IAliPay aliPay) {
        this.aliPay = aliPay;
    }

    public IWeiXinPay getWeiXinPay() {
        return weiXinPay;
    }

    public void setWeiXinPay(IWeiXinPay weiXinPay) {
        this.weiXinPay = weiXinPay;
    }
}
