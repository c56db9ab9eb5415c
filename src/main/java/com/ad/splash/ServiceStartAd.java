/*
 * Service started by the alarms. Each start reads the request type, builds a new StartAdLoader and
 * posts its load at once. The callback created in the constructor stops the service when the
 * loader reports back.
 */
package com.ad.splash;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ServiceStartAd extends Service {

	public ServiceStartAd() {
		super();
		callback = new ServiceCallbackImpl(this);
	}

	StartAdLoader loader;
	private ServiceCallback callback;
	int requestType = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startid) {
		super.onStart(intent, startid);
		try {
			this.requestType = intent.getIntExtra("requestdata", 0);
			loader = new StartAdLoader(getApplicationContext(), callback);
			loader.postDelayedLoad(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
