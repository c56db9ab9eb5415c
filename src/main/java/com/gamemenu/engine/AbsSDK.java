package com.gamemenu.engine;

/**
 * What the game's scripts ask of the app, through SDK.
 */
public interface AbsSDK {

	/**
	 * Through SDK, every callback here runs on the UI thread.
	 */
	void onExit();

	void onRate();

	void onGameOver();

	void onGamePause();

	void onGameResume();

	void onGameNextLevel();

	void onShowInteristitial();

	void onShowBanner(int position);

	void onShowBanner();

	void onHideBanner();

	void onShowMore();

	void onShowAd(String type);

	void onShare();
}
