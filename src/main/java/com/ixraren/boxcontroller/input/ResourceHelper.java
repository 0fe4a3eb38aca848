/*
 * Resolves resource names to integer ids in the app's own package through Resources.getIdentifier.
 * The typed getters pass a ResourceType constant's name as the type string. Any lookup failure
 * yields 0.
 */
package com.ixraren.boxcontroller.input;

import android.content.Context;

public class ResourceHelper {
	private static int resourceId(Context context, ResourceType type,
			String idName) {
		return lookupId(context, type.toString(), idName);
	}

	/**
	 * Exceptions are swallowed and getIdentifier itself returns 0 for an unknown name, so callers
	 * see 0 for every miss.
	 */
	public static int lookupId(Context context, String type, String idName) {
		int resId = 0;
		try {
			resId = context.getResources().getIdentifier(idName, type,
					context.getPackageName());
		} catch (Exception e) {
		}
		return resId;
	}

	public static String getString(Context context, String idName) {
		// An unknown name gives id 0, which Context.getString rejects with
		// Resources.NotFoundException.
		return context.getString(lookupId(context, "string", idName));
	}

	public static int getDimenId(Context context, String idName) {
		return resourceId(context, ResourceType.dimen, idName);
	}

	public static int getColorId(Context context, String idName) {
		return resourceId(context, ResourceType.color, idName);
	}

	public static int getIdId(Context context, String idName) {
		return resourceId(context, ResourceType.id, idName);
	}

	public static int getDrawableId(Context context, String idName) {
		return resourceId(context, ResourceType.drawable, idName);
	}

	public static int getLayoutId(Context context, String idName) {
		return resourceId(context, ResourceType.layout, idName);
	}
}
