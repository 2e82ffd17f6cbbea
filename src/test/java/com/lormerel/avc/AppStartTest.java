package com.lormerel.avc;

import static org.junit.Assert.assertTrue;

import com.lormerel.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	final AppHost host = new AppHost();

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void welcomeThenGuidanceOnFirstRun() {
		assertTrue(host.launch() instanceof WelcomeActivity);
		host.waitForActivity(GuidanceActivity.class);
	}
}
