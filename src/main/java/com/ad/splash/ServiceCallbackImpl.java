/*
 * Stops the ad service once a splash load finishes or fails, and for runs started with request
 * data 742 it also cancels that repeating alarm.
 */
package com.ad.splash;

class ServiceCallbackImpl implements ServiceCallback {

	final ServiceStartAd service;
	ServiceCallbackImpl(ServiceStartAd service) {
		this.service = service;
	}
	@Override
	public void onSplashDone() {
		if (service.requestType == 742) {
			SplashActivity.cancelAlarm(service.getApplicationContext());
		}
		
		service.stopSelf();
	}

	@Override
	public void onSplashFailed() {
		if (service.requestType == 742) {
			SplashActivity.cancelAlarm(service.getApplicationContext());
		}
		service.stopSelf();
	}

}
