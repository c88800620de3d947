/*
 * Wraps the views of the activity_chosegame layout so callers reach them through typed final
 * fields instead of repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated tree straight to bind.
 * bind looks up the six required children by ID in a fixed order and builds the object only when
 * all are found; otherwise it throws, naming the first missing one. Once built, nothing changes,
 * since every field is final and set once in the private constructor.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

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
import com.dorvinia.cylavik.livebusiness.R;

public final class ActivityChosegameBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, as the ViewBinding interface requires; it
     * is the same view that was passed to bind, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final FrameLayout flGameRoot;

    @NonNull
    public final RecyclerView gameRoomlist;

    @NonNull
    public final TextView gameTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvSure;

    private ActivityChosegameBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentContainer,
                                     @NonNull FrameLayout flGameRoot, @NonNull RecyclerView gameRoomlist,
                                     @NonNull TextView gameTitle, @NonNull TextView title, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.flGameRoot = flGameRoot;
        this.gameRoomlist = gameRoomlist;
        this.gameTitle = gameTitle;
        this.title = title;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Every exit from each method makes the matching MethodTracer call with the same number
        // used at entry, so any new return or throw path needs the same pairing.
        MethodTracer.i(76819);
        FrameLayout root = rootView;
        MethodTracer.o(76819);
        return root;
    }

    /**
     * Convenience form that passes no parent and no attachment, so the inflated root gets no
     * layout params from a container.
     */
    @NonNull
    public static ActivityChosegameBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(76816);
        ActivityChosegameBinding result = inflate(inflater, null, false);
        MethodTracer.o(76816);
        return result;
    }

    @NonNull
    public static ActivityChosegameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        MethodTracer.i(76817);
        // Passing parent while forcing attachment off lets the inflater derive layout params from
        // the parent but still return the layout's own root; attaching is done by hand below, so
        // bind always receives that root rather than the parent.
        View root = inflater.inflate(R.layout.activity_chosegame, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly; the one-argument inflate always passes null with false and so never reaches
        // this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityChosegameBinding result = bind(root);
        MethodTracer.o(76817);
        return result;
    }

    @NonNull
    public static ActivityChosegameBinding bind(@NonNull View rootView) {
        MethodTracer.i(76818);
        String missingId;
        // The labeled block lets each failed lookup jump straight to the throw below; missingId is
        // set before each lookup, so at the jump it holds the name of the view that was not found.
        missingId: {
            missingId = "contentContainer";
            LinearLayout contentContainer = rootView.findViewById(R.id.content_container);
            if (contentContainer == null) {
                break missingId;
            }

            // Example: if content_container is found but fl_game_root is not, the break leaves
            // missingId as "flGameRoot", the message reads "Missing required view with ID:
            // flGameRoot", and the later lookups are skipped.
            missingId = "flGameRoot";
            FrameLayout flGameRoot = rootView.findViewById(R.id.fl_game_root);
            if (flGameRoot == null) {
                break missingId;
            }

            missingId = "gameRoomlist";
            RecyclerView gameRoomlist = rootView.findViewById(R.id.gameRoomlist);
            if (gameRoomlist == null) {
                break missingId;
            }

            missingId = "gameTitle";
            TextView gameTitle = rootView.findViewById(R.id.game_title);
            if (gameTitle == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            missingId = "tvSure";
            TextView tvSure = rootView.findViewById(R.id.tv_sure);
            if (tvSure == null) {
                break missingId;
            }

            // The cast assumes the given root is a FrameLayout; a root of any other type fails
            // here with a ClassCastException even though all six children were found.
            ActivityChosegameBinding binding = new ActivityChosegameBinding((FrameLayout) rootView, contentContainer,
                    flGameRoot, gameRoomlist, gameTitle, title, tvSure);
            MethodTracer.o(76818);
            return binding;
        }
        MethodTracer.o(76818);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
