/*
 * Plain holder for one emoji: an int id that the adapter and panel use as a drawable resource, a
 * face name, and its utf16 text.
 */
package com.zalnera.social.biz.emoji.bean;

public class Emoji {

	private int id;
	
	private String faceName;
	
	private String utf16;

	public String getFaceName() {
		return faceName;
	}

	public int getId() {
		return id;
	}

	public String getUtf16() {
		return utf16;
	}

	public void setFaceName(String faceName) {
		this.faceName = faceName;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public void setUtf16(String utf16) {
		this.utf16 = utf16;
	}

}
