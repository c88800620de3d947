/*
 * Binds nine child views of the fragment_recommend_trend_list layout to typed public fields and
 * keeps the root privately as a FrameLayout. Every path to an instance goes through bind. The
 * no-parent inflate delegates to the three-argument inflate, which inflates and then binds, and
 * bind builds the object only after all nine lookups succeed. Callers therefore never see a
 * half-filled binding: they get either a complete object or an exception naming the first missing
 * view.
 */
package com.zentezo.zalnera.trend.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.base.widgets.AspectSVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class FragmentRecommendTrendListBinding implements ViewBinding {
    /**
     * Found by the fl_root id beneath rootView; it is a separate field from the private root,
     * though both are FrameLayouts.
     */
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final IconFontTextView stTvBack;
    @NonNull
    public final AspectSVGAImageView trendSvgaBg;
    @NonNull
    public final TextView tvPostTrend;
    @NonNull
    public final TextView tvTitle;

    /**
     * Always the view given to bind, cast to FrameLayout; getRoot and getRootLayout both return
     * it.
     */
    @NonNull
    private final FrameLayout rootLayout;

    private FragmentRecommendTrendListBinding(@NonNull FrameLayout rootLayout,
                                             @NonNull FrameLayout flRoot,
                                             @NonNull LinearLayout llEmpty,
                                             @NonNull LinearLayout llRoot,
                                             @NonNull RecyclerView recyclerView,
                                             @NonNull SmartRefreshLayout refreshLayout,
                                             @NonNull IconFontTextView stTvBack,
                                             @NonNull AspectSVGAImageView trendSvgaBg,
                                             @NonNull TextView tvPostTrend,
                                             @NonNull TextView tvTitle
    ) {
        this.rootLayout = rootLayout;
        this.flRoot = flRoot;
        this.llEmpty = llEmpty;
        this.llRoot = llRoot;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stTvBack = stTvBack;
        this.trendSvgaBg = trendSvgaBg;
        this.tvPostTrend = tvPostTrend;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentRecommendTrendListBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(95212);
        // Inflates without a parent and leaves the view detached, so the caller adds getRoot() to
        // a container.
        FragmentRecommendTrendListBinding binding = inflate(inflater, null, false);
        MethodTracer.o(95212);
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(95215);
        FrameLayout root = getRootLayout();
        MethodTracer.o(95215);
        return root;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static FragmentRecommendTrendListBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(95213);
        // attachToParent is not forwarded to the inflater, so parent only shapes the root's
        // LayoutParams. A true flag then adds the root with addView, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_recommend_trend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing view throws while the root is already
        // inside parent.
        FragmentRecommendTrendListBinding binding = bind(root);
        MethodTracer.o(95213);
        return binding;
    }

    @NonNull
    public static FragmentRecommendTrendListBinding bind(@NonNull View rootView) {
        MethodTracer.i(95214);
        // Records which lookup failed and is only read on the throwing path.
        String missingId;

        // Nine lookups are nested so each runs only if all earlier ones succeeded: with only
        // tv_title absent, eight views are found and missingId ends as "tvTitle". Each result is
        // cast to its field type, so a view of another class under the same id throws
        // ClassCastException rather than reaching the null check.
        FrameLayout flRoot = (FrameLayout) rootView.findViewById(R.id.fl_root);
        if (flRoot == null) {
            missingId = "flRoot";
        } else {
            LinearLayout llEmpty = (LinearLayout) rootView.findViewById(R.id.ll_empty);
            if (llEmpty == null) {
                missingId = "llEmpty";
            } else {
                LinearLayout llRoot = (LinearLayout) rootView.findViewById(R.id.ll_root);
                if (llRoot == null) {
                    missingId = "llRoot";
                } else {
                    // The failure message for this view uses the id name "recyclerview", not the
                    // field name recyclerView.
                    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
                    if (recyclerView == null) {
                        missingId = "recyclerview";
                    } else {
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
                        if (refreshLayout == null) {
                            missingId = "refreshLayout";
                        } else {
                            IconFontTextView stTvBack = (IconFontTextView) rootView.findViewById(R.id.st_tv_back);
                            if (stTvBack == null) {
                                missingId = "stTvBack";
                            } else {
                                // AspectSVGAImageView and SmartRefreshLayout come from outside
                                // this package; each cast only checks the class the layout
                                // actually created.
                                AspectSVGAImageView trendSvgaBg = (AspectSVGAImageView) rootView.findViewById(R.id.trend_svga_bg);
                                if (trendSvgaBg == null) {
                                    missingId = "trendSvgaBg";
                                } else {
                                    TextView tvPostTrend = (TextView) rootView.findViewById(R.id.tv_post_trend);
                                    if (tvPostTrend == null) {
                                        missingId = "tvPostTrend";
                                    } else {
                                        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                                        if (tvTitle == null) {
                                            missingId = "tvTitle";
                                        } else {
                                            // The root cast to FrameLayout is the last check, so
                                            // any other root type throws here after every child
                                            // was found.
                                            FragmentRecommendTrendListBinding binding = new FragmentRecommendTrendListBinding((FrameLayout) rootView,
                                                    flRoot, llEmpty, llRoot, recyclerView, refreshLayout,
                                                    stTvBack, trendSvgaBg, tvPostTrend, tvTitle
                                                    );
                                            MethodTracer.o(95214);
                                            return binding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exit trace runs before the throw so the tracer sees a matching exit even when
        // binding fails.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(95214);
        throw exception;
    }
}
