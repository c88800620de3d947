package com.dorvinia.cylavik.livebusiness.common;

/**
 * 业务数据回调抽象
 */
public interface BaseCallback<ResponseData> {

  /**
   * 回调方法
   */
  void onResponse(ResponseData data);
}
