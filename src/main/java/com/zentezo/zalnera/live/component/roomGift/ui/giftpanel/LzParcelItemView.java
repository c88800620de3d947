/*
 * Shows one backpack product as a 110dp-tall tile in a RecyclerView gift panel, with its name,
 * price, remaining time, tag, count and cover image. setParcelProduct stores the product, links
 * the product back to this view through product.itemView, and fills every child view from it. A
 * tap passes whichever product is bound at that moment to the click listener. setSelectEffect
 * reads the product's own isSelected flag to toggle the highlight. When the product is selected,
 * it also posts a selection event on the default EventBus and runs a spring on the cover image's
 * scale.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftpanel;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.dorvinia.cylavik.livebusiness.gift.events.LiveGiftSelectEvent;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.models.bean.LiveParcelProduct;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveGiftConfigUtils;
import com.dorvinia.cylavik.livebusiness.common.views.adapters.OnLiveGiftItemClickListener;
import com.dorvinia.cylavik.sdk.platformtools.ResourceUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class LzParcelItemView extends RelativeLayout {

    private ImageView itemImage;
    private TextView expireTimeText; // 过期时间
    private TextView countText; // 数量
    private TextView nameText;
    private TextView tagText; // 标签
    private IconFontTextView iconText;
    private View selectBackground; // 选中效果
    private TextView priceText; // 背包显示币的价格
    private View priceContainer; // 背包显示币的价格容器
    /**
     * Product currently bound by setParcelProduct. It stays null until that method runs, and the
     * click handler passes it on as-is.
     */
    private LiveParcelProduct product;
    private OnLiveGiftItemClickListener clickListener;

    private boolean selectable;
    private RectF bounds = new RectF();
    private Paint paint = new Paint();
    private float strokeWidth;

    public LzParcelItemView(Context context) {
        this(context, null);

    }

    public LzParcelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Uses the color_ffffff resource when fillSelect is true and color_333333 otherwise. The
     * constructor has already run initViews, so nameText exists by the time this is called.
     */
    public void updateNameTextColor(boolean fillSelect) {
        nameText.setTextColor(PPResUtil.getColor2(fillSelect ? R.color.color_ffffff : R.color.color_333333));
    }

    public LzParcelItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // Replaces any caller-supplied params with RecyclerView params: full width and 110dp high,
        // so a density of 3 gives 330px.
        setLayoutParams(new RecyclerView.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 110)));

        selectable = false;
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.color_fe5353));
        // The paint keeps the single border dimension as its stroke, and only the strokeWidth
        // field is tripled afterwards. A 3px dimension gives a paint stroke of 3 and a field value
        // of 9.
        strokeWidth = getResources().getDimension(R.dimen.general_border_1dp);
        paint.setStrokeWidth(strokeWidth);
        strokeWidth *= 3;
        paint.setStyle(Paint.Style.STROKE);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The product is read when the tap happens rather than when the listener is set,
                // so rebinding a new product changes what later taps report.
                if (clickListener != null) {
                    clickListener.onParcelItemClick(product);
                }
            }
        });
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the layout's children directly to this RelativeLayout,
        // so the findViewById calls below find them.
        inflate(getContext(), R.layout.view_live_parcel_item, this);
        itemImage = findViewById(R.id.parcel_item_img);
        iconText = findViewById(R.id.parcel_icon);
        expireTimeText = findViewById(R.id.parcel_item_expireTime);
        countText = findViewById(R.id.parcel_item_count);
        nameText = findViewById(R.id.parcel_item_name);
        tagText = findViewById(R.id.parcel_item_tag);
        selectBackground = findViewById(R.id.parcel_select_background);
        priceText = findViewById(R.id.parcelPriceTv);
        priceContainer = findViewById(R.id.parcelPriceCotainer);
    }

    private void bindProduct(LiveParcelProduct product) {
        nameText.setText(product.name);

        // The price row is GONE, and takes no space, unless giftCoins is positive; 50 coins shows
        // as "50".
        if (product.giftCoins > 0) {
            priceText.setText(product.giftCoins + "");
            priceContainer.setVisibility(VISIBLE);
        } else {
            priceContainer.setVisibility(GONE);
        }

        // The clock icon and expiry text are INVISIBLE rather than GONE when expireTime is zero or
        // less, so the layout keeps their space and stays aligned.
        if (product.expireTime > 0) {
            expireTimeText.setText(LiveUtils.formatDuration(product.expireTime));
            iconText.setVisibility(View.VISIBLE);
            expireTimeText.setVisibility(VISIBLE);
        } else {
            iconText.setVisibility(View.INVISIBLE);
            expireTimeText.setVisibility(INVISIBLE);
        }
        if(!StringUtils.isEmpty(product.tag)) {
            tagText.setVisibility(VISIBLE);
            tagText.setText(product.tag);
        } else {
            tagText.setVisibility(GONE);
        }
        // Count is shown with an "x" prefix, so a count of 3 reads "x3".
        countText.setText("x" + product.count);
        String uri = product.cover;
        if(!StringUtils.isNullOrEmpty(uri)){
            // Clearing first stops the previous product's bitmap from showing while the new cover
            // loads.
            itemImage.setImageBitmap(null);
            LZImageLoader.getInstance().displayImage(uri, itemImage);
        } else {
            itemImage.setImageBitmap(null);
        }
        // Binding always clears the highlight; setSelectEffect must be called afterwards to show a
        // selected state.
        selectBackground.setSelected(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = w;
        bounds.bottom = h;

    }

    public void setClickItemListener(OnLiveGiftItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setParcelProduct(LiveParcelProduct product) {
        this.product = product;
        // Back-reference that lets code holding only the product reach the tile that shows it.
        product.itemView = this;
        bindProduct(product);
    }

    /**
     * Uses the isSelected flag of the argument, not of the bound product. Deselecting resets the
     * image scale straight to 1 with no animation.
     */
    public void setSelectEffect(LiveParcelProduct product) {
        selectBackground.setSelected(product.isSelected);
        if (!product.isSelected) {
            itemImage.setScaleX(1);
            itemImage.setScaleY(1);
        } else {
            // The event is posted on every call with a selected product, so repeated calls post
            // repeated events.
            EventBus.getDefault().post(new LiveGiftSelectEvent<>(product));
            // A new spring and listener are created on every selected call. The spring uses
            // Origami tension 80 and friction 7 and drives the image scale toward an end value of
            // 1; its start value comes from LiveUtils.createSpring.
            LiveUtils.createSpring().addListener(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    super.onSpringUpdate(spring);
                    float value = (float) spring.getCurrentValue();
                    itemImage.setScaleX(value);
                    itemImage.setScaleY(value);
                }

            }).setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(80, 7)).setEndValue(1);
        }
    }
}
