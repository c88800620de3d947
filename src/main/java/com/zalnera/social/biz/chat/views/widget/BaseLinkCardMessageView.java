/*
 * Renders a chat link card from a JSON string. setLinkCard parses the JSON into linkCard, asks the
 * subclass for a layout, inflates that layout into this LinearLayout only when it differs from the
 * one already inflated, and then calls refreshCard. refreshCard fills the image, title, subtitle
 * and extra text, hiding views whose text is empty. Subclasses choose the layout from the parsed
 * card, so parsing has to happen before the layout query. The image loads asynchronously, and its
 * callback checks card identity so a reused view drops bitmaps that belong to an earlier card.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;

public abstract class BaseLinkCardMessageView extends LinearLayout {
    ImageView cardImage;
    TextView linkText;

    @Nullable
    TextView cardTitle;
    TextView cardContent;

    /**
     * The card parsed by the latest setLinkCard. refreshCard treats null as "no card" and blanks
     * the views instead of filling them.
     */
    protected ChatLinkCard linkCard;
    /**
     * Id of the layout currently inflated. It is 0 until the first setLinkCard, and since Android
     * resource ids are non-zero, that first call always inflates.
     */
    @LayoutRes
    protected int layoutResId;

    public BaseLinkCardMessageView(Context context) {
        super(context);
        initView(context, null);
    }

    public BaseLinkCardMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BaseLinkCardMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseLinkCardMessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Each public constructor ends here, so every instance gets an 85dp minimum height whatever
     * layout is inflated later.
     */
    private void initView(Context context, AttributeSet attrs) {
        MethodTracer.i(133219);
        setMinimumHeight(ViewUtils.dpToPx(context, 85.f));
        MethodTracer.o(133219);
    }

    public void setLinkCard(String linkCardJson) {
        MethodTracer.i(133220);
        // This must run before getLayoutResId, because subclasses read linkCard to pick the
        // layout.
        linkCard = ChatLinkCard.parseJson(linkCardJson);
        int layoutResId = getLayoutResId();
        // When the layout is unchanged, the existing children and the view references found
        // earlier are reused and only their content is refreshed.
        if (layoutResId != this.layoutResId) {
            if (getChildCount() > 0) {
                removeAllViews();
            }

            this.layoutResId = layoutResId;
            // inflate attaches the layout to this view before the lookups. cardTitle may be absent
            // from a layout, which is why it is nullable and null-checked below.
            inflate(getContext(), this.layoutResId, this);
            cardImage = findViewById(R.id.link_card_image);
            linkText = findViewById(R.id.link_text);
            cardTitle = findViewById(R.id.link_card_title);
            cardContent = findViewById(R.id.link_card_content);
        }

        refreshCard();
        MethodTracer.o(133220);
    }

    protected abstract @LayoutRes int getLayoutResId();

    /**
     * When linkCard exists but its card is null, only the extra text is updated. The image, title
     * and content keep whatever the previous card put there.
     */
    protected void refreshCard() {
        MethodTracer.i(133221);
        if (linkCard != null) {
            // 标题
            if (linkCard.card != null) {
                if (cardImage instanceof SocialAspectShapeableImageView) {
                    // The aspect is applied only for the aspect-aware image view and only when it
                    // is positive. Otherwise the view keeps its current aspect.
                    if (linkCard.card.aspect > 0) {
                        ((SocialAspectShapeableImageView) cardImage).setAspect(((float) linkCard.card.aspect) );
                    }
                }
                // Loaded as RGB_565 to halve bitmap memory; the previous bitmap is cleared first, so
                // a failure leaves the image empty.
                final ChatLinkCard.CardEntity card = linkCard.card;
                cardImage.setImageBitmap(null);
                LZImageLoader.getInstance().loadImage(linkCard.card.imageUrl,
                        new ImageLoaderOptions.Builder()
                                .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                                .build(),
                        new ImageLoadingListener() {
                            @Override
                            public void onResourceReady(String uri, View view, Bitmap bitmap) {
                                MethodTracer.i(133218);
                                // Compares references, not URLs, so a bitmap arriving after
                                // setLinkCard has replaced the card is ignored. A failed load
                                // leaves the image cleared.
                                if (linkCard != null && linkCard.card == card) {
                                    cardImage.setImageBitmap(bitmap);
                                }
                                MethodTracer.o(133218);
                            }

                            @Override
                            public void onException(String uri, View view, Exception exception) {

                            }
                        });
                if (cardTitle != null) {
                    if (!TextUtils.isEmpty(linkCard.card.title) || !TextUtils.isEmpty(linkCard.card.tag)) {
                        // The tag wins over the title. For example, tag "News" with title "Hello"
                        // shows "News", while an empty tag shows the title.
                        cardTitle.setText(!TextUtils.isEmpty(linkCard.card.tag) ? linkCard.card.tag : "" + linkCard.card.title);
                        cardTitle.setVisibility(VISIBLE);
                    } else {
                        // Hidden views are made visible again when a later card has text for them.
                        cardTitle.setVisibility(GONE);
                    }
                }

                // 内容
                if (!TextUtils.isEmpty(linkCard.card.subtitle)) {
                    // Unlike cardTitle, cardContent is used without a null check, so every layout
                    // must contain link_card_content.
                    cardContent.setText(linkCard.card.subtitle);
                    cardContent.setVisibility(VISIBLE);
                } else {
                    cardContent.setVisibility(GONE);
                }
            }
            // 补充信息
            if (!TextUtils.isEmpty(linkCard.text)) {
                linkText.setText(linkCard.text);
                linkText.setVisibility(VISIBLE);
            } else {
                linkText.setVisibility(GONE);
            }
        } else {
            // 先设置空内容
            cardImage.setImageBitmap(null);
            // cardTitle is nullable, so it is checked here as in the branch above.
            if (cardTitle != null) {
                cardTitle.setText("");
            }
            cardContent.setText("");
            if (linkText != null) {
                linkText.setText("");
            }
        }
        MethodTracer.o(133221);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(133222);
        // Measuring is delegated unchanged, so the 85dp minimum height set in initView still
        // applies.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MethodTracer.o(133222);
    }
}
