/*
 * Binds one picker grid cell. bind sets the select badge's label and background from the item's
 * selected state, then either loads the media's original path into the image view through Glide or
 * shows the placeholder. displayMedia sends real GIF files to a bitmap-only request and other
 * recognised formats to a normal request. Every Glide call here runs only while the view's context
 * is a live Activity. setSelectVisible is separate from bind and only toggles the badge.
 */
package com.dorvinia.cylavik.plugin.imagepicker.adapter.holder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.SelectItemMedia;
import com.dorvinia.cylavik.plugin.imagepicker.utils.FileUtils;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ImageUtils;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ResUtil;

import java.io.File;

/**
 * 选择页 视图持有者 展示图片单格
 */
public class PictureItemHolder extends RecyclerView.ViewHolder {

    /**
     * 图片视图
     */
    public ImageView pictureImage;
    /**
     * 选中边框
     */
    public FrameLayout selectFrame;
    /**
     * 选中图标
     */
    public TextView selectIcon;

    public PictureItemHolder(View itemView) {
        super(itemView);
        // The three views are looked up once per holder and reused on every rebind, so the item
        // layout must contain all three ids.
        pictureImage = itemView.findViewById(R.id.iv_picture);
        selectFrame = itemView.findViewById(R.id.fl_select);
        selectIcon = itemView.findViewById(R.id.ic_select);
    }

    /**
     * 绑定数据
     */
    public void bind(SelectItemMedia selectItemMedia) {
        MethodTracer.i(72822);
        // The label is set whatever the selection state; only the badge background depends on
        // isSelected.
        selectIcon.setText(selectItemMedia.getLabel());
        // 根据选择状态更新选择框
        if (selectItemMedia.isSelected()) {
            selectIcon.setBackgroundResource(R.drawable.shape_solid_fe5353_corners_2dp);
        } else {
            selectIcon.setBackgroundResource(R.drawable.shape_album_image_uncheck_bg);
        }
        // Media without an original path shows the placeholder instead of a loaded image.
        if(selectItemMedia.media != null && selectItemMedia.media.originPath != null) {
            displayMedia(pictureImage, selectItemMedia.media.originPath, selectItemMedia.media);
        } else {
            // Clearing cancels any Glide request left over from an earlier binding of this
            // recycled holder, so an older image can't arrive on top of the placeholder.
            if (isContextAlive(pictureImage)) {
                Glide.with(pictureImage.getContext()).clear(pictureImage);
            }
            pictureImage.setImageResource(R.drawable.image_placeholder);
        }
        MethodTracer.o(72822);
    }

    /**
     * 显示媒体
     */
    private void displayMedia(ImageView imageView, String uri, BaseMedia item) {
        MethodTracer.i(72823);
        // The format is compared with the text of the format_unknown string resource, so
        // getImageFormat must return exactly that text for unrecognised files.
        if (!FileUtils.getImageFormat(uri).equals(ResUtil.getString(R.string.format_unknown))) {
            // The path must look like a GIF and the file content must also be a GIF. asBitmap then
            // decodes only a still frame, so the thumbnail does not animate.
            if(ImageUtils.isGifPath(uri) && ImageUtils.isGifFile(new File(uri))){
                loadBitmap(imageView, uri);
            }else{
                loadImage(imageView, uri);
            }
        }else{
            imageView.setImageResource(R.drawable.image_placeholder);
        }
        MethodTracer.o(72823);
    }

    /**
     * 加载图片
     */
    private void loadBitmap(ImageView imageView, String uri) {
        MethodTracer.i(72824);
        if (isContextAlive(imageView)) {
            // override(200, 200) fixes the decode size at 200x200 pixels before centerCrop, which
            // keeps thumbnails small whatever the cell size is.
            Glide.with(imageView.getContext())
                .asBitmap()
                .load(uri)
                .centerCrop()
                .placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).override(200, 200)
                .into(imageView);
        }
        MethodTracer.o(72824);
    }

    /**
     * 加载缩略图
     */
    private void loadImage(ImageView imageView, String uri) {
        MethodTracer.i(72825);
        if (isContextAlive(imageView)) {
            RequestBuilder builder = Glide.with(imageView.getContext())
                .load(uri)
                .centerCrop()
                .placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).override(200, 200);
            // Turns off the load animation, so the image appears directly when it finishes.
            builder.dontAnimate();
            builder.into(imageView);
        }
        MethodTracer.o(72825);
    }

    /**
     * 上下文是否存活
     */
    private Boolean isContextAlive(ImageView imageView) {
        MethodTracer.i(72827);
        if (imageView == null) {
            MethodTracer.o(72827);
            return false;
        }

        // Only an Activity context counts as alive. Any other context type, or a destroyed
        // Activity, returns false, and then nothing is loaded or cleared.
        if (imageView.getContext() instanceof Activity) {
            Activity activity = (Activity) imageView.getContext();
            if (activity != null && !activity.isDestroyed()) {
                MethodTracer.o(72827);
                return true;
            }
        }
        MethodTracer.o(72827);
        return false;
    }

    /**
     * 设置选中框的可见状态
     * @param visibility 可见性 0：可见 其他：不可见
     */
    public void setSelectVisible(int visibility) {
        MethodTracer.i(72828);
        // 0 is the value of View.VISIBLE, so passing View.VISIBLE shows the badge. Any other
        // value, including View.INVISIBLE, hides it with GONE.
        if(visibility == 0) {
            selectIcon.setVisibility(View.VISIBLE);
        }else{
            selectIcon.setVisibility(View.GONE);
        }
        MethodTracer.o(72828);
    }

}
