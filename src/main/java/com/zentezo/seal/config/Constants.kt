package com.zentezo.seal.config

/**
 * 中台的 ID
 */
const val SEAL_ID = "YOUR_SEAL_ID"
