package androidx.fragment.app;

import android.view.View;

/**
 * Reaches the fragment's package-private view field, which only code in androidx.fragment.app
 * can set: a fragment that inflates its real layout late (from a ViewStub) points its view at
 * the inflated one.
 */
public final class FragmentTools {

    private FragmentTools() {
    }

    /** Makes view the fragment's view (what getView() answers from now on). */
    public static void replaceView(Fragment fragment, View view) {
        fragment.mView = view;
    }
}
