/*
 * Binds an inflated edit screen whose root is a FrameLayout. bind looks up twenty-six child views
 * by ID, one after another, and hands them with the root to the private constructor, which copies
 * each into a final field. The lookups form a chain of nested null checks inside a labelled block.
 * The first missing view breaks out of that block, and its ID is turned into a resource name and
 * thrown as a NullPointerException. A binding is therefore built only when every lookup succeeds,
 * and getRoot and getRootView both return the root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;
import com.zalnera.component.ui.widget.PPIFontButton;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Created only by bind, as the constructor is private. Nothing here caches a binding, so each bind
 * call repeats all twenty-six lookups and returns a fresh object whose fields cannot be
 * reassigned.
 */
public final class FragmentZalneRaEditInfoV2Binding implements ViewBinding {

    /**
     * Not found by ID: it is the view passed to bind, and it is cast to FrameLayout only after
     * every child lookup has succeeded.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * First in the lookup order, filled from R.id.cflVideoContainer, whose name differs from this
     * field's. If this view is missing, bind reports that ID and checks nothing else.
     */
    @NonNull
    public final ClipFrameLayout videoContainer;

    /**
     * Second lookup, from R.id.etBrand. The result is cast to FixBytesEditText, so a view of
     * another class under that ID throws ClassCastException inside bind rather than the
     * missing-view error.
     */
    @NonNull
    public final FixBytesEditText etBrand;

    /**
     * etNotify and etTitle below share the type AppCompatEditText, so the compiler cannot catch
     * them being swapped in the constructor call. Only the argument order in bind keeps each field
     * on its own view.
     */
    @NonNull
    public final AppCompatEditText etNotify;

    @NonNull
    public final AppCompatEditText etTitle;

    /**
     * ivCover and ivVideoThumbnail are both AppCompatImageView and are looked up fifth and sixth.
     * As with the two edit texts, only their order in the constructor call ties each field to its
     * ID.
     */
    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final AppCompatImageView ivVideoThumbnail;

    /**
     * Seventh lookup. A missing pbSave is reported only when the first six views are all present,
     * because the chain stops at the first null.
     */
    @NonNull
    public final PPIFontButton pbSave;

    /**
     * Three RoundConstraintLayout fields, looked up eighth to tenth in the order declared here.
     * bind checks each one for null before moving on to the next.
     */
    @NonNull
    public final RoundConstraintLayout rclCoverContainer;

    @NonNull
    public final RoundConstraintLayout rclDynamicCoverContainer;

    @NonNull
    public final RoundConstraintLayout rclDynamicCoverEmpty;

    /**
     * Three RoundTextView fields, eleventh to thirteenth in the lookup chain. As with every field,
     * a null result sends bind straight to the error path, with id set to the ID just tried.
     */
    @NonNull
    public final RoundTextView rtvCoverAuditState;

    @NonNull
    public final RoundTextView rtvDynamicCoverAuditState;

    @NonNull
    public final RoundTextView rtvModifyLiveInfo;

    /**
     * stvCoverIcon and stvProjectorIcon are both ShapeTextView and are found fourteenth and
     * fifteenth.
     */
    @NonNull
    public final ShapeTextView stvCoverIcon;

    @NonNull
    public final ShapeTextView stvProjectorIcon;

    /**
     * Two PPIconFontTextView fields, sixteenth and seventeenth in the chain. This is a different
     * class from the PPIFontButton above, and the view under each ID must be an instance of its
     * own cast class.
     */
    @NonNull
    public final PPIconFontTextView tvDeleteDynamicCover;

    @NonNull
    public final PPIconFontTextView tvDynamicCoverIcon;

    /**
     * First of seven AppCompatTextView fields, looked up eighteenth to twenty-fourth. With this
     * many views of one type, moving any argument in the constructor call still compiles but binds
     * a field to the wrong view.
     */
    @NonNull
    public final AppCompatTextView tvDynamicCoverTips;

    @NonNull
    public final AppCompatTextView tvLiveBrand;

    @NonNull
    public final AppCompatTextView tvLiveBrandTextCount;

    @NonNull
    public final AppCompatTextView tvLiveNotify;

    @NonNull
    public final AppCompatTextView tvLiveNotifyTextCount;

