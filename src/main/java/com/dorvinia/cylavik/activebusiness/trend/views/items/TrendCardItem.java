/*
 * Shows one trend card whose middle section is picked at bind time by the item's type. The section
 * comes from one of four view stubs: image-and-text, program, playlist or forward. initView
 * inflates the card layout and binds the annotated fields. bindContent then hides the old section
 * when the type changed, inflates the needed stub on first use, caches the inflated view and hands
 * it the item, position, listeners and cobubTab. A stub inflated once stays inflated, so on a
 * reused card only the visibility of the sections changes.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardForwardView;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardImageAndTextView;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardPlaylistView;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardProgramView;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class TrendCardItem extends BaseTrendCardItem {

    @BindView(R.id.trend_card_item_header_normal)
    ViewStub mNormalHeaderStub;
    @BindView(R.id.trend_card_item_header_share)
    ViewStub mShareHeaderStub;

    @BindView(R.id.trend_card_item_content_image_text)
    ViewStub mImageTextStub;
    @BindView(R.id.trend_card_item_content_program)
    ViewStub mProgramStub;
    @BindView(R.id.trend_card_item_content_forward)
    ViewStub mForwardStub;
    @BindView(R.id.trend_card_item_content_playlist)
    ViewStub mPlaylistStub;
    @BindView(R.id.trend_card_item_footer)
    TrendCardItemFooter mTrendCardItemFooter;

    public TrendCardItem(Context context) {
        this(context, null);
    }

    public TrendCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void initView() {
        // With a non-null root, View.inflate attaches the layout to this card and returns the card
        // itself, so containerView is this and the binding below fills this object's fields.
        View containerView = inflate(getContext(), R.layout.view_trend_card_item, this);
        setBackgroundResource(R.color.color_ffffff);
        setOrientation(VERTICAL);
        ButterKnife.bind(containerView);
    }

    /**
     * Returns null; the card's content comes from the stubs filled in by bindContent.
     */
    @Override
    protected View createContentView() {
        return null;
    }

    /**
     * Each stays null until its stub is first inflated. The null checks in bindContent rely on
     * this, because a ViewStub cannot be inflated twice.
     */
    private TrendCardImageAndTextView imageTextView;
    private TrendCardProgramView programView;
    private TrendCardPlaylistView playlistView;
    private TrendCardForwardView forwardView;


    @Override
    protected void bindContent() {
        // hide all content stubs when the card type changed since the last bind
        if (unsetValue != trend.type) {
            // On a stub not yet inflated, GONE keeps it uninflated; on an inflated one, ViewStub
            // passes the visibility on to the inflated view.
            mImageTextStub.setVisibility(GONE);
            mProgramStub.setVisibility(GONE);
            mForwardStub.setVisibility(GONE);
            mPlaylistStub.setVisibility(GONE);
        }
        // Remembering the last bound type means a rebind with the same type leaves the shown
        // section alone. Example: a card last bound as type 0 and now bound as type 3 has all four
        // sections hidden, then only the forward section shown.
        unsetValue = trend.type;
        // Type 0 binds with setData, while the fallback branch below binds the same image-and-text
        // view with bindTrendItem and 6.
        if (trend.type == 0) {
            if (imageTextView == null) {
                mImageTextStub.inflate();
                imageTextView = (TrendCardImageAndTextView) findViewById(R.id.view_stub_trend_card_image_text);

            }
            if (mImageTextStub.getVisibility() != View.VISIBLE) {
                mImageTextStub.setVisibility(View.VISIBLE);
            }
            imageTextView.setData(trend);
            imageTextView.setOnClickListener(itemClickListener);
            imageTextView.setOnImageItemClickListener(pictureClickListener);
            imageTextView.setCobubTab(cobubTab);
            Logger.debug("view stub inflate image text");
        } else if (trend.type == 1 || trend.type == 2
                || trend.type == 5) {
            // Types 1, 2 and 5 share the program section. After inflating, the stub is replaced in
            // the hierarchy, so the section is fetched by its own id and cached.
            if (programView == null) {
                mProgramStub.inflate();
                programView = (TrendCardProgramView) findViewById(R.id.view_stub_trend_card_program);

            }
            programView.setTrendCardItemListener(listener);
            programView.setCobubTab(cobubTab);
            if (mProgramStub.getVisibility() != View.VISIBLE) {
                mProgramStub.setVisibility(View.VISIBLE);
            }
            programView.bindTrendItem(position, trend);
            Logger.debug("view stub inflate program");
        } else if (trend.type == 6) {
            // The playlist section is bound with an extra argument of 4.
            if (playlistView == null) {
                mPlaylistStub.inflate();
                playlistView = (TrendCardPlaylistView) findViewById(R.id.view_stub_trend_card_playlist);

            }
            playlistView.setTrendCardItemListener(listener);
            playlistView.setCobubTab(cobubTab);
            if (mPlaylistStub.getVisibility() != View.VISIBLE) {
                mPlaylistStub.setVisibility(View.VISIBLE);
            }
            playlistView.bindTrendItem(position, trend, 4);
            Logger.debug("view stub inflate playlist");
        } else if (trend.type == 3) {
            if (forwardView == null) {
                mForwardStub.inflate();
                forwardView = (TrendCardForwardView) findViewById(R.id.view_stub_trend_card_forward);
            }
            // For type 3 the item click listener goes on the whole card rather than on the section
            // view. The forward view gets forwardListener only after it is bound.
            setOnClickListener(itemClickListener);
            forwardView.setCobubTab(cobubTab);
            if (mForwardStub.getVisibility() != View.VISIBLE) {
                mForwardStub.setVisibility(View.VISIBLE);
            }
            forwardView.bindTrendItem(position, trend);
            forwardView.setTrendCardForwardViewListener(forwardListener);
        } else {
            // Any other type chooses by whether the item carries a program, and binds with 6. The
            // other of these two sections is hidden here because the check above hides stubs only
            // when the type changes, and the same type may carry a program on one bind and not the
            // next.
            if (trend.program != null) {
                mImageTextStub.setVisibility(GONE);
                if (programView == null) {
                    mProgramStub.inflate();
                    programView = (TrendCardProgramView) findViewById(R.id.view_stub_trend_card_program);

                }
                programView.setTrendCardItemListener(listener);
                programView.setCobubTab(cobubTab);
                if (mProgramStub.getVisibility() != View.VISIBLE) {
                    mProgramStub.setVisibility(View.VISIBLE);
                }
                programView.bindTrendItem(position, trend, 6);

            } else {
                mProgramStub.setVisibility(GONE);
                if (imageTextView == null) {
                    mImageTextStub.inflate();
                    imageTextView = (TrendCardImageAndTextView) findViewById(R.id.view_stub_trend_card_image_text);
                }
                if (mImageTextStub.getVisibility() != View.VISIBLE) {
                    mImageTextStub.setVisibility(View.VISIBLE);
                }
                imageTextView.bindTrendItem(trend, 6);
                imageTextView.setOnClickListener(itemClickListener);
                imageTextView.setOnImageItemClickListener(pictureClickListener);
                imageTextView.setCobubTab(cobubTab);
            }
            Logger.debug("view stub inflate default");
        }
    }


}
