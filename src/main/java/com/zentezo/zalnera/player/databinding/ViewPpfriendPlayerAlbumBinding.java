/*
 * Binds layout view_ppfriend_player_album, a RelativeLayout root holding 25 required child views
 * of mixed types: seven ImageViews, five TextViews, three FontTextViews, an SVGAImageView, two
 * PPFriendSkillTagViews, four LinearLayouts besides none, three RelativeLayouts and a plain View.
 * Both inflate overloads end in bind, which resolves every child by ID in a fixed order inside a
 * labeled block. A missing child breaks out with its name recorded and becomes a
 * NullPointerException. When all 25 are found, bind passes them with the cast root to the private
 * constructor, and the fields then hold those references unchanged.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.PPFriendSkillTagView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

public final class ViewPpfriendPlayerAlbumBinding implements ViewBinding {
    /**
     * The RelativeLayout that bind received and cast; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout aboutMeBg;

    @NonNull
    public final TextView constellationAndAge;

    /**
     * Looked up with ID img1; imageTwo to imageFour likewise map to img2 to img4, and a failure
     * reports the short ID name, not the field name.
     */
    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final LinearLayout layoutPlayUserOnline;

    /**
     * Resource ID left_double_quotation, reported as "leftDoubleQuotation" when missing; the
     * right-hand counterpart follows the same pattern.
     */
    @NonNull
    public final ImageView leftDoubleQuotationView;

    @NonNull
    public final ImageView mainImage;

    /**
     * FontTextView, like playIcon and signText, so code using these three can call FontTextView
     * members without a cast.
     */
    @NonNull
    public final FontTextView makeFriendTip;

    @NonNull
    public final RelativeLayout personBg;

    /**
     * playIcon is a FontTextView and playIconSvga is an SVGAImageView; both are required, so the
     * layout must contain each of them even if only one is shown at a time.
     */
    @NonNull
    public final FontTextView playIcon;

    @NonNull
    public final SVGAImageView playIconSvga;

    @NonNull
    public final ImageView rightDoubleQuotationView;

    @NonNull
    public final LinearLayout signLayout;

    @NonNull
    public final FontTextView signText;

    @NonNull
    public final TextView skillAndTimbre;

    /**
     * A RelativeLayout resolved on its own, separate from skillTag1 and skillTag2, which are
     * PPFriendSkillTagView instances with their own IDs.
     */
    @NonNull
    public final RelativeLayout skillTag;

    @NonNull
    public final PPFriendSkillTagView skillTag1;

    @NonNull
    public final PPFriendSkillTagView skillTag2;

    @NonNull
    public final TextView tvPlayerUserOnline;

    @NonNull
    public final TextView userName;

    /**
     * Declared as plain View, so only View members are available on it without a cast; found by ID
     * view_online.
     */
    @NonNull
    public final View viewOnline;

    /**
     * A LinearLayout found by ID voice_player_btn, reported as "voicePlayerBtn" if absent.
     */
    @NonNull
    public final LinearLayout voicePlayerBtn;

    @NonNull
    public final TextView voiceTime;

    /**
     * Private and purely positional. Seven parameters are ImageView and five are TextView, so
     * swapping two same-typed arguments at the call in bind would still compile but bind the wrong
     * views to the fields.
     */
    private ViewPpfriendPlayerAlbumBinding(@NonNull RelativeLayout rootView,
                                           @NonNull RelativeLayout aboutMeBg,
                                           @NonNull TextView constellationAndAge,
                                           @NonNull ImageView imageOne,
                                           @NonNull ImageView imageTwo,
                                           @NonNull ImageView imageThree,
                                           @NonNull ImageView imageFour,
                                           @NonNull LinearLayout layoutPlayUserOnline,
                                           @NonNull ImageView leftDoubleQuotationView,
                                           @NonNull ImageView mainImage,
                                           @NonNull FontTextView makeFriendTip,
                                           @NonNull RelativeLayout personBg,
                                           @NonNull FontTextView playIcon,
                                           @NonNull SVGAImageView playIconSvga,
                                           @NonNull ImageView rightDoubleQuotationView,
                                           @NonNull LinearLayout signLayout,
                                           @NonNull FontTextView signText,
                                           @NonNull TextView skillAndTimbre,
                                           @NonNull RelativeLayout skillTag,
                                           @NonNull PPFriendSkillTagView skillTag1,
                                           @NonNull PPFriendSkillTagView skillTag2,
                                           @NonNull TextView tvPlayerUserOnline,
                                           @NonNull TextView userName,
                                           @NonNull View viewOnline,
                                           @NonNull LinearLayout voicePlayerBtn,
                                           @NonNull TextView voiceTime) {
        this.rootView = rootView;
        this.aboutMeBg = aboutMeBg;
        this.constellationAndAge = constellationAndAge;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.layoutPlayUserOnline = layoutPlayUserOnline;
        this.leftDoubleQuotationView = leftDoubleQuotationView;
        this.mainImage = mainImage;
        this.makeFriendTip = makeFriendTip;
        this.personBg = personBg;
        this.playIcon = playIcon;
        this.playIconSvga = playIconSvga;
        this.rightDoubleQuotationView = rightDoubleQuotationView;
        this.signLayout = signLayout;
        this.signText = signText;
        this.skillAndTimbre = skillAndTimbre;
        this.skillTag = skillTag;
        this.skillTag1 = skillTag1;
        this.skillTag2 = skillTag2;
        this.tvPlayerUserOnline = tvPlayerUserOnline;
        this.userName = userName;
        this.viewOnline = viewOnline;
        this.voicePlayerBtn = voicePlayerBtn;
        this.voiceTime = voiceTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPpfriendPlayerAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(72214);
        // Detached variant: a null parent and no attach, leaving the caller to add getRoot() to a
        // container.
        ViewPpfriendPlayerAlbumBinding viewPpfriendPlayerAlbumBinding = inflate(inflater, null, false);
        MethodTracer.o(72214);
        return viewPpfriendPlayerAlbumBinding;
    }

    @NonNull
    public static ViewPpfriendPlayerAlbumBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(72215);
        View root;
        // attachToRoot is false even when attaching; a non-null parent still supplies layout
        // params, and the root is added by hand below.
        root = inflater.inflate(R.layout.view_ppfriend_player_album, parent, false);
        if (attachToParent) {
            // Runs only for attachToParent true, which requires a non-null parent.
            parent.addView(root);
        }
        ViewPpfriendPlayerAlbumBinding viewPpfriendPlayerAlbumBinding = bind(root);
        MethodTracer.o(72215);
        return viewPpfriendPlayerAlbumBinding;
    }

    @NonNull
    public static ViewPpfriendPlayerAlbumBinding bind(@NonNull View rootView) {
        MethodTracer.i(72216);
        // Every break path assigns this first, so it is definitely assigned when control reaches
        // the throw after the block.
        String missingId;
        // Each missing view breaks out of this block to the exception below.
        missingView:
        {
            // The first of 25 lookups, all against rootView and its descendants.
            RelativeLayout aboutMeBg = rootView.findViewById(R.id.aboutMeBg);
            if (aboutMeBg == null) {
                missingId = "aboutMeBg";
                break missingView;
            }
            else
            {
                // From here the checks mix nested else branches with straight if statements. Both
                // forms leave only through break, so the nesting does not change behaviour: the
                // lookups still proceed strictly in order.
                TextView constellationAndAge = rootView.findViewById(R.id.constellationAndAge);
                if (constellationAndAge == null) {
                    missingId = "constellationAndAge";
                    break missingView;
                }
                // The message uses the resource name: a missing R.id.img1 reports "img1", not
                // "imageOne".
                ImageView imageOne = rootView.findViewById(R.id.img1);
                if (imageOne == null) {
                    missingId = "img1";
                    break missingView;
                }
                else
                {
                    ImageView imageTwo = rootView.findViewById(R.id.img2);
                    if (imageTwo == null) {
                        missingId = "img2";
                        break missingView;
                    }
                    else
                    {
                        ImageView imageThree = rootView.findViewById(R.id.img3);
                        if (imageThree == null) {
                            missingId = "img3";
                            break missingView;
                        }
                        else
                        {
                            ImageView imageFour = rootView.findViewById(R.id.img4);
                            if (imageFour == null) {
                                missingId = "img4";
                                break missingView;
                            }
                            else
                            {
                                // Another LinearLayout; together with tvPlayerUserOnline and
                                // viewOnline, it is found by its own separate ID.
                                LinearLayout layoutPlayUserOnline = rootView.findViewById(R.id.layoutPlayUserOnline);
                                if (layoutPlayUserOnline == null) {
                                    missingId = "layoutPlayUserOnline";
                                    break missingView;
                                }
                                else
                                {
                                    // The reported name "leftDoubleQuotation" is neither the
                                    // resource name nor the field name.
                                    ImageView leftDoubleQuotationView = rootView.findViewById(R.id.left_double_quotation);
                                    if (leftDoubleQuotationView == null) {
                                        missingId = "leftDoubleQuotation";
                                        break missingView;
                                    }
                                    else
                                    {
                                        // After this check, the remaining lookups are flat if
                                        // statements, each ending in break on null.
                                        ImageView mainImage = rootView.findViewById(R.id.mainImage);
                                        if (mainImage == null) {
                                            missingId = "mainImage";
                                            break missingView;
                                        }
                                        FontTextView makeFriendTip = rootView.findViewById(R.id.makeFriendTip);
                                        if (makeFriendTip == null) {
                                            missingId = "makeFriendTip";
                                            break missingView;
                                        }
                                        RelativeLayout personBg = rootView.findViewById(R.id.personBg);
                                        if (personBg == null) {
                                            missingId = "personBg";
                                            break missingView;
                                        }
                                        FontTextView playIcon = rootView.findViewById(R.id.playIcon);
                                        if (playIcon == null) {
                                            missingId = "playIcon";
                                            break missingView;
                                        }
                                        // The only lookup typed SVGAImageView; a view with this ID
                                        // but a different class would fail the implicit cast in
                                        // findViewById rather than take this null branch.
                                        SVGAImageView playIconSvga = rootView.findViewById(R.id.playIconSvga);
                                        if (playIconSvga == null) {
                                            missingId = "playIconSvga";
                                            break missingView;
                                        }
                                        ImageView rightDoubleQuotationView = rootView.findViewById(R.id.right_double_quotation);
                                        if (rightDoubleQuotationView == null) {
                                            missingId = "rightDoubleQuotation";
                                            break missingView;
                                        }
                                        LinearLayout signLayout = rootView.findViewById(R.id.signLayout);
                                        if (signLayout == null) {
                                            missingId = "signLayout";
                                            break missingView;
                                        }
                                        FontTextView signText = rootView.findViewById(R.id.signText);
                                        if (signText == null) {
                                            missingId = "signText";
                                            break missingView;
                                        }
                                        TextView skillAndTimbre = rootView.findViewById(R.id.skillAndTimbre);
                                        if (skillAndTimbre == null) {
                                            missingId = "skillAndTimbre";
                                            break missingView;
                                        }
                                        RelativeLayout skillTag = rootView.findViewById(R.id.skillTag);
                                        if (skillTag == null) {
                                            missingId = "skillTag";
                                            break missingView;
                                        }
                                        // The two tag views are checked separately, so a layout
                                        // with only one of them fails on whichever comes first.
                                        PPFriendSkillTagView skillTag1 = rootView.findViewById(R.id.skillTag1);
                                        if (skillTag1 == null) {
                                            missingId = "skillTag1";
                                            break missingView;
                                        }
                                        PPFriendSkillTagView skillTag2 = rootView.findViewById(R.id.skillTag2);
                                        if (skillTag2 == null) {
                                            missingId = "skillTag2";
                                            break missingView;
                                        }
                                        TextView tvPlayerUserOnline = rootView.findViewById(R.id.tvPlayerUserOnline);
                                        if (tvPlayerUserOnline == null) {
                                            missingId = "tvPlayerUserOnline";
                                            break missingView;
                                        }
                                        TextView userName = rootView.findViewById(R.id.userName);
                                        if (userName == null) {
                                            missingId = "userName";
                                            break missingView;
                                        }
                                        // ID view_online, reported as "viewOnline".
                                        View viewOnline = rootView.findViewById(R.id.view_online);
                                        if (viewOnline == null) {
                                            missingId = "viewOnline";
                                            break missingView;
                                        }
                                        LinearLayout voicePlayerBtn = rootView.findViewById(R.id.voice_player_btn);
                                        if (voicePlayerBtn == null) {
                                            missingId = "voicePlayerBtn";
                                            break missingView;
                                        }
                                        TextView voiceTime = rootView.findViewById(R.id.voiceTime);
                                        if (voiceTime == null) {
                                            missingId = "voiceTime";
                                            break missingView;
                                        }
                                        // Reached only after all 25 lookups returned non-null. The
                                        // root must be a RelativeLayout for the cast to succeed,
                                        // and the arguments follow the constructor's parameter
                                        // order.
                                        ViewPpfriendPlayerAlbumBinding viewPpfriendPlayerAlbumBinding = new ViewPpfriendPlayerAlbumBinding((RelativeLayout) rootView, aboutMeBg, constellationAndAge, imageOne, imageTwo, imageThree, imageFour, layoutPlayUserOnline, leftDoubleQuotationView, mainImage, makeFriendTip, personBg, playIcon
                                                , playIconSvga, rightDoubleQuotationView, signLayout, signText, skillAndTimbre, skillTag, skillTag1, skillTag2, tvPlayerUserOnline, userName, viewOnline, voicePlayerBtn, voiceTime);
                                        MethodTracer.o(72216);
                                        return viewPpfriendPlayerAlbumBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a break. For example, if playIcon is missing, the lookups from
        // aboutMeBg through personBg have already succeeded, none after playIcon run, and the
        // message reads "Missing required view with ID: playIcon".
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Called before the throw so that the failing exit pairs with the entry call, as on the
        // returning path.
        MethodTracer.o(72216);
        throw nullPointerException;
    }
}
