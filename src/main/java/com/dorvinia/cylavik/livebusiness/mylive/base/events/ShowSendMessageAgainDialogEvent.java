/*
 * Empty event MyLiveSendMessageManager posts once nothing is pending and a failure remains.
 */
package com.dorvinia.cylavik.livebusiness.mylive.base.events;

public class ShowSendMessageAgainDialogEvent {
}
