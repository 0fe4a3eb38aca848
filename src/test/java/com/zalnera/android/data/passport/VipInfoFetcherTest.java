package com.zalnera.android.data.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipInfoFetcherTest {

	@Before
	public void startServer() {
		Data.reset();
		LocalServer.start();
	}

	@Test
	public void vipStateAndPrivilegesComeFromTheServersAccount() throws Exception {
		LoginFlow.setVip("alice");
		VipResult vip = new VipInfoFetcher(new SignedVipRequest("alice")).fetchVipInfo();
		assertEquals("1", vip.isValid);
		assertEquals("1", vip.isYearVip);
		assertEquals("noad", vip.privileges.get(0).name);

		assertEquals("0", new VipInfoFetcher(new SignedVipRequest("bob")).fetchVipInfo().isValid);
	}

	@Test
	public void unknownAccountHasNoVipInfo() throws Exception {
		assertNull(new VipInfoFetcher(new SignedVipRequest("nobody")).fetchVipInfo());
	}
}
