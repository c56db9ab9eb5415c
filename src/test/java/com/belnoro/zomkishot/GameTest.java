package com.belnoro.zomkishot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gamemenu.engine.SDK;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity as the game's scripts drive it through SDK. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	MainActivity activity = controller.get();

	void after(int seconds) {
		// Runs every main-looper task that falls due within the span; zero runs only tasks already
		// due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** the toast put up since the last call */
	String toast() {
		after(0);
		String text = ShadowToast.getTextOfLatestToast();
		// Clearing the toast makes the next call return null if nothing new was shown, which the
		// null checks rely on.
		ShadowToast.reset();
		return text;
	}

	String dataOfNextStart() {
		after(0);
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void startBringsUpTheNetworksOnTheirDelays() {
		// Index 1, because the stub's init line is logged before the session line.
		assertEquals("session started", ShadowLog.getLogsForTag("FlurryAgent").get(1).msg);
		after(3);
		assertTrue(ShadowLog.getLogsForTag("MobileCore").isEmpty());
		after(1);
		// MobileCore's init lands between 3 and 4 seconds after start.
		assertEquals(1, ShadowLog.getLogsForTag("MobileCore").size());
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		assertEquals(0, content.getChildCount());
		after(2);
		TextView banner = (TextView) content.getChildAt(0);
		assertEquals("Ad", banner.getText());
		assertEquals(Gravity.RIGHT | Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// At 6 seconds no video is ready yet; by 10 seconds AdColony is.
		activity.showVideo();
		assertNull(toast());
		after(4);
		activity.showVideo();
		assertEquals("AdColony video", toast());
		// The AdColony stub stops being ready once paused, so no video shows until Unity Ads is
		// ready at 20 seconds.
		controller.pause();
		activity.showVideo();
		assertNull(toast());
		after(10);
		activity.showVideo();
		assertEquals("Unity Ads video", toast());
		controller.stop();
		assertEquals("session ended", ShadowLog.getLogsForTag("FlurryAgent").get(2).msg);
	}

	@Test
	public void interstitialsWaitAMinuteBetweenVideos() {
		after(20);
		SDK.onGameOver();
		assertEquals("AdMob interstitial", toast());
		// At 59 seconds the minute since the last interstitial has not passed, so no video yet; at
		// 60 it has.
		after(59);
		SDK.onGamePause();
		assertEquals("AdMob interstitial", toast());
		after(1);
		SDK.onGameNextLevel();
		assertEquals("AdColony video", toast());
		SDK.onShowAd("video");
		assertEquals("AdMob interstitial", toast());
		after(60);
		// the AdColony video is still showing
		SDK.onShowInteristitial();
		assertEquals("Unity Ads video", toast());
		after(60);
		SDK.onGameOver();
		assertEquals("AdMob interstitial", toast());
		controller.pause().resume();
		after(60);
		SDK.onGameOver();
		assertEquals("AdColony video", toast());
	}

	@Test
	public void exitRateAndMore() {
		after(20);
		SDK.onRate();
		assertEquals("market://details?id=com.belnoro.zomkishot", dataOfNextStart());
		SDK.onShowMore();
		assertEquals("market://search?q=Strategy", dataOfNextStart());
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ea.com/games")));
		// A browser link is expected to come out as the same market search.
		assertEquals("market://search?q=Strategy", dataOfNextStart());
		SDK.onExit();
		assertEquals("MobileCore interstitial", toast());
		assertTrue(activity.isFinishing());
	}
}
