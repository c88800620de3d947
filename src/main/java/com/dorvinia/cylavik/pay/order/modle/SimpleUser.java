/*
 * Holds a user's id, name, portrait and gender, filled from a JSON object, from a protocol
 * simpleUser message or from direct values. Two users are equal when both are exactly this class
 * and share a userId, and hashCode follows the same id, which keeps them consistent as keys in
 * hash-based collections. A field missing from the source keeps its default: 0 for the numbers, a
 * null name and an empty Photo.
 */
package com.dorvinia.cylavik.pay.order.modle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import org.json.JSONObject;

public class SimpleUser {

    public long userId;
    public String name = null;
    public Photo portrait = new Photo();
    public int gender;

    /**
     * Each key is read only if it is present. Any parse failure is logged and the partly filled
     * user is returned, keeping the keys read before the failure.
     */
    public static SimpleUser parseJson(JSONObject jSon) {
        MethodTracer.i(83786);
        SimpleUser user = new SimpleUser();
        try {
            // userId is read as a string and then parsed, so a non-numeric value throws here and
            // stops the reading of name, portrait and gender.
            if (jSon.has("userId"))
                user.userId = Long.parseLong(jSon.getString("userId"));
            if (jSon.has("name"))
                user.name = jSon.getString("name");
            if (jSon.has("portrait"))
                user.portrait = Photo.parseJson(jSon.getJSONObject("portrait"));
            if (jSon.has("gender"))
                user.gender = jSon.getInt("gender");
        } catch (Exception e) {
            Logger.logException(e);
        }
        MethodTracer.o(83786);
        return user;
    }

    @Override
    public boolean equals(Object o) {
        MethodTracer.i(83785);
        if (null != o && o.getClass() == SimpleUser.class) {

            boolean flag = this.userId == ((SimpleUser) o).userId;
            MethodTracer.o(83785);
            return flag;
        } else {
            MethodTracer.o(83785);
            return false;
        }
    }

    @Override
    public int hashCode() {
        MethodTracer.i(83784);
        int code = Long.valueOf(this.userId).hashCode();
        MethodTracer.o(83784);
        return code;
    }

    public SimpleUser() {

    }

    public SimpleUser(JSONObject jSon) {
        try {
            if (jSon.has("userId"))
                userId = jSon.getLong("userId");
            // This key is read after userId, so when both keys exist the "id" value wins.
            if (jSon.has("id"))
                userId = jSon.getLong("id");
            if (jSon.has("name"))
                name = jSon.getString("name");
            if (jSon.has("portrait"))
                portrait = Photo.parseJson(jSon.getJSONObject("portrait"));
            if (jSon.has("gender"))
                gender = jSon.getInt("gender");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public SimpleUser(LZModelsPtlbuf.simpleUser user) {
        if (user.hasUserId())
            this.userId = user.getUserId();
        if (user.hasName())
            this.name = user.getName();
        if (user.hasPortrait())
            this.portrait = new Photo(user.getPortrait());
        if (user.hasGender())
            this.gender = user.getGender();
    }

    public SimpleUser(long userId, String name, Photo photo, int gender) {
        this.userId = userId;
        this.name = name;
        // The photo is stored as given, so passing null here replaces the default empty Photo.
        this.portrait = photo;
        this.gender = gender;
    }

}
