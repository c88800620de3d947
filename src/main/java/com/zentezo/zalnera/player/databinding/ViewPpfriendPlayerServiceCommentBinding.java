/*
 * Holds typed references to the views of the view_ppfriend_player_service_comment layout, a
 * LinearLayout root whose children include two PPFriendServiceCommentChildView instances, the
 * applause rate, order count and response time texts, certification views and three tick texts.
 * Instances come from the static inflate methods, which inflate the layout and pass its root to
 * bind, or from bind called on a view already inflated. bind finds each child by id and builds the
 * binding through the private constructor; a missing child stops it with a NullPointerException
 * that names the child. Each public method other than getRootLayout wraps its work in
 * MethodTracer.i and MethodTracer.o calls that share one number.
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
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.PPFriendServiceCommentChildView;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

/**
 * Fields are final and set once, so the binding is tied to the view tree passed to bind, and a new
 * inflation needs a new binding.
 */
public final class ViewPpfriendPlayerServiceCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FontTextView applauseRate;
    @NonNull
    public final TextView certText;
    @NonNull
    public final LinearLayout commentBg;
    /**
     * commentView1 and commentView2 are custom child views; bind only checks that views with these
     * ids exist and have this type, and does nothing with their contents.
     */
    @NonNull
    public final PPFriendServiceCommentChildView commentView1;
    @NonNull
    public final PPFriendServiceCommentChildView commentView2;
    @NonNull
    public final FontTextView orderCount;
    @NonNull
    public final FontTextView responseTime;
    @NonNull
    public final LinearLayout serviceBaseInfoViewCard;
    @NonNull
    public final LinearLayout serviceCardView;
    @NonNull
    public final TextView serviceDes;
    @NonNull
    public final ImageView skillCertImg;
    @NonNull
    public final FontTextView skillNameText;
    @NonNull
    public final FontTextView tick1;
    @NonNull
    public final FontTextView tick2;
    @NonNull
    public final FontTextView tick3;

    /**
     * Private; bind is its only caller and has already rejected null views, so the arguments are
     * stored without checks.
     */
    private ViewPpfriendPlayerServiceCommentBinding(@NonNull LinearLayout rootView,
                                                    @NonNull FontTextView applauseRate, @NonNull TextView certText,
                                                    @NonNull LinearLayout commentBg, @NonNull PPFriendServiceCommentChildView commentView1,
                                                    @NonNull PPFriendServiceCommentChildView commentView2, @NonNull FontTextView orderCount,
                                                    @NonNull FontTextView responseTime, @NonNull LinearLayout serviceBaseInfoViewCard,
                                                    @NonNull LinearLayout serviceCardView, @NonNull TextView serviceDes,
                                                    @NonNull ImageView skillCertImg, @NonNull FontTextView skillNameText,
                                                    @NonNull FontTextView tick1, @NonNull FontTextView tick2, @NonNull FontTextView tick3) {
        this.rootView = rootView;
        this.applauseRate = applauseRate;
        this.certText = certText;
        this.commentBg = commentBg;
        this.commentView1 = commentView1;
        this.commentView2 = commentView2;
        this.orderCount = orderCount;
        this.responseTime = responseTime;
        this.serviceBaseInfoViewCard = serviceBaseInfoViewCard;
        this.serviceCardView = serviceCardView;
        this.serviceDes = serviceDes;
        this.skillCertImg = skillCertImg;
        this.skillNameText = skillNameText;
        this.tick1 = tick1;
        this.tick2 = tick2;
        this.tick3 = tick3;
    }

    /**
     * Delegates to the three-argument inflate with no parent and no attaching, so the returned
     * binding's root is not yet in any hierarchy.
     */
    @NonNull
    public static ViewPpfriendPlayerServiceCommentBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(69451);
        ViewPpfriendPlayerServiceCommentBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(69451);
        return inflate;
    }

    /**
     * Returns the LinearLayout root as a View to meet the ViewBinding interface.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(69454);
        LinearLayout rootView = getRootLayout();
        MethodTracer.o(69454);
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the call returns the new root rather than parent, adds
     * the root to parent only when asked, and then binds it.
     */
    @NonNull
    public static ViewPpfriendPlayerServiceCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(69452);
        View root = inflater.inflate(R.layout.view_ppfriend_player_service_comment, parent, false);
        // If attachToParent is true and parent is null, addView fails with a NullPointerException;
        // with false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, a root added just above stays attached to parent.
        ViewPpfriendPlayerServiceCommentBinding bind = bind(root);
        MethodTracer.o(69452);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Resolves each required child under rootView in a fixed order and reports only the first one
     * that is absent. Because the results go into typed locals, a view with a matching id but the
     * wrong class fails with a ClassCastException, and rootView must be a LinearLayout for the
     * cast made when the binding is built.
     */
    @NonNull
    public static ViewPpfriendPlayerServiceCommentBinding bind(@NonNull View rootView) {
        MethodTracer.i(69453);
        // Name of the first required view that is absent
        String missingId;
        // applauseRate is checked first; if it is missing, no other id is looked up, and the
        // message names applauseRate even when other children are missing too.
        FontTextView applauseRate = rootView.findViewById(R.id.applauseRate);
        if (applauseRate != null) {
            TextView certText = rootView.findViewById(R.id.certText);
            if (certText != null) {
                LinearLayout commentBg = rootView.findViewById(R.id.commentBg);
                if (commentBg != null) {
                    // The custom type must match: a plain view with the id commentView1 is found
                    // by findViewById but fails the cast on assignment.
                    PPFriendServiceCommentChildView commentView1 = rootView.findViewById(R.id.commentView1);
                    if (commentView1 != null) {
                        PPFriendServiceCommentChildView commentView2 = rootView.findViewById(R.id.commentView2);
                        if (commentView2 != null) {
                            FontTextView orderCount = rootView.findViewById(R.id.orderCount);
                            if (orderCount != null) {
                                FontTextView responseTime = rootView.findViewById(R.id.responseTime);
                                if (responseTime != null) {
                                    LinearLayout serviceBaseInfoViewCard = rootView.findViewById(R.id.serviceBaseInfoViewCard);
                                    if (serviceBaseInfoViewCard != null) {
                                        LinearLayout serviceCardView = rootView.findViewById(R.id.serviceCardView);
                                        if (serviceCardView != null) {
                                            TextView serviceDes = rootView.findViewById(R.id.serviceDes);
                                            if (serviceDes != null) {
                                                ImageView skillCertImg = rootView.findViewById(R.id.skillCertImg);
                                                if (skillCertImg != null) {
                                                    FontTextView skillNameText = rootView.findViewById(R.id.skillNameText);
                                                    if (skillNameText != null) {
                                                        FontTextView tick1 = rootView.findViewById(R.id.tick1);
                                                        if (tick1 != null) {
                                                            FontTextView tick2 = rootView.findViewById(R.id.tick2);
                                                            if (tick2 != null) {
                                                                FontTextView tick3 = rootView.findViewById(R.id.tick3);
                                                                if (tick3 != null) {
                                                                    // Reached only after all fifteen lookups succeed;
                                                                    // the root is cast to LinearLayout here.
                                                                    ViewPpfriendPlayerServiceCommentBinding viewPpfriendPlayerServiceCommentBinding = new ViewPpfriendPlayerServiceCommentBinding(
                                                                            (LinearLayout) rootView, applauseRate, certText, commentBg, commentView1,
                                                                            commentView2, orderCount, responseTime, serviceBaseInfoViewCard,
                                                                            serviceCardView, serviceDes, skillCertImg, skillNameText, tick1, tick2,
                                                                            tick3);
                                                                    MethodTracer.o(69453);
                                                                    return viewPpfriendPlayerServiceCommentBinding;
                                                                }
                                                                // Reached only when tick3 is null, because the if
                                                                // above returns when tick3 is found.
                                                                missingId = "tick3";
                                                            } else {
                                                                missingId = "tick2";
                                                            }
                                                        } else {
                                                            missingId = "tick1";
                                                        }
                                                    } else {
                                                        missingId = "skillNameText";
                                                    }
                                                } else {
                                                    missingId = "skillCertImg";
                                                }
                                            } else {
                                                missingId = "serviceDes";
                                            }
                                        } else {
                                            missingId = "serviceCardView";
                                        }
                                    } else {
                                        missingId = "serviceBaseInfoViewCard";
                                    }
                                } else {
                                    missingId = "responseTime";
                                }
                            } else {
                                missingId = "orderCount";
                            }
                        } else {
                            missingId = "commentView2";
                        }
                    } else {
                        missingId = "commentView1";
                    }
                } else {
                    missingId = "commentBg";
                }
            } else {
                missingId = "certText";
            }
        } else {
            missingId = "applauseRate";
        }
        // Builds a message such as "Missing required view with ID: serviceDes"; MethodTracer.o
        // runs before the throw so the entry and exit calls stay paired on failure.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
        MethodTracer.o(69453);
        throw nullPointerException;
    }
}
