/*
 * Live-start configuration that can travel as an Android Parcelable or as a Serializable. A static
 * factory copies fields from a protocol-buffer openLiveConfig. The parcel constructor and
 * writeToParcel must read and write the same five fields in the same order.
 */
package com.dorvinia.cylavik.livebusiness.mylive.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

public class OpenLiveConfig implements Parcelable, Serializable{
  /**
   * -1 stays when no state was supplied, because from() overwrites it only when the message has a
   * state.
   */
  public int state = - 1;
  public boolean canCharge = false;
  public String chargeGuideText;
  public String bulletin;
  public String cover;

  protected OpenLiveConfig(Parcel in) {
    state = in.readInt();
    // The boolean travels as one byte, so any non-zero value reads as true, matching the 1 or 0
    // that writeToParcel writes.
    canCharge = in.readByte() != 0;
    chargeGuideText = in.readString();
    bulletin = in.readString();
    cover = in.readString();
  }

  public static final Creator<OpenLiveConfig> CREATOR = new Creator<OpenLiveConfig>() {
    @Override
    public OpenLiveConfig createFromParcel(Parcel in) {
      return new OpenLiveConfig(in);
    }

    @Override
    public OpenLiveConfig[] newArray(int size) {
      return new OpenLiveConfig[size];
    }
  };

  public OpenLiveConfig() {
  }

  /**
   * Returns null for a null message. Otherwise canCharge and the three strings are copied
   * unconditionally, so absent fields take the protocol-buffer getter defaults, such as false or
   * an empty string.
   */
  public static OpenLiveConfig from(LZModelsPtlbuf.openLiveConfig openLiveConfig) {
    if (openLiveConfig != null) {
      OpenLiveConfig openLiveCnfig = new OpenLiveConfig();
      openLiveCnfig.canCharge = openLiveConfig.getCanCharge();
      openLiveCnfig.chargeGuideText = openLiveConfig.getChargeGuideText();
      openLiveCnfig.bulletin = openLiveConfig.getBulletin();
      openLiveCnfig.cover = openLiveConfig.getCover();
      if(openLiveConfig.hasState()){
        openLiveCnfig.state = openLiveConfig.getState();
      }
      return openLiveCnfig;
    }
    return null;
  }

  @Override
  public int describeContents() {
    // 0 declares that no file descriptors are among the marshalled contents.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the Parcel constructor: int, byte, then three strings. Reordering
    // either side makes fields read into the wrong places.
    dest.writeInt(state);
    dest.writeByte((byte) (canCharge ? 1 : 0));
    dest.writeString(chargeGuideText);
    dest.writeString(bulletin);
    dest.writeString(cover);
  }
}
