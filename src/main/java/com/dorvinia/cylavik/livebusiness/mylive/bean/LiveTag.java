/*
 * Serializable live tag built from a protocol-buffer liveTag message, copying only the fields the
 * message reports as present.
 */
package com.dorvinia.cylavik.livebusiness.mylive.bean;

import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

public class LiveTag implements Serializable {

  public long id;
  public String name;
  public String reportData;//上报数据
  public BadgeImage badgeImage;

  /**
   * Each has-check leaves its field at the default (0 or null) when the field is absent, so name
   * or badgeImage may be null. This constructor never sets reportData.
   */
  public LiveTag(LZModelsPtlbuf.liveTag tag) {
    if (tag.hasId()) {
      this.id = tag.getId();
    }
    if (tag.hasName()) {
      this.name = tag.getName();
    }
    if (tag.hasBadge()) {
      this.badgeImage = new BadgeImage(tag.getBadge());
    }
  }


  @Override
  public String toString() {
    return "LiveTag{" +
        "name='" + name + '\'' +
        ", badgeImage=" + badgeImage +
        '}';
  }
}
