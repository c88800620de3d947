package com.zentezo.component.push.lzpushsdk.listeners
