/*
 * Mutable, Serializable record for one media album: name, path, cover image path, album id, flags
 * and its list of BaseMedia items. Callers fill it through setters and read it back through
 * getters. isMain, isEnd and post are also public fields, so they can be written directly.
 */
package com.dorvinia.cylavik.plugin.imagepicker.model.datamodel;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder implements Serializable {

    private String name;
    private String path;
    private String firstImagePath;
    private int imageNum;
    /** 相册的id **/
    private int folderId;
    /** 该相册是否是所有类型的保存集合*/
    public boolean isMain;
    /** 该相册数据是否到末尾*/
    public boolean isEnd;
    public int post;
    /**
     * Starts as an empty ArrayList, but setImages can replace it with null, and getImageNum
     * handles that case.
     */
    private List<BaseMedia> images = new ArrayList<>();

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public int getFolderId() {
        return folderId;
    }

    /**
     * Counts the current list at call time: a folder holding 3 items returns 3, and a null list
     * returns 0.
     */
    public int getImageNum() {
        MethodTracer.i(75536);
        int size;
        if (images != null) {
            size = images.size();
        } else {
            size = 0;
        }
        MethodTracer.o(75536);
        return size;
    }

    public List<BaseMedia> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getPost() {
        return post;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through getImages
     * and getImageNum.
     */
    public void setImages(List<BaseMedia> images) {
        this.images = images;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPost(int post) {
        this.post = post;
    }
}
