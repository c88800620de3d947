/*
 * Plain holder for one offline package's description: its name, URL, MD5, local file path,
 * version, checksum, size, and the archive URL and hash. It is filled through the seven-argument
 * constructor or field by field through the setters.
 */
package com.dorvinia.cylavik.common.offlinepackage;

public class OffLinePackageData {
    private String name;
    private String url;
    private String md5;
    private String filePath;
    private String version;
    private String checksum;
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int size = 0;
    /** Where the package archive is downloaded from. */
    private String packageUrl;
    /** Hash of the archive: its expected MD5 and the name of its unzip directory. */
    private String packageHash;

    /**
     * Copies each argument as given, with no validation. packageUrl and packageHash are not among
     * the arguments and stay null until their setters run.
     */
    public OffLinePackageData(String name, String url, String md5, String filePath, String version, String checksum, int size) {
        this.name = name;
        this.url = url;
        this.md5 = md5;
        this.filePath = filePath;
        this.version = version;
        this.checksum = checksum;
        this.size = size;
    }

    /**
     * Leaves every String field null and size 0, so callers must populate it through the setters
     * before reading.
     */
    public OffLinePackageData() {
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public String getPackageHash() {
        return packageHash;
    }

    public void setPackageHash(String packageHash) {
        this.packageHash = packageHash;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getVersion() {
        return version;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
