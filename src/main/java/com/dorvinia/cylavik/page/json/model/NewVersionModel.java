/*
 * Shows an update prompt card built from a JSON block that describes the newer version. parse
 * stores the texts, the version and the download url. getViewInternal inflates the card once and
 * hides it when the installed version already reaches versionCode or when a dismissal is still in
 * force. It wires three controls: dismiss for three days, expand or collapse the content, and
 * start the update through UpdateVersionUtil. The dismissal time lives in the app's private
 * preferences, so it also applies to cards built later.
 */
package com.dorvinia.cylavik.page.json.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.UpdateVersionUtil;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.PageModel;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.VersionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新
 */
public class NewVersionModel extends PageModel {

    private UpdateVersionUtil mUpdateVersionUtil;

    private String title;
    private String subTitle;
    private String content;
    private String versionName;
    private int versionCode;
    private String hideText;
    private String url;

    private View newVersionView;
    /**
     * Preference key holding the epoch millisecond time before which the card stays hidden.
     */
    private static final String NEW_VERSION_NEXT_SHOW_TIME = "new_version_next_show_time";
    /**
     * 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, computed in int arithmetic, which stays below
     * Integer.MAX_VALUE before widening to long.
     */
    private static final long NEXT_SHOW_DURATION = 3 * 24 * 60 * 60 * 1000;//3 day

    public NewVersionModel() {
        this(null);
    }

    public NewVersionModel(PageFragment context) {
        super(context);
    }

    @Override
    protected void setContentListeners(PageFragment context) {
        // The update button builds its own UpdateVersionUtil with the same arguments, so the click
        // path does not use this instance.
        mUpdateVersionUtil =new UpdateVersionUtil(context.getBaseActivity(), AppComponents.getConfig().get(26, 16).intValue(), true, null);
    }

    @Override
    public void parse(JSONObject json) throws JSONException {
        super.parse(json);

        if (json.has("title")) {
            this.title = json.getString("title");
        }
        if (json.has("subTitle")) {
            this.subTitle = json.getString("subTitle");
        }
        if (json.has("content")) {
            this.content = json.getString("content");
        }
        if (json.has("versionName")) {
            this.versionName = json.getString("versionName");
        }
        if (json.has("versionCode")) {
            this.versionCode = json.getInt("versionCode");
        }
        if (json.has("hideText")) {
            this.hideText = json.getString("hideText");
        }
        if (json.has("url")) {
            url = json.getString("url");
        }
    }

