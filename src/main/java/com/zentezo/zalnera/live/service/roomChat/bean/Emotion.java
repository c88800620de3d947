/*
 * Models a chat emotion filled from a ZalneRaBusiness.emotion message, and turns its stop-image
 * list into a JSON string and back with Gson. copyFrom copies only the fields the message reports
 * as present, so absent ones keep Java defaults (0, null). getStopImages and setStopImagesArrary
 * work as a pair, letting the list be stored as text and later restored.
 */
package com.zentezo.zalnera.live.service.roomChat.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情
 */

public class Emotion{

    /** 表情id */
    public long id;
    /** 表情名 */
    public String name;
    /** 表情图片URL */
    public String imageUrl;
    /** svga资源 url */
    public String svgaUrl;
    /** 宽高比 */
    public float aspect;
    /** 图片像素密度 */
    public float factor;
    /** 重复次数 */
    public int repeatCount;
    /** 停留图列表 */
    public List<String> repeatStopImages = new ArrayList<>();
    /** 表情类型 */
    public int type;

    @Override
    public String toString() {
        return "Emotion{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", svgaUrl='" + svgaUrl + '\'' +
                ", aspect=" + aspect +
                ", factor=" + factor +
                ", repeatCount=" + repeatCount +
                ", repeatStopImages=" + repeatStopImages +
                '}';
    }
    public static Emotion copyFrom(ZalneRaBusiness.emotion model) {
        Emotion emotion = new Emotion();
        if (model.hasEmotionId()) {
            emotion.id = model.getEmotionId();
        }
        if (model.hasImageUrl()) {
            emotion.imageUrl = model.getImageUrl();
        }
        if (model.hasName()) {
            emotion.name = model.getName();
        }
        if (model.hasSvgaUrl()) {
            emotion.svgaUrl = model.getSvgaUrl();
        }
        if (model.hasAspect()) {
            emotion.aspect = model.getAspect();
        }
        if (model.hasFactor()) {
            emotion.factor = model.getFactor();
        }
        if (model.hasRepeatCount()) {
            emotion.repeatCount = model.getRepeatCount();
        }
        // Repeated fields have no has-check, so the count is tested instead; when it is zero, the
        // empty list from the field initializer is kept.
        if (model.getRepeatStopImagesCount() > 0) {
            emotion.repeatStopImages =model.getRepeatStopImagesList();
        }
        return emotion;
    }
    /**
     * 转换成json
     * @return
     */
    public String getStopImages(){
        try{
            // A null or empty list yields null rather than "[]". A list holding a.png and b.png
            // yields ["a.png","b.png"]. A serialization error is logged and also yields null.
            if(repeatStopImages!=null&& repeatStopImages.size()>0){
                return new Gson().toJson(this.repeatStopImages);
            }
        }catch (Exception e){
            Logz.e(e);
        }
        return null;
    }

    /**
     * json转换成list
     * @param stopImages
     */
    public void setStopImagesArrary(String stopImages){
        try{
            // Null or empty text leaves the current list untouched. JSON that fails to parse does
            // the same after logging. A parse that yields null, such as the text null, also leaves
            // it untouched, so repeatStopImages only changes on a successful, non-null parse.
            if(!TextUtils.isEmpty(stopImages)){
               List<String> list= new Gson().fromJson(stopImages, new TypeToken<List<String>>() {
                }.getType());
               if (list!=null){
                   this.repeatStopImages=list;
                   Logz.d("setStopImagesArrary  size = %s",list.size());
               }
            }
        }catch (Exception e){
            Logz.e(e);
        }
    }
}
