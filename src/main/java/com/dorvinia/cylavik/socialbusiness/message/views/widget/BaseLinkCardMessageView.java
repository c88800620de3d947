/*
 * Shows a chat link card that is parsed from JSON and rendered into a layout chosen by the
 * subclass. setLinkCard parses the card, inflates the subclass layout only when its id differs
 * from the one last inflated, rebinds the annotated view fields and then calls updateCardViews to
 * fill or clear them. The bound fields are null until the first setLinkCard call, so
 * updateCardViews depends on that call having inflated a layout. Fields marked @Nullable may be
 * missing from a subclass layout, and the code checks them before use.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.socialbusiness.R;

public abstract class BaseLinkCardMessageView extends LinearLayout {

    /**
     * Last parsed card; updateCardViews takes the clearing branch when this is null.
     */
    protected ChatLinkCard linkCard;
    @BindView(R.id.link_card_image)
    ImageView linkCardImage;
    @Nullable
    @BindView(R.id.link_card_title)
    TextView linkCardTitle;
    @BindView(R.id.link_card_content)
    TextView linkCardContent;
    /**
     * Id of the layout now inflated; it starts at 0, so the first setLinkCard call always
     * inflates.
     */
    @LayoutRes
    protected int currentLayoutResId;
    @BindView(R.id.link_card_text)
    TextView linkText;

    private void setupView(Context context,@Nullable AttributeSet attrs){
        // Converts 90dp to pixels for this context, so a card is never laid out shorter than that.
        setMinimumHeight(ViewUtils.dpToPx(context, 90.0f));
    }

    public BaseLinkCardMessageView(Context context) {
        super(context);
        setupView(context, null);
    }

    public BaseLinkCardMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context, attrs);
    }

    public BaseLinkCardMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context, attrs);
    }

    @Nullable
    @BindView(R.id.link_divider)
    View linkDivider;

    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * Parses and renders in one step; calling it again with new JSON reuses the inflated children
     * unless the subclass now reports a different layout.
     */
    public void setLinkCard(String json) {
        linkCard = ChatLinkCard.parseJson(json);
        int layoutResId = getLayoutResId();
        // A subclass may return different layouts for different cards; a change replaces the old
        // children instead of stacking a second layout on top of them.
        if (layoutResId != currentLayoutResId) {
            if (getChildCount() > 0) {
                removeAllViews();
            }
            inflate(getContext(), layoutResId, this);
            currentLayoutResId = layoutResId;
            // Rebinding is needed after every inflate because the fields would otherwise still
            // point at the removed views.
            ButterKnife.bind(this);
        }
        updateCardViews();
    }

    protected void updateCardViews() {
        if (linkCard != null) {
            // RGB_565 stores two bytes per pixel instead of four, which halves the bitmap memory
            // for card images.
            LZImageLoader.getInstance().displayImage(linkCard.card.imageUrl, linkCardImage
                    , new ImageLoaderOptions.Builder().setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565).build());
            // An empty or null text hides both the text line and its divider, so no dangling
            // separator is left.
            if (!TextUtils.isEmpty(linkCard.text)) {
                linkText.setText(linkCard.text);
                linkText.setVisibility(VISIBLE);
                if (linkDivider != null)
                    linkDivider.setVisibility(VISIBLE);
            } else {
                linkText.setVisibility(GONE);
                if (linkDivider != null)
                    linkDivider.setVisibility(GONE);
            }
            if (linkCardTitle != null) {
                if (TextUtils.isEmpty(linkCard.card.title) && TextUtils.isEmpty(linkCard.card.tag)) {
                    linkCardTitle.setVisibility(GONE);
                } else {
                    // the tag takes precedence over the title
                    linkCardTitle.setText(!TextUtils.isEmpty(linkCard.card.tag) ? linkCard.card.tag : "" + linkCard.card.title);
                    linkCardTitle.setVisibility(VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(linkCard.card.subtitle)) {
                linkCardContent.setText(linkCard.card.subtitle);
                linkCardContent.setVisibility(View.VISIBLE);
            } else {
                // The content line hidden here is shown again when a later card has a subtitle.
                linkCardContent.setVisibility(View.GONE);
            }
        } else {
            // A null card blanks the image and the texts, so content from the previous card is not
            // left showing.
            linkCardImage.setImageBitmap(null);
            if (linkCardTitle != null) {
                linkCardTitle.setText("");
            }
            linkCardContent.setText("");
            if (linkText != null) {
                linkText.setText("");
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Logs the image's measured size after the normal measure pass has set it.
        Logger.log(getClass().getSimpleName()+" onMeasure linkCardImage[%d, %d]" , linkCardImage.getMeasuredWidth() , linkCardImage.getMeasuredHeight());
    }
}
