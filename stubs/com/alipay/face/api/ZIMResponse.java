// Stand-in for the Alipay ZIM verification result (not served by any registry): code and reasons.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
    public String retMessageSub;
}
