/*
 * Binds the item_user_skill_view layout, rooted at a LinearLayout, to thirteen typed view fields.
 * Views come from either inflate method, both of which end in bind, or from bind called directly
 * on a root that is already inflated. bind checks the views in a fixed order and stops at the
 * first absent one. It then throws a NullPointerException carrying the camel-case form of that
 * view's id, which often differs from the field name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zalnera.common.widget.SkillCouponView;
import com.zalnera.common.widget.VoiceListenWidget;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ItemUserSkillViewBinding implements ViewBinding {
    /**
     * The given root, cast to LinearLayout in bind; a root of any other type fails with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by R.id.llyt_skill_evaluation_rate and reported as llytSkillEvaluationRate.
     */
    @NonNull
    public final LinearLayout evaluationRateLayout;

    /**
     * Looked up by R.id.rv_skill_evaluation_tag and reported as rvSkillEvaluationTag when missing.
     */
    @NonNull
    public final RecyclerView evaluationTagList;

    @NonNull
    public final SkillCouponView skillCouponView;

    @NonNull
    public final TextView skillItemBtn;

    /**
     * Looked up by R.id.skill_item_iv_cover, so a missing view is reported as skillItemIvCover.
     */
    @NonNull
    public final ImageView skillItemCover;

    @NonNull
    public final ImageView skillItemService;

    /**
     * Looked up by R.id.skill_item_iv_SkillCert, keeping that mixed case; it is reported as
     * skillItemIvSkillCert.
     */
    @NonNull
    public final ImageView skillItemCert;

    /**
     * Looked up by R.id.skill_item_root. findViewById also matches the view it is called on, so
     * this can be the root object itself if the root carries that id.
     */
    @NonNull
    public final LinearLayout skillItemRoot;

    @NonNull
    public final TextView skillItemDesc;

    @NonNull
    public final TextView skillItemName;

    /**
     * Looked up by R.id.skill_voice_listen_widget and reported as skillVoiceListenWidget.
     */
    @NonNull
    public final VoiceListenWidget voiceListenWidget;

    /**
     * Looked up by R.id.tv_skill_evaluation_arrow and reported as tvSkillEvaluationArrow when
     * missing.
     */
    @NonNull
    public final IconFontTextView evaluationArrow;

    @NonNull
    public final TextView evaluationRate;

    /**
     * Private, so bind is the only caller and every argument has already been checked as non-null.
     */
    private ItemUserSkillViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout evaluationRateLayout,
                                     @NonNull RecyclerView evaluationTagList,
                                     @NonNull SkillCouponView skillCouponView,
                                     @NonNull TextView skillItemBtn, @NonNull ImageView skillItemCover,
                                     @NonNull ImageView skillItemService, @NonNull ImageView skillItemCert,
                                     @NonNull LinearLayout skillItemRoot, @NonNull TextView skillItemDesc,
                                     @NonNull TextView skillItemName,
                                     @NonNull VoiceListenWidget voiceListenWidget,
                                     @NonNull IconFontTextView evaluationArrow,
                                     @NonNull TextView evaluationRate) {
        this.rootView = rootView;
        this.evaluationRateLayout = evaluationRateLayout;
        this.evaluationTagList = evaluationTagList;
        this.skillCouponView = skillCouponView;
        this.skillItemBtn = skillItemBtn;
        this.skillItemCover = skillItemCover;
        this.skillItemService = skillItemService;
        this.skillItemCert = skillItemCert;
        this.skillItemRoot = skillItemRoot;
        this.skillItemDesc = skillItemDesc;
        this.skillItemName = skillItemName;
        this.voiceListenWidget = voiceListenWidget;
        this.evaluationArrow = evaluationArrow;
        this.evaluationRate = evaluationRate;
    }

    /**
     * Returns the same object as getRootView, widened to View; the two tracer calls share one id.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(70650);
        LinearLayout root = getRootView();
        MethodTracer.o(70650);
        return root;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so the root's layout attributes do not become layout
     * params.
     */
    @NonNull
    public static ItemUserSkillViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(70647);
        ItemUserSkillViewBinding binding = inflate(inflater, null, false);
        MethodTracer.o(70647);
        return binding;
    }

    /**
     * Hands parent to the inflater only for layout params, with attachToRoot always false. When
     * attachToParent is true it adds the root by hand, which needs a non-null parent.
     */
    @NonNull
    public static ItemUserSkillViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(70648);
        View root = inflater.inflate(R.layout.item_user_skill_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemUserSkillViewBinding binding = bind(root);
        MethodTracer.o(70648);
        return binding;
    }

    /**
     * Runs thirteen lookups in order, each preceded by the name it would report. For example, if
     * skill_item_btn is absent, the first three lookups pass, the fourth breaks out, and the
     * message ends in skillItemBtn; the remaining nine views are never looked up.
     */
    @NonNull
    public static ItemUserSkillViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(70649);
        // Holds the name of the view being looked up, reported if it is missing.
        String missingId;
        missingId:
        {
            missingId = "llytSkillEvaluationRate";
            LinearLayout evaluationRateLayout = rootView.findViewById(R.id.llyt_skill_evaluation_rate);
            if (evaluationRateLayout == null) {
                break missingId;
            }

            missingId = "rvSkillEvaluationTag";
            RecyclerView evaluationTagList = rootView.findViewById(R.id.rv_skill_evaluation_tag);
            if (evaluationTagList == null) {
                break missingId;
            }

            missingId = "skillCouponView";
            SkillCouponView skillCouponView = rootView.findViewById(R.id.skill_coupon_view);
            if (skillCouponView == null) {
                break missingId;
            }

            missingId = "skillItemBtn";
            TextView skillItemBtn = rootView.findViewById(R.id.skill_item_btn);
            if (skillItemBtn == null) {
                break missingId;
            }

            missingId = "skillItemIvCover";
            ImageView skillItemCover = rootView.findViewById(R.id.skill_item_iv_cover);
            if (skillItemCover == null) {
                break missingId;
            }

            missingId = "skillItemIvService";
            ImageView skillItemService = rootView.findViewById(R.id.skill_item_iv_service);
            if (skillItemService == null) {
                break missingId;
            }

            missingId = "skillItemIvSkillCert";
            ImageView skillItemCert = rootView.findViewById(R.id.skill_item_iv_SkillCert);
            if (skillItemCert == null) {
                break missingId;
            }

            missingId = "skillItemRoot";
            LinearLayout skillItemRoot = rootView.findViewById(R.id.skill_item_root);
            if (skillItemRoot == null) {
                break missingId;
            }

            missingId = "skillItemTvDesc";
            TextView skillItemDesc = rootView.findViewById(R.id.skill_item_tv_desc);
            if (skillItemDesc == null) {
                break missingId;
            }

            missingId = "skillItemTvName";
            TextView skillItemName = rootView.findViewById(R.id.skill_item_tv_name);
            if (skillItemName == null) {
                break missingId;
            }

            missingId = "skillVoiceListenWidget";
            VoiceListenWidget voiceListenWidget = rootView.findViewById(R.id.skill_voice_listen_widget);
            if (voiceListenWidget == null) {
                break missingId;
            }

            missingId = "tvSkillEvaluationArrow";
            IconFontTextView evaluationArrow = rootView.findViewById(R.id.tv_skill_evaluation_arrow);
            if (evaluationArrow == null) {
                break missingId;
            }

            missingId = "tvSkillEvaluationRate";
            TextView evaluationRate = rootView.findViewById(R.id.tv_skill_evaluation_rate);
            if (evaluationRate == null) {
                break missingId;
            }

            // Reached only when every lookup found its view.
            ItemUserSkillViewBinding binding = new ItemUserSkillViewBinding((LinearLayout) rootView,
                    evaluationRateLayout, evaluationTagList, skillCouponView, skillItemBtn, skillItemCover,
                    skillItemService, skillItemCert, skillItemRoot, skillItemDesc, skillItemName,
                    voiceListenWidget, evaluationArrow, evaluationRate);
            MethodTracer.o(70649);
            return binding;
        }
        // Reached only through a break; the tracer exit is called before the throw so it stays
        // paired with the entry.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(70649);
        throw e;
    }
}
