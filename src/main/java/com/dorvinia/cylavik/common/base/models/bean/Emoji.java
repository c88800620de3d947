/*
 * Plain holder for one emoji entry: an integer id, its UTF-16 text and a face name, each read and
 * written through a getter and setter pair.
 */
package com.dorvinia.cylavik.common.base.models.bean;

public class Emoji {
    private String faceName;
    private int id;
    private String utf16;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUtf16() {
        return this.utf16;
    }

    public void setUtf16(String utf16) {
        this.utf16 = utf16;
    }

    public String getFaceName() {
        return this.faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }
}
