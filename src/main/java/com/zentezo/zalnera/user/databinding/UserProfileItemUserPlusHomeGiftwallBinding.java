/*
 * Binds the views of the gift-wall profile item layout to typed final fields, so callers reach
 * each child without their own lookups. A caller either passes an existing root to bind, or calls
 * an inflate method, which loads user_profile_item_user_plus_home_giftwall, optionally adds it to
 * a parent and then calls bind. bind requires every listed ID to be present under the root and
 * throws a NullPointerException naming the first one it cannot find. The root itself must be a
 * LinearLayout, and it also fills llGiftWallContainer. Once built, the binding holds only view
 * references and has no other state.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;

/**
 * Every field is final and set once in the private constructor. Only the static bind method calls
 * that constructor, so an instance exists only after all required views were found.
 */
public final class UserProfileItemUserPlusHomeGiftwallBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, returned by getRoot and getRootView. It is the same object as
     * llGiftWallContainer.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout btnGiftCollectionEnter;
    @NonNull
    public final ConstraintLayout clGiftWallContainer;
    @NonNull
    public final RoundedImageView divider;
    @NonNull
    public final RoundTextView giftTabBg;
    @NonNull
    public final TextView giftrecevieOnly;
    @NonNull
    public final IconFontTextView iconGiftCollectionEnter;
    @NonNull
    public final AppCompatImageView ivCollectionLevel;
    @NonNull
    public final ImageView ivCollectionLevelBg;
    @NonNull
    public final ImageView ivGiftCollectionBg;
    /**
     * Bound from the list_gift_wall ID, whose snake-case name differs from this field's name.
     * Search the layout under that ID.
     */
    @NonNull
    public final RecyclerView listGiftWall;
    /**
     * Bound from list_gift_wall_empty. bind requires it to exist in addition to the list, so both
     * fields are always non-null.
     */
    @NonNull
    public final LinearLayout listGiftWallEmpty;
    @NonNull
    public final LinearLayoutCompat llGiftContainer;
    /**
     * Not looked up by ID: bind casts the root view itself into this field, so it and rootView
     * refer to one LinearLayout.
     */
    @NonNull
    public final LinearLayout llGiftWallContainer;
    @NonNull
    public final LinearLayoutCompat llSerialContainer;
    @NonNull
    public final LinearLayoutCompat llSortContainer;
    @NonNull
    public final ConstraintLayout sendOrReceiverContainer;
    @NonNull
    public final AppCompatTextView tabTvReceive;
    @NonNull
    public final AppCompatTextView tabTvSent;
    /**
     * Bound from the tv_all_more ID and typed as a LinearLayoutCompat, so it is a container rather
     * than a text view.
     */
    @NonNull
    public final LinearLayoutCompat tvAllMore;
    @NonNull
    public final IconFontTextView tvCollectionName;
    @NonNull
    public final AppCompatTextView tvGiftCollectionEnter;
    @NonNull
    public final IconFontTextView tvGiftTotal;
    @NonNull
    public final AppCompatTextView tvLightGiftTitle;
    @NonNull
    public final IconFontTextView tvLightGiftTotal;
    @NonNull
    public final AppCompatTextView tvLightSerialTitle;
    @NonNull
    public final IconFontTextView tvLightSerialTotal;
    @NonNull
    public final TextView tvSortWay;
    /**
     * Typed as a plain View, so bind needs no cast for it and any view class under vSortDivider is
     * accepted.
     */
    @NonNull
    public final View vSortDivider;

    private UserProfileItemUserPlusHomeGiftwallBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout btnGiftCollectionEnter,
                                                       @NonNull ConstraintLayout clGiftWallContainer, @NonNull RoundedImageView divider,
                                                       @NonNull RoundTextView giftTabBg, @NonNull TextView giftrecevieOnly,
                                                       @NonNull IconFontTextView iconGiftCollectionEnter,
                                                       @NonNull AppCompatImageView ivCollectionLevel,
                                                       @NonNull ImageView ivCollectionLevelBg, @NonNull ImageView ivGiftCollectionBg,
                                                       @NonNull RecyclerView listGiftWall, @NonNull LinearLayout listGiftWallEmpty,
                                                       @NonNull LinearLayoutCompat llGiftContainer, @NonNull LinearLayout llGiftWallContainer,
                                                       @NonNull LinearLayoutCompat llSerialContainer,
                                                       @NonNull LinearLayoutCompat llSortContainer,
                                                       @NonNull ConstraintLayout sendOrReceiverContainer,
                                                       @NonNull AppCompatTextView tabTvReceive, @NonNull AppCompatTextView tabTvSent,
                                                       @NonNull LinearLayoutCompat tvAllMore, @NonNull IconFontTextView tvCollectionName,
                                                       @NonNull AppCompatTextView tvGiftCollectionEnter,
                                                       @NonNull IconFontTextView tvGiftTotal,
                                                       @NonNull AppCompatTextView tvLightGiftTitle,
                                                       @NonNull IconFontTextView tvLightGiftTotal,
                                                       @NonNull AppCompatTextView tvLightSerialTitle,
                                                       @NonNull IconFontTextView tvLightSerialTotal, @NonNull TextView tvSortWay,
                                                       @NonNull View vSortDivider) {
        this.rootView = rootView;
        this.btnGiftCollectionEnter = btnGiftCollectionEnter;
        this.clGiftWallContainer = clGiftWallContainer;
        this.divider = divider;
        this.giftTabBg = giftTabBg;
        this.giftrecevieOnly = giftrecevieOnly;
        this.iconGiftCollectionEnter = iconGiftCollectionEnter;
        this.ivCollectionLevel = ivCollectionLevel;
        this.ivCollectionLevelBg = ivCollectionLevelBg;
        this.ivGiftCollectionBg = ivGiftCollectionBg;
        this.listGiftWall = listGiftWall;
        this.listGiftWallEmpty = listGiftWallEmpty;
        this.llGiftContainer = llGiftContainer;
        this.llGiftWallContainer = llGiftWallContainer;
        this.llSerialContainer = llSerialContainer;
        this.llSortContainer = llSortContainer;
        this.sendOrReceiverContainer = sendOrReceiverContainer;
        this.tabTvReceive = tabTvReceive;
        this.tabTvSent = tabTvSent;
        this.tvAllMore = tvAllMore;
        this.tvCollectionName = tvCollectionName;
        this.tvGiftCollectionEnter = tvGiftCollectionEnter;
        this.tvGiftTotal = tvGiftTotal;
        this.tvLightGiftTitle = tvLightGiftTitle;
        this.tvLightGiftTotal = tvLightGiftTotal;
        this.tvLightSerialTitle = tvLightSerialTitle;
        this.tvLightSerialTotal = tvLightSerialTotal;
        this.tvSortWay = tvSortWay;
        this.vSortDivider = vSortDivider;
    }

    /**
     * Returns the root with its concrete LinearLayout type, for callers that need LinearLayout
     * methods without casting the View from getRoot.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Implements ViewBinding.getRoot by delegating to getRootView and widening the LinearLayout to
     * View.
     */
    @Override
    @NonNull
    public View getRoot() {
        // The entry and exit tracer calls share one number, and the exit call comes before the
        // return so each entry is matched.
        MethodTracer.i(73204);
        LinearLayout root = getRootView();
        MethodTracer.o(73204);
        return root;
    }

    /**
     * Resolves each required child of rootView by ID in a fixed order, with one nested null check
     * per view, so the first missing view stops the search. The id variable is set before each
     * lookup, so when a check fails it still holds the ID that was not found. The code after the
     * nested blocks turns that ID into the exception message. The binding is built and returned
     * only when every lookup succeeds.
     */
    @NonNull
    public static UserProfileItemUserPlusHomeGiftwallBinding bind(@NonNull View rootView) {
        MethodTracer.i(73203);
        // id is shared by all lookups. When control falls through the nested checks, its final
        // value is the only record of which view was missing.
        int id = R.id.btnGiftCollectionEnter;
        // findViewById searches rootView and its descendants. The cast throws ClassCastException,
        // rather than yielding null, if a view with this ID has another type.
        ConstraintLayout btnGiftCollectionEnter = (ConstraintLayout) rootView.findViewById(id);
        if (btnGiftCollectionEnter != null) {
            id = R.id.clGiftWallContainer;
            ConstraintLayout clGiftWallContainer = (ConstraintLayout) rootView.findViewById(id);
            if (clGiftWallContainer != null) {
                id = R.id.divider;
                RoundedImageView divider = (RoundedImageView) rootView.findViewById(id);
                if (divider != null) {
                    id = R.id.giftTabBg;
                    RoundTextView giftTabBg = (RoundTextView) rootView.findViewById(id);
                    if (giftTabBg != null) {
                        id = R.id.giftrecevieOnly;
                        TextView giftrecevieOnly = (TextView) rootView.findViewById(id);
                        if (giftrecevieOnly != null) {
                            id = R.id.iconGiftCollectionEnter;
                            IconFontTextView iconGiftCollectionEnter = (IconFontTextView) rootView.findViewById(id);
                            if (iconGiftCollectionEnter != null) {
                                id = R.id.ivCollectionLevel;
                                AppCompatImageView ivCollectionLevel = (AppCompatImageView) rootView.findViewById(id);
                                if (ivCollectionLevel != null) {
                                    id = R.id.ivCollectionLevelBg;
                                    ImageView ivCollectionLevelBg = (ImageView) rootView.findViewById(id);
                                    if (ivCollectionLevelBg != null) {
                                        id = R.id.ivGiftCollectionBg;
                                        ImageView ivGiftCollectionBg = (ImageView) rootView.findViewById(id);
                                        if (ivGiftCollectionBg != null) {
                                            id = R.id.list_gift_wall;
                                            RecyclerView listGiftWall = (RecyclerView) rootView.findViewById(id);
                                            if (listGiftWall != null) {
                                                id = R.id.list_gift_wall_empty;
                                                LinearLayout listGiftWallEmpty = (LinearLayout) rootView.findViewById(id);
                                                if (listGiftWallEmpty != null) {
                                                    id = R.id.llGiftContainer;
                                                    LinearLayoutCompat llGiftContainer = (LinearLayoutCompat) rootView.findViewById(id);
                                                    if (llGiftContainer != null) {
                                                        // No lookup here: the root itself is cast to
                                                        // LinearLayout and used as llGiftWallContainer. id
                                                        // keeps llGiftContainer's value, so this step can
                                                        // never be the reported missing view. A root that is
                                                        // not a LinearLayout fails here with
                                                        // ClassCastException instead.
                                                        LinearLayout llGiftWallContainer = (LinearLayout) rootView;
                                                        id = R.id.llSerialContainer;
                                                        LinearLayoutCompat llSerialContainer = (LinearLayoutCompat) rootView.findViewById(id);
                                                        if (llSerialContainer != null) {
                                                            id = R.id.llSortContainer;
                                                            LinearLayoutCompat llSortContainer = (LinearLayoutCompat) rootView.findViewById(id);
                                                            if (llSortContainer != null) {
                                                                id = R.id.sendOrReceiverContainer;
                                                                ConstraintLayout sendOrReceiverContainer = (ConstraintLayout) rootView.findViewById(id);
                                                                if (sendOrReceiverContainer != null) {
                                                                    id = R.id.tabTvReceive;
                                                                    AppCompatTextView tabTvReceive = (AppCompatTextView) rootView.findViewById(id);
                                                                    if (tabTvReceive != null) {
                                                                        id = R.id.tabTvSent;
                                                                        AppCompatTextView tabTvSent = (AppCompatTextView) rootView.findViewById(id);
                                                                        if (tabTvSent != null) {
                                                                            id = R.id.tv_all_more;
                                                                            LinearLayoutCompat tvAllMore = (LinearLayoutCompat) rootView.findViewById(id);
                                                                            if (tvAllMore != null) {
                                                                                id = R.id.tvCollectionName;
                                                                                IconFontTextView tvCollectionName = (IconFontTextView) rootView.findViewById(id);
                                                                                if (tvCollectionName != null) {
                                                                                    id = R.id.tvGiftCollectionEnter;
                                                                                    AppCompatTextView tvGiftCollectionEnter = (AppCompatTextView) rootView.findViewById(id);
                                                                                    if (tvGiftCollectionEnter != null) {
                                                                                        id = R.id.tvGiftTotal;
                                                                                        IconFontTextView tvGiftTotal = (IconFontTextView) rootView.findViewById(id);
                                                                                        if (tvGiftTotal != null) {
                                                                                            id = R.id.tvLightGiftTitle;
                                                                                            AppCompatTextView tvLightGiftTitle = (AppCompatTextView) rootView.findViewById(id);
                                                                                            if (tvLightGiftTitle != null) {
                                                                                                id = R.id.tvLightGiftTotal;
                                                                                                IconFontTextView tvLightGiftTotal = (IconFontTextView) rootView.findViewById(id);
                                                                                                if (tvLightGiftTotal != null) {
                                                                                                    id = R.id.tvLightSerialTitle;
                                                                                                    AppCompatTextView tvLightSerialTitle = (AppCompatTextView) rootView.findViewById(id);
                                                                                                    if (tvLightSerialTitle != null) {
                                                                                                        id = R.id.tvLightSerialTotal;
                                                                                                        IconFontTextView tvLightSerialTotal = (IconFontTextView) rootView.findViewById(id);
                                                                                                        if (tvLightSerialTotal != null) {
                                                                                                            id = R.id.tvSortWay;
                                                                                                            TextView tvSortWay = (TextView) rootView.findViewById(id);
                                                                                                            if (tvSortWay != null) {
                                                                                                                id = R.id.vSortDivider;
                                                                                                                // No cast is needed because the field is a plain
                                                                                                                // View.
                                                                                                                View vSortDivider = rootView.findViewById(id);
                                                                                                                if (vSortDivider != null) {
                                                                                                                    // Reached only when every nested check passed. The
                                                                                                                    // root LinearLayout goes in first as rootView and
                                                                                                                    // again in the llGiftWallContainer slot.
                                                                                                                    UserProfileItemUserPlusHomeGiftwallBinding binding = new UserProfileItemUserPlusHomeGiftwallBinding(
                                                                                                                            llGiftWallContainer, btnGiftCollectionEnter, clGiftWallContainer,
                                                                                                                            divider, giftTabBg, giftrecevieOnly, iconGiftCollectionEnter,
                                                                                                                            ivCollectionLevel, ivCollectionLevelBg, ivGiftCollectionBg,
                                                                                                                            listGiftWall, listGiftWallEmpty, llGiftContainer, llGiftWallContainer,
                                                                                                                            llSerialContainer, llSortContainer, sendOrReceiverContainer,
                                                                                                                            tabTvReceive, tabTvSent, tvAllMore, tvCollectionName,
                                                                                                                            tvGiftCollectionEnter, tvGiftTotal, tvLightGiftTitle,
                                                                                                                            tvLightGiftTotal, tvLightSerialTitle, tvLightSerialTotal,
                                                                                                                            tvSortWay, vSortDivider);
                                                                                                                    // Exit tracer call on the success path, paired with
                                                                                                                    // the entry call at the top of bind.
                                                                                                                    MethodTracer.o(73203);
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
        }
        // Reached only when some lookup returned null. Example: if btnGiftCollectionEnter and
        // clGiftWallContainer are found but divider is not, id still equals R.id.divider and
        // control drops out of the third if. getResourceName then yields the full name in
        // package:id/divider form.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name from the previous
        // line, so a layout lacking a required ID fails when bind runs.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit tracer call is made before the throw, so the failure path also closes the entry
        // recorded at the top of bind.
        MethodTracer.o(73203);
        throw nullPointerException;
    }

    /**
     * Convenience overload that inflates with no parent and no attachment. The root therefore gets
     * no layout params from a parent and must be added by the caller.
     */
    @NonNull
    public static UserProfileItemUserPlusHomeGiftwallBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(73201);
        // Delegates to the three-argument overload with parent null and attachToParent false, so
        // the addView branch there is skipped.
        UserProfileItemUserPlusHomeGiftwallBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(73201);
        return inflate;
    }

    /**
     * Inflates the gift-wall layout, optionally attaches it, then binds it. Any missing required
     * view surfaces as the NullPointerException thrown by bind.
     */
    @NonNull
    public static UserProfileItemUserPlusHomeGiftwallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(73202);
        // attachToRoot is always false, so inflate returns the layout root itself and not the
        // parent. Passing parent still lets the inflater build layout params suited to it.
        View root = inflater.inflate(R.layout.user_profile_item_user_plus_home_giftwall, parent, false);
        // Attachment is done by hand with addView, using the layout params set during inflation.
        // parent must be non-null whenever attachToParent is true, because it is dereferenced
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, and findViewById works on the inflated root whether
        // or not it was added to parent.
        UserProfileItemUserPlusHomeGiftwallBinding bind = bind(root);
        MethodTracer.o(73202);
        return bind;
    }
}
