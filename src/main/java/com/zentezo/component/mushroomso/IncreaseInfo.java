/*
 * Carries the cap, hypha, key index, timestamp and version strings and numbers that MushRoomSOAPI
 * passes to its native increasePayload and reduceData calls. The getters and setters read and
 * write the fields with no checks.
 */
package com.zentezo.component.mushroomso;

/**
 * ClassName IncreaseInfo
 * Description 增加的信息
 */
public class IncreaseInfo {
    /**
     * The fields have no access modifier, so code in this package can reach them without the
     * accessors; each starts as null or zero.
     */
    String cap;

    String hypha;

    String keyIndex; // public spore index

    long timestamp; // 时间戳

    int version; // 版本

    public String getCap(){
        return cap;
    }

    public String getHypha(){
        return hypha;
    }

    public String getKeyIndex(){
        return keyIndex;
    }

    public long getTimestamp(){
        return timestamp;
    }

    public int getVersion(){
        return version;
    }

    public void setCap(String s){
        cap = s;
    }

    public void setHypha(String s){
        hypha = s;
    }

    public void setKeyIndex(String s){
        keyIndex = s;
    }

    public void setTimestamp(long s){
        timestamp = s;
    }

    public void setVersion(int s){
        this.version = s;
    }
}
