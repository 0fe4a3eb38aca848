/*
 * Builds the bundle from the given parameters only when run, so later changes to them are
 * included, then posts it to the search logging URL.
 */
package com.zalnera.android.data.dac.search;

import com.zalnera.android.network.HttpUtils;

class SearchDACSendTask implements Runnable {
	private BaseParam baseParam;

	SearchDACSendTask(BaseParam baseParam) {
		this.baseParam = baseParam;
	}

	@Override
	public void run() {
		HttpUtils.send("https://plt.data.example/search/1.html", baseParam.toBundle());
	}
}
