/*
 * Holds constant int arrays of attribute identifiers, one array for each styling concern such as
 * gradients, text, tabs or borders. Every caller shares the same static arrays. The final modifier
 * fixes only each array reference; the entries can still be assigned, and every caller would see
 * such a change.
 */
package com.zalnera.vas.gamecenter;

public final class Styleable {

	public static final int[] gradientAttrs = { 2130771991, 2130771992,
			2130771993, 2130771994, 2130771995, 2130771996, 2130771997,
			2130771998, 2130771999 };

	public static final int[] dividerAttrs = { 2130771968, 2130771969 };

	public static final int[] bannerAttrs = { 2130772007, 2130772008 };

	/**
	 * Empty array, so its length is zero and no index into it is valid.
	 */
	public static final int[] noAttrs = {};

	public static final int[] progressAttrs = { 2130771986, 2130771987,
			2130771988, 2130771989, 2130771990 };

	public static final int[] indicatorAttrs = { 2130772000, 2130772001 };

	/**
	 * viewAttrs and tabAttrs start with the same first entry and also share 2130772028.
	 */
	public static final int[] viewAttrs = { 16842964, 2130772027, 2130772028,
			2130772029, 2130772030, 2130772036, 2130772037 };
	
	public static final int[] marginAttrs = { 2130772052, 2130772053 };

	public static final int[] cornerAttrs = { 2130771985 };

	public static final int[] textAttrs = { 2130772009, 2130772010,
			2130772011, 2130772012, 2130772013, 2130772014, 2130772015,
			2130772016, 2130772017, 2130772018, 2130772019, 2130772020 };

	public static final int[] placeholderAttrs = {};

	public static final int[] tabAttrs = { 16842964, 2130772028, 2130772049,
			2130772050, 2130772051 };

	public static final int[] scrollAttrs = { 2130771971 };

	public static final int[] sliderAttrs = { 2130772021, 2130772022,
			2130772023, 2130772024, 2130772025, 2130772026 };

	public static final int[] frameAttrs = { 2130771974, 2130771975,
			2130771976, 2130771977, 2130771978, 2130771979, 2130771980,
			2130771981, 2130771982, 2130771983, 2130771984 };

	public static final int[] overlayAttrs = { 2130772002, 2130772003,
			2130772004, 2130772005, 2130772006 };

	public static final int[] borderAttrs = { 2130771972, 2130771973 };

	public static final int[] shadowAttrs = { 2130771970 };

}
