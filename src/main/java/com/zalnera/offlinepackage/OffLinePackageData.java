/*
 * Holds the description of one offline package: its download URL, name, version, type, expected
 * MD5, local file path and a status code, plus a separate archive URL and archive hash. The
 * no-argument constructor leaves status at 0 and every string null. The seven-argument constructor
 * fills every field except packageUrl and packageHash, which only their own setters assign.
 */
package com.zalnera.offlinepackage;

public class OffLinePackageData {
    // 版本
    private String version;
    // 离线包地址
    private String url;
    // 离线包名
    private String packageName;
    // md5
    private String md5;
    // 文件路径
    private String filePath;
    private String type;

    /**
     * The no-argument constructor sets this to 0; only the seven-argument constructor supplies
     * another value.
     */
    private int status;
    /** Where the package archive is downloaded from. */
    private String packageUrl;
    /** Hash of the archive: its expected MD5 and the name of its unzip directory. */
    private String packageHash;

    public OffLinePackageData() {
        this.status = 0;
    }


    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getMd5() {
        return md5;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUrl(String url) {
        this.url = url;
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

    /**
     * The argument order (packageName, url, filePath, md5, version, type, status) differs from the
     * field order, so positional callers must follow this signature, not the declarations above.
     */
    public OffLinePackageData(String packageName, String url, String filePath, String md5, String version, String type, int status) {
        this.packageName = packageName;
        this.url = url;
        this.filePath = filePath;
        this.md5 = md5;
        this.version = version;
        this.type = type;
        this.status = status;
    }

}
