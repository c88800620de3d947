/*
 * Holds typed references to the views of the social_trend_info_item_view layout, so callers can
 * read and set them without repeated lookups. Both static inflate methods build the view tree from
 * that layout and pass its root to bind. bind looks up each required view by id and calls the
 * private constructor only after all of them are found. It checks the views one at a time in a
 * fixed order and throws NullPointerException naming the first one that is absent. getRoot and
 * getRootLayout both return the root LinearLayout, one typed as View for the ViewBinding interface
 * and one typed as LinearLayout for direct use.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class SocialTrendInfoItemViewBinding implements ViewBinding {
    /**
     * Each public view field is non-null once the object exists, because bind throws before
     * construction if the lookup for that view returned null.
     */
    @NonNull
    public final TextView ageText;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final TextView commentCountText;
    @NonNull
    public final TextView fromTagText;
    @NonNull
    public final IconFontTextView genderIcon;
    @NonNull
    public final LinearLayout genderLayout;
    /**
     * Found under R.id.ll_trend_root. findViewById also checks the root itself, so this can be the
     * same object as rootView if the root carries that id.
     */
    @NonNull
    public final LinearLayout trendRootLayout;
    /**
     * The view that bind was given, cast to LinearLayout. It stays private and is reached through
     * getRootLayout or getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout likeLayout;

    /**
     * The three count labels come from tv_like_count, tv_comment_count and tv_share_count. Their
     * containers, likeLayout, commentLayout and shareLayout, are looked up separately under other
     * ids.
     */
    @NonNull
    public final TextView likeCountText;
    @NonNull
    public final IconFontTextView likeIcon;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView publishTimeText;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final TextView shareCountText;
    @NonNull
    public final IconFontTextView followIcon;
    @NonNull
    public final LinearLayout followLayout;
    @NonNull
    public final TextView followText;
    /**
     * Typed as ShapeTextView, so the view under trend_card_item_live_state_ic must be of that
     * class or a subclass. Otherwise bind fails with a ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final ShapeTextView liveStateIcon;
    @NonNull
    public final LinearLayout liveStateLayout;
    @NonNull
    public final IconFontTextView liveStateTag;
    @NonNull
    public final TextView liveStateText;
    @NonNull
    public final LinearLayout typeContentLayout;
    /**
     * Typed as UserIconHollowImageView, so the same type rule applies to the view under
     * social_trend_user_cover.
     */
    @NonNull
    public final UserIconHollowImageView userCoverView;
    @NonNull
    public final TextView userNameText;

    /**
     * The parameter order differs from the field declaration order, and bind passes its arguments
     * in exactly this order. Many parameters share a type, such as TextView or LinearLayout, so
     * swapping two of them still compiles but wires the wrong view to a field. Being private, it
     * is reached only through bind.
     */
    private SocialTrendInfoItemViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout trendRootLayout,
                                           @NonNull LinearLayout commentLayout, @NonNull TextView ageText,
                                           @NonNull IconFontTextView genderIcon, @NonNull LinearLayout likeLayout,
                                           @NonNull TextView locationText, @NonNull TextView publishTimeText,
                                           @NonNull LinearLayout shareLayout, @NonNull LinearLayout typeContentLayout,
                                           @NonNull UserIconHollowImageView userCoverView, @NonNull TextView userNameText,
                                           @NonNull LinearLayout genderLayout, @NonNull LinearLayout followLayout,
                                           @NonNull IconFontTextView followIcon, @NonNull TextView followText,
                                           @NonNull LinearLayout liveStateLayout, @NonNull ShapeTextView liveStateIcon,
                                           @NonNull IconFontTextView liveStateTag, @NonNull TextView liveStateText,
                                           @NonNull TextView fromTagText, @NonNull IconFontTextView likeIcon,
                                           @NonNull TextView commentCountText, @NonNull TextView likeCountText,
                                           @NonNull TextView shareCountText) {
        this.rootView = rootView;
        this.trendRootLayout = trendRootLayout;
        this.commentLayout = commentLayout;
        this.ageText = ageText;
        this.genderIcon = genderIcon;
        this.likeLayout = likeLayout;
        this.locationText = locationText;
        this.publishTimeText = publishTimeText;
        this.shareLayout = shareLayout;
        this.typeContentLayout = typeContentLayout;
        this.userCoverView = userCoverView;
        this.userNameText = userNameText;
        this.genderLayout = genderLayout;
        this.followLayout = followLayout;
        this.followIcon = followIcon;
        this.followText = followText;
        this.liveStateLayout = liveStateLayout;
        this.liveStateIcon = liveStateIcon;
        this.liveStateTag = liveStateTag;
        this.liveStateText = liveStateText;
        this.fromTagText = fromTagText;
        this.likeIcon = likeIcon;
        this.commentCountText = commentCountText;
        this.likeCountText = likeCountText;
        this.shareCountText = shareCountText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Each MethodTracer.i is paired with an exit carrying the same number before every
        // return or throw, so the tracer sees balanced calls.
        MethodTracer.i(96593);
        // Delegates to getRootLayout, so both accessors return the same object.
        LinearLayout linearLayout = getRootLayout();
        MethodTracer.o(96593);
        return linearLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        // Has no tracer calls and returns the field directly.
        return rootView;
    }

    @NonNull
    public static SocialTrendInfoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(96590);
        // Passing no parent means LayoutInflater has nothing to build layout params from, so the
        // root's own layout_ attributes in the XML are not applied until a caller adds it to a
        // parent.
        SocialTrendInfoItemViewBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(96590);
        return inflate;
    }

    @NonNull
    public static SocialTrendInfoItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        MethodTracer.i(96591);
        // attachToRoot is always false here, so parent is used only to build layout params, and
        // the returned view is the layout's root rather than the parent. Attaching is done
        // explicitly below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.social_trend_info_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a required view is missing the exception is thrown
        // while the root stays added to parent.
        SocialTrendInfoItemViewBinding bind = bind(root);
        MethodTracer.o(96591);
        return bind;
    }

    @NonNull
    public static SocialTrendInfoItemViewBinding bind(@NonNull View rootView) {
        // Performs 24 lookups in a fixed order. Each one that returns null exits the tracer and
        // throws at once, so later views are never checked. Only after the last lookup succeeds
        // are all 25 references, the root included, handed to the constructor.
        MethodTracer.i(96592);

        // Holds the label used in the error message. Each label is the camel-case form of the id
        // name, for example ll_trend_root becomes "llTrendRoot".
        String missingId;
        // findViewById searches rootView and all of its descendants, rootView itself included, and
        // returns the first match.
        LinearLayout trendRootLayout = rootView.findViewById(R.id.ll_trend_root);
        if (trendRootLayout == null) {
            missingId = "llTrendRoot";
            MethodTracer.o(96592);
            // Yields, for example, "Missing required view with ID: llTrendRoot".
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            LinearLayout commentLayout = rootView.findViewById(R.id.social_trend_comment);
            if (commentLayout == null) {
                missingId = "socialTrendComment";
                MethodTracer.o(96592);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                TextView ageText = rootView.findViewById(R.id.social_trend_item_age);
                if (ageText == null) {
                    missingId = "socialTrendItemAge";
                    MethodTracer.o(96592);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    // The assignment fixes the expected class. A view under
                    // social_trend_item_gender that is not an IconFontTextView fails with a
                    // ClassCastException rather than this null check.
                    IconFontTextView genderIcon = rootView.findViewById(R.id.social_trend_item_gender);
                    if (genderIcon == null) {
                        missingId = "socialTrendItemGender";
                        MethodTracer.o(96592);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        LinearLayout likeLayout = rootView.findViewById(R.id.social_trend_like);
                        if (likeLayout == null) {
                            missingId = "socialTrendLike";
                            MethodTracer.o(96592);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                            TextView locationText = rootView.findViewById(R.id.social_trend_location);
                            if (locationText == null) {
                                missingId = "socialTrendLocation";
                                MethodTracer.o(96592);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            } else {
                                // The id has a double underscore, social_trend__publish_time, but
                                // the label collapses it: "socialTrendPublishTime".
                                TextView publishTimeText = rootView.findViewById(R.id.social_trend__publish_time);
                                if (publishTimeText == null) {
                                    missingId = "socialTrendPublishTime";
                                    MethodTracer.o(96592);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                } else {
                                    LinearLayout shareLayout = rootView.findViewById(R.id.social_trend_share);
                                    if (shareLayout == null) {
                                        missingId = "socialTrendShare";
                                        MethodTracer.o(96592);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    } else {
                                        LinearLayout typeContentLayout = rootView.findViewById(R.id.social_trend_type_content);
                                        if (typeContentLayout == null) {
                                            missingId = "socialTrendTypeContent";
                                            MethodTracer.o(96592);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        } else {
                                            UserIconHollowImageView userCoverView = rootView.findViewById(R.id.social_trend_user_cover);
                                            if (userCoverView == null) {
                                                missingId = "socialTrendUserCover";
                                                MethodTracer.o(96592);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            } else {
                                                TextView userNameText = rootView.findViewById(R.id.social_trend_user_name);
                                                if (userNameText == null) {
                                                    missingId = "socialTrendUserName";
                                                    MethodTracer.o(96592);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                } else {
                                                    // From here on, the ids carry the trend_card_item_
                                                    // prefix instead of social_trend_. The order of
                                                    // checks, not the prefix, decides which missing view
                                                    // gets reported.
                                                    LinearLayout genderLayout = rootView.findViewById(R.id.trend_card_item_gender_layout);
                                                    if (genderLayout == null) {
                                                        missingId = "trendCardItemGenderLayout";
                                                        MethodTracer.o(96592);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                    } else {
                                                        LinearLayout followLayout = rootView.findViewById(R.id.trend_card_item_header_follow);
                                                        if (followLayout == null) {
                                                            missingId = "trendCardItemHeaderFollow";
                                                            MethodTracer.o(96592);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                        } else {
                                                            IconFontTextView followIcon = rootView.findViewById(R.id.trend_card_item_header_follow_icon);
                                                            if (followIcon == null) {
                                                                missingId = "trendCardItemHeaderFollowIcon";
                                                                MethodTracer.o(96592);
                                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                            } else {
                                                                TextView followText = rootView.findViewById(R.id.trend_card_item_header_follow_text);
                                                                if (followText == null) {
                                                                    missingId = "trendCardItemHeaderFollowText";
                                                                    MethodTracer.o(96592);
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                } else {
                                                                    // The four live-state views are checked one after
                                                                    // another: layout, icon, tag, then text. Only the
                                                                    // first one missing is reported.
                                                                    LinearLayout liveStateLayout = rootView.findViewById(R.id.trend_card_item_live_state);
                                                                    if (liveStateLayout == null) {
                                                                        missingId = "trendCardItemLiveState";
                                                                        MethodTracer.o(96592);
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                    } else {
                                                                        ShapeTextView liveStateIcon = rootView.findViewById(R.id.trend_card_item_live_state_ic);
                                                                        if (liveStateIcon == null) {
                                                                            missingId = "trendCardItemLiveStateIc";
                                                                            MethodTracer.o(96592);
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                        } else {
                                                                            IconFontTextView liveStateTag = rootView.findViewById(R.id.trend_card_item_live_state_tag);
                                                                            if (liveStateTag == null) {
                                                                                missingId = "trendCardItemLiveStateTag";
                                                                                MethodTracer.o(96592);
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                            } else {
                                                                                TextView liveStateText = rootView.findViewById(R.id.trend_card_item_live_state_tv);
                                                                                if (liveStateText == null) {
                                                                                    missingId = "trendCardItemLiveStateTv";
                                                                                    MethodTracer.o(96592);
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                } else {
                                                                                    TextView fromTagText = rootView.findViewById(R.id.trend_card_item_tv_from_tag);
                                                                                    if (fromTagText == null) {
                                                                                        missingId = "trendCardItemTvFromTag";
                                                                                        MethodTracer.o(96592);
                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                    } else {
                                                                                        // Worked case: if the layout lacks trend_like_icon,
                                                                                        // the 20 lookups before this one succeed and the
                                                                                        // message is "Missing required view with ID:
                                                                                        // trendLikeIcon". If tv_comment_count were also
                                                                                        // missing, it would not be reported, because
                                                                                        // checking stops here.
                                                                                        IconFontTextView likeIcon = rootView.findViewById(R.id.trend_like_icon);
                                                                                        if (likeIcon == null) {
                                                                                            missingId = "trendLikeIcon";
                                                                                            MethodTracer.o(96592);
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                        } else {
                                                                                            TextView commentCountText = rootView.findViewById(R.id.tv_comment_count);
                                                                                            if (commentCountText == null) {
                                                                                                missingId = "tvCommentCount";
                                                                                                MethodTracer.o(96592);
                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                            } else {
                                                                                                TextView likeCountText = rootView.findViewById(R.id.tv_like_count);
                                                                                                if (likeCountText == null) {
                                                                                                    missingId = "tvLikeCount";
                                                                                                    MethodTracer.o(96592);
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                } else {
                                                                                                    // This is the last of the 24 lookups. Reaching its
                                                                                                    // else branch means every required view was found.
                                                                                                    TextView shareCountText = rootView.findViewById(R.id.tv_share_count);
                                                                                                    if (shareCountText == null) {
                                                                                                        missingId = "tvShareCount";
                                                                                                        MethodTracer.o(96592);
                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                    } else {
                                                                                                        // The cast throws ClassCastException if the root of
                                                                                                        // the bound layout is not a LinearLayout. The
                                                                                                        // arguments follow the constructor's parameter
                                                                                                        // order, not the field order.
                                                                                                        SocialTrendInfoItemViewBinding binding = new SocialTrendInfoItemViewBinding((LinearLayout) rootView, trendRootLayout, commentLayout, ageText, genderIcon, likeLayout, locationText, publishTimeText, shareLayout, typeContentLayout, userCoverView, userNameText, genderLayout, followLayout, followIcon, followText, liveStateLayout, liveStateIcon, liveStateTag, liveStateText, fromTagText, likeIcon, commentCountText, likeCountText, shareCountText);
                                                                                                        // The tracer exit comes before the return, matching
                                                                                                        // the exits placed before each throw above.
                                                                                                        MethodTracer.o(96592);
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
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
