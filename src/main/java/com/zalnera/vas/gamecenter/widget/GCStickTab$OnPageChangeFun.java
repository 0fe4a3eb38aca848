/*
 * Receives the index a GCStickTab switched to when one of its tabs was tapped.
 */
package com.zalnera.vas.gamecenter.widget;

public abstract interface GCStickTab$OnPageChangeFun
{
	public abstract void onPageChange(int index);
}
