/*
 * Reports payment outcomes by pnId: success gives only the id, while failure adds a status, with 1
 * meaning success and negative constants naming each failure kind.
 */
package pay.cylavik.dorvinia.com.core;

public interface OnPayListener {

    static final int STATUS_SUCCESS   =  1;
    static final int STATUS_FAILED    = -1;
    static final int STATUS_CANCELLED = -2;
    static final int STATUS_ERROR     = -3;
    static final int STATUS_TIMEOUT   = -4;
    static final int STATUS_UNKNOWN   = -5;

    void onPaySuccess(long pnId);
    void onPayFail(long pnId, int status);
}
