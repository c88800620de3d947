/*
 * Annotation kept only in source, with no members, so it leaves nothing at runtime.
 */
package com.dorvinia.cylavik.downloader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DownloadState {
}
