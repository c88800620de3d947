/*
 * Holds the TKCrash version number and its display label.
 */
package com.zentezo.component.tekiapm.crash

class Version {

    companion object {
        const val version = "0.0.4"
        const val fullVersion = "TKCrash $version"
    }
}
