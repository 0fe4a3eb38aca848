/*
 * Lets a dialog's owner refuse to close it. Without a guard, the cancel listener always dismisses.
 */
package com.zalnera.androidphone.ui.singtoknown;

public interface DismissGuard {
	public boolean canDismiss();
}
