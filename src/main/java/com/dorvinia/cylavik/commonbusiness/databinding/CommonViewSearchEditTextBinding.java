/*
 * Binds a search-box layout made of a clear button, a text field and a search icon, each exposed
 * as a public final field. bind finds all three inside a given view and throws if any is absent.
 * inflate attaches the layout to a parent and then binds that parent. Tracer calls bracket both
 * static methods on each return and throw path.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public final class CommonViewSearchEditTextBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, which after inflate is the parent itself rather than a newly
     * inflated child.
     */
    private final View rootView;

    public final PPIconFontTextView btnClear;

    public final AppCompatEditText etSearch;

    public final PPIconFontTextView iconSearch;

    private CommonViewSearchEditTextBinding(View rootView, PPIconFontTextView btnClear, AppCompatEditText etSearch,
                                            PPIconFontTextView iconSearch) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.etSearch = etSearch;
        this.iconSearch = iconSearch;
    }

    public static CommonViewSearchEditTextBinding bind(View view) {
        MethodTracer.i(51835);
        // id always holds the most recently tried ID, so the error below names the first child
        // that was not found; for example, if btnClear is found but etSearch is not, the message
        // carries the resource name of R.id.etSearch.
        int id = R.id.btnClear;
        PPIconFontTextView btnClear = (PPIconFontTextView) ViewBindings.findChildViewById(view, id);
        if (btnClear != null) {
            id = R.id.etSearch;
            AppCompatEditText etSearch = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (etSearch != null) {
                id = R.id.iconSearch;
                PPIconFontTextView iconSearch = (PPIconFontTextView) ViewBindings.findChildViewById(view, id);
                if (iconSearch != null) {
                    CommonViewSearchEditTextBinding binding = new CommonViewSearchEditTextBinding(view, btnClear, etSearch,
                            iconSearch);
                    MethodTracer.o(51835);
                    return binding;
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
        MethodTracer.o(51835);
        throw nullPointerException;
    }

    public static CommonViewSearchEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(51834);
        // A null parent is rejected up front because the layout is attached to it and then bound
        // from it.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(51834);
            throw nullPointerException;
        }
        inflater.inflate(R.layout.common_view_search_edit_text, parent);
        CommonViewSearchEditTextBinding binding = bind(parent);
        MethodTracer.o(51834);
        return binding;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
