/*
 * Callback for the unchecked-agreement dialog; its empty run leaves all activity state unchanged.
 */
package com.dorvinia.cylavik.activities.wallet;

class ProtocolTipCallback implements Runnable {
    final PayClickListener clickListener;

    ProtocolTipCallback(PayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {

    }
}
