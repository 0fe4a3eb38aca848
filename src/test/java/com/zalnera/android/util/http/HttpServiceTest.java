package com.zalnera.android.util.http;

import static org.junit.Assert.assertTrue;

import com.zalnera.android.util.HttpResultAction;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.LocalServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A REST request fills its url template and parameters; the parsed answer or the failure reaches the action. */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

	static class ConfigRequest extends HttpGetService<HttpGetString> {
		final String platform;

		ConfigRequest(String platform) {
			super(null);
			this.platform = platform;
		}

		@Override
		protected String getBaseUrl() {
			return "http://android.config.example/{name}";
		}

		@Override
		protected String resolveUrl(String template) {
			return template.replace("{name}", "globalConfig");
		}

		@Override
		protected Map<String, String> getParams() {
			Map<String, String> params = super.getParams();
			params.put("platform", platform);
			return params;
		}
	}

	private static String run(ConfigRequest request) throws Exception {
		final String[] result = {null};
		request.get(HttpGetString.class, new HttpResultAction<HttpGetString>() {
			@Override
			public void onSuccess(HttpGetString answer) {
				result[0] = answer.getString();
			}

			@Override
			public void onFail(Throwable error) {
				result[0] = "failed: " + error.getMessage();
			}
		});
		for (int i = 0; i < 100 && result[0] == null; i++) {
			AppLauncher.runLooper(50);
		}
		return result[0];
	}

	@Test
	public void answerOrFailureReachesTheAction() throws Exception {
		LocalServer.start();
		String answer = run(new ConfigRequest("android_phone"));
		assertTrue(answer, answer.contains("epg.api.video.example"));
		answer = run(new ConfigRequest("none"));
		assertTrue(answer, answer.startsWith("failed: HTTP 404"));
	}
}
