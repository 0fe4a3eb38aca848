/*
 * Resource type names, each passed by its constant name as the getIdentifier type.
 */
package com.ixraren.boxcontroller.input;

public enum ResourceType {
	id, string, layout, anim, style, drawable, color, dimen;
}
