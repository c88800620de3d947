/*
 * Binds the views of the fragment_home_match layout to typed, final fields, so callers reach the
 * 29 child views without repeated lookups. Instances come only from the static factories. The two
 * inflate overloads build the view tree from the layout resource and pass its root to bind. bind
 * looks up each required child by ID and hands the results to the private constructor, or throws
 * if one is missing. A binding never changes after construction, and its root is exposed both as a
 * plain View through getRoot and as a ConstraintLayout through getRootLayout.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class FragmentHomeMatchBinding implements ViewBinding {
    /**
     * Private root of the inflated tree, which is the same object passed to bind, cast to
     * ConstraintLayout. Other code reads it through getRootLayout or getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Filled from the layout ID btnChatEnter. The four RelativeLayout entry buttons and
     * switchGenderButton have field names that differ from their IDs, which all start with btn, so
     * search by ID when matching this class against the XML.
     */
    @NonNull
    public final RelativeLayout chatEnterButton;

    /**
     * The only RecyclerView in this binding, found under an ID identical to the field name; this
     * class stores the reference and sets no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView homeMatchRecyclerView;

    @NonNull
    public final RoundedImageView iconOnlineCount;

    @NonNull
    public final RelativeLayout partyEnterButton;

    @NonNull
    public final RelativeLayout radioEnterButton;

    /**
     * The only LinearLayoutCompat here, found under btnSwitchGender. tvGender and tvGenderIcon are
     * looked up from rootView like every other view, not from inside this container.
     */
    @NonNull
    public final LinearLayoutCompat switchGenderButton;

    /**
     * All nine SVGAImageView fields use IDs identical to their field names. This class only holds
     * the references and starts no animation.
     */
    @NonNull
    public final SVGAImageView svgaChatEnter;

    @NonNull
    public final SVGAImageView svgaCircle;

    @NonNull
    public final SVGAImageView svgaPartyEnter;

    @NonNull
    public final SVGAImageView svgaRadioEnter;

    @NonNull
    public final SVGAImageView svgaRocker;

    @NonNull
    public final SVGAImageView svgaSlideLeft;

    @NonNull
    public final SVGAImageView svgaSlideRight;

    @NonNull
    public final SVGAImageView svgaStarBg;

    @NonNull
    public final SVGAImageView svgaVoiceEnter;

    /**
     * tvChat, tvParty, tvRadio, tvVoice and tvGenderIcon are IconFontTextView, while the other
     * text views are AppCompatTextView. bind casts each lookup to exactly these types, so changing
     * a widget class in the XML means changing both the field type and the cast in bind.
     */
    @NonNull
    public final IconFontTextView tvChat;

    @NonNull
    public final AppCompatTextView tvChatDesc;

    @NonNull
    public final AppCompatTextView tvGender;

    @NonNull
    public final IconFontTextView tvGenderIcon;

    /**
     * Found under its own ID tvOnlineCount and unrelated in lookup to iconOnlineCount, the
     * RoundedImageView with a similar name.
     */
    @NonNull
    public final AppCompatTextView tvOnlineCount;

    @NonNull
    public final IconFontTextView tvParty;

    @NonNull
    public final AppCompatTextView tvPartyDesc;

    @NonNull
    public final IconFontTextView tvRadio;

    @NonNull
    public final AppCompatTextView tvRadioDesc;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final IconFontTextView tvVoice;

    @NonNull
    public final AppCompatTextView tvVoiceDesc;

    /**
     * Found under btnVoiceEnter. In the constructor and in bind it comes with the other buttons,
     * before homeMatchRecyclerView, unlike its last place among the fields.
     */
    @NonNull
    public final RelativeLayout voiceEnterButton;

    /**
     * Found under ivVoiceEnterBg, the only ID here with the iv prefix, so its field name and ID
     * differ.
     */
    @NonNull
    public final RoundedImageView voiceEnterBg;

    /**
     * Private so that only bind can create a binding, which means every argument has been
     * null-checked first. The arguments are positional and many share a type: four RelativeLayout,
     * two RoundedImageView, nine SVGAImageView, five IconFontTextView and seven AppCompatTextView.
     * Swapping two of them in the call from bind would still compile but wire the wrong view to a
     * field. The parameter order follows bind's lookup order, not the field declaration order.
     */
    private FragmentHomeMatchBinding(@NonNull ConstraintLayout rootLayout, @NonNull RelativeLayout chatEnterButton, @NonNull RelativeLayout partyEnterButton, @NonNull RelativeLayout radioEnterButton, @NonNull LinearLayoutCompat switchGenderButton, @NonNull RelativeLayout voiceEnterButton, @NonNull RecyclerView homeMatchRecyclerView, @NonNull RoundedImageView iconOnlineCount, @NonNull RoundedImageView voiceEnterBg, @NonNull SVGAImageView svgaChatEnter, @NonNull SVGAImageView svgaCircle, @NonNull SVGAImageView svgaPartyEnter, @NonNull SVGAImageView svgaRadioEnter, @NonNull SVGAImageView svgaRocker, @NonNull SVGAImageView svgaSlideLeft, @NonNull SVGAImageView svgaSlideRight, @NonNull SVGAImageView svgaStarBg, @NonNull SVGAImageView svgaVoiceEnter, @NonNull IconFontTextView tvChat, @NonNull AppCompatTextView tvChatDesc, @NonNull AppCompatTextView tvGender, @NonNull IconFontTextView tvGenderIcon, @NonNull AppCompatTextView tvOnlineCount, @NonNull IconFontTextView tvParty, @NonNull AppCompatTextView tvPartyDesc, @NonNull IconFontTextView tvRadio, @NonNull AppCompatTextView tvRadioDesc, @NonNull AppCompatTextView tvTitle, @NonNull IconFontTextView tvVoice, @NonNull AppCompatTextView tvVoiceDesc) {
        this.rootLayout = rootLayout;
        this.chatEnterButton = chatEnterButton;
        this.partyEnterButton = partyEnterButton;
        this.radioEnterButton = radioEnterButton;
        this.switchGenderButton = switchGenderButton;
        this.voiceEnterButton = voiceEnterButton;
        this.homeMatchRecyclerView = homeMatchRecyclerView;
        this.iconOnlineCount = iconOnlineCount;
        this.voiceEnterBg = voiceEnterBg;
        this.svgaChatEnter = svgaChatEnter;
        this.svgaCircle = svgaCircle;
        this.svgaPartyEnter = svgaPartyEnter;
        this.svgaRadioEnter = svgaRadioEnter;
        this.svgaRocker = svgaRocker;
        this.svgaSlideLeft = svgaSlideLeft;
        this.svgaSlideRight = svgaSlideRight;
        this.svgaStarBg = svgaStarBg;
        this.svgaVoiceEnter = svgaVoiceEnter;
        this.tvChat = tvChat;
        this.tvChatDesc = tvChatDesc;
        this.tvGender = tvGender;
        this.tvGenderIcon = tvGenderIcon;
        this.tvOnlineCount = tvOnlineCount;
        this.tvParty = tvParty;
        this.tvPartyDesc = tvPartyDesc;
        this.tvRadio = tvRadio;
        this.tvRadioDesc = tvRadioDesc;
        this.tvTitle = tvTitle;
        this.tvVoice = tvVoice;
        this.tvVoiceDesc = tvVoiceDesc;
    }

    /**
     * Convenience overload that inflates with no parent. The root then gets no layout params from
     * a container, and the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentHomeMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // The number given to MethodTracer.i is repeated in the matching MethodTracer.o before the
        // method returns. Each method in this class passes its own distinct number to both calls.
        MethodTracer.i(71164);
        FragmentHomeMatchBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(71164);
        return inflate;
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise. When parent is given but attachToParent is false, parent only supplies layout
     * params for the root and the root is not added to it.
     */
    @NonNull
    public static FragmentHomeMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(71167);
        // attachToRoot is always false here. With true, LayoutInflater would return parent rather
        // than the layout's own root, and bind needs the layout's root because it casts that view
        // to ConstraintLayout. Attaching is done explicitly with addView just below.
        View root = inflater.inflate(R.layout.fragment_home_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // inflate checks nothing about the layout's contents. All ID validation happens in bind,
        // the same path used when a caller binds an already inflated view.
        FragmentHomeMatchBinding bind = bind(root);
        MethodTracer.o(71167);
        return bind;
    }

    /**
     * Looks up every required child under rootView in a fixed order and stops at the first missing
     * ID. It records that ID in missingId and falls through to the single throw at the end. For
     * example, if btnChatEnter is found but btnPartyEnter is not, the remaining 27 lookups are
     * skipped and the message reads "Missing required view with ID: btnPartyEnter". rootView must
     * be a ConstraintLayout, and that cast is checked only once all lookups succeed.
     */
    @NonNull
    public static FragmentHomeMatchBinding bind(@NonNull View rootView) {
        String missingId;
        // The same number goes to MethodTracer.o on both the success return and the throw path, so
        // any new exit added to this method has to repeat that call.
        MethodTracer.i(71168);
        // findViewById searches rootView and its descendants. If an ID belongs to a different
        // widget type, the cast throws ClassCastException instead of setting missingId, so a type
        // change in the XML surfaces differently from a removed ID.
        RelativeLayout chatEnterButton = (RelativeLayout) rootView.findViewById(R.id.btnChatEnter);
        if (chatEnterButton == null) {
            missingId = "btnChatEnter";
        } else {
            RelativeLayout partyEnterButton = (RelativeLayout) rootView.findViewById(R.id.btnPartyEnter);
            if (partyEnterButton == null) {
                missingId = "btnPartyEnter";
            } else {
                RelativeLayout radioEnterButton = (RelativeLayout) rootView.findViewById(R.id.btnRadioEnter);
                if (radioEnterButton == null) {
                    missingId = "btnRadioEnter";
                } else {
                    LinearLayoutCompat switchGenderButton = (LinearLayoutCompat) rootView.findViewById(R.id.btnSwitchGender);
                    if (switchGenderButton == null) {
                        missingId = "btnSwitchGender";
                    } else {
                        RelativeLayout voiceEnterButton = (RelativeLayout) rootView.findViewById(R.id.btnVoiceEnter);
                        if (voiceEnterButton == null) {
                            missingId = "btnVoiceEnter";
                        } else {
                            RecyclerView homeMatchRecyclerView = (RecyclerView) rootView.findViewById(R.id.homeMatchRecyclerView);
                            if (homeMatchRecyclerView == null) {
                                missingId = "homeMatchRecyclerView";
                            } else {
                                RoundedImageView iconOnlineCount = (RoundedImageView) rootView.findViewById(R.id.iconOnlineCount);
                                if (iconOnlineCount == null) {
                                    missingId = "iconOnlineCount";
                                } else {
                                    RoundedImageView voiceEnterBg = (RoundedImageView) rootView.findViewById(R.id.ivVoiceEnterBg);
                                    if (voiceEnterBg == null) {
                                        missingId = "ivVoiceEnterBg";
                                    } else {
                                        SVGAImageView svgaChatEnter = (SVGAImageView) rootView.findViewById(R.id.svgaChatEnter);
                                        if (svgaChatEnter == null) {
                                            missingId = "svgaChatEnter";
                                        } else {
                                            SVGAImageView svgaCircle = (SVGAImageView) rootView.findViewById(R.id.svgaCircle);
                                            if (svgaCircle == null) {
                                                missingId = "svgaCircle";
                                            } else {
                                                SVGAImageView svgaPartyEnter = (SVGAImageView) rootView.findViewById(R.id.svgaPartyEnter);
                                                if (svgaPartyEnter == null) {
                                                    missingId = "svgaPartyEnter";
                                                } else {
                                                    SVGAImageView svgaRadioEnter = (SVGAImageView) rootView.findViewById(R.id.svgaRadioEnter);
                                                    if (svgaRadioEnter == null) {
                                                        missingId = "svgaRadioEnter";
                                                    } else {
                                                        SVGAImageView svgaRocker = (SVGAImageView) rootView.findViewById(R.id.svgaRocker);
                                                        if (svgaRocker == null) {
                                                            missingId = "svgaRocker";
                                                        } else {
                                                            SVGAImageView svgaSlideLeft = (SVGAImageView) rootView.findViewById(R.id.svgaSlideLeft);
                                                            if (svgaSlideLeft == null) {
                                                                missingId = "svgaSlideLeft";
                                                            } else {
                                                                SVGAImageView svgaSlideRight = (SVGAImageView) rootView.findViewById(R.id.svgaSlideRight);
                                                                if (svgaSlideRight == null) {
                                                                    missingId = "svgaSlideRight";
                                                                } else {
                                                                    SVGAImageView svgaStarBg = (SVGAImageView) rootView.findViewById(R.id.svgaStarBg);
                                                                    if (svgaStarBg == null) {
                                                                        missingId = "svgaStarBg";
                                                                    } else {
                                                                        SVGAImageView svgaVoiceEnter = (SVGAImageView) rootView.findViewById(R.id.svgaVoiceEnter);
                                                                        if (svgaVoiceEnter == null) {
                                                                            missingId = "svgaVoiceEnter";
                                                                        } else {
                                                                            IconFontTextView tvChat = (IconFontTextView) rootView.findViewById(R.id.tvChat);
                                                                            if (tvChat == null) {
                                                                                missingId = "tvChat";
                                                                            } else {
                                                                                AppCompatTextView tvChatDesc = (AppCompatTextView) rootView.findViewById(R.id.tvChatDesc);
                                                                                if (tvChatDesc == null) {
                                                                                    missingId = "tvChatDesc";
                                                                                } else {
                                                                                    AppCompatTextView tvGender = (AppCompatTextView) rootView.findViewById(R.id.tvGender);
                                                                                    if (tvGender == null) {
                                                                                        missingId = "tvGender";
                                                                                    } else {
                                                                                        IconFontTextView tvGenderIcon = (IconFontTextView) rootView.findViewById(R.id.tvGenderIcon);
                                                                                        if (tvGenderIcon == null) {
                                                                                            missingId = "tvGenderIcon";
                                                                                        } else {
                                                                                            AppCompatTextView tvOnlineCount = (AppCompatTextView) rootView.findViewById(R.id.tvOnlineCount);
                                                                                            if (tvOnlineCount == null) {
                                                                                                missingId = "tvOnlineCount";
                                                                                            } else {
                                                                                                IconFontTextView tvParty = (IconFontTextView) rootView.findViewById(R.id.tvParty);
                                                                                                if (tvParty == null) {
                                                                                                    missingId = "tvParty";
                                                                                                } else {
                                                                                                    AppCompatTextView tvPartyDesc = (AppCompatTextView) rootView.findViewById(R.id.tvPartyDesc);
                                                                                                    if (tvPartyDesc == null) {
                                                                                                        missingId = "tvPartyDesc";
                                                                                                    } else {
                                                                                                        IconFontTextView tvRadio = (IconFontTextView) rootView.findViewById(R.id.tvRadio);
                                                                                                        if (tvRadio == null) {
                                                                                                            missingId = "tvRadio";
                                                                                                        } else {
                                                                                                            AppCompatTextView tvRadioDesc = (AppCompatTextView) rootView.findViewById(R.id.tvRadioDesc);
                                                                                                            if (tvRadioDesc == null) {
                                                                                                                missingId = "tvRadioDesc";
                                                                                                            } else {
                                                                                                                AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(R.id.tvTitle);
                                                                                                                if (tvTitle == null) {
                                                                                                                    missingId = "tvTitle";
                                                                                                                } else {
                                                                                                                    IconFontTextView tvVoice = (IconFontTextView) rootView.findViewById(R.id.tvVoice);
                                                                                                                    if (tvVoice == null) {
                                                                                                                        missingId = "tvVoice";
                                                                                                                    } else {
                                                                                                                        AppCompatTextView tvVoiceDesc = (AppCompatTextView) rootView.findViewById(R.id.tvVoiceDesc);
                                                                                                                        if (tvVoiceDesc == null) {
                                                                                                                            missingId = "tvVoiceDesc";
                                                                                                                        } else {
                                                                                                                            // Reached only when all 29 lookups returned
                                                                                                                            // non-null. The argument order must match the
                                                                                                                            // constructor's parameter list exactly, position by
                                                                                                                            // position.
                                                                                                                            FragmentHomeMatchBinding fragmentHomeMatchBinding = new FragmentHomeMatchBinding((ConstraintLayout) rootView, chatEnterButton, partyEnterButton, radioEnterButton, switchGenderButton, voiceEnterButton, homeMatchRecyclerView, iconOnlineCount, voiceEnterBg, svgaChatEnter, svgaCircle, svgaPartyEnter, svgaRadioEnter, svgaRocker, svgaSlideLeft, svgaSlideRight, svgaStarBg, svgaVoiceEnter, tvChat, tvChatDesc, tvGender, tvGenderIcon, tvOnlineCount, tvParty, tvPartyDesc, tvRadio, tvRadioDesc, tvTitle, tvVoice, tvVoiceDesc);
                                                                                                                            MethodTracer.o(71168);
                                                                                                                            return fragmentHomeMatchBinding;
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
            }
        }
        // Every path that reaches here has assigned missingId, because each branch above either
        // assigns it or returns. Java's definite-assignment rule enforces this, so a new lookup
        // has to follow the same nested pattern. The NullPointerException carries only the first
        // missing ID, not all of them.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(71168);
        throw nullPointerException;
    }

    /**
     * Fulfils the ViewBinding contract by returning the same object as getRootLayout, widened to
     * View.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(71169);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(71169);
        return rootLayout;
    }

    /**
     * Typed accessor for the root. It cannot return null, since the constructor receives the
     * already cast rootView from bind.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
