/*
 * Carries a single flag, localMixStream, with no other state or behaviour.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.entity;

public class BeforeEngineCreateConfig {

    public boolean localMixStream;
}
