/*
 * Shows one of three panels from a single inflated layout (empty, loading or error), or hides
 * itself, according to a state value. Each show method sets the state, lets refreshState switch
 * the visibilities and then writes the stored message into that panel's text view. Because of
 * this, the message setters only take effect on the next matching show call. The image and icon
 * font setters switch a panel between a drawable above its text and an icon font view, and the
 * error button appears once it is given text or a click listener.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.R;

public class LzEmptyViewLayout extends RelativeLayout {
    /**
     * Values for state; refreshState handles only these four.
     */
    public static final int STATE_EMPTY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_HIDDEN = 4;

    private static final int defaultEmptyMsgRes = R.string.template_load_empty_msg;
    private static final int defaultErrorMsgRes = R.string.list_empty_net_error;
    private static final int defaultLoadingMsgRes = R.string.loading;

    private View emptyLayout;
    private View loadingLayout;
    private View errorLayout;
    private IconFontTextView emptyIconText;
    private TextView emptyText;
    private TextView loadingText;
    private IconFontTextView errorIconText;
    private TextView errorText;
    private TextView errorButton;

    private String emptyMessage;
    private String errorMessage;
    private String loadingMessage;

    /**
     * Starts in loading, which matches the visibilities setupView leaves.
     */
    private int state = STATE_LOADING;

    public LzEmptyViewLayout(Context context) {
        super(context);
        setupView(context);
    }

    public LzEmptyViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public LzEmptyViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView(context);
    }

    /**
     * Maps state to visibilities so that at most one panel shows. The three visible states also
     * make the container VISIBLE, which undoes an earlier hide(), while STATE_HIDDEN hides the
     * panels and then the container itself. Any other value leaves everything as it was.
     */
    private void refreshState() {
        MethodTracer.i(90187);
        switch (state) {
            case STATE_EMPTY:
                setVisibility(VISIBLE);
                emptyLayout.setVisibility(VISIBLE);
                errorLayout.setVisibility(GONE);
                loadingLayout.setVisibility(GONE);
                break;

            case STATE_ERROR:
                setVisibility(VISIBLE);
                emptyLayout.setVisibility(GONE);
                errorLayout.setVisibility(VISIBLE);
                loadingLayout.setVisibility(GONE);
                break;

            case STATE_LOADING:
                setVisibility(VISIBLE);
                emptyLayout.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                loadingLayout.setVisibility(VISIBLE);
                break;
            case STATE_HIDDEN:
                emptyLayout.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                loadingLayout.setVisibility(GONE);
                setVisibility(GONE);
                break;
        }
        MethodTracer.o(90187);
    }

    /**
     * Called by every constructor. The default strings are read from resources here, but no text
     * is written to the views; each show method writes its message when it runs.
     */
    private void setupView(Context context) {
        MethodTracer.i(90171);
        emptyMessage = context.getString(defaultEmptyMsgRes);
        errorMessage = context.getString(defaultErrorMsgRes);
        loadingMessage = context.getString(defaultLoadingMsgRes);

        // Inflating with this as root attaches the layout to this view, so view is this and the
        // lookups below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty_group_layout, this);

        emptyLayout = view.findViewById(R.id.rl_empty_layout);
        emptyIconText = (IconFontTextView) view.findViewById(R.id.icon_font_empty);
        emptyText = (TextView) view.findViewById(R.id.tv_empty);
        emptyLayout.setVisibility(GONE);

        loadingLayout = view.findViewById(R.id.ll_loading_layout);
        loadingText = (TextView) view.findViewById(R.id.tv_loading_text);
        loadingLayout.setVisibility(VISIBLE);

        errorLayout = view.findViewById(R.id.rl_error_layout);
        errorIconText = (IconFontTextView) view.findViewById(R.id.icon_font_error);
        errorText = (TextView) view.findViewById(R.id.tv_error);
        errorButton = (TextView) view.findViewById(R.id.tv_error_btn);
        errorLayout.setVisibility(GONE);
        MethodTracer.o(90171);
    }

    /**
     * set emptyView marginTop
     * @param emptyViewMarginTop
     */
    public void setCustomEmptyViewMarginTop(int emptyViewMarginTop) {
        MethodTracer.i(90172);
        if (emptyViewMarginTop > 0) {
            // Replaces the panel's layout params with new RelativeLayout params, so any rules or
            // margins from the inflated XML are dropped. A value of 0 or less leaves the current
            // params untouched.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = emptyViewMarginTop;
            emptyLayout.setLayoutParams(lp);
        }
        MethodTracer.o(90172);
    }

    /**
     * set errorView marginTop
     * @param errorViewMarginTop
     */
    public void setCustomErrorViewMarginTop(int errorViewMarginTop) {
        MethodTracer.i(90173);
        if (errorViewMarginTop > 0) {
            // Same replacement as for the empty panel, applied to the error panel.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = errorViewMarginTop;
            errorLayout.setLayoutParams(lp);
        }
        MethodTracer.o(90173);
    }

    /**
     * hide empty layout
     */
    public void hide() {
        MethodTracer.i(90186);
        state = STATE_HIDDEN;
        refreshState();
        MethodTracer.o(90186);
    }

    /**
     * show empty layout
     */
    public void showEmpty() {
        MethodTracer.i(90183);
        state = STATE_EMPTY;
        refreshState();
        emptyText.setText(emptyMessage);
        MethodTracer.o(90183);
    }

    /**
     * show error layout
     */
    public void showError() {
        MethodTracer.i(90185);
        state = STATE_ERROR;
        refreshState();
        errorText.setText(errorMessage);
        MethodTracer.o(90185);
    }

    /**
     * show loading layout
     */
    public void showLoading() {
        MethodTracer.i(90184);
        state = STATE_LOADING;
        refreshState();
        loadingText.setText(loadingMessage);
        MethodTracer.o(90184);
    }

    /**
     * set errorMessage
     */
    public void setErrorMessage(String errorMessage) {
        MethodTracer.i(90174);
        // Null or empty input keeps the previous message, and new text only appears on the next
        // showError().
        if (!TextUtils.isEmpty(errorMessage)) {
            this.errorMessage = errorMessage;
        }
        MethodTracer.o(90174);
    }

    /**
     * set error image resource
     * @param errorImage res id.
     */
    public void setErrorImageRes(int errorImage) {
        MethodTracer.i(90175);
        // A resource id of 0 or less is ignored. Otherwise the icon font view is hidden and the
        // drawable becomes the top compound drawable of the error text, so it sits above the
        // message.
        if (errorImage > 0) {
            errorIconText.setVisibility(GONE);
            errorText.setCompoundDrawablesWithIntrinsicBounds(0, errorImage, 0, 0);
        }
        MethodTracer.o(90175);
    }

    /**
     * set error icon font resource
     */
    public void setErrorIconFontRes(int errorImage) {
        MethodTracer.i(90176);
        if (errorImage > 0) {
            errorIconText.setVisibility(VISIBLE);
            // The id is read as a string resource and shown as text in the icon font view.
            errorIconText.setText(getContext().getString(errorImage));
            // Clears any drawable set by setErrorImageRes, so the image and the icon font are not
            // shown together.
            errorText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        MethodTracer.o(90176);
    }

    /**
     * set button text.
     */
    public void setErrorBtnText(String errorMsg) {
        MethodTracer.i(90177);
        errorButton.setText(errorMsg);
        // isShown() is false when this button or any ancestor is not visible, so setting text also
        // reveals the button whenever it is not currently on screen.
        if (!errorButton.isShown()) {
            errorButton.setVisibility(VISIBLE);
        }
        MethodTracer.o(90177);
    }

    /**
     * set onErrorButtonClickListener
     */
    public void setOnErrorBtnClickListener(OnClickListener onClickListener) {
        MethodTracer.i(90178);
        // Registering a listener makes the button visible in the same way.
        if (!errorButton.isShown()) {
            errorButton.setVisibility(VISIBLE);
        }
        errorButton.setOnClickListener(onClickListener);
        MethodTracer.o(90178);
    }

    /**
     * set emptyMessage
     */
    public void setEmptyMessage(String emptyMessage) {
        MethodTracer.i(90179);
        // Same rule as setErrorMessage: empty input is ignored, and the text applies on the next
        // showEmpty().
        if (!TextUtils.isEmpty(emptyMessage)) {
            this.emptyMessage = emptyMessage;
        }
        MethodTracer.o(90179);
    }

    /**
     * set empty image resource
     * @param emptyImage res id.
     */
    public void setEmptyImageRes(int emptyImage) {
        MethodTracer.i(90180);
        // Same as setErrorImageRes, for the empty panel.
        if (emptyImage > 0) {
            emptyIconText.setVisibility(GONE);
            emptyText.setCompoundDrawablesWithIntrinsicBounds(0, emptyImage, 0, 0);
        }
        MethodTracer.o(90180);
    }

    /**
     * set empty icon font resource
     */
    public void setEmptyIconFontRes(int emptyIconFont) {
        MethodTracer.i(90181);
        // Same as setErrorIconFontRes, for the empty panel, including clearing the drawable.
        if (emptyIconFont > 0) {
            emptyIconText.setVisibility(VISIBLE);
            emptyIconText.setText(getContext().getString(emptyIconFont));
            emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        MethodTracer.o(90181);
    }

    /**
     * set loadingMessage
     */
    public void setLoadingMessage(String loadingMessage) {
        MethodTracer.i(90182);
        // Ignored when null or empty; takes effect on the next showLoading().
        if (!TextUtils.isEmpty(loadingMessage)) {
            this.loadingMessage = loadingMessage;
        }
        MethodTracer.o(90182);
    }
}
