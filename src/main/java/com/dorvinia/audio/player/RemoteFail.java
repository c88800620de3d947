package com.dorvinia.audio.player;

/**
 * Told when the player service's binder fails (a RemoteException or a lost connection), so the
 * client can drop it, keep its calls and bind again.
 */
interface RemoteFail {

  void fail();
}
