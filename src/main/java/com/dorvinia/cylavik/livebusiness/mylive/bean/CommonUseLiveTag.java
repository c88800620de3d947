/*
 * Serializable holder that pairs a live tag with a timestamp, a category id and an auth-category
 * flag. toString prints only the timestamp and the tag.
 */
package com.dorvinia.cylavik.livebusiness.mylive.bean;

import java.io.Serializable;

public class CommonUseLiveTag implements Serializable {

  public long timestamp;
  public LiveTag liveTag;
  public long categoryId;
  public boolean isAuthCategory;

  public CommonUseLiveTag(long timestamp, LiveTag liveTag, long categoryId, boolean isAuthCategory) {
    this.timestamp = timestamp;
    this.liveTag = liveTag;
    this.categoryId = categoryId;
    this.isAuthCategory = isAuthCategory;
  }

  @Override
  public String toString() {
    return "CommonUseLiveTag{" +
        "timestamp=" + timestamp +
        ", liveTag=" + liveTag +
        '}';
  }
}
