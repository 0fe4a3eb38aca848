/*
 * One entry from Cities.xml: the ID of the province it belongs to, and its display name.
 */
package com.zalnera.androidphone.ui.usercenter;

class City {
	String provinceId;
	String name;
	final AddressPickerDialog owner;

	City(AddressPickerDialog owner) {
		this.owner = owner;
	}
}
