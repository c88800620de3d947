/*
 * Extension on ITNet that builds an ITNetHttpClient; the default identity keeps this instance's
 * appId under the name "common-http".
 */
package com.zentezo.component.itnet.http.ext

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.ITNetIdentity
import com.zentezo.component.itnet.base.getPolicyTowerBridge
import com.zentezo.component.itnet.http.ITNetHttpClient

fun ITNet.newHttpClient(identity: ITNetIdentity = ITNetIdentity(this.identity.appId, "common-http")): ITNetHttpClient =
    ITNetHttpClient(identity, getPolicyTowerBridge())
