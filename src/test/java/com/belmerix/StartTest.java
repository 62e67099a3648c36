package com.belmerix;

import android.app.Activity;

import com.belmerix.application.NApplication;
import com.belmerix.ui.ActivityLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherReachesHomeWithConfigAndDictionaries() throws Exception {
		Activity home = AppDriver.startToHome();
		assertEquals(ActivityLogin.class, home.getClass());
		assertEquals("http://127.0.0.1:18090/mbank", NApplication.appConfig.hostUrl);
		assertNotNull(NApplication.valueMap.get("currencyType"));
		List<String> texts = AppDriver.texts(home);
		assertTrue(texts.toString(), texts.contains("登录"));
		assertTrue(texts.toString(), texts.contains("网点查询"));
	}
}
