/*
 * Binds the views of the view_live_jockey_end_card layout, whose root is a ScrollView, to typed
 * final fields. Both inflate overloads end in bind, which looks up each required ID under the root
 * in a fixed order. The private constructor runs only after every lookup has succeeded, so a
 * returned binding never holds a null view. The first ID not found stops the chain, and bind
 * throws a NullPointerException naming it. getRoot hands back the same ScrollView that bind
 * received.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.zentezo.zalnera.live.component.common.widget.ListViewForScrollView;

/**
 * ViewBinding requires only getRoot; every other view is reached through the public final fields,
 * which are fixed once bind has built the instance.
 */
public final class ViewLiveJockeyEndCardBinding implements ViewBinding {
    /**
     * The layout root, exposed only through getRoot; the cast in bind requires it to be a
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Bound to R.id.fun_modelloading and looked up first in bind, so a root that holds none of the
     * IDs reports funModelloading.
     */
    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    @NonNull
    public final IconFontTextView infoClose;

    /**
     * Holds the ViewStub as found at bind time; once inflated, the platform removes the stub from
     * the hierarchy, so this reference then points outside the tree and a second inflate on it
     * fails.
     */
    @NonNull
    public final ViewStub statisticsStub;

    /**
     * Bound to R.id.ll_entmode_income, so when it is missing the error names llEntmodeIncome, not
     * incomeLayout.
     */
    @NonNull
    public final LinearLayout incomeLayout;

    @NonNull
    public final LinearLayout middleLayout;

    @NonNull
    public final RelativeLayout parentView;

    @NonNull
    public final LinearLayout rankInfoLayout;

    @NonNull
    public final ListViewForScrollView rankList;

    @NonNull
    public final TextView rankListEmptyText;

    @NonNull
    public final TextView rankListHeadText;

    @NonNull
    public final RelativeLayout rankListLayout;

    @NonNull
    public final RelativeLayout rlEntmodeIncome;

    @NonNull
    public final RelativeLayout rlTicketsIncome;

    @NonNull
    public final FontTextView tvEntmodeIncome;

    @NonNull
    public final TextView tvReloadFunmode;

    @NonNull
    public final TextView tvSaveDrafts;

    @NonNull
    public final FontTextView tvTicketsIncome;

