/*
 * Maps numeric connect result codes to constants: 1 through 5 each pick one named value, and any
 * other number, including 0 or a negative, falls through to Other.
 */
package com.ixraren.messaging.client;

public enum ConnectReturnCode {
	UnacceptableProtocolVersion,
	NotAuthorized,
	ServerUnavailable,
	ClientIdOccupied,
	ServerBusy,
	Other;
	
	public static ConnectReturnCode fromCode(int value) {
		ConnectReturnCode result;
		switch (value) {
		case 1:
			result = UnacceptableProtocolVersion;
			break;
		case 2:
			result = NotAuthorized;
			break;
		case 3:
			result = ServerUnavailable;
			break;
		case 4:
			result = ClientIdOccupied;
			break;
		case 5:
			result = ServerBusy;
			break;
		default:
			result = Other;
			break;
		}
		return result;
	}
}
