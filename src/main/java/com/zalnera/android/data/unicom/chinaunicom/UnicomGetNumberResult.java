/*
 * Holds a coder string and a response string and prints both in toString.
 */
package com.zalnera.android.data.unicom.chinaunicom;

public class UnicomGetNumberResult {

	public String coder;
	public String response;
	
	@Override
	public String toString(){
		return "UnicomGetNumberResult [coder="+coder+", response="+response+"]";
	}
}
