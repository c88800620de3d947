package com.dorvinia.cylavik.common.base.router.provider.voice;

/**
 * The download helper's material downloader (IVoiceDownloadHelperService.getDownloadMaterial). No file of the tree calls its members, so it declares none.
 */
public interface IDownloadMaterialService {}
