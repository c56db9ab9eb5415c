/*
 * A splash screen that takes all of its behaviour from SplashActivity.
 */
package com.belnoro.zomkishot;

import com.ad.splash.SplashActivity;

public class SplashZombiWaGo extends SplashActivity {
}
