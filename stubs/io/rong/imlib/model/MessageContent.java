package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Stand-in (RongCloud IM client, not served): the base of the app's message types, which the app
 * registers with the client by class; message contents travel in parcels.
 */
public abstract class MessageContent implements Parcelable {
}
