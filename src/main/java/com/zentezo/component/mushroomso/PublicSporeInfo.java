/*
 * Pairs an index string with a spore string. MushRoomSOAPI.setPublicSpores takes an array of
 * these, and the fields are public alongside plain accessors.
 */
package com.zentezo.component.mushroomso;

/**
 * ClassName PublicSporeInfo
 * Description 公钥的信息
 */
public class PublicSporeInfo {
    public String index;

    public String spore;

    public String getIndex(){
        return index;
    }

    public String getSpore(){
        return spore;
    }

    public void setIndex(String s){
        index = s;
    }

    public void setSpore(String s){
        spore = s;
    }
}
