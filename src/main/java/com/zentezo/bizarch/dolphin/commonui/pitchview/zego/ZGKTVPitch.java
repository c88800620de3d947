/*
 * Holds a pitch response parsed by Gson: a result code, a message, and a data object whose list
 * holds pitch segments. Each segment has a begin time, a duration and an integer value.
 * @SerializedName ties each field to its JSON key, so begin_time maps to beginTime.
 * ZegoPitchViewHelper reads data only when code is 0 and skips null segments.
 */
package com.zentezo.bizarch.dolphin.commonui.pitchview.zego;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZGKTVPitch {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataModel data;
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataModel getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataModel data) {
        this.data = data;
    }

    public static class DataModel {

        @SerializedName("pitch")
        private List<PitchModel> pitch;

        public List<PitchModel> getPitch() {
            return pitch;
        }

        public void setPitch(List<PitchModel> pitch) {
            this.pitch = pitch;
        }

        public static class PitchModel {

            @SerializedName("duration")
            private long duration;
            /**
             * Begin time and duration are used in one time unit, since ZegoPitchViewHelper takes
             * beginTime + duration as the segment's end.
             */
            @SerializedName("begin_time")
            private long beginTime;
            @SerializedName("value")
            private int value;

            public long getDuration() {
                return duration;
            }

            public long getBeginTime() {
                return beginTime;
            }

            public int getValue() {
                return value;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public void setBeginTime(long beginTime) {
                this.beginTime = beginTime;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }


}
