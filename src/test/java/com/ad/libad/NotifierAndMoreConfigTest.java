/*
 * Tests AppNotifier and AdConfig's more-games config. The first checks that a null app posts
 * nothing and that each app's notification, under the id passed, shows its name, a set text, a
 * large icon of app-icon width and an intent to its store page. The second loads the config on its
 * thread, waits for the listener, then loads again.
 */
package com.ad.libad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ad.splash.AdConfig;
import com.ad.splash.LoadListener;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotifierAndMoreConfigTest {

	Context context = RuntimeEnvironment.getApplication();

	InfApp app(String name) {
		InfApp app = new InfApp();
		app.name = name;
		app.packageName = "com.example." + name;
		app.icon = "assets://-1068382664/more.png";
		return app;
	}

	@Test
	public void notificationsOpenTheStorePage() {
		ShadowNotificationManager manager = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
		AppNotifier.showNotification(context, null, 1);
		assertEquals(0, manager.size());
		AppNotifier.showNotification(context, app("racer"), 1);
		AppNotifier.showNotification(context, app("puzzle"), 2);
		assertEquals(2, manager.size());
		Notification notification = manager.getNotification(2);
		assertEquals("puzzle", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Try it game puzzle", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(AppNotifier.getAppIconSize(context), notification.getLargeIcon().getBitmap().getWidth());
		assertEquals("market://details?id=com.example.puzzle", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
	}

	@Test
	public void moreConfigLoadsOnceAndNamesAFileThatOpens() throws Exception {
		AdConfig.moreConfig = null;
		final AtomicInteger loaded = new AtomicInteger();
		LoadListener listener = new LoadListener() {
			public void onLoaded() {
				loaded.incrementAndGet();
			}

			public void onSplashReady() {
			}
		};
		AdConfig.loadMoreConfig(context, listener);
		// Polls up to 100 × 20 ms, about 2 s, for the loading thread to call onLoaded.
		for (int i = 0; i < 100 && loaded.get() == 0; i++)
			Thread.sleep(20);
		// moreConfig is set now, so this call must call onLoaded before it returns: the count is
		// checked at once, expecting 2.
		AdConfig.loadMoreConfig(context, listener);
		assertEquals(2, loaded.get());
		// The config's icon value must name an asset that opens and has at least one byte.
		assertTrue(context.getAssets().open(AdConfig.getConfigValue("icon")).read() >= 0);
	}
}
