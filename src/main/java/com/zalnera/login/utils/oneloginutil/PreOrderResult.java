package com.zalnera.login.utils.oneloginutil;

/**
 * 预取号结果: the one-tap login's pre-order answer that {@link OneLoginInfoListener#onPreOrderSuccess}
 * hands over. No caller reads a member of it yet, so it carries none.
 */
public class PreOrderResult {
}
