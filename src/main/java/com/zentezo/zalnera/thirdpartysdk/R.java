package com.zentezo.zalnera.thirdpartysdk;

public final class R {
}
