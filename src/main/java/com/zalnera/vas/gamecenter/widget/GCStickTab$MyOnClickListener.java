/*
 * Click handler bound to one tab position. A tap passes that position to the owning tab strip's
 * setPage.
 */
package com.zalnera.vas.gamecenter.widget;

import android.view.View;

class GCStickTab$MyOnClickListener
	implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		owner.setPage(page);
	}

	private int page;
	GCStickTab owner;

	GCStickTab$MyOnClickListener(GCStickTab tab, int i)
	{
		owner = tab;
		page = i;
	}
}
