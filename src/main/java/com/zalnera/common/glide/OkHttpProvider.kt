/*
 * Class whose companion object is empty; it has no members.
 */
package com.zalnera.common.glide

class OkHttpProvider {
    companion object {

    }

}
