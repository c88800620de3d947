/*
 * Binds the treasure-box send layout: a LinearLayout root with sixteen required children,
 * including two text inputs, a checkbox and a plain view. inflate creates the view from the layout
 * resource, optionally attaches it, and passes it to bind. bind finds each child in a fixed order
 * and hands all of them to the private constructor. The first child not found aborts with a
 * NullPointerException naming it. The container binding reaches this class through bind on one of
 * its own children rather than through inflate.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * A {@link ViewBinding} for the view "R.layout.view_live_treasure_box_send_layout"
 */
public final class ViewLiveTreasureBoxSendLayoutBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to LinearLayout there, so another root type throws
     * ClassCastException once all children are found.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Found under id addIcon. Field names differ from the ids, so match them through bind.
     */
    @NonNull
    public final IconFontTextView addIconText;

    /**
     * Found under id boxCount.
     */
    @NonNull
    public final TextView boxCountText;

    /**
     * Found under id boxGiftTip.
     */
    @NonNull
    public final RelativeLayout boxGiftTipLayout;

    /**
     * Found under id boxInSendPage; the select-gift binding has its own boxImage under a different
     * id.
     */
    @NonNull
    public final ImageView boxImage;

    /**
     * Found under id boxTip.
     */
    @NonNull
    public final TextView boxTipText;

    /**
     * Found under id boxTitle, typed as EditText, so the view under that id must be an EditText.
     */
    @NonNull
    public final EditText boxTitleInput;

    /**
     * Found under id boxTitleName.
     */
    @NonNull
    public final TextView boxTitleNameText;

    /**
     * Found under id changeBoxStyle.
     */
    @NonNull
    public final TextView changeBoxStyleText;

    /**
     * Found under id limiteUseCountrTip, spelled as the id is; the missing-view message uses that
     * spelling too.
     */
    @NonNull
    public final TextView limitUseCountTipText;

    /**
     * Found under id liveCheckBoxTip, with capital B, unlike the checkbox's own id.
     */
    @NonNull
    public final TextView liveCheckBoxTipText;

    /**
     * Found under id liveCheckbox, lower-case b; the two ids differ in more than their suffix.
     */
    @NonNull
    public final CheckBox liveCheckBox;

    /**
     * Found under id mSelectGiftToBox.
     */
    @NonNull
    public final RelativeLayout selectGiftToBoxLayout;

    /**
     * Typed as plain View, so any widget under id selectBoxEmptyBg is accepted; the other fields
     * require their exact types.
     */
    @NonNull
    public final View selectBoxEmptyBackground;

    /**
     * Found under id selectBoxRl.
     */
    @NonNull
    public final RelativeLayout selectBoxLayout;

    /**
     * Found under id sendTreasureBox.
     */
    @NonNull
    public final TextView sendTreasureBoxText;

    /**
     * Found under id userNumberEt, the second EditText in this layout.
     */
    @NonNull
    public final EditText userNumberInput;

    private ViewLiveTreasureBoxSendLayoutBinding(@NonNull LinearLayout rootLayout,
                                                 @NonNull IconFontTextView addIconText,
                                                 @NonNull TextView boxCountText,
                                                 @NonNull RelativeLayout boxGiftTipLayout,
                                                 @NonNull ImageView boxImage, @NonNull TextView boxTipText,
                                                 @NonNull EditText boxTitleInput, @NonNull TextView boxTitleNameText,
                                                 @NonNull TextView changeBoxStyleText,
                                                 @NonNull TextView limitUseCountTipText,
                                                 @NonNull TextView liveCheckBoxTipText, @NonNull CheckBox liveCheckBox,
                                                 @NonNull RelativeLayout selectGiftToBoxLayout,
                                                 @NonNull View selectBoxEmptyBackground,
                                                 @NonNull RelativeLayout selectBoxLayout,
                                                 @NonNull TextView sendTreasureBoxText,
                                                 @NonNull EditText userNumberInput) {
        this.rootLayout = rootLayout;
        this.addIconText = addIconText;
        this.boxCountText = boxCountText;
        this.boxGiftTipLayout = boxGiftTipLayout;
        this.boxImage = boxImage;
        this.boxTipText = boxTipText;
        this.boxTitleInput = boxTitleInput;
        this.boxTitleNameText = boxTitleNameText;
        this.changeBoxStyleText = changeBoxStyleText;
        this.limitUseCountTipText = limitUseCountTipText;
        this.liveCheckBoxTipText = liveCheckBoxTipText;
        this.liveCheckBox = liveCheckBox;
        this.selectGiftToBoxLayout = selectGiftToBoxLayout;
        this.selectBoxEmptyBackground = selectBoxEmptyBackground;
        this.selectBoxLayout = selectBoxLayout;
        this.sendTreasureBoxText = sendTreasureBoxText;
        this.userNumberInput = userNumberInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        MethodTracer.i(101761);
        LinearLayout root = rootLayout;
        MethodTracer.o(101761);
        return root;
    }

    @NonNull
    public static ViewLiveTreasureBoxSendLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        MethodTracer.i(101758);
        // A null parent gives no parent-derived layout params and leaves the root detached for the
        // caller to place.
        ViewLiveTreasureBoxSendLayoutBinding binding = inflate(layoutInflater, null, false);
        MethodTracer.o(101758);
        return binding;
    }

    @NonNull
    public static ViewLiveTreasureBoxSendLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(101759);
        // attachToRoot is false so a non-null parent only supplies layout params. When
        // attachToParent is true the root is added by hand below, which needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.view_live_treasure_box_send_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveTreasureBoxSendLayoutBinding binding = bind(root);
        MethodTracer.o(101759);
        return binding;
    }

    @NonNull
    public static ViewLiveTreasureBoxSendLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(101760);
        int id;
        String missingId;
        // Lookups run in the order of the constructor's parameters, and a null result breaks to
        // the throw after this block. A found view of the wrong type instead throws
        // ClassCastException at its typed assignment.
        missingView: {
            id = R.id.addIcon;
            IconFontTextView addIcon = rootView.findViewById(id);
            if (addIcon == null) {
                missingId = "addIcon";
                break missingView;
            }

            id = R.id.boxCount;
            TextView boxCount = rootView.findViewById(id);
            if (boxCount == null) {
                missingId = "boxCount";
                break missingView;
            }

            id = R.id.boxGiftTip;
            RelativeLayout boxGiftTip = rootView.findViewById(id);
            if (boxGiftTip == null) {
                missingId = "boxGiftTip";
                break missingView;
            }

            id = R.id.boxInSendPage;
            ImageView boxInSendPage = rootView.findViewById(id);
            if (boxInSendPage == null) {
                missingId = "boxInSendPage";
                break missingView;
            }

            id = R.id.boxTip;
            TextView boxTip = rootView.findViewById(id);
            if (boxTip == null) {
                missingId = "boxTip";
                break missingView;
            }

            id = R.id.boxTitle;
            EditText boxTitle = rootView.findViewById(id);
            if (boxTitle == null) {
                missingId = "boxTitle";
                break missingView;
            }

            id = R.id.boxTitleName;
            TextView boxTitleName = rootView.findViewById(id);
            if (boxTitleName == null) {
                missingId = "boxTitleName";
                break missingView;
            }

            id = R.id.changeBoxStyle;
            TextView changeBoxStyle = rootView.findViewById(id);
            if (changeBoxStyle == null) {
                missingId = "changeBoxStyle";
                break missingView;
            }

            id = R.id.limiteUseCountrTip;
            TextView limiteUseCountrTip = rootView.findViewById(id);
            if (limiteUseCountrTip == null) {
                missingId = "limiteUseCountrTip";
                break missingView;
            }

            id = R.id.liveCheckBoxTip;
            TextView liveCheckBoxTip = rootView.findViewById(id);
            if (liveCheckBoxTip == null) {
                missingId = "liveCheckBoxTip";
                break missingView;
            }

            id = R.id.liveCheckbox;
            CheckBox liveCheckbox = rootView.findViewById(id);
            if (liveCheckbox == null) {
                missingId = "liveCheckbox";
                break missingView;
            }

            id = R.id.mSelectGiftToBox;
            RelativeLayout mSelectGiftToBox = rootView.findViewById(id);
            if (mSelectGiftToBox == null) {
                missingId = "mSelectGiftToBox";
                break missingView;
            }

            // The only lookup assigned to a plain View, so this one cannot fail on the view's
            // type, only on its absence.
            id = R.id.selectBoxEmptyBg;
            View selectBoxEmptyBg = rootView.findViewById(id);
            if (selectBoxEmptyBg == null) {
                missingId = "selectBoxEmptyBg";
                break missingView;
            }

            id = R.id.selectBoxRl;
            RelativeLayout selectBoxRl = rootView.findViewById(id);
            if (selectBoxRl == null) {
                missingId = "selectBoxRl";
                break missingView;
            }

            id = R.id.sendTreasureBox;
            TextView sendTreasureBox = rootView.findViewById(id);
            if (sendTreasureBox == null) {
                missingId = "sendTreasureBox";
                break missingView;
            }

            id = R.id.userNumberEt;
            EditText userNumberEt = rootView.findViewById(id);
            if (userNumberEt == null) {
                missingId = "userNumberEt";
                break missingView;
            }

            // All sixteen children were found. The root is cast only now, so a missing child is
            // always reported before a wrongly typed root.
            ViewLiveTreasureBoxSendLayoutBinding binding = new ViewLiveTreasureBoxSendLayoutBinding((LinearLayout) rootView,
                    addIcon, boxCount, boxGiftTip, boxInSendPage, boxTip,
                    boxTitle, boxTitleName, changeBoxStyle, limiteUseCountrTip, liveCheckBoxTip,
                    liveCheckbox, mSelectGiftToBox, selectBoxEmptyBg, selectBoxRl, sendTreasureBox,
                    userNumberEt);
            MethodTracer.o(101760);
            return binding;
        }
        // With boxTitle and userNumberEt both absent, the earlier lookup wins: "Missing required
        // view with ID: boxTitle".
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(101760);
        throw exception;
    }
}
