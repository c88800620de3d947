/*
 * A popup for a live room that loads ranking text from the server and shows it with highlighted
 * phrases. show() calls loadRank first, which shows a spinner, registers for op 162 and sends a
 * RadioPropRankScene, and then displays the popup. end() acts only on the scene currently held. It
 * turns the response code into either formatted text, a server message or empty text, and in each
 * of these cases it hides the spinner. The template's "[$]" markers are replaced in order by the
 * highlight strings, and each replacement is coloured red. The popup spans the screen width less
 * 32dp, with its top level with the anchor's top.
 */
package com.dorvinia.cylavik.livebusiness.common.popup;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.LivePopupBase;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.netwoker.responses.RadioPropRankResponse;
import com.dorvinia.cylavik.common.netwoker.scenes.RadioPropRankScene;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.List;

public class LivePopupLizhiRank extends LivePopupBase implements ITNetSceneEnd {
    private TextView contentView;
    private AVLoadingIndicatorView loadingView;
    /**
     * The latest request; end() matches scenes against it by identity, so replies to earlier
     * loadRank calls are ignored.
     */
    private RadioPropRankScene rankRequest;

    public LivePopupLizhiRank(Context context) {
        super(context);
    }

    public LivePopupLizhiRank(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePopupLizhiRank(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        inflate(context, R.layout.popup_live_lizhi_rank, this);

        super.initView(context);

        contentView = (TextView) findViewById(R.id.live_popup_content_tv);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.live_popup_loading_view);
    }

    /**
     * Loading starts before the popup appears, so the spinner shows from the first frame.
     */
    public void show(long liveId, ViewGroup parent, View anchor) {
        loadRank(liveId);
        showPopup(parent, anchor);
    }

    @Override
    public FrameLayout.LayoutParams getPopupLayoutParams(ViewGroup parent, View anchor) {
        FrameLayout.LayoutParams params = super.getPopupLayoutParams(parent, anchor);
        // For example, on a 1080px-wide screen where dpToPx returns 96 for 32dp, the width is
        // 984px.
        params.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 32.0F);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        int[] coordinatesParent = new int[2];
        int[] coordinatesAnchor = new int[2];

        parent.getLocationOnScreen(coordinatesParent);
        anchor.getLocationOnScreen(coordinatesAnchor);
        // Screen-space difference between the anchor's top and the parent's top; an anchor at
        // y=600 in a parent at y=100 gives a margin of 500, which aligns the popup's top with the
        // anchor's top.
        params.topMargin = coordinatesAnchor[1] - coordinatesParent[1];
        return params;
    }

    @Override
    public int getAnchorX(View anchor) {
        return super.getAnchorX(anchor);
    }

    @Override
    public int getAnchorY(View anchor) {
        return super.getAnchorY(anchor);
    }

    private void showLoading() {
        // INVISIBLE rather than GONE keeps the text view's space while loading.
        contentView.setVisibility(INVISIBLE);
        loadingView.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
    }

    /**
     * Replaces each "[$]" in order with the next highlight. For "A[$]B[$]" with ["x","yz"], the
     * first pass finds index 1, gives "AxB[$]" and colours [1,2). The second pass finds index 3,
     * gives "AxByz" and colours [3,5). Unused highlights are ignored, and extra markers stay as
     * literal "[$]".
     */
    private void showHighlightContent(String content, List<String> highlights) {
        if (!StringUtils.isNullOrEmpty(content)) {

            if (highlights == null || highlights.isEmpty()) {
                contentView.setText(content);
                return;
            }

            SpannableStringBuilder spanText = null;
            for (String highlight : highlights) {
                // The search runs on the plain string, which is kept in step with the builder, so
                // the index is valid for both.
                int index = content.indexOf("[$]");
                if (index >= 0) {
                    // 只替换一个
                    content = content.substring(0, index) + highlight + content.substring(index + 3);

                    // The builder is kept across passes, so every replaced highlight stays coloured.
                    if (spanText == null) {
                        // The first pass builds from the already-replaced string, so that pass
                        // needs no replace; later passes repeat the string edit on the builder.
                        spanText = new SpannableStringBuilder(content);
                    } else {
                        spanText.replace(index, index + 3, highlight);
                    }
                    ForegroundColorSpan span =
                            new ForegroundColorSpan(getResources().getColor(R.color.color_fe5353));
                    spanText.setSpan(span, index, index + highlight.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    break;
                }
            }

            // spanText stays null only when the first search finds no marker, in which case
            // content is still the unchanged template.
            if (spanText != null) {
                contentView.setText(spanText);
            } else {
                contentView.setText(content);
            }

        } else {
            // Null or empty content clears the view.
            contentView.setText("");
        }
    }

    private void setNetErrorString(String contentStr) {
        contentView.setText(contentStr);
    }


    public void loadRank(long liveId) {
        // For liveId 0 or less nothing happens: no spinner and no request, and the previous text
        // stays.
        if (liveId > 0) {
            showLoading();

            NetSceneManager.getSceneQueue().addNetSceneEndListener(162, this);

            rankRequest = new RadioPropRankScene(liveId, 2, 1);
            NetSceneManager.getSceneQueue().send(rankRequest);
        }
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        if (scene == rankRequest) {
            boolean retSucceed = false;
            if (scene != null) {
                switch (scene.getOp()) {
                    case 162:
                        // Only errType 0 or 4 together with errCode below 246 reaches the
                        // response; anything else falls through to empty text.
                        if ((errType == 0 || errType == 4) && errCode < 246) {
                            LZSocialSendMsgPtlbuf.ResponseRadioPropRankDetail pbResp =
                                    ((RadioPropRankResponse) ((RadioPropRankScene) scene).reqResp
                                            .getResponse()).pbResp;
                            // A response with no rcode counts as a failure.
                            if (pbResp != null && pbResp.hasRcode()) {
                                retSucceed = true;
                                switch (pbResp.getRcode()) {
                                    case 0:
                                        showHighlightContent(pbResp.getTextFormat(), pbResp.getHighLightTextsList());
                                        break;
                                    case 1:
                                        retSucceed = false;
                                        Logger.e("ProgramLizhiRanked %s", "电台不存在");
                                        break;
                                    case 2:
                                        retSucceed = false;
                                        Logger.e("ProgramLizhiRanked %s", "道具类型不存在");
                                        break;
                                    // Code 3 keeps retSucceed true, so the server's message stays
                                    // as the shown text instead of being cleared.
                                    case 3:// 不是错误，直接显示服务端返回的ErrMsg即可
                                        setNetErrorString(pbResp.getErrMsg());
                                        break;

                                    default:
                                        retSucceed = false;
                                        break;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            // Every failure path blanks the text rather than leaving earlier content visible.
            if (!retSucceed) {
                setNetErrorString("");
            }
            // Runs on every completion of the current request, so the spinner never stays up after
            // a reply.
            hideLoading();
        }
    }
}
