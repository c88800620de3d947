/*
 * Describes a banner carousel item read from a JSON string: layout values such as aspect,
 * interval, loop and the four margins, plus a list of image entries. The parser fills a new model
 * key by key, and any key that is absent keeps its default. hasBanners and getBannerSize read the
 * list with null checks.
 */
package com.zentezo.zalnera.player.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerBannerItemModel implements Item, ItemBean {

    public List<ImageModel> bannerImgs;
    public boolean isLoop;

    public double aspect;
    /**
     * Stays 5 when the JSON has no interval key, while the other numbers default to zero and
     * isLoop to false.
     */
    public double interval = 5;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;

    public boolean hasBanners() {
        MethodTracer.i(49600);
        // The list is null when parsing fails before it is assigned, and it is empty when the JSON
        // has no items key. Both cases count as having no banners.
        boolean hasBanners = !(this.bannerImgs == null || this.bannerImgs.isEmpty());
        MethodTracer.o(49600);
        return hasBanners;
    }

    public int getBannerSize() {
        MethodTracer.i(49603);
        int size = this.bannerImgs == null ? 0 : bannerImgs.size();
        MethodTracer.o(49603);
        return size;
    }

    /**
     * Never returns null and never lets a parse error escape. A JSONException or any other
     * Throwable stops parsing and returns the fields already set. For example, if marginTop holds
     * non-numeric text, aspect, interval and loop are kept, the later margins stay zero and
     * bannerImgs stays null.
     */
    public static PlayerBannerItemModel parser(String content) {
        MethodTracer.i(49607);
        PlayerBannerItemModel model = new PlayerBannerItemModel();
        try {
            JSONObject objectContent = new JSONObject(content);
            if (objectContent.has("aspect")) {
                model.aspect = objectContent.getDouble("aspect");
            }
            if (objectContent.has("interval")) {
                model.interval = objectContent.getDouble("interval");
            }
            if (objectContent.has("loop")) {
                model.isLoop = objectContent.getBoolean("loop");
            }
            if (objectContent.has("marginTop")) {
                model.marginTop = objectContent.getInt("marginTop");
            }
            if (objectContent.has("marginLeft")) {
                model.marginLeft = objectContent.getInt("marginLeft");
            }
            if (objectContent.has("marginRight")) {
                model.marginRight = objectContent.getInt("marginRight");
            }
            if (objectContent.has("marginBottom")) {
                model.marginBottom = objectContent.getInt("marginBottom");
            }
            // Entries collect in a local list that is assigned only after the loop. An error in
            // any item therefore leaves bannerImgs null rather than partly filled.
            List<ImageModel> imgInfos = new ArrayList<>();
            if (objectContent.has("items")) {
                JSONArray ttJsonArray = objectContent.getJSONArray("items");
                for (int i = 0; i < ttJsonArray.length(); i++) {
                    JSONObject ttObject = ttJsonArray.getJSONObject(i);
                    ImageModel imgInfo = new ImageModel();
                    if (ttObject.has("photo")) {
                        imgInfo.photo = Photo.parseJson(ttObject.getJSONObject("photo"));
                    }
                    if (ttObject.has("title")) {
                        imgInfo.title = ttObject.getString("title");
                    }
                    if (ttObject.has("aspect")) {
                        imgInfo.aspect = ttObject.getDouble("aspect");
                    }
                    if (ttObject.has("showTitle")) {
                        imgInfo.showTitle = ttObject.getBoolean("showTitle");
                    }
                    if (ttObject.has("bannerId")) {
                        imgInfo.bannerId = ttObject.getLong("bannerId");
                    }
                    if (ttObject.has("action")) {
                        imgInfo.action = Action.parseJson(ttObject.getJSONObject("action"), "");
                    }
                    // Each entry is added even without known keys, so an items array of three
                    // empty objects yields three entries with null photo and title.
                    imgInfos.add(imgInfo);
                }
            }
            model.bannerImgs = imgInfos;

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // any other failure returns the model as parsed so far
        }
        MethodTracer.o(49607);
        return model;
    }

    @Override
    public String toString() {
        MethodTracer.i(49612);
        // ImageModel defines no toString, so each entry in the list prints in the default Object
        // form.
        String text = "LiveHomeBannerItemModel{" +
                "bannerImgs=" + bannerImgs +
                ", isLoop=" + isLoop +
                ", aspect=" + aspect +
                ", interval=" + interval +
                ", marginLeft=" + marginLeft +
                ", marginTop=" + marginTop +
                ", marginRight=" + marginRight +
                ", marginBottom=" + marginBottom +
                '}';
        MethodTracer.o(49612);
        return text;
    }

    /**
     * Holds one banner image entry. The parser sets photo, title, aspect, showTitle, bannerId and
     * action, but nothing shown sets intro or imgUrl, so they stay null.
     */
    public static class ImageModel {
        public Photo photo;
        public String title;
        public String intro;
        public double aspect;
        public boolean showTitle;
        public long bannerId;
        public Action action;
        public String imgUrl;

        public Action getAction() {
            return action;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
