/*
 * Holds the data for one banner slot in the live home list: its images, each with a URL, photo, id
 * and action, plus looping, aspect, interval and margin settings. Both image queries treat a null
 * list the same as an empty one, so callers need no null check of their own.
 */
package com.dorvinia.cylavik.livebusiness.livehome.models;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;

import java.util.List;

import me.drakeet.multitype.Item;

/**
 * banner item数据
 */
public class LiveHomeBannerItemModel implements Item, ItemBean {
    /**
     *  banner imgModel
     */
    public List<ImageModel> bannerImgs;
    public boolean loop;
    public double aspect;
    /**
     * The only field with a non-zero default, 5, used when no value is assigned.
     */
    public double interval = 5;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;


    /**
     * 判断banenr的图片的判定，如果是false，则说明没有图片
     */
    public boolean hasImages() {
        MethodTracer.i(114732);
        boolean z = (bannerImgs == null || bannerImgs.isEmpty()) ? false : true;
        MethodTracer.o(114732);
        return z;
    }


    public int getImageCount() {
        MethodTracer.i(114733);
        // A null list counts as 0 images instead of throwing.
        int size = bannerImgs == null ? 0 : bannerImgs.size();
        MethodTracer.o(114733);
        return size;
    }

    public static class ImageModel {
        public String imageUrl;
        public Photo photo;
        public long imageId;
        public Action action;
    }

    @Override
    public String toString() {
        MethodTracer.i(114735);
        // The loop field is printed under the label isLoop.
        String str = "LiveHomeBannerItemModel{" +
                "bannerImgs=" + bannerImgs +
                ", isLoop=" + loop +
                ", aspect=" + aspect +
                ", interval=" + interval +
                ", marginLeft=" + marginLeft +
                ", marginTop=" + marginTop +
                ", marginRight=" + marginRight +
                ", marginBottom=" + marginBottom +
                '}';
        MethodTracer.o(114735);
        return str;
    }
}
