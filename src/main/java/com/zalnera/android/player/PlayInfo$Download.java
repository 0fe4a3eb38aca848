package com.zalnera.android.player;
