/*
 * A ViewPager set up as a gallery. Children are not clipped, so neighbouring pages can draw
 * outside their slot; up to three pages on each side stay built; and GalleryTransformer reshapes
 * each page as it scrolls. setImageResources installs a fresh PagerAdapter that builds one
 * ImageView per drawable on demand and removes it when the pager lets it go.
 */
package com.dorvinia.cylavik.livebusiness.common.views.viewpagergallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of pictures shown as a gallery: the page in front at full size, its neighbours smaller
 * and turned aside (GalleryTransformer), peeking in at the sides.
 */
public class ViewPagerGallery extends ViewPager {

    public ViewPagerGallery(Context context) {
        this(context, null);
    }

    public ViewPagerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        // Keeping three pages built on each side lets the peeking neighbours appear drawn rather
        // than blank.
        setOffscreenPageLimit(3);
        // true makes the pager draw pages from last to first, as the transformer's overlapping
        // pages need.
        setPageTransformer(true, new GalleryTransformer());
    }

    /** One page a drawable, in the order given. */
    public void setImageResources(List<Integer> imageResources) {
        // The caller's list is copied, so later changes to it cannot change getCount while pages
        // are built from it.
        final List<Integer> images = new ArrayList<>(imageResources);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own ImageView, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageResource(images.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }
}
