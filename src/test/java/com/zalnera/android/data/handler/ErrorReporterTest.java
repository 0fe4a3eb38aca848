package com.zalnera.android.data.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnera.android.data.model.ErrorReport;
import com.zalnera.localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A feedback (FeedbackSubmitTask) gets the id its logs are uploaded under; a report the server refuses gives -1. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {

	@Test
	public void feedbackGetsAnIdAndUntypedReportIsRefused() {
		LocalServer.start();
		ErrorReport feedback = new ErrorReport();
		feedback.type = "android_error";
		feedback.setMessage("播放卡顿");
		feedback.setVip(false);
		int first = new ErrorReporter(feedback).submit();
		int second = new ErrorReporter(feedback).submit();
		assertTrue(first > 0);
		assertEquals(first + 1, second);

		assertEquals(-1, new ErrorReporter(new ErrorReport()).submit());
	}
}
