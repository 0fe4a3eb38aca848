/*
 * Resource type names that RUtil passes on as lookup type strings.
 */
package com.zalnera.vas.gamecenter.utils;

public enum RUtil$r_type {
	id,
	string,
	layout,
	anim,
	style,
	drawable,
	color,
	dimen
}
