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
 * The start: plays the host's part around the app (the home screen, the clock, the alarms and the
 * game's scripts) with the ad-server stand-in running, and prints what a person would see after
 * each step. Run by name, not in the normal test run:
 * mvn -q test -Dtest=AppLauncher -Devents=onGameOver,onShowMore,showVideo
 * An event with an argument is written name:argument (onShowAd:video, onShowBanner:1).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	private Application app;
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();

	@Test
	public void run() throws Exception {
		app = RuntimeEnvironment.getApplication();
		ShadowLog.stream = System.out;
		AdServer server = new AdServer(new File("stubs/adserver"));
		try {
			// the home screen opens the manifest's launcher entry
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			open(launch);
			show("launched " + launch.getComponent().getClassName());

			// the splash loads its config on a thread, then goes on to the game
			for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			follow();
			show("the splash's config loaded");

			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
			show("20 s later");

			for (String event : System.getProperty("events", "").split(",")) {
				if (event.length() > 0) {
					sendEvent(event.trim());
					show("game event " + event);
				}
			}

			runFirstAlarm();
		} finally {
			server.stop();
		}
	}

	/** as the game's scripts call it: through SDK, or showVideo on the activity */
	private void sendEvent(String event) throws Exception {
		String[] parts = event.split(":", 2);
		if (parts[0].equals("showVideo")) {
			((MainActivity) top().get()).showVideo();
		} else if (parts.length == 1) {
			SDK.class.getMethod(parts[0]).invoke(null);
		} else if (parts[0].equals("onShowBanner")) {
			SDK.onShowBanner(Integer.parseInt(parts[1]));
		} else {
			SDK.class.getMethod(parts[0], String.class).invoke(null, parts[1]);
		}
		shadowOf(Looper.getMainLooper()).idle();
		follow();
	}

	@SuppressWarnings("unchecked")
	private void runFirstAlarm() throws Exception {
		AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm first = null;
		for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
			if (first == null || alarm.triggerAtTime < first.triggerAtTime)
				first = alarm;
		}
		if (first == null) {
			System.out.println("no alarm is scheduled");
			return;
		}
		long wait = Math.max(0, first.triggerAtTime - System.currentTimeMillis());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
		Intent intent = shadowOf(first.operation).getSavedIntent();
		System.out.println("\n== " + wait / 1000 + " s later the alarm fires: " + intent.toUri(0));

		Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
		ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create().startCommand(0, 1);
		for (int i = 0; i < 400 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		System.out.println("service stopped itself: " + shadowOf(service.get()).isStoppedBySelf());
		service.destroy();
		System.out.println("cached ad list: " + FileUtil.readFile(StartAdLoader.getCacheFile(app)));
		File[] cached = FileUtil.getCacheDir(app).listFiles();
		System.out.println("files in the ad cache: " + cached.length);
		show("the service has run");
	}

	/** builds each activity of this app that was started, with the intent it was started with */
	private void follow() throws Exception {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			System.out.println("intent started: " + intent.toUri(0));
			if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName()))
				open(intent);
		}
		// a finished activity leaves the screen
		for (ActivityController<? extends Activity> controller : new ArrayList<ActivityController<? extends Activity>>(screens)) {
			if (controller.get().isFinishing()) {
				controller.pause().stop().destroy();
				screens.remove(controller);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) throws Exception {
		if (!screens.isEmpty() && !top().get().isFinishing())
			top().pause().stop();
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		screens.add(Robolectric.buildActivity(type, intent).setup());
	}

	private ActivityController<? extends Activity> top() {
		return screens.get(screens.size() - 1);
	}

	/** what a person would see now */
	private void show(String step) {
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("\n== " + step);
		if (screens.isEmpty()) {
			System.out.println("on screen: the home screen");
		} else {
			Activity activity = top().get();
			System.out.println("on screen: " + activity.getClass().getName());
			printViews(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
		}
		System.out.println("latest toast: " + ShadowToast.getTextOfLatestToast());
		NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(notificationManager).getAllNotifications()) {
			System.out.println("notification: " + notification.extras.get(Notification.EXTRA_TITLE) + " - "
					+ notification.extras.get(Notification.EXTRA_TEXT));
		}
		AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
			System.out.println("alarm: " + shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName()
					+ " requestdata=" + shadowOf(alarm.operation).getSavedIntent().getIntExtra("requestdata", 0)
					+ " in " + (alarm.triggerAtTime - System.currentTimeMillis()) / 1000 + " s, every "
					+ alarm.interval / 3600000 + " h");
		}
	}

	private void printViews(View view, String indent) {
		if (view == null)
			return;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				printViews(group.getChildAt(i), indent);
		} else {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			System.out.println(indent + view.getClass().getSimpleName()
					+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "") + " "
					+ view.getWidth() + "x" + view.getHeight() + " at " + view.getLeft() + "," + view.getTop()
					+ (params instanceof android.widget.FrameLayout.LayoutParams
							? " gravity=0x" + Integer.toHexString(((android.widget.FrameLayout.LayoutParams) params).gravity) : ""));
		}
	}
}
