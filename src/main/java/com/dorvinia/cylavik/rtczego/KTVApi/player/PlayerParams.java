/*
 * Declares no fields or methods; it is an empty class.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.player;

public class PlayerParams {

}
