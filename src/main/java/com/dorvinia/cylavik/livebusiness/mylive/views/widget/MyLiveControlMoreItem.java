/*
 * Renders one entry of a control menu as either an icon-with-title tile or an image-with-name
 * tile, chosen by the bean's type. Taps anywhere on the item are reported to a listener together
 * with the bound bean. The constructor inflates the layout, binds its views with ButterKnife and
 * registers the item as its own click listener, so the item handles its own taps.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.ControlMoreBean;

@NBSInstrumented
public class MyLiveControlMoreItem extends LinearLayout implements View.OnClickListener {
    /**
     * Last bean accepted by bindItem; clicks are not forwarded until one is set.
     */
    private ControlMoreBean controlBean;

    @BindView(R.id.live_control_more_ll)
    LinearLayout mLiveControlMoreLL;

    @BindView(R.id.live_control_more_name)
    public TextView mControlMoreName;

    @BindView(R.id.live_control_more_img)
    public ImageView mControlMoreImg;

    @BindView(R.id.live_control_more_icon_view)
    public IconTextView mControlMoreIconView;

    public MyLiveControlMoreItem(@NonNull Context context) {
        this(context, null);
    }

    public MyLiveControlMoreItem(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_live_control_more_item, this);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    /**
     * Null beans and type 6 are skipped entirely, leaving the earlier content and bean in place.
     * The listed types show the icon tile and types 5 and 11 show the image tile. Any other type
     * still stores the bean for clicks but changes no view.
     */
    public void bindItem(ControlMoreBean item) {
        if (item == null || item.type == 6) {
            return;
        }
        controlBean = item;
        switch (item.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
            case 14:
            case 15:
                mLiveControlMoreLL.setVisibility(GONE);
                mControlMoreIconView.setVisibility(VISIBLE);
                mControlMoreIconView.setText(item.title);
                mControlMoreIconView.setIcon(item.icon);
                // Disabled items are dimmed to half opacity. Type 8 is not made unclickable, so it
                // stays tappable while dimmed if it was tappable before.
                if (item.enabled) {
                    mControlMoreIconView.setAlpha(1.0f);
                    setClickable(true);
                } else {
                    mControlMoreIconView.setAlpha(0.5f);
                    if (item.type != 8) {
                        setClickable(false);
                    }
                }
                break;

            case 5:
                mLiveControlMoreLL.setVisibility(VISIBLE);
                mControlMoreIconView.setVisibility(GONE);
                mControlMoreName.setText(item.name);

                ImageLoaderOptions options
                        = new ImageLoaderOptions.Builder().setPlaceholder(R.drawable.ic_default_radio_cover_shape).centerCrop().cacheOnDisk().build();
                // Type 5 loads its picture from coverInfo with a placeholder shape, centre
                // cropping and disk caching.
                LZImageLoader.getInstance().displayImage(item.coverInfo.coverUrl, mControlMoreImg, options);

                if (item.enabled) {
                    mLiveControlMoreLL.setAlpha(1.0f);
                    setClickable(true);
                } else {
                    mLiveControlMoreLL.setAlpha(0.5f);
                    setClickable(false);
                }

                break;

            // Type 11 loads from imageInfo instead and, unlike type 5, never changes alpha or
            // clickability, so values from an earlier bind stay in effect.
            case 11:
                mLiveControlMoreLL.setVisibility(VISIBLE);
                mControlMoreIconView.setVisibility(GONE);
                mControlMoreName.setText(item.name);

                ImageLoaderOptions options2
                        = new ImageLoaderOptions.Builder().setPlaceholder(R.drawable.ic_default_radio_cover_shape).centerCrop().cacheOnDisk().build();
                LZImageLoader.getInstance().displayImage(item.imageInfo.imageUrl, mControlMoreImg, options2);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the tapped view and the bound bean only when both a listener and a bean are
     * present.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (itemClickListener != null && controlBean != null) {
            itemClickListener.onItemClick(view, controlBean);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, ControlMoreBean bean);
    }
}
