/*
 * Shows the splash screen while the splash-ad configuration loads. On creation it schedules two
 * repeating alarms that start ServiceStartAd: one with request code 742, about two minutes out,
 * and the nightly check from StartAdLoader. A second back press opens the activity named by the
 * main.png item and finishes the splash. Alarm 742 is cancelled again when a service run it
 * started completes.
 */
package com.ad.splash;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.ad.libad.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class SplashActivity extends Activity 
{
	/**
	 * Set to this in onCreate, and null before then.
	 */
	Activity activity;
	private Handler handler = new Handler();
	int backPressCount = 0;
	
	LoadListener loadCallback = new LoadCallbackImpl(this);
	
	/**schedule the background load a few minutes from now, repeating daily
	 */
	private void scheduleAlarm() 
	{
		try 
		{
			Intent intent = new Intent(activity,
					ServiceStartAd.class);
			intent.putExtra("requestdata", 742);
			
			// skipped when a pending intent with request code 742 already exists
			PendingIntent pending = PendingIntent.getService(activity, 742, intent, PendingIntent.FLAG_NO_CREATE);
			boolean exist =(pending!=null);   
			if(!exist)
			{
				PendingIntent pendingIntent = PendingIntent.getService(activity, 742,
						intent, PendingIntent.FLAG_UPDATE_CURRENT);

				AlarmManager alarmManager = (AlarmManager) activity
						.getSystemService(ALARM_SERVICE);

				Calendar calendar = Calendar.getInstance();
				// The first trigger falls two minutes plus 0 to 59 random seconds from now; a draw
				// of 30 gives 2 min 30 s. After that the alarm repeats daily.
				calendar.add(Calendar.SECOND, new Random().nextInt(60));
				calendar.add(Calendar.MINUTE, 1*2);//two minutes
				
				if (Logger.debug)
					Logger.log(
							"SDK_TEST",
							"StartApp: dateend:"
									+ new SimpleDateFormat(
											"yyyy-MMM-dd HH:mm:ss:a")
											.format(new Date(calendar
													.getTimeInMillis())));
				
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
						calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public static void cancelAlarm(Context context) 
	{
		try 
		{
			// The intent carries no extra, but extras are ignored when pending intents are
			// matched, so request code 742 targets the same alarm that scheduleAlarm set.
			Intent intent = new Intent(context, ServiceStartAd.class);
			PendingIntent pendingIntent = PendingIntent.getService(context, 742,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService(ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
			// Cancelling the pending intent as well lets scheduleAlarm's FLAG_NO_CREATE check find
			// none and schedule the alarm again.
			pendingIntent.cancel();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}

	}
	
	final void postCallback() {
		// FinishRunnable runs later through this activity's handler, on the thread that created
		// the activity.
		handler.post(new FinishRunnable(this));
	}
	
	/** Opens the activity named by the link of the "main.png" item and finishes the splash.
	 */
	final void openMain() {
		StartAdItem item = new StartAdItem("main.png");

		Intent intent = new Intent();
		intent.setComponent(new ComponentName(getPackageName(), item.getLink()));
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onBackPressed() {

		// The first press shows a prompt and posts ExitPromptResetRunnable two seconds later; a
		// press that finds the count above one opens the main activity.
		backPressCount ++;
		if (backPressCount>1) {
			openMain();
		} else if (backPressCount<=1) {
			Toast.makeText(activity, "more back Press to exit", Toast.LENGTH_SHORT).show();
			handler.postDelayed(new ExitPromptResetRunnable(this), 2000L);
		}
	
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;
		AdConfig.loadStartAdConfig(this, loadCallback);
		
		// Both schedulers skip the work when their alarm already exists, so repeated launches do
		// not stack alarms.
		scheduleAlarm();
		
		StartAdLoader.scheduleNightCheck(activity);
	}

	

}
