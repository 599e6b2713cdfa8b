package com.elmedor.lightlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;

public class MainTest extends AppTest {
	@Test
	public void firstStartLaysOutAndKeepsTheVersion() throws Exception {
		main m = startMain();
		assertTrue(lastMessage().contains("READ the Instructions"));
		assertTrue(view(m, "DocBtn").isShown());
		Map settings = File.ReadMap(File.getDirInternal(), "private.dat");
		assertEquals("1.0", settings.Get("version"));
	}
}