    @NonNull
    public final AppCompatTextView tvLiveTitle;

    @NonNull
    public final AppCompatTextView tvLiveTitleTextCount;

    /**
     * viewBg and viewDivider are stored as plain View, so bind does no cast on them and accepts
     * any view class under those IDs. They are the last two lookups.
     */
    @NonNull
    public final View viewBg;

    @NonNull
    public final View viewDivider;

    /**
     * Takes the root first, then the twenty-six children in the order bind finds them. It does no
     * checks of its own and relies on bind having already rejected nulls.
     */
    private FragmentZalneRaEditInfoV2Binding(@NonNull FrameLayout rootView,
                                            @NonNull ClipFrameLayout videoContainer,
                                            @NonNull FixBytesEditText etBrand,
                                            @NonNull AppCompatEditText etNotify,
                                            @NonNull AppCompatEditText etTitle,
                                            @NonNull AppCompatImageView ivCover,
                                            @NonNull AppCompatImageView ivVideoThumbnail, @NonNull PPIFontButton pbSave,
                                            @NonNull RoundConstraintLayout rclCoverContainer,
                                            @NonNull RoundConstraintLayout rclDynamicCoverContainer,
                                            @NonNull RoundConstraintLayout rclDynamicCoverEmpty,
                                            @NonNull RoundTextView rtvCoverAuditState,
                                            @NonNull RoundTextView rtvDynamicCoverAuditState,
                                            @NonNull RoundTextView rtvModifyLiveInfo,
                                            @NonNull ShapeTextView stvCoverIcon,
                                            @NonNull ShapeTextView stvProjectorIcon,
                                            @NonNull PPIconFontTextView tvDeleteDynamicCover,
                                            @NonNull PPIconFontTextView tvDynamicCoverIcon,
                                            @NonNull AppCompatTextView tvDynamicCoverTips,
                                            @NonNull AppCompatTextView tvLiveBrand,
                                            @NonNull AppCompatTextView tvLiveBrandTextCount,
                                            @NonNull AppCompatTextView tvLiveNotify,
                                            @NonNull AppCompatTextView tvLiveNotifyTextCount,
                                            @NonNull AppCompatTextView tvLiveTitle,
                                            @NonNull AppCompatTextView tvLiveTitleTextCount,
                                            @NonNull View viewBg,
                                            @NonNull View viewDivider) {
        // Plain assignments in parameter order. The fields are final, so a binding's views cannot
        // be replaced after construction.
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.etBrand = etBrand;
        this.etNotify = etNotify;
        this.etTitle = etTitle;
        this.ivCover = ivCover;
        this.ivVideoThumbnail = ivVideoThumbnail;
        this.pbSave = pbSave;
        this.rclCoverContainer = rclCoverContainer;
        this.rclDynamicCoverContainer = rclDynamicCoverContainer;
        this.rclDynamicCoverEmpty = rclDynamicCoverEmpty;
        this.rtvCoverAuditState = rtvCoverAuditState;
        this.rtvDynamicCoverAuditState = rtvDynamicCoverAuditState;
        this.rtvModifyLiveInfo = rtvModifyLiveInfo;
        this.stvCoverIcon = stvCoverIcon;
        this.stvProjectorIcon = stvProjectorIcon;
        this.tvDeleteDynamicCover = tvDeleteDynamicCover;
        this.tvDynamicCoverIcon = tvDynamicCoverIcon;
        this.tvDynamicCoverTips = tvDynamicCoverTips;
        this.tvLiveBrand = tvLiveBrand;
        this.tvLiveBrandTextCount = tvLiveBrandTextCount;
        this.tvLiveNotify = tvLiveNotify;
        this.tvLiveNotifyTextCount = tvLiveNotifyTextCount;
        this.tvLiveTitle = tvLiveTitle;
        this.tvLiveTitleTextCount = tvLiveTitleTextCount;
        this.viewBg = viewBg;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootView, typed as View for the ViewBinding interface; the
        // MethodTracer calls around it share one number.
        MethodTracer.i(21313);
        FrameLayout root = getRootView();
        MethodTracer.o(21313);
        return root;
    }

