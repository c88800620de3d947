/*
 * Mutable request payload mapping each config key to an Int value.
 */
package com.zentezo.component.policytower.data

class ConfigRequestBody {

    var configKeys: HashMap<String,Int> = HashMap<String, Int>()

}
