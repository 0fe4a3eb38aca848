/*
 * Deprecated marker interface that declares no methods.
 */
package com.zalnera.androidphone.ui.detail;

@Deprecated
public interface CommentActionListener {
}