    @Override
    public View getViewInternal() {
        // The cached view is returned as it is, so visibility is worked out only on the first
        // build after construction or releaseSelf.
        if (newVersionView != null)
            return newVersionView;
        int visibility = View.VISIBLE;
        //新版本不大于当前版本
        //在指定时间内不再显示
        if (VersionUtils.getVersionCode(AppContextHolder.getContext()) >= versionCode
                || AppContextHolder.getPreferences(Context.MODE_PRIVATE).getLong(NEW_VERSION_NEXT_SHOW_TIME, 0) > System.currentTimeMillis()) {
            visibility = View.GONE;
        }
        newVersionView = LayoutInflater.from(mContext.getActivity()).inflate(R.layout.new_version, null);
        ((TextView) newVersionView.findViewById(R.id.new_version_title)).setText(title);
        ((TextView) newVersionView.findViewById(R.id.new_version_subtitle)).setText(subTitle);
        ((TextView) newVersionView.findViewById(R.id.new_version_content)).setText(content);
        // The content text ends up as content, a newline, the red update notice and the red bold
        // version name, all appended to the same TextView.
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.new_version_text));
        spannableString.setSpan(new ForegroundColorSpan(mContext.getActivity().getResources().getColor(R.color.color_fe5353)),
                0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) newVersionView.findViewById(R.id.new_version_content)).append("\n");
        ((TextView) newVersionView.findViewById(R.id.new_version_content)).append(spannableString);
        // A missing versionName is shown as empty text.
        SpannableString versionNameSpannable = new SpannableString(versionName == null ? "" : versionName);
        versionNameSpannable.setSpan(new ForegroundColorSpan(mContext.getActivity().getResources().getColor(R.color.color_fe5353)),
                0, versionNameSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        versionNameSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0 ,versionNameSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) newVersionView.findViewById(R.id.new_version_content)).append(versionNameSpannable);
        // Without hideText the dismiss view gets neither text nor a click handler.
        if (!TextUtils.isEmpty(hideText)) {
            ((TextView) newVersionView.findViewById(R.id.new_version_hide_text)).setText(hideText);
            newVersionView.findViewById(R.id.new_version_hide_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportModuleButtonClick(mContext.getActivity()
                            , "EVENT_FINDER_MODULE_CLICK", mContext.getPageName(), getType(),
                            2, "暂不更新", 1);
                    //去除该版本的显示,当前时间 + 3天
                    AppContextHolder.getPreferences(Context.MODE_PRIVATE).edit().putLong(NEW_VERSION_NEXT_SHOW_TIME, System.currentTimeMillis() + NEXT_SHOW_DURATION).commit();
                    // The card slides out to the right and is set GONE only when the animation
                    // ends, so it keeps its space during the slide.
                    Animation endAnimation = AnimationUtils.loadAnimation(mContext.getActivity(), android.R.anim.slide_out_right);
                    endAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            newVersionView.setVisibility(View.GONE);
                        }
                    });
                    newVersionView.startAnimation(endAnimation);
                }
            });
        }
        final TextView newVersionContent = (TextView) newVersionView.findViewById(R.id.new_version_content);
        final TextView newVersionExpandOrContractText = (TextView) newVersionView.findViewById(R.id.new_version_expand_or_contract_text);
        final ImageView newVersionExpandOrContractImage = (ImageView) newVersionView.findViewById(R.id.new_version_expand_or_contract_image);
        newVersionView.findViewById(R.id.new_version_expand_or_contract_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportModuleButtonClick(mContext.getActivity()
                        , "EVENT_FINDER_MODULE_CLICK", mContext.getPageName(), getType(),
                        1, "展开", 1);
                // The tag holds the current expanded state as a Boolean; only an explicit false
                // expands, so null or true collapses the text.
                Boolean expand = (Boolean)newVersionContent.getTag();
                if (expand != null && !expand) {
                    expandContent(newVersionContent, newVersionExpandOrContractText, newVersionExpandOrContractImage, true);
                } else {
                    expandContent(newVersionContent, newVersionExpandOrContractText, newVersionExpandOrContractImage, false);
                }
            }
        });
        newVersionView.findViewById(R.id.new_version_update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportModuleButtonClick(mContext.getActivity()
                        , "EVENT_FINDER_MODULE_CLICK", mContext.getPageName(), getType(),
                        0, "立即更新", 1);
                // Each tap makes a fresh UpdateVersionUtil from the current activity and passes it
                // the parsed url, content and versionName.
                UpdateVersionUtil updateVersionUtil = new UpdateVersionUtil(mContext.getActivity(), AppComponents.getConfig().get(26, 16).intValue(), true, null);
                updateVersionUtil.startUpdate(0, url, content, versionName);
            }
        });
        newVersionView.setVisibility(visibility);
        //重置content的展开,收起状态
        expandContent(newVersionContent, newVersionExpandOrContractText, newVersionExpandOrContractImage, false);
        return newVersionView;
    }

    /**
     * 是否展开更新内容
     * @param expand
     */
    private void expandContent(TextView newVersionContent, TextView newVersionExpandOrContractText, ImageView newVersionExpandOrContractImage, boolean expand) {
        // Collapsed shows a single line ending in an ellipsis, while expanded lifts the
        // single-line limit. The tag and the toggle's text and icon follow the same flag.
        newVersionContent.setSingleLine(!expand);
        newVersionContent.setEllipsize(TextUtils.TruncateAt.END);
        newVersionContent.setTag(expand);
        newVersionExpandOrContractText.setText(expand ? R.string.new_version_contract_text : R.string.new_version_expand_text);
        newVersionExpandOrContractImage.setImageResource(expand ? R.drawable.new_version_contract_selector : R.drawable.new_version_expand_selector);
    }


    @Override
    public void onModelClicked() {
    }

    @Override
    protected void releaseSelf() {
        // Clearing the cached view lets the next getViewInternal rebuild the card and check its
        // visibility again.
        newVersionView = null;
        mContext = null;
    }
}
