package com.dorvinia.cylavik.sdk.webview.cache
