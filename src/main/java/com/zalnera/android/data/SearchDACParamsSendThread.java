/*
 * Sends one search statistics request on its own thread, using the SearchDAC and the parameter
 * object given at construction.
 */
package com.zalnera.android.data;

class SearchDACParamsSendThread extends Thread{
	SearchDAC searchDAC;
	private SearchDAC.SearchDACParams params;

	SearchDACParamsSendThread(SearchDAC searchDAC, SearchDAC.SearchDACParams params) {
		this.searchDAC = searchDAC;
		this.params = params;
	}

	@Override
	public void run() {
		searchDAC.sendSearchDacRequest(params);
	}
}
