/*
 * Loads the lizhisecret native library once, when the class is first initialised, and exposes its
 * routines as static native methods: string-in, string-out calls, one returning a Key and one
 * returning a long. Each of those calls depends on that load having run.
 */
package com.dorvinia.cylavik.secret;

import com.dorvinia.cylavik.sdk.platformtools.LoadLibrary;

public class LizhiSecret {
		
    public static final String DEFAULT_KEY = "uw4BYUCbUjbF4HJS7BxsikGjiJujmqX19sX7bS/b+vmaxXKU0GXfxWPUX2biSdK0bdslIRcEbY75gM83e8QHtpRYqn57U" 
			+ "/qTTi2QH0ewWKL/54CfyoCYtOeZ01q/Md4Zz/R/Vc7dPXSl3EMzCQwo5oFNmnFuHfI2NMh38AK3ZdQAfQ==";
    /**
     * Public and mutable, and starts equal to DEFAULT_KEY, so callers can replace it and still
     * restore the starting value from the constant.
     */
    public static String LiZhiSecretKey = "uw4BYUCbUjbF4HJS7BxsikGjiJujmqX19sX7bS/b+vmaxXKU0GXfxWPUX2biSdK0bdslIRcEbY75gM83e8QHtpRYqn57U" 
			+ "/qTTi2QH0ewWKL/54CfyoCYtOeZ01q/Md4Zz/R/Vc7dPXSl3EMzCQwo5oFNmnFuHfI2NMh38AK3ZdQAfQ==";
	
	static {
		try {
			// Any Exception from loading is printed with its cause; native methods called
			// afterwards will still fail.
			LoadLibrary.loadLibrary("lizhisecret");
		} catch (Exception e) {
			// Only Exception subclasses are caught here; an Error thrown by the load escapes the
			// static block and fails class initialisation.
			e.printStackTrace();
		}
	}
	
	public native static String encryptString(String str, String key);	
    public native static String encrypt(String roomId, String context,
            String operateName, String userId, String authCode,
            String signature, String key, String iv, String uuid);
    
    public native static String encryptPhone(String roomId, String phone, String msg,
            String signature, String iv, String plat);
    
    public native static String encryptBuy(String productType, String productId, String orderId);
    
	public native static String decrypt(String uuid, String key);
	
	public native static Key createKey();
	
    public native static long getEncryptPid();
    
}
