/*
 * Share-list result that ShareDataParser creates and fills; it adds nothing to ShareListBase.
 */
package com.zalnera.android.data.achievement;

public class ShareListResponse extends ShareListBase {
}
