/*
 * Shows one parcel gift as a full-width, 110dp-high RecyclerView cell with a cover, name, count
 * and optional expiry time. setParcelProduct stores the product, points the product's itemView
 * back at this view and fills the children. A click hands the stored product to the registered
 * listener. setSelectEffect applies selection separately: it toggles the background, posts a
 * LiveGiftSelectEvent on the default EventBus and springs the cover's scale.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.models.bean.LiveParcelProduct;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.component.roomGift.listener.OnLiveGiftParcelItemClickListener;
import com.dorvinia.cylavik.livebusiness.gift.events.LiveGiftSelectEvent;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class LzParcelItemView extends RelativeLayout {
    private View selectBackground;
    private ImageView coverImage;
    private IconFontTextView iconView;
    private LiveParcelProduct product;
    private TextView expireTimeView;
    private TextView countView;
    private TextView nameView;
    private TextView tagView;

    private Paint paint;
    private float strokeWidth;
    private RectF rect;
    private boolean clicked;
    private OnLiveGiftParcelItemClickListener clickItemListener;
    /**
     * Holds the spring from the latest selection, so that a later deselect can destroy it.
     */
    private Spring selectSpring;

    public LzParcelItemView(Context context) {
        this(context, null);
    }

    public LzParcelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LzParcelItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rect = new RectF();
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 110.f)));
        clicked = false;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.color_fe5353));
        strokeWidth = getResources().getDimension(R.dimen.general_border_1dp);
        paint.setStrokeWidth(strokeWidth);
        // The width is multiplied only after setStrokeWidth, so the paint keeps the single
        // general_border_1dp width while the field holds three times it; for example, 1px becomes
        // 3px.
        strokeWidth *= 3;
        paint.setStyle(Paint.Style.STROKE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // product is whatever setParcelProduct last stored, and it is null if no product
                // has been bound yet.
                if (clickItemListener != null) {
                    clickItemListener.onClickItem(product);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        initViews();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // rect mirrors the current bounds from the origin; for example, a 300 by 110 px view gives
        // 0,0 to 300,110.
        rect.left = 0;
        rect.top = 0;
        rect.right = w;
        rect.bottom = h;
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_live_parcel_item, this);
        coverImage = findViewById(R.id.parcel_item_img);
        iconView = findViewById(R.id.parcel_icon);
        expireTimeView = findViewById(R.id.parcel_item_expireTime);
        countView = findViewById(R.id.parcel_item_count);
        nameView = findViewById(R.id.parcel_item_name);
        tagView = findViewById(R.id.parcel_item_tag);
        selectBackground = findViewById(R.id.parcel_select_background);
    }

    public void setClickItemListener(OnLiveGiftParcelItemClickListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    public void setParcelProduct(LiveParcelProduct product) {
        this.product = product;
        // product must be non-null. The back reference lets code holding the product reach the
        // cell that shows it.
        this.product.itemView = this;
        bindProduct(product);
    }

    private void bindProduct(LiveParcelProduct product) {
        nameView.setText(product.name);
        // A positive expiry shows the formatted time and its icon. Zero or negative hides both
        // with INVISIBLE, so their space stays reserved.
        if (product.expireTime > 0) {
            expireTimeView.setText(LiveUtils.formatDuration(product.expireTime));
            iconView.setVisibility(VISIBLE);
            expireTimeView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(View.INVISIBLE);
            expireTimeView.setVisibility(View.INVISIBLE);
        }
        countView.setText(String.valueOf(product.count));
        String url = product.cover;
        if (!StringUtils.isEmpty(url)) {
            // The old bitmap is cleared first, so a reused cell does not keep the previous
            // product's cover. With an empty URL the cover stays blank.
            coverImage.setImageBitmap(null);
            LZImageLoader.getInstance().displayImage(
                    url,
                    coverImage);
        } else {
            coverImage.setImageBitmap(null);
        }
        // Binding always clears the selected look whatever product.isSelected says, so
        // setSelectEffect must be called afterwards to show a selection.
        selectBackground.setSelected(false);
    }

    public void setSelectEffect(final LiveParcelProduct product) {
        selectBackground.setSelected(product.isSelected);
        // Deselecting destroys any spring and snaps the scale back to 1 without animation,
        // returning before any event is posted.
        if (!product.isSelected) {
            if (selectSpring != null) {
                selectSpring.destroy();
                selectSpring = null;
            }
            coverImage.setScaleX(1.f);
            coverImage.setScaleY(1.f);
            return;
        } else {
            EventBus.getDefault().post(new LiveGiftSelectEvent<>(product));
        }
        // springs the cover image up to 1.3x when the item becomes selected
        Spring mSpring = LiveUtils.createSpring().addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                // Each reported value is applied to both axes, so a 100px cover heads toward 130px
                // evenly.
                float mScale = (float) spring.getCurrentValue();
                coverImage.setScaleX(mScale);
                coverImage.setScaleY(mScale);
            }
        });
        selectSpring = mSpring;
        // Tension 80 and friction 7 set how fast and how bouncily the scale moves toward the end
        // value set next.
        mSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(80.f, 7.f));
        mSpring.setEndValue(1.3f);
    }
}
