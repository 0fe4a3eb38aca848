/*
 * Declares the CMSModuleV4Handler class, which has no members or behavior.
 */
package com.zalnera.android.data.handler;

public class CMSModuleV4Handler{}
