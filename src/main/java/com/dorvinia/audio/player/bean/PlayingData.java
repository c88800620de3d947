/*
 * Mutable record of one playable item that can cross process boundaries as a Parcelable. The
 * constructor sets its strings to empty and autoPlay, loop and showNotification to true.
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that same
 * order.
 */
package com.dorvinia.audio.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayingData implements Parcelable {

  public String url;
  public String title;
  public String tag;
  public String cover;
  public boolean autoPlay;
  public boolean loop;
  public boolean showNotification;
  public int type;
  public int position;
  public int quality;
  public long duration;
  public int index;

   public PlayingData() {
    autoPlay = true;
    url = "";
    title = "";
    tag = "";
    showNotification = true;
    loop = true;
    cover = "";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order must match createFromParcel exactly, because the fields carry no names. Booleans
    // travel as the ints 1 or 0.
    dest.writeString(url);
    dest.writeString(title);
    dest.writeString(cover);
    dest.writeInt(autoPlay ? 1 : 0);
    dest.writeInt(position);
    dest.writeString(tag);
    dest.writeInt(loop ? 1 : 0);
    dest.writeInt(showNotification ? 1 : 0);
    dest.writeInt(type);
    dest.writeInt(quality);
    dest.writeLong(duration);
    dest.writeInt(index);
  }

  public static final Creator<PlayingData> CREATOR = new Creator<PlayingData>() {

    @Override
    public PlayingData[] newArray(int size) {
      return new PlayingData[size];
    }

    @Override
    public PlayingData createFromParcel(Parcel source) {
      // The constructor defaults are all overwritten below. A null string written stays null, and
      // any boolean int other than 1 reads back as false.
      PlayingData playingData = new PlayingData();
      playingData.url = source.readString();
      playingData.title = source.readString();
      playingData.cover = source.readString();
      playingData.autoPlay = source.readInt() == 1 ? true : false;
      playingData.position = source.readInt();
      playingData.tag = source.readString();
      playingData.loop = source.readInt() == 1 ? true : false;
      playingData.showNotification = source.readInt() == 1 ? true : false;
      playingData.type = source.readInt();
      playingData.quality = source.readInt();
      playingData.duration = source.readLong();
      playingData.index = source.readInt();
      return playingData;
    }
  };

}
