/*
 * Binds the views of the fragment_user_single_skill layout to typed final fields, so callers read
 * them directly instead of looking them up again. A caller either inflates the layout through one
 * of the two inflate methods or passes an already inflated root to bind, and both inflate paths
 * end in bind. bind looks up twenty-two views in a fixed order, one of which is wrapped in a
 * nested LayoutEvaluateDetailsSkillItemBinding. It builds the binding only when every lookup
 * succeeds and otherwise throws a NullPointerException naming the first absent view. The root
 * handed to bind must be a NestedScrollView.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.zalnera.common.widget.SkillCouponView;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.dorvinia.cylavik.common.base.views.widget.flowlayout.TagFlowLayout;
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.ConvenientBanner;

public final class FragmentUserSingleSkillBinding implements ViewBinding {
    /**
     * The inflated layout root. bind casts whatever view it was given to NestedScrollView, so a
     * root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Found under R.id.all_click. Like every public field here, it is set once in the constructor
     * and is never null once bind has returned.
     */
    @NonNull
    public final TextView allClick;

    @NonNull
    public final TextView certName;

    /**
     * Found under R.id.click_layout; when absent, the error text names it clickLayout.
     */
    @NonNull
    public final LinearLayout clickLayout;

    @NonNull
    public final FontTextView coin;

    @NonNull
    public final ConvenientBanner convenientBanner;

    /**
     * Found under R.id.empty_evaluation_layout and reported as emptyEvaluationLayout when missing.
     */
    @NonNull
    public final LinearLayout emptyEvaluationLayout;

    @NonNull
    public final TextView emptyTip;

    @NonNull
    public final TextView introduceText;

    /**
     * Holds a nested binding built over the view with R.id.mEvaComment rather than a view itself;
     * its own members are filled by LayoutEvaluateDetailsSkillItemBinding.bind.
     */
    @NonNull
    public final LayoutEvaluateDetailsSkillItemBinding evaluationDetails;

    /**
     * Looked up by R.id.mEvaInfoTags, so a missing view is reported as mEvaInfoTags rather than
     * evaluationTags.
     */
    @NonNull
    public final TagFlowLayout evaluationTags;

    /**
     * Looked up by R.id.origin_value; the error text for it says originValue.
     */
    @NonNull
    public final TextView originValue;

    /**
     * Looked up by R.id.play_btn, so a missing view is reported as playBtn.
     */
    @NonNull
    public final ImageView playButton;

    @NonNull
    public final LinearLayout playLayout;

    @NonNull
    public final TextView preTime;

    @NonNull
    public final TextView serviceCount;

    /**
     * Looked up by R.id.skill_coupon_view. ItemUserSkillViewBinding uses the same id, but each
     * binding searches only under its own root.
     */
    @NonNull
    public final SkillCouponView skillCouponView;

    @NonNull
    public final ImageView skillIcon;

    /**
     * Looked up by R.id.skill_level_Info, whose id keeps its mixed case; it is reported as
     * skillLevelInfo.
     */
    @NonNull
    public final LinearLayout skillLevelInfo;

    @NonNull
    public final TextView skillName;

    @NonNull
    public final ImageView svgaImageBg;

    @NonNull
    public final SVGAImageView svgaImageView;

    /**
     * Looked up by R.id.tv_voice_time, the last lookup in bind, and reported as tvVoiceTime when
     * absent.
     */
    @NonNull
    public final FontTextView voiceTime;

    /**
     * Private, so bind is the only way to get an instance. It stores the views it is given,
     * already checked by bind, and does no checks of its own.
     */
    private FragmentUserSingleSkillBinding(@NonNull NestedScrollView rootView, @NonNull TextView allClick,
                                           @NonNull TextView certName, @NonNull LinearLayout clickLayout,
                                           @NonNull FontTextView coin, @NonNull ConvenientBanner convenientBanner,
                                           @NonNull LinearLayout emptyEvaluationLayout, @NonNull TextView emptyTip,
                                           @NonNull TextView introduceText,
                                           @NonNull LayoutEvaluateDetailsSkillItemBinding evaluationDetails,
                                           @NonNull TagFlowLayout evaluationTags, @NonNull TextView originValue,
                                           @NonNull ImageView playButton, @NonNull LinearLayout playLayout,
                                           @NonNull TextView preTime, @NonNull TextView serviceCount,
                                           @NonNull SkillCouponView skillCouponView, @NonNull ImageView skillIcon,
                                           @NonNull LinearLayout skillLevelInfo, @NonNull TextView skillName,
                                           @NonNull ImageView svgaImageBg, @NonNull SVGAImageView svgaImageView,
                                           @NonNull FontTextView voiceTime) {
        this.rootView = rootView;
        this.allClick = allClick;
        this.certName = certName;
        this.clickLayout = clickLayout;
        this.coin = coin;
        this.convenientBanner = convenientBanner;
        this.emptyEvaluationLayout = emptyEvaluationLayout;
        this.emptyTip = emptyTip;
        this.introduceText = introduceText;
        this.evaluationDetails = evaluationDetails;
        this.evaluationTags = evaluationTags;
        this.originValue = originValue;
        this.playButton = playButton;
        this.playLayout = playLayout;
        this.preTime = preTime;
        this.serviceCount = serviceCount;
        this.skillCouponView = skillCouponView;
        this.skillIcon = skillIcon;
        this.skillLevelInfo = skillLevelInfo;
        this.skillName = skillName;
        this.svgaImageBg = svgaImageBg;
        this.svgaImageView = svgaImageView;
        this.voiceTime = voiceTime;
    }

    /**
     * Satisfies ViewBinding by returning the same object as getRootView, widened to View. The two
     * MethodTracer calls share one id and bracket the call.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(70677);
        NestedScrollView root = getRootView();
        MethodTracer.o(70677);
        return root;
    }

    /**
     * Gives callers the root with its concrete NestedScrollView type, so they need no cast.
     */
    @NonNull
    public NestedScrollView getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent the inflater has nothing
     * to build layout params from, so the root's layout attributes do not become params.
     */
    @NonNull
    public static FragmentUserSingleSkillBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(70674);
        FragmentUserSingleSkillBinding binding = inflate(inflater, null, false);
        MethodTracer.o(70674);
        return binding;
    }

    /**
     * Hands parent to the inflater only so the root's layout params are built from it, always with
     * attachToRoot false. When attachToParent is true it then adds the root itself; that case
     * needs a non-null parent because addView is called on it. Either way the result goes through
     * bind.
     */
    @NonNull
    public static FragmentUserSingleSkillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(70675);
        View root = inflater.inflate(R.layout.fragment_user_single_skill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentUserSingleSkillBinding binding = bind(root);
        MethodTracer.o(70675);
        return binding;
    }

    /**
     * Looks up each required view in a fixed order inside a labeled block. missingId is set before
     * each lookup, so a break leaves behind the name of the first absent view. For example, if
     * coin is absent, three lookups succeed, the block is left, and the message ends in coin; no
     * later view is looked up.
     */
    @NonNull
    public static FragmentUserSingleSkillBinding bind(@NonNull View rootView) {
        MethodTracer.i(70676);
        // Holds the name of the view being looked up, reported if it is missing.
        String missingId;
        missingId:
        {
            missingId = "allClick";
            TextView allClick = rootView.findViewById(R.id.all_click);
            if (allClick == null) {
                break missingId;
            }

            missingId = "certName";
            TextView certName = rootView.findViewById(R.id.certName);
            if (certName == null) {
                break missingId;
            }

            missingId = "clickLayout";
            LinearLayout clickLayout = rootView.findViewById(R.id.click_layout);
            if (clickLayout == null) {
                break missingId;
            }

            missingId = "coin";
            FontTextView coin = rootView.findViewById(R.id.coin);
            if (coin == null) {
                break missingId;
            }

            missingId = "convenientBanner";
            ConvenientBanner convenientBanner = rootView.findViewById(R.id.convenientBanner);
            if (convenientBanner == null) {
                break missingId;
            }

            missingId = "emptyEvaluationLayout";
            LinearLayout emptyEvaluationLayout = rootView.findViewById(R.id.empty_evaluation_layout);
            if (emptyEvaluationLayout == null) {
                break missingId;
            }

            missingId = "emptyTip";
            TextView emptyTip = rootView.findViewById(R.id.empty_tip);
            if (emptyTip == null) {
                break missingId;
            }

            missingId = "introduceText";
            TextView introduceText = rootView.findViewById(R.id.introduceText);
            if (introduceText == null) {
                break missingId;
            }

            // Found as a plain View and handed to the nested binding, whose own lookups run at
            // this point, before mEvaInfoTags is checked.
            missingId = "mEvaComment";
            View mEvaComment = rootView.findViewById(R.id.mEvaComment);
            if (mEvaComment == null) {
                break missingId;
            }
            LayoutEvaluateDetailsSkillItemBinding evaluationDetails = LayoutEvaluateDetailsSkillItemBinding.bind(mEvaComment);

            missingId = "mEvaInfoTags";
            TagFlowLayout evaluationTags = rootView.findViewById(R.id.mEvaInfoTags);
            if (evaluationTags == null) {
                break missingId;
            }

            missingId = "originValue";
            TextView originValue = rootView.findViewById(R.id.origin_value);
            if (originValue == null) {
                break missingId;
            }

            missingId = "playBtn";
            ImageView playButton = rootView.findViewById(R.id.play_btn);
            if (playButton == null) {
                break missingId;
            }

            missingId = "playLayout";
            LinearLayout playLayout = rootView.findViewById(R.id.play_layout);
            if (playLayout == null) {
                break missingId;
            }

            missingId = "preTime";
            TextView preTime = rootView.findViewById(R.id.preTime);
            if (preTime == null) {
                break missingId;
            }

            missingId = "serviceCount";
            TextView serviceCount = rootView.findViewById(R.id.serviceCount);
            if (serviceCount == null) {
                break missingId;
            }

            missingId = "skillCouponView";
            SkillCouponView skillCouponView = rootView.findViewById(R.id.skill_coupon_view);
            if (skillCouponView == null) {
                break missingId;
            }

            missingId = "skillIcon";
            ImageView skillIcon = rootView.findViewById(R.id.skillIcon);
            if (skillIcon == null) {
                break missingId;
            }

            missingId = "skillLevelInfo";
            LinearLayout skillLevelInfo = rootView.findViewById(R.id.skill_level_Info);
            if (skillLevelInfo == null) {
                break missingId;
            }

            missingId = "skillName";
            TextView skillName = rootView.findViewById(R.id.skillName);
            if (skillName == null) {
                break missingId;
            }

            missingId = "svgaImageBg";
            ImageView svgaImageBg = rootView.findViewById(R.id.svgaImageBg);
            if (svgaImageBg == null) {
                break missingId;
            }

            missingId = "svgaImageView";
            SVGAImageView svgaImageView = rootView.findViewById(R.id.svgaImageView);
            if (svgaImageView == null) {
                break missingId;
            }

            missingId = "tvVoiceTime";
            FontTextView voiceTime = rootView.findViewById(R.id.tv_voice_time);
            if (voiceTime == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups passed, so every constructor argument is
            // non-null.
            FragmentUserSingleSkillBinding binding = new FragmentUserSingleSkillBinding((NestedScrollView) rootView,
                    allClick, certName, clickLayout, coin, convenientBanner, emptyEvaluationLayout,
                    emptyTip, introduceText, evaluationDetails, evaluationTags, originValue, playButton,
                    playLayout, preTime, serviceCount, skillCouponView, skillIcon, skillLevelInfo,
                    skillName, svgaImageBg, svgaImageView, voiceTime);
            MethodTracer.o(70676);
            return binding;
        }
        // Reached only through a break, when missingId names the view whose lookup returned null.
        // The closing tracer call runs before the throw, so this exit is paired with the entry
        // just as on the success path.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(70676);
        throw e;
    }
}
