package com.ad.splash;

/**
 * Posted on the main thread; hands the network load to the loader's executor.
 */
class LoadRunnable implements Runnable {

	final StartAdLoader loader;

	LoadRunnable(StartAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// Keeps the network call off the main thread, where Android throws
		// NetworkOnMainThreadException for network I/O.
		loader.executor.execute(new Runnable() {
			@Override
			public void run() {
				loader.loadDataFromNetwork();
			}
		});
	}
}
