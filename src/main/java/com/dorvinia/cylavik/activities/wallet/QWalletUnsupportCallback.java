/*
 * Callback for the QQ pay unsupported dialog; its empty run starts no payment and changes nothing.
 */
package com.dorvinia.cylavik.activities.wallet;

class QWalletUnsupportCallback implements Runnable {
    final PayClickListener clickListener;

    QWalletUnsupportCallback(PayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {

    }
}
