/*
 * Sends the searchDAC's own params field on a new thread. searchDAC must be assigned before start.
 */
package com.zalnera.android.data;

class SearchDACSendThread extends Thread{
	SearchDAC searchDAC;

	@Override
	public void run() {
		searchDAC.sendSearchDacRequest(searchDAC.params);
	}
}
