/*
 * Deprecated holder of one private static SparseArray; declares no methods.
 */
package com.dorvinia.cylavik.library.glide.netstate;

import android.util.SparseArray;

@Deprecated
public class ImageNoNetResumer {

    private static SparseArray pendingRequests = new SparseArray();
}
