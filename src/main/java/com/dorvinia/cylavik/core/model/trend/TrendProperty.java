/*
 * Builds a serializable snapshot of a trend's state and counters from a protobuf trendProperty
 * message, copying only the fields the message marks as set. Image states are kept as a list of
 * TrendImageProperty built through TrendImageProperty.from. getImageState then looks an image up
 * in that list by id and falls back to the caller's default.
 */
package com.dorvinia.cylavik.core.model.trend;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrendProperty implements Serializable {
    public long trendId;
    public int state;    // 动态状态
    public int commentCount;   // 评论数
    public int likeCount;      // 喜欢数
    public int shareCount;    // 转发数

    public int flag;

    public List<TrendImageProperty> imageProperties; // 图片状态列表

    public TrendProperty() {

    }

    /**
     * Each scalar is copied only when its has-check passes, so an unset field keeps the Java
     * default of 0 rather than whatever the getter would return.
     */
    public TrendProperty(LZModelsPtlbuf.trendProperty trendProperty) {
        if (trendProperty.hasTrendId()) {
            this.trendId = trendProperty.getTrendId();
        }
        if (trendProperty.hasState()) {
            this.state = trendProperty.getState();
        }
        if (trendProperty.hasCommentCount()) {
            this.commentCount = trendProperty.getCommentCount();
        }
        if (trendProperty.hasLikeCount()) {
            this.likeCount = trendProperty.getLikeCount();
        }
        if (trendProperty.hasShareCount()) {
            this.shareCount = trendProperty.getShareCount();
        }
        if (trendProperty.hasFlag()) {
            this.flag = trendProperty.getFlag();
        }
        // The list is allocated only when the message carries at least one image, so
        // imageProperties stays null otherwise and readers must allow for that.
        if (trendProperty.getImagePropertiesCount() > 0){
            imageProperties = new ArrayList<>();
            for (LZModelsPtlbuf.detailImageSyncProperty imageProperty : trendProperty.getImagePropertiesList()){
                imageProperties.add(TrendImageProperty.from(imageProperty));
            }
        }
    }

    // 返回指定图片的状态，找不到时返回传入的默认值
    public int getImageState(long imageId, int imageState) {
        // Both a null list and an empty one mean there is nothing to search, so the caller's
        // default comes back unchanged.
        if (imageProperties == null || imageProperties.isEmpty()) {
            return imageState;
        }
        // The scan is linear, skips null entries and stops at the first id match. For example,
        // with imageId 7 and entries (5,1), (7,2), (7,3), the result is 2 and the later duplicate
        // is ignored.
        for (TrendImageProperty imageProperty : imageProperties) {
            if (imageProperty != null && imageProperty.imageId == imageId) {
                imageState = imageProperty.state;
                break;
            }
        }
        return imageState;
    }
}
