/*
 * Keeps its own back stack of ActivityControllers: open stops the top screen and builds the next,
 * follow turns each started intent for this package into a new screen and destroys finishing ones,
 * and show idles, prints the top screen's text views, latest toast, notifications and alarms, then
 * follows. run launches from the launcher intent, waits for the splash to go on, advances the
 * clock 20 s and replays each named event. It then advances to the earliest alarm and runs its
 * service until it stops itself or about 20 s pass.
 */
package com.belnoro.zomkishot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ad.libad.FileUtil;
import com.ad.splash.StartAdLoader;
import com.gamemenu.engine.SDK;

import adserver.AdServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the host's part (home screen, clock, alarms, the game's scripts) with the
 * ad-server stand-in running, and prints what a person would see after each step. Run by name:
 * mvn -q test -Dtest=AppLauncher -Devents=onGameOver,onShowMore,showVideo
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	Application app;
	/**
	 * The back stack; the last element is the screen on top.
	 */
	List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();

	@SuppressWarnings("unchecked")
	@Test
	public void run() throws Exception {
		app = RuntimeEnvironment.getApplication();
		ShadowLog.stream = System.out;
		AdServer server = new AdServer(new File("stubs/adserver"));
		// the home screen opens the manifest's launcher entry
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		show("launched");
		// the splash loads its config on a thread, then goes on
		for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null && top().get() instanceof SplashZombiWaGo; i++) {
			idle(0);
			Thread.sleep(50);
		}
		show("the splash's config loaded");
		idle(20000);
		show("20 s later");
		for (String event : System.getProperty("events", "").split(",")) {
			// With no events property, split gives one empty string, which this check skips.
			if (event.length() == 0)
				continue;
			else if (event.equals("showVideo"))
				((MainActivity) top().get()).showVideo();
			else
				SDK.class.getMethod(event).invoke(null);
			show("game event " + event);
		}

		ScheduledAlarm first = null;
		for (ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms())
			if (first == null || alarm.triggerAtTime < first.triggerAtTime)
				first = alarm;
		// Advancing the looper by trigger time minus now brings the clock to the earliest alarm.
		idle(first.triggerAtTime - System.currentTimeMillis());
		Intent intent = shadowOf(first.operation).getSavedIntent();
		System.out.println("\n== the first alarm fires: " + intent.toUri(0));
		// The service class comes from that alarm's intent component, so the earliest alarm
		// decides which service runs.
		ServiceController<? extends Service> service = Robolectric.buildService(
				(Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent).create().startCommand(0, 1);
		for (int i = 0; i < 400 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
			idle(0);
			Thread.sleep(50);
		}
		System.out.println("service stopped itself: " + shadowOf(service.get()).isStoppedBySelf());
		service.destroy();
		server.stop();
		System.out.println("cached ad list: " + FileUtil.readFile(StartAdLoader.getCacheFile(app)));
		show("the service has run");
	}

	void idle(long millis) {
		// A wait already past, such as a due alarm, runs as 0 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, millis)));
	}

	/** builds each of this app's activities that was started, with its intent; finished ones leave */
	void follow() throws Exception {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			System.out.println("intent started: " + intent.toUri(0));
			// Only intents naming a component in this package are built; others, like a store
			// link, are only printed.
			if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName()))
				open(intent);
		}
		// Iterates over a copy because finishing screens are removed inside the loop.
		for (ActivityController<? extends Activity> controller : new ArrayList<ActivityController<? extends Activity>>(screens)) {
			if (controller.get().isFinishing()) {
				controller.pause().stop().destroy();
				screens.remove(controller);
			}
		}
	}

	@SuppressWarnings("unchecked")
	void open(Intent intent) throws Exception {
		// A finishing top is left alone; follow destroys it after its loop.
		if (!screens.isEmpty() && !top().get().isFinishing())
			top().pause().stop();
		// setup() takes the new activity through create, start and resume, making it the visible
		// top.
		screens.add(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup());
	}

	ActivityController<? extends Activity> top() {
		return screens.get(screens.size() - 1);
	}

	AlarmManager alarmManager() {
		return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	/** what a person would see, then the intents started, followed */
	void show(String step) throws Exception {
		// Idles first so posted callbacks, such as SDK's, have run before the screen is described.
		idle(0);
		System.out.println("\n== " + step + "\non screen: " + (screens.isEmpty() ? "the home screen"
				: top().get().getClass().getName() + (top().get().isFinishing() ? ", finishing" : "")));
		if (!screens.isEmpty())
			printViews(top().get().findViewById(android.R.id.content));
		System.out.println("latest toast: " + ShadowToast.getTextOfLatestToast());
		for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
			System.out.println("notification: " + n.extras.get(Notification.EXTRA_TITLE) + " - " + n.extras.get(Notification.EXTRA_TEXT));
		for (ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms())
			System.out.println("alarm: " + shadowOf(alarm.operation).getSavedIntent().toUri(0) + String.format(" at %tT, every ", alarm.triggerAtTime) + alarm.interval / 3600000 + " h");
		follow();
	}

	void printViews(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printViews(((ViewGroup) view).getChildAt(i));
		} else if (view instanceof TextView) {
			// Only leaf text views are printed, with text, size, position in the parent and layout
			// gravity in hex.
			System.out.println("  \"" + ((TextView) view).getText() + "\" " + view.getWidth() + "x" + view.getHeight() + " at "
					+ view.getLeft() + "," + view.getTop() + ", gravity 0x"
					+ Integer.toHexString(((FrameLayout.LayoutParams) view.getLayoutParams()).gravity));
		}
	}
}
