/*
 * Plain holder for one karaoke song upload's ids, song name, duration and timestamp, all kept as
 * strings; toString prints each field in quotes.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

public class UploadSongData {
    public String uploadingId;
    public String roomId;//房间ID
    public String userId;//唱K人ID
    public String songId;//所唱歌ID
    public String songName;//所唱歌名称
    public String songDuration;//所唱歌时长
    public String timeStamp;//对于当前歌曲的时间戳

    /**
     * Null fields print as 'null' inside the quotes, since string concatenation turns null into
     * that text.
     */
    @Override
    public String toString() {
        return "UploadSongData{" +
                "uploadingId='" + uploadingId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", userId='" + userId + '\'' +
                ", songId='" + songId + '\'' +
                ", songName='" + songName + '\'' +
                ", songDuration='" + songDuration + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                '}';
    }
}
