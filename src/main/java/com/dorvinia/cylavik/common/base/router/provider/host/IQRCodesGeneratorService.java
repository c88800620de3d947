/*
 * Contract for generating QR codes from a URL, file and charset, with results delivered through a
 * listener.
 */
package com.dorvinia.cylavik.common.base.router.provider.host;

import com.dorvinia.cylavik.common.base.listeners.OnQRCodesGeneratedListener;

public interface IQRCodesGeneratorService {
    void generateQRCodes(String cdnUrl, String file, int charSet, OnQRCodesGeneratedListener listener);
}
