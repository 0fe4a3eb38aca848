/*
 * Declares an interface with no members, so it can serve only as a marker type.
 */
package com.zalnera.android.data;

public interface WraprollInterface {
}
