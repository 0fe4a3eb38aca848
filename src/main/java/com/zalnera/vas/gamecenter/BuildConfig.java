package com.zalnera.vas.gamecenter;

public final class BuildConfig {
}
