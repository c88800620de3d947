package com.dorvinia.cylavik.common.base.models.bean.social.msg;

import com.dorvinia.cylavik.common.base.models.bean.Photo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群 (a chat group), as the group system messages carry it in their JSON and the group screens
 * read it: id, title, cover, label, level and experience, member count and capacity, the
 * announcement and the member's vest (title within the group) with its image. Written from its
 * callers; {@link #parseJson} reads each key of the same name when present, as SimpleUser does.
 */
public class Qun {
    public long id;
    public String title;
    public Photo cover;
    public String label;
    public int level;
    public int experience;
    public int upgradeExperience;
    public int members;
    public int memberCapacity;
    public String announcement;
    public String vest;
    public String vestImg;

    public static Qun parseJson(JSONObject jsonObject) throws JSONException {
        Qun qun = new Qun();
        if (jsonObject.has("id")) {
            qun.id = jsonObject.getLong("id");
        }
        if (jsonObject.has("title")) {
            qun.title = jsonObject.getString("title");
        }
        if (jsonObject.has("cover")) {
            qun.cover = Photo.parseJson(jsonObject.getJSONObject("cover"));
        }
        if (jsonObject.has("label")) {
            qun.label = jsonObject.getString("label");
        }
        if (jsonObject.has("level")) {
            qun.level = jsonObject.getInt("level");
        }
        if (jsonObject.has("experience")) {
            qun.experience = jsonObject.getInt("experience");
        }
        if (jsonObject.has("upgradeExperience")) {
            qun.upgradeExperience = jsonObject.getInt("upgradeExperience");
        }
        if (jsonObject.has("members")) {
            qun.members = jsonObject.getInt("members");
        }
        if (jsonObject.has("memberCapacity")) {
            qun.memberCapacity = jsonObject.getInt("memberCapacity");
        }
        if (jsonObject.has("announcement")) {
            qun.announcement = jsonObject.getString("announcement");
        }
        if (jsonObject.has("vest")) {
            qun.vest = jsonObject.getString("vest");
        }
        if (jsonObject.has("vestImg")) {
            qun.vestImg = jsonObject.getString("vestImg");
        }
        return qun;
    }
}
