package com.zalnera.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.zalnera.android.network.ParseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The encodings that requests and links carry, and the lenient parsing of server texts. */
@RunWith(RobolectricTestRunner.class)
public class EncodingsTest {

	@Test
	public void keyedEncodingsComeBackOnlyWithTheirKey() {
		String secret = ThreeDESUtil.encrypt("user=alice&pwd=1", 3);
		assertEquals("user=alice&pwd=1", ThreeDESUtil.decrypt(secret, 3));
		assertNull(ThreeDESUtil.decrypt(secret, 4));

		String link = PPTVBase64Encoding.encode("vid=42&ft=1", "zalnera");
		assertEquals("vid=42&ft=1", PPTVBase64Encoding.decode(link, "zalnera"));
		assertNotEquals("vid=42&ft=1", PPTVBase64Encoding.decode(link, "other"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.MD5_32("abc"));
	}

	@Test
	public void serverTextsParseLeniently() {
		assertEquals(7, ParseUtil.parseInt(" 7 "));
		assertEquals(-1, ParseUtil.parseInt("x", -1));
		assertEquals(12, ParseUtil.parseInt("12.0"));
		assertEquals(3725, ParseUtil.parseDuration("01:02:05"));
		assertEquals(PhoneUtil.TYPE.CHINA_UNICOM, PhoneUtil.getPhoneType("13012345678"));
		assertEquals(PhoneUtil.TYPE.OTHER, PhoneUtil.getPhoneType("1234"));
	}
}
