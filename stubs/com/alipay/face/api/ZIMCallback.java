// Stand-in for the Alipay ZIM verification callback (not served by any registry).
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
