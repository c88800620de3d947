package com.dorvinia.lizhi.lzauthorize.bean;

/**
 * One country of the calling-code list (written from its caller QueryCountryCodeCase): its name,
 * its calling code, and the title of the group it is listed under.
 */
public class CountryCode2 {

    public final String title;
    public final String code;
    public String groupTitle = "";

    public CountryCode2(String title, String code) {
        this.title = title;
        this.code = code;
    }
}
