/*
 * Pairs a query key and status code with the BaseUpload looked up.
 */
package com.dorvinia.cylavik.uploadlibrary.model.datamodel;

/**
 * 第三方上传的查询
 */
public class ThirdUploadQueryModel {

    public int queryStatus = 0;//查询状态
    public String queryKey;//查询任务唯一key
    public BaseUpload baseUpload;//查询对应的BaseUpload
}