    /**
     * Private, so bind is the only way to get an instance, and bind passes each view only after
     * checking it is non-null; the constructor just stores the references.
     */
    private ViewLiveJockeyEndCardBinding(@NonNull ScrollView rootView, @NonNull AVLoadingIndicatorView loadingIndicator,
                                         @NonNull IconFontTextView infoClose, @NonNull ViewStub statisticsStub,
                                         @NonNull LinearLayout incomeLayout, @NonNull LinearLayout middleLayout,
                                         @NonNull RelativeLayout parentView, @NonNull LinearLayout rankInfoLayout,
                                         @NonNull ListViewForScrollView rankList, @NonNull TextView rankListEmptyText,
                                         @NonNull TextView rankListHeadText, @NonNull RelativeLayout rankListLayout,
                                         @NonNull RelativeLayout rlEntmodeIncome, @NonNull RelativeLayout rlTicketsIncome,
                                         @NonNull FontTextView tvEntmodeIncome, @NonNull TextView tvReloadFunmode,
                                         @NonNull TextView tvSaveDrafts, @NonNull FontTextView tvTicketsIncome) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
        this.infoClose = infoClose;
        this.statisticsStub = statisticsStub;
        this.incomeLayout = incomeLayout;
        this.middleLayout = middleLayout;
        this.parentView = parentView;
        this.rankInfoLayout = rankInfoLayout;
        this.rankList = rankList;
        this.rankListEmptyText = rankListEmptyText;
        this.rankListHeadText = rankListHeadText;
        this.rankListLayout = rankListLayout;
        this.rlEntmodeIncome = rlEntmodeIncome;
        this.rlTicketsIncome = rlTicketsIncome;
        this.tvEntmodeIncome = tvEntmodeIncome;
        this.tvReloadFunmode = tvReloadFunmode;
        this.tvSaveDrafts = tvSaveDrafts;
        this.tvTicketsIncome = tvTicketsIncome;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Entry and exit tracer calls share one number, as in every method here; the root is
        // returned as stored, with no lookup.
        MethodTracer.i(26668);
        ScrollView scrollView = rootView;
        MethodTracer.o(26668);
        return scrollView;
    }

    @NonNull
    public static ViewLiveJockeyEndCardBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(26665);
        // Delegates with no parent and attachToParent false, so the returned root is detached and
        // the caller must add it to a container; with no parent, the inflater also ignores the
        // root's layout_ attributes.
        ViewLiveJockeyEndCardBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(26665);
        return inflate;
    }

    @NonNull
    public static ViewLiveJockeyEndCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        MethodTracer.i(26666);
        // Inflates against parent but never attaches here, so parent supplies layout params for
        // the root and the add happens explicitly below; attaching inside inflate would return
        // parent instead of the layout root, and the ScrollView cast in bind would then fail.
        View root = inflater.inflate(R.layout.view_live_jockey_end_card, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws; when it is
        // false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the inflated root, not on parent, so lookups cover only this layout's
        // views even after the root is added to parent.
        ViewLiveJockeyEndCardBinding bind = bind(root);
        MethodTracer.o(26666);
        return bind;
    }

    @NonNull
    public static ViewLiveJockeyEndCardBinding bind(@NonNull View rootView) {
        MethodTracer.i(26667);
        String missingId;
        // Each nested branch continues only if the previous view was found; findViewById searches
        // rootView and its descendants.
        AVLoadingIndicatorView loadingIndicator = rootView.findViewById(R.id.fun_modelloading);
        if (loadingIndicator != null) {
            IconFontTextView infoClose = rootView.findViewById(R.id.live_end_info_close);
            if (infoClose != null) {
                ViewStub statisticsStub = rootView.findViewById(R.id.live_end_statistics_normal_stub);
                if (statisticsStub != null) {
                    LinearLayout incomeLayout = rootView.findViewById(R.id.ll_entmode_income);
                    if (incomeLayout != null) {
                        LinearLayout middleLayout = rootView.findViewById(R.id.ll_middle_layout);
                        if (middleLayout != null) {
                            RelativeLayout parentView = rootView.findViewById(R.id.parent_view);
                            if (parentView != null) {
                                LinearLayout rankInfoLayout = rootView.findViewById(R.id.rank_info_layout);
                                if (rankInfoLayout != null) {
                                    ListViewForScrollView rankList = rootView.findViewById(R.id.rank_list);
                                    if (rankList != null) {
                                        TextView rankListEmptyText = rootView.findViewById(R.id.rank_list_empty_text);
                                        if (rankListEmptyText != null) {
                                            TextView rankListHeadText = rootView.findViewById(R.id.rank_list_head_text);
                                            if (rankListHeadText != null) {
                                                RelativeLayout rankListLayout = rootView.findViewById(R.id.rank_list_layout);
                                                if (rankListLayout != null) {
                                                    RelativeLayout rlEntmodeIncome = rootView.findViewById(R.id.rl_entmode_income);
                                                    if (rlEntmodeIncome != null) {
                                                        RelativeLayout rlTicketsIncome = rootView.findViewById(R.id.rl_tickets_income);
                                                        if (rlTicketsIncome != null) {
                                                            FontTextView tvEntmodeIncome = rootView.findViewById(R.id.tv_entmode_income);
                                                            if (tvEntmodeIncome != null) {
                                                                TextView tvReloadFunmode = rootView.findViewById(R.id.tv_reload_funmode);
                                                                if (tvReloadFunmode != null) {
                                                                    TextView tvSaveDrafts = rootView.findViewById(R.id.tv_saveDrafts);
                                                                    if (tvSaveDrafts != null) {
                                                                        FontTextView tvTicketsIncome = rootView.findViewById(R.id.tv_tickets_income);
                                                                        if (tvTicketsIncome != null) {
                                                                            // The cast requires the root to be a ScrollView; any
                                                                            // other root type throws ClassCastException even
                                                                            // though every ID was found.
                                                                            ViewLiveJockeyEndCardBinding binding = new ViewLiveJockeyEndCardBinding((ScrollView) rootView,
                                                                                    loadingIndicator, infoClose, statisticsStub,
                                                                                    incomeLayout, middleLayout, parentView, rankInfoLayout,
                                                                                    rankList, rankListEmptyText, rankListHeadText,
                                                                                    rankListLayout, rlEntmodeIncome, rlTicketsIncome,
                                                                                    tvEntmodeIncome, tvReloadFunmode, tvSaveDrafts,
                                                                                    tvTicketsIncome);
                                                                            MethodTracer.o(26667);
                                                                            return binding;
                                                                        }
                                                                        missingId = "tvTicketsIncome";
                                                                    } else {
                                                                        missingId = "tvSaveDrafts";
                                                                    }
                                                                } else {
                                                                    missingId = "tvReloadFunmode";
                                                                }
                                                            } else {
                                                                missingId = "tvEntmodeIncome";
                                                            }
                                                        } else {
                                                            missingId = "rlTicketsIncome";
                                                        }
                                                    } else {
                                                        missingId = "rlEntmodeIncome";
                                                    }
                                                } else {
                                                    missingId = "rankListLayout";
                                                }
                                            } else {
                                                missingId = "rankListHeadText";
                                            }
                                        } else {
                                            missingId = "rankListEmptyText";
                                        }
                                    } else {
                                        missingId = "rankList";
                                    }
                                } else {
                                    missingId = "rankInfoLayout";
                                }
                            } else {
                                missingId = "parentView";
                            }
                        } else {
                            // The message uses the camel-cased resource ID, so a missing
                            // R.id.ll_middle_layout reports llMiddleLayout rather than the field
                            // name middleLayout.
                            missingId = "llMiddleLayout";
                        }
                    } else {
                        missingId = "llEntmodeIncome";
                    }
                } else {
                    missingId = "liveEndStatisticsNormalStub";
                }
            } else {
                missingId = "liveEndInfoClose";
            }
        } else {
            missingId = "funModelloading";
        }
        // Reached only after a lookup fails, with missingId set by exactly one else branch; for
        // example, if only rank_list is absent, the message ends in rankList. The exit tracer call
        // comes before the throw, so entry and exit stay paired.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(26667);
        throw exception;
    }
}
