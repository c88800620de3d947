/*
 * View that shows a link card: it inflates a layout chosen by a subclass and binds a
 * ChatLinkCard's cover image, title, subtitle and link text into it. setLinkCard stores the card
 * and asks getLayoutResId for a layout. Only when that id differs from the cached one does it
 * re-inflate and look up the four child views; it then calls bindCard. The cover image loads
 * asynchronously, so the callback checks that the card entity is still the current one before
 * setting the bitmap. This keeps a reused view from showing an older card's image.
 */
package com.zalnera.social.biz.chat.privatechat.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.zalnera.social.biz.chat.views.widget.SocialAspectShapeableImageView;
import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;

/**
 * 聊天链接卡片卡片
 **/
public abstract class BaseLinkCardMessageView extends LinearLayout {

    /**
     * Card last passed to setLinkCard, read by bindCard and by a subclass's getLayoutResId, which
     * runs after this is assigned.
     */
    protected ChatLinkCard linkCard;

    /**
     * Layout id currently inflated. It starts at 0 and Android resource ids are non-zero, so the
     * first setLinkCard always inflates.
     */
    protected int layoutId;

    /**
     * Child views are looked up again after each inflate and are null until the first setLinkCard.
     */
    ImageView coverImage;

    TextView titleView;

    TextView contentView;

    TextView linkText;

    public BaseLinkCardMessageView(Context context) {
        super(context);
        init(context, null);
    }

    public BaseLinkCardMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseLinkCardMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public BaseLinkCardMessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        MethodTracer.i(26749);
        // Every constructor path sets an 85dp minimum height, converted to pixels for this
        // context.
        setMinimumHeight(ViewUtils.dpToPx(context, 85f));
        MethodTracer.o(26749);
    }

    @LayoutRes
    abstract protected int getLayoutResId();

    /**
     * Fills the child views from linkCard; a null card clears the image and texts instead. It
     * relies on setLinkCard having inflated a layout first, because coverImage and contentView are
     * used without null checks.
     */
    protected void bindCard() {
        MethodTracer.i(26751);
        if (linkCard != null) {
            ChatLinkCard.CardEntity cardEntity = linkCard.card;
            if (cardEntity != null) {
                // The aspect ratio is applied only when the layout's image view is the
                // aspect-capable type and the card gives a positive value; otherwise the image
                // view keeps its own sizing.
                if (coverImage instanceof SocialAspectShapeableImageView && cardEntity.aspect > 0) {
                    ((SocialAspectShapeableImageView) coverImage).setAspect((float) cardEntity.aspect);
                }
                // RGB_565 decoding halves bitmap memory compared with ARGB_8888, at the cost of
                // alpha. The previous bitmap is cleared first, so a load failure leaves the image empty.
                coverImage.setImageBitmap(null);
                LZImageLoader.getInstance().loadImage(cardEntity.imageUrl, new ImageLoaderOptions.Builder()
                        .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                        .build(), new ImageLoadingListener() {
                    @Override
                    public void onResourceReady(String imageUri, View view, Bitmap loadedImage) {
                        MethodTracer.i(26748);
                        // Identity check against the entity captured when the request was made: if
                        // another card has been bound since, this late bitmap is dropped.
                        if (linkCard != null && linkCard.card == cardEntity) {
                            coverImage.setImageBitmap(loadedImage);
                        }
                        MethodTracer.o(26748);
                    }

                    @Override
                    public void onException(String imageUri, View view, Exception failReason) {

                    }
                });
                if (titleView != null) {
                    // Title is hidden only when both tag and title are empty. Otherwise it is set
                    // back to VISIBLE, so a recycled view that hid it shows it again.
                    if (TextUtils.isEmpty(cardEntity.title) && TextUtils.isEmpty(cardEntity.tag)) {
                        titleView.setVisibility(GONE);
                    } else {
                        // The tag takes priority over the title. Example: tag "Sale" with title
                        // "News" shows "Sale"; an empty tag with title "News" shows "" + "News",
                        // which is "News".
                        String title = "";
                        if (!TextUtils.isEmpty(cardEntity.tag)) {
                            title = cardEntity.tag;
                        } else {
                            title += cardEntity.title;
                        }
                        titleView.setText(title);
                        titleView.setVisibility(VISIBLE);
                    }
                }
                // Content follows the same rule: it is hidden on an empty subtitle and is made
                // visible again on a later non-empty one.
                if (!TextUtils.isEmpty(cardEntity.subtitle)) {
                    contentView.setText(cardEntity.subtitle);
                    contentView.setVisibility(VISIBLE);
                } else {
                    contentView.setVisibility(GONE);
                }
            }
            // Link text sits outside the cardEntity check, so it is bound even when card is null.
            if (!TextUtils.isEmpty(linkCard.text)) {
                linkText.setText(linkCard.text);
                linkText.setVisibility(VISIBLE);
            } else {
                linkText.setVisibility(GONE);
            }
        } else {
            // For a null card, texts and the image are cleared but every visibility is left as it
            // was.
            coverImage.setImageBitmap(null);
            titleView.setText("");
            contentView.setText("");
            if (linkText != null) {
                linkText.setText("");
            }
        }
        MethodTracer.o(26751);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(26752);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MethodTracer.o(26752);
    }

    public void setLinkCard(ChatLinkCard linkCard) {
        MethodTracer.i(26750);
        this.linkCard = linkCard;
        int layoutId = getLayoutResId();
        // Re-inflate only when the layout changes; removeAllViews drops the old children so the
        // new layout is not added next to them.
        if (layoutId != this.layoutId) {
            if (getChildCount() > 0) {
                removeAllViews();
            }
            this.layoutId = layoutId;
            inflate(getContext(), layoutId, this);
            coverImage = findViewById(R.id.link_card_image);
            linkText = findViewById(R.id.link_text);
            titleView = findViewById(R.id.link_card_title);
            contentView = findViewById(R.id.link_card_content);
        }
        bindCard();
        MethodTracer.o(26750);
    }
}
