/*
 * Declares the voice download helper: it is initialised with a Context, then hands out the
 * download material service and takes CDN host lists for the downloader.
 */
package com.dorvinia.cylavik.common.base.router.provider.voice;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

import java.util.List;

public interface IVoiceDownloadHelperService extends IBaseService {

    void init(Context context);

    IDownloadMaterialService getDownloadMaterial();

    /**
     * Both CDN methods take a server IP and its list of valid hosts.
     */
    void savePValidCdnHostToDownloader(String serverIp, List<String> validCdnHost);

    void saveValidCdnHostToDownloader(String serverIp, List<String> validCdnHost);
}
