/*
 * No-argument callback; OverlapImageClickListener fires it after reporting its click.
 */
package com.zalnera.androidphone.layout.template.views;

public interface ActionCallback {
    void onAction();
}
