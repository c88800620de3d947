/*
 * Gives typed access to a hot emoji list and three icon text views that a layout inflates directly
 * into a caller's parent. inflate adds the layout's views under parent and then binds parent
 * itself, so the binding's root is that parent rather than a view from the layout. bind looks up
 * the four children by id in order and throws naming the first absent one.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView2;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveOfficialHotEmojiViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FadeRecyclerView2 hotEmojiListView;

    @NonNull
    public final PPIconFontTextView tvIconDice;

    @NonNull
    public final PPIconFontTextView tvIconEmoji;

    @NonNull
    public final PPIconFontTextView tvIconMora;

    private LiveOfficialHotEmojiViewBinding(
            @NonNull View rootView,
            @NonNull FadeRecyclerView2 hotEmojiListView,
            @NonNull PPIconFontTextView tvIconDice,
            @NonNull PPIconFontTextView tvIconEmoji,
            @NonNull PPIconFontTextView tvIconMora
    ) {
        this.rootView = rootView;
        this.hotEmojiListView = hotEmojiListView;
        this.tvIconDice = tvIconDice;
        this.tvIconEmoji = tvIconEmoji;
        this.tvIconMora = tvIconMora;
    }

    @NonNull
    public static LiveOfficialHotEmojiViewBinding bind(@NonNull View view) {
        MethodTracer.i(21984);
        int id;
        // A failed lookup breaks out with id holding its resource id, so later lookups are
        // skipped. For example, a missing tvIconEmoji yields a message naming R.id.tvIconEmoji,
        // and tvIconMora is never searched.
        missingId:
        {
            id = R.id.hotEmojiListView;
            FadeRecyclerView2 hotEmojiListView = ViewBindings.findChildViewById(view, id);
            if (hotEmojiListView == null) {
                break missingId;
            }

            id = R.id.tvIconDice;
            PPIconFontTextView tvIconDice = ViewBindings.findChildViewById(view, id);
            if (tvIconDice == null) {
                break missingId;
            }

            id = R.id.tvIconEmoji;
            PPIconFontTextView tvIconEmoji = ViewBindings.findChildViewById(view, id);
            if (tvIconEmoji == null) {
                break missingId;
            }

            id = R.id.tvIconMora;
            PPIconFontTextView tvIconMora = ViewBindings.findChildViewById(view, id);
            if (tvIconMora == null) {
                break missingId;
            }

            // view is stored as is with no cast, so any View type is accepted as the root.
            LiveOfficialHotEmojiViewBinding binding = new LiveOfficialHotEmojiViewBinding(view, hotEmojiListView, tvIconDice, tvIconEmoji,
                    tvIconMora);
            MethodTracer.o(21984);
            return binding;
        }
        String missingId = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21984);
        throw exception;
    }

    @NonNull
    public static LiveOfficialHotEmojiViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(21983);
        // This explicit check makes a null parent fail before any inflation, with a
        // NullPointerException whose message is "parent", despite the @NonNull annotation.
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            MethodTracer.o(21983);
            throw exception;
        }
        // This two-argument inflate attaches the layout's views to parent, so the children that
        // bind needs are under parent once it returns.
        inflater.inflate(R.layout.live_official_hot_emoji_view, parent);
        LiveOfficialHotEmojiViewBinding binding = bind(parent);
        MethodTracer.o(21983);
        return binding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
