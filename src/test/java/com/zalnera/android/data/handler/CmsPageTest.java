package com.zalnera.android.data.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.DataService2;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.common.DevicePlatform;
import com.zalnera.android.data.database.SettingsDatabase;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.model.page.PageResult;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

/** The home screen's CMS page, as DataService.getModuleLists asks the server for it and parses it (PageParser hands the "page" to PageHandler). */
@RunWith(RobolectricTestRunner.class)
public class CmsPageTest {

	/** The start's data calls (PPTVApplication.onCreate), then the home tab's page and its cached copy. */
	@Test
	public void homePageComesWithItsModules() throws Exception {
		LocalServer.start();
		Context context = RuntimeEnvironment.getApplication();
		DataService2.getInstance().init(context);
		DataService.setReleaseChannel(SettingsDatabase.getInstance(context).getValue("@SHIP.TO.31415926PI@"));
		RequestHandler2.init(context, DataService.getReleaseChannel());
		DataCommon.changePlatform(DevicePlatform.ANDROID3);

		String home = "app://aph.ixraren.com/v4/home";
		PageResult first = DataService.get(context).getModuleLists(home, false, true);
		assertEquals(6, first.modules.size());
		assertEquals("t_banner_1", first.modules.get(0).templateType);
		assertEquals("山海之间", ((ActionParams) first.modules.get(0).list.get(0)).title);
		assertEquals("t_header_1", first.headers.get(0).templateType);
		assertNull(first.nextPageUrl); // the home is one page

		assertEquals(6, DataService.get(context).getLocalData(home).modules.size());
	}

	@Test
	public void unknownLocationGivesNoPage() throws Exception {
		LocalServer.start();
		Context context = RuntimeEnvironment.getApplication();
		String url = DataCommon.getCMSModuleUrl(context) + "&location=app%3A%2F%2Fnone";
		JSONObject answer = new JSONObject(HttpUtils.httpGets(url, null).getData());
		assertEquals(404, answer.getInt("code"));
		assertNull(answer.optJSONObject("page"));
	}
}
