package com.ixraren.push;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * The log of delivered message ids keeps duplicates out for a month: once its oldest id is past 60
 * days, it drops that one and the following ones past 30 days, up to the first younger one.
 */
public class MessageLogTest {
	@Test
	public void oldIdsAreForgottenUpToTheFirstYoungOne() throws Exception {
		long day = 24 * 3600, now = System.currentTimeMillis() / 1000;
		File file = File.createTempFile("push", ".log");
		Files.write(file.toPath(), Arrays.asList((now - 70 * day) + " a", (now - 40 * day) + " b",
				(now - 10 * day) + " c", (now - 45 * day) + " d"));
		MessageLog log = new MessageLog(file.getPath());
		assertEquals(Arrays.asList(false, false, true, true),
				Arrays.asList(log.contains("a"), log.contains("b"), log.contains("c"), log.contains("d")));
		log.close();
		assertEquals(2, Files.readAllLines(file.toPath()).size());
	}
}
