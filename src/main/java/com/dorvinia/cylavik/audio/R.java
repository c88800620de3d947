package com.dorvinia.cylavik.audio;

public final class R {
}
