/*
 * One entry from Provinces.xml: its ID, which is the key into the city map, and its display name.
 */
package com.zalnera.androidphone.ui.usercenter;

class Province {
	String id;
	String name;
	final AddressPickerDialog owner;

	Province(AddressPickerDialog owner) {
		this.owner = owner;
	}
}
