/*
 * A popup that shows a loading spinner until a prop rank request ends, then shows either the rank
 * text or an error text. The result arrives through the network end callback. getPopupLayoutParams
 * sizes and places the popup under its anchor. On a successful response, each [$] placeholder in
 * the text template is replaced by the next highlight string in the color_fe5353 color. Every
 * rank-scene callback ends by swapping the spinner for the text.
 */
package com.dorvinia.cylavik.activities.profile.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.LivePopupBase;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.netwoker.scenes.RadioPropRankScene;
import com.dorvinia.cylavik.common.netwoker.responses.RadioPropRankResponse;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.List;
import java.util.regex.Matcher;

public class UserProfileRankPopupView extends LivePopupBase implements ITNetSceneEnd {

    private TextView contentText;
    private AVLoadingIndicatorView loadingView;
    private RadioPropRankScene rankScene;

    public UserProfileRankPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserProfileRankPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        // The layout is inflated before super.initView and the lookups below, so both the base
        // setup and findViewById see the inflated children.
        inflate(context, R.layout.popup_live_lizhi_rank, this);
        super.initView(context);
        contentText = (TextView) findViewById(R.id.live_popup_content_tv);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.live_popup_loading_view);
    }

    @Override
    public FrameLayout.LayoutParams getPopupLayoutParams(ViewGroup root, View anchorView) {
        // The width is the screen width less 32 dp; for example, 1080 px at density 3 gives 1080 -
        // 96 = 984 px, and the popup is centred horizontally.
        FrameLayout.LayoutParams popupParams = super.getPopupLayoutParams(root, anchorView);
        //设置位置规则
        popupParams.width = DensityUtils.getScreenWidth(getContext())
                - DensityUtils.dpToPx(getContext(), 32.0F);
        popupParams.gravity = Gravity.CENTER_HORIZONTAL;

        int[] rootViewLoc = new int[2];
        int[] anchorViewLoc = new int[2];
        root.getLocationOnScreen(rootViewLoc);
        anchorView.getLocationOnScreen(anchorViewLoc);
        // The top margin is the anchor's screen y minus the root's screen y, which puts the
        // popup's top at the anchor's top edge in root coordinates; for example, anchor 600 and
        // root 100 give 500.
        popupParams.topMargin = anchorViewLoc[1] - rootViewLoc[1];
        return popupParams;
    }

    @Override
    public int getOffsetX(View anchorView) {
        return super.getOffsetX(anchorView);
    }

    @Override
    public int getOffsetY(View anchorView) {
        return super.getOffsetY(anchorView);
    }

    private void showContent() {
        // The spinner goes to GONE rather than INVISIBLE, so it frees its space for the text.
        loadingView.setVisibility(GONE);
        contentText.setVisibility(VISIBLE);
    }

    private void setNetErrorString(String errorMsg) {
        contentText.setText(errorMsg);
    }

    /**
     * A null or empty template clears the text, and a template with no highlight list is shown as
     * is, with any [$] left in place.
     */
    private void showHighlightText(String txt, List<String> texts) {
        if (StringUtils.isNullOrEmpty(txt)) {
            contentText.setText("");
            return;
        }

        if (texts == null || texts.isEmpty()) {
            contentText.setText(txt);
            return;
        }

        // txt and builder receive the same substitutions, so the index found in txt also points at
        // [$] in builder. For example, with "You gave [$] to [$]" and highlights ["5", "top"], the
        // first pass finds index 9 and colors 9..10; the second finds 14 in "You gave 5 to [$]"
        // and replaces and colors 14..17.
        SpannableStringBuilder builder = null;
        for (String text : texts) {
            // 查找下一个 [$] 占位符
            int index = txt.indexOf("[$]");
            // When there are more highlights than placeholders, the extras are dropped; when there
            // are more placeholders, the extras stay as literal [$].
            if (index < 0) {
                break;
            }
            // quoteReplacement stops a $ or backslash in the highlight from being read as a group
            // reference. The first regex match is always the same [$] that indexOf found.
            txt = txt.replaceFirst("\\[\\$\\]", Matcher.quoteReplacement(text));
            if (builder == null) {
                builder = new SpannableStringBuilder(txt);
            } else {
                builder.replace(index, index + 3, text);
            }
            // The span covers exactly the text that was just inserted, from index to index plus
            // its length.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fe5353)), index, index + text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (builder != null) {
            contentText.setText(builder);
        } else {
            contentText.setText(txt);
        }
    }

    @Override
    public void end(int errType, int errCode, String errMsg,
                    ITNetSceneBase netSceneBase) {
        boolean isRefresh = false;
        // Callbacks for other scenes are ignored, so the loading view stays up until a rank
        // scene ends.
        if (netSceneBase == rankScene || netSceneBase instanceof RadioPropRankScene) {
            if (netSceneBase != null) {
                switch (netSceneBase.getCmdId()) {
                    case 162: {
                        // A response is read only when errType is 0 or 4 and errCode is below 246;
                        // in any other case isRefresh stays false and the text is cleared below.
                        if ((errType == 0 || errType == 4) && errCode < 246) {
                            LZSocialSendMsgPtlbuf.ResponseRadioPropRankDetail response = ((RadioPropRankResponse) ((RadioPropRankScene) netSceneBase).reqResp.getResponse()).pbResp;
                            if (response != null && response.hasRcode()) {
                                // An rcode of 0 renders the highlighted template and 3 shows the
                                // server's error message. An rcode of 1 or 2 only logs, and any
                                // other value does nothing; all of these fall through to the
                                // clearing below.
                                switch (response.getRcode()) {
                                    case 0:
                                        String text = response.getTextFormat();
                                        showHighlightText(text, response.getHighLightTextsList());
                                        isRefresh = true;
                                        break;
                                    case 1:
                                        Logger.e("ProgramLizhiRanked %s", "电台不存在");
                                        break;
                                    case 2:
                                        Logger.e("ProgramLizhiRanked %s", "道具类型不存在");
                                        break;
                                    case 3:
                                        String msg = response.getErrMsg();
                                        setNetErrorString(msg);
                                        isRefresh = true;
                                        break;
                                }
                            }
                        }
                        break;
                    }
                }
            }
            // Any path that set no text clears it, so text left from an earlier result is not
            // shown after a failed request.
            if (!isRefresh) {
                setNetErrorString("");
            }
            showContent();
        }
    }
}
