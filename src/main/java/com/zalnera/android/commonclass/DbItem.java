package com.zalnera.android.commonclass;

/**
 * Base of the objects that stand for one database row (favorites, downloads, uploads, lives).
 */
public class DbItem {
}
