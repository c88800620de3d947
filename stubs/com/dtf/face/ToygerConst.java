// Stand-in for the DTF face/OCR verification SDK (com.dtf.face; served by no registry). There is no
// verification service and no camera here: the SDK's flow codes, as the tree's OCR listeners name them. The SDK's own code
// values are not in the tree: each constant holds its own name.
package com.dtf.face;

public final class ToygerConst {
    private ToygerConst() {
    }

    public static final class ZcodeConstants {
        /** The user left the flow (the exit dialog's confirm). */
        public static final String P = "P";
        /** The upload's access key was refused. */
        public static final String Q = "Q";
        /** A network error that the flow may retry. */
        public static final String v = "v";
        /** A network error that ends the flow. */
        public static final String C = "C";

        private ZcodeConstants() {
        }
    }
}
