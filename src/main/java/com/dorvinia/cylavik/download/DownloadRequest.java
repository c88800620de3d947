package com.dorvinia.cylavik.download;

import java.io.File;

/**
 * One file to download: from uri into folder/name. Options: md5 (checked when integrity is on),
 * unzip into unzipPath (default: the folder) once downloaded, a temp folder for the partial file,
 * resuming a partial file, replacing an existing file, one retry after a failure.
 */
public class DownloadRequest {

    final String uri;
    final String name;
    final File folder;
    final String md5;
    final boolean scannable;
    final boolean notify;
    final boolean unzip;
    final String unzipPath;
    final boolean resumable;
    final File tempFolder;
    final boolean replaceEnable;
    final boolean integrityEnable;
    final boolean retry;

    private DownloadRequest(Builder b) {
        uri = b.uri;
        name = b.name;
        folder = b.folder;
        md5 = b.md5;
        scannable = b.scannable;
        notify = b.notify;
        unzip = b.unzip;
        unzipPath = b.unzipPath;
        resumable = b.resumable;
        tempFolder = b.tempFolder;
        replaceEnable = b.replaceEnable;
        integrityEnable = b.integrityEnable;
        retry = b.retry;
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public File getFolder() {
        return folder;
    }

    public String getMd5() {
        return md5;
    }

    public static class Builder {
        private String uri;
        private String name;
        private File folder;
        private String md5;
        private boolean scannable;
        private boolean notify;
        private boolean unzip;
        private String unzipPath;
        private boolean resumable = true;
        private File tempFolder;
        private boolean replaceEnable;
        private boolean integrityEnable;
        private boolean retry;

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setFolder(File folder) {
            this.folder = folder;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        /** Whether the media scanner should see the file (the host has none). */
        public Builder setScannable(boolean scannable) {
            this.scannable = scannable;
            return this;
        }

        /** Whether a notification shows the download (none is shown here). */
        public Builder setNotify(boolean notify) {
            this.notify = notify;
            return this;
        }

        public Builder setUnzip(boolean unzip) {
            this.unzip = unzip;
            return this;
        }

        public Builder setUnzipPath(String unzipPath) {
            this.unzipPath = unzipPath;
            return this;
        }

        public Builder setResumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        public Builder setTempFolder(File tempFolder) {
            this.tempFolder = tempFolder;
            return this;
        }

        /** Download again even if the file is already there. */
        public Builder setReplaceEnable(boolean replaceEnable) {
            this.replaceEnable = replaceEnable;
            return this;
        }

        /** Check the file against md5. */
        public Builder setIntegrityEnable(boolean integrityEnable) {
            this.integrityEnable = integrityEnable;
            return this;
        }

        public Builder setRetry(boolean retry) {
            this.retry = retry;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
