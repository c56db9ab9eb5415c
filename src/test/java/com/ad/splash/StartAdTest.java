/*
 * Tests the splash, the two alarms it schedules and the ServiceStartAd runs they trigger, with
 * AdServer serving files from stubs/adserver. Before each test the static start-ad config is
 * cleared and ImageLoader destroyed, so no state from an earlier test carries over. launch builds
 * the splash and drives the main looper until it starts an activity; runAlarm launches, then runs
 * the service with each saved alarm intent whose requestdata matches.
 */
package com.ad.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ad.libad.FileUtil;
import com.belnoro.zomkishot.SplashZombiWaGo;
import com.nostra13.universalimageloader.core.ImageLoader;

import adserver.AdServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAdTest {

	Context context = RuntimeEnvironment.getApplication();
	File served = new File("stubs/adserver");
	AdServer server;

	@Before
	public void newProcess() {
		AdConfig.startAdConfig = null;
		if (ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().destroy();
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	SplashActivity launch() throws InterruptedException {
		SplashActivity splash = Robolectric.buildActivity(SplashZombiWaGo.class).setup().get();
		// Up to 200 rounds of idling and 20 ms sleeps, about 4 s, since the config loads on a
		// background thread and the splash goes on only after a post back to the main looper.
		for (int i = 0; i < 200 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return splash;
	}

	List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	/** starts the service with the intent of the launch's alarm for requestdata; it must stop */
	void runAlarm(int requestdata) throws Exception {
		launch();
		for (ScheduledAlarm alarm : alarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			if (intent.getIntExtra("requestdata", 0) == requestdata) {
				ServiceStartAd service = Robolectric.buildService(ServiceStartAd.class, intent).create().startCommand(0, 1).get();
				// Up to 500 × 20 ms, about 10 s, for the service's work to finish and stop it.
				for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++) {
					shadowOf(Looper.getMainLooper()).idle();
					Thread.sleep(20);
				}
				assertTrue(shadowOf(service).isStoppedBySelf());
			}
		}
	}

	@Test
	public void launchOpensTheGameAndFinishes() throws Exception {
		SplashActivity splash = launch();
		assertEquals("com.belnoro.zomkishot.MainActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backPresses() throws Exception {
		// Draining the first start leaves the queue empty, so the checks below see only the new
		// splashes' starts.
		shadowOf(launch()).getNextStartedActivity(); // the config is loaded
		SplashActivity splash = Robolectric.buildActivity(SplashZombiWaGo.class).create().get();
		splash.onBackPressed();
		assertEquals("more back Press to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(splash.isFinishing());
		splash.onBackPressed();
		assertEquals("com.belnoro.zomkishot.MainActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		splash = Robolectric.buildActivity(SplashZombiWaGo.class).create().get();
		splash.onBackPressed();
		// Idling 2100 ms lets the posted ExitPromptResetRunnable run, so the next press counts as
		// a first one again: a third toast, no start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		while (shadowOf(splash).getNextStartedActivity() != null)
			; // the splashes went on once their config was ready
		splash.onBackPressed();
		assertEquals(3, ShadowToast.shownToastCount());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void launchSchedulesBothAlarmsOnce() throws Exception {
		long now = System.currentTimeMillis();
		launch();
		List<ScheduledAlarm> alarms = alarms();
		assertEquals(2, alarms.size());
		for (ScheduledAlarm alarm : alarms) {
			long ahead = alarm.triggerAtTime - now;
			boolean first = shadowOf(alarm.operation).getSavedIntent().getIntExtra("requestdata", 0) == 742;
			// 742 must fire 120 s to 185 s after launch, the other within a day plus 5 s; 24 *
			// 3600000 is 86,400,000 ms, a daily repeat for both.
			assertTrue(first ? ahead >= 120000 && ahead < 185000 : ahead >= 0 && ahead < 24 * 3600000 + 5000);
			assertEquals(24 * 3600000, alarm.interval);
		}
		// A second launch must leave the alarm list exactly as it was.
		launch();
		assertEquals(alarms, alarms());
	}

	@Test
	public void alarmsCacheTheListAndIconsForTheNextLaunch() throws Exception {
		server = new AdServer(served);
		ArrayList<StartAdItem> ads = StartAdLoader.parseAdList(FileUtil.readFile(new File(served, "com.belnoro.zomkishot.json")));
		runAlarm(743);
		assertEquals(2, alarms().size());
		assertEquals(ads.size(), StartAdLoader.parseAdList(FileUtil.readFile(StartAdLoader.getCacheFile(context))).size());
		for (StartAdItem item : ads)
			assertTrue(ImageLoader.getInstance().getDiscCache().get(item.getIcon()).exists());
		// After 742's service runs, only the 743 alarm stays scheduled.
		runAlarm(742);
		assertEquals(743, shadowOf(alarms().get(0).operation).getSavedIntent().getIntExtra("requestdata", 0));
		assertEquals(1, alarms().size());

		// Clearing the static config makes the next launch reload it and index the icons cached
		// above.
		AdConfig.startAdConfig = null;
		launch();
		assertEquals(2, alarms().size());
		// Entries are keyed by list position plus .png and valued icon;link;type, the form
		// StartAdItem splits.
		assertEquals(ads.get(1).getIcon() + ";" + ads.get(1).getLink() + ";" + ads.get(1).getType(), AdConfig.startAdConfig.getProperty("1.png"));
		assertEquals(ads.size() + 1, AdConfig.startAdConfig.size());
	}

	@Test
	public void serverDownOrInvalidBodyCachesNothing() throws Exception {
		// No server runs yet, so the request fails and no cache file may appear.
		runAlarm(743);
		assertFalse(StartAdLoader.getCacheFile(context).exists());
		File folder = context.getCacheDir();
		// Then a server answers with a body that is not JSON, which must not be cached either.
		FileUtil.writeFile(new File(folder, "com.belnoro.zomkishot.json"), "<html>busy</html>");
		server = new AdServer(folder);
		runAlarm(743);
		assertFalse(StartAdLoader.getCacheFile(context).exists());
	}

	@Test
	public void listOfTheCachedVersionIsNotWrittenAgain() throws Exception {
		server = new AdServer(served);
		FileUtil.prepareDirs(context);
		// After the alarm the file must still hold exactly this seeded text.
		FileUtil.writeFile(StartAdLoader.getCacheFile(context), "{'version': '1'}");
		runAlarm(743);
		assertEquals("{'version': '1'}", FileUtil.readFile(StartAdLoader.getCacheFile(context)));
	}

	@Test
	public void parseAdListAndTheIndexOfCachedIcons() throws Exception {
		assertNull(StartAdLoader.parseAdList("{'version': '1'}"));
		FileUtil.prepareDirs(context);
		FileUtil.writeFile(StartAdLoader.getCacheFile(context), "{'liststartad': [{'icon': 'http://h/a.png', 'link': 'a'},"
				+ " {'icon': 'http://h/b.png', 'link': 'b', 'type': 't'}]}");
		ArrayList<StartAdItem> list = StartAdLoader.parseAdList(FileUtil.readFile(StartAdLoader.getCacheFile(context)));
		// An ad without a type field keeps a null type, not an empty string.
		assertNull(list.get(0).getType());
		assertEquals("b", list.get(1).getLink());
		// an icon not cached yet is left out, and the index still counts it
		ImageLoader.getInstance().getDiscCache().get("http://h/b.png").createNewFile();
		AdConfig.startAdConfig = new Properties();
		AdConfig.cacheAdImageIndex(context);
		// b is at position 1, so its key is 1.png although a at 0 was skipped.
		assertEquals("[1.png]", AdConfig.startAdConfig.keySet().toString());
		StartAdItem item = new StartAdItem("1.png");
		assertEquals("http://h/b.png b t", item.getIcon() + " " + item.getLink() + " " + item.getType());
	}
}