    /**
     * Keeps the narrower FrameLayout type for callers that need layout-specific methods without a
     * cast.
     */
    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static FragmentZalneRaEditInfoV2Binding bind(@NonNull View view) {
        MethodTracer.i(21312);
        // id is overwritten before each lookup, so after a break it names the lookup that failed.
        // It is read only on the error path.
        int id;
        // Every break inside this labelled block jumps to the code after it, so all failures share
        // one reporting path while the success path returns from inside.
        missingId:
        {
            // Lookups run in a fixed order; when several views are absent, only the first one in
            // this order is reported.
            id = R.id.cflVideoContainer;
            // ViewBindings.findChildViewById searches below the given view and returns null when
            // no descendant has the ID, and that null drives each check in the chain.
            ClipFrameLayout videoContainer = (ClipFrameLayout) ViewBindings.findChildViewById(view, id);
            if (videoContainer != null) {
                id = R.id.etBrand;
                FixBytesEditText etBrand = (FixBytesEditText) ViewBindings.findChildViewById(view, id);
                if (etBrand != null) {
                    id = R.id.etNotify;
                    AppCompatEditText etNotify = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                    if (etNotify != null) {
                        id = R.id.etTitle;
                        AppCompatEditText etTitle = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                        if (etTitle != null) {
                            id = R.id.ivCover;
                            AppCompatImageView ivCover = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (ivCover != null) {
                                id = R.id.ivVideoThumbnail;
                                AppCompatImageView ivVideoThumbnail = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (ivVideoThumbnail != null) {
                                    id = R.id.pbSave;
                                    // PPIFontButton is the cast class for this ID. If a view of
                                    // another class sits under it, bind fails here with
                                    // ClassCastException before reaching the later lookups.
                                    PPIFontButton pbSave = (PPIFontButton) ViewBindings.findChildViewById(view, id);
                                    if (pbSave != null) {
                                        id = R.id.rclCoverContainer;
                                        RoundConstraintLayout rclCoverContainer = (RoundConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (rclCoverContainer != null) {
                                            id = R.id.rclDynamicCoverContainer;
                                            RoundConstraintLayout rclDynamicCoverContainer = (RoundConstraintLayout) ViewBindings.findChildViewById(view, id);
                                            if (rclDynamicCoverContainer != null) {
                                                id = R.id.rclDynamicCoverEmpty;
                                                RoundConstraintLayout rclDynamicCoverEmpty = (RoundConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                if (rclDynamicCoverEmpty != null) {
                                                    id = R.id.rtvCoverAuditState;
                                                    RoundTextView rtvCoverAuditState = (RoundTextView) ViewBindings.findChildViewById(view, id);
                                                    if (rtvCoverAuditState != null) {
                                                        id = R.id.rtvDynamicCoverAuditState;
                                                        RoundTextView rtvDynamicCoverAuditState = (RoundTextView) ViewBindings.findChildViewById(view, id);
                                                        if (rtvDynamicCoverAuditState != null) {
                                                            id = R.id.rtvModifyLiveInfo;
                                                            RoundTextView rtvModifyLiveInfo = (RoundTextView) ViewBindings.findChildViewById(view, id);
                                                            if (rtvModifyLiveInfo != null) {
                                                                id = R.id.stvCoverIcon;
                                                                ShapeTextView stvCoverIcon = (ShapeTextView) ViewBindings.findChildViewById(view, id);
                                                                if (stvCoverIcon != null) {
                                                                    id = R.id.stvProjectorIcon;
                                                                    ShapeTextView stvProjectorIcon = (ShapeTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (stvProjectorIcon != null) {
                                                                        id = R.id.tvDeleteDynamicCover;
                                                                        PPIconFontTextView tvDeleteDynamicCover = (PPIconFontTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (tvDeleteDynamicCover != null) {
                                                                            id = R.id.tvDynamicCoverIcon;
                                                                            PPIconFontTextView tvDynamicCoverIcon = (PPIconFontTextView) ViewBindings.findChildViewById(view, id);
                                                                            if (tvDynamicCoverIcon != null) {
                                                                                id = R.id.tvDynamicCoverTips;
                                                                                AppCompatTextView tvDynamicCoverTips = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (tvDynamicCoverTips != null) {
                                                                                    id = R.id.tvLiveBrand;
                                                                                    AppCompatTextView tvLiveBrand = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (tvLiveBrand != null) {
                                                                                        id = R.id.tvLiveBrandTextCount;
                                                                                        AppCompatTextView tvLiveBrandTextCount = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (tvLiveBrandTextCount != null) {
                                                                                            id = R.id.tvLiveNotify;
                                                                                            AppCompatTextView tvLiveNotify = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (tvLiveNotify != null) {
                                                                                                id = R.id.tvLiveNotifyTextCount;
                                                                                                AppCompatTextView tvLiveNotifyTextCount = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (tvLiveNotifyTextCount != null) {
                                                                                                    id = R.id.tvLiveTitle;
                                                                                                    AppCompatTextView tvLiveTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (tvLiveTitle != null) {
                                                                                                        id = R.id.tvLiveTitleTextCount;
                                                                                                        AppCompatTextView tvLiveTitleTextCount = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (tvLiveTitleTextCount != null) {
                                                                                                            id = R.id.viewBg;
                                                                                                            // No cast here, unlike the lookups above, because
                                                                                                            // the field type is View.
                                                                                                            View viewBg = ViewBindings.findChildViewById(view, id);
                                                                                                            if (viewBg != null) {
                                                                                                                id = R.id.viewDivider;
                                                                                                                View viewDivider = ViewBindings.findChildViewById(view, id);
                                                                                                                if (viewDivider != null) {
                                                                                                                    // The root is cast to FrameLayout only here, after
                                                                                                                    // all lookups. A root of another type with every
                                                                                                                    // child present therefore fails with
                                                                                                                    // ClassCastException, while a missing child is
                                                                                                                    // reported first.
                                                                                                                    FragmentZalneRaEditInfoV2Binding binding = new FragmentZalneRaEditInfoV2Binding((FrameLayout) view, videoContainer, etBrand, etNotify, etTitle,
                                                                                                                        ivCover,
                                                                                                                        ivVideoThumbnail,
                                                                                                                        pbSave, rclCoverContainer,
                                                                                                                        rclDynamicCoverContainer,
                                                                                                                        rclDynamicCoverEmpty,
                                                                                                                        rtvCoverAuditState, rtvDynamicCoverAuditState, rtvModifyLiveInfo, stvCoverIcon, stvProjectorIcon, tvDeleteDynamicCover,
                                                                                                                        tvDynamicCoverIcon,
                                                                                                                        tvDynamicCoverTips,
                                                                                                                        tvLiveBrand,
                                                                                                                        tvLiveBrandTextCount,
                                                                                                                        tvLiveNotify,
                                                                                                                        tvLiveNotifyTextCount,
                                                                                                                        tvLiveTitle, tvLiveTitleTextCount,
                                                                                                                        viewBg, viewDivider);
                                                                                                                    // o is called before the return so that it pairs
                                                                                                                    // with the i at entry on the success path, just as
                                                                                                                    // it does before the throw on the failure path.
                                                                                                                    MethodTracer.o(21312);
                                                                                                                    return binding;
                                                                                                                }
                                                                                                                // This break and the ones below it each close one
                                                                                                                // level of the null-check chain. Whichever is
                                                                                                                // reached leaves id unchanged from the failed
                                                                                                                // lookup.
                                                                                                                break missingId;
                                                                                                            }
                                                                                                            break missingId;
                                                                                                        }
                                                                                                        break missingId;
                                                                                                    }
                                                                                                    break missingId;
                                                                                                }
                                                                                                break missingId;
                                                                                            }
                                                                                            break missingId;
                                                                                        }
                                                                                        break missingId;
                                                                                    }
                                                                                    break missingId;
                                                                                }
                                                                                break missingId;
                                                                            }
                                                                            break missingId;
                                                                        }
                                                                        break missingId;
                                                                    }
                                                                    break missingId;
                                                                }
                                                                break missingId;
                                                            }
                                                            break missingId;
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Worked case: if the first twenty-five views are found but viewDivider is not, id is
        // R.id.viewDivider here, and getResourceName returns its full package:type/entry name
        // ending in id/viewDivider.
        String missingId =
            view.getResources()
                .getResourceName(id);
        // The thrown message is the fixed prefix with that name appended. No binding is returned,
        // and none of the views found before the failure are kept.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21312);
        throw nullPointerException;
    }
}
