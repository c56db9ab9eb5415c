/*
 * Fetches the splash-ad list from the network, caches it to disk and pre-downloads each ad icon
 * into the image loader's disc cache, then reports to the ServiceCallback. postDelayedLoad
 * schedules a LoadRunnable on a handler bound to the thread that built the loader. AdConfig also
 * uses parseAdList and getCacheFile to read the cached list back. scheduleNightCheck sets the
 * daily alarm with request code 743 that starts ServiceStartAd.
 */
package com.ad.splash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.ad.libad.FileUtil;
import com.ad.libad.Logger;
import com.ad.libad.NetworkUtil;
import com.ad.libad.ResponseDecoder;
import com.ad.libad.UrlBuilder;
import com.ad.myad.DataConstant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartAdLoader {

	private ServiceCallback callback;
	private Handler handler;
	private Context context;
	private DisplayImageOptions imageOptions;
	
	ExecutorService executor ;
	
	public StartAdLoader(Context context, ServiceCallback callback) {
		super();
		
		this.context = context;
		this.callback = callback;
		initialize();
		
	}

	/**
	 * Creates the handler on the calling thread, which therefore needs a looper, and must run
	 * before postDelayedLoad.
	 */
	private void initialize() {
		if (executor==null || executor.isShutdown() || executor.isTerminated()) 
			executor = Executors.newSingleThreadExecutor();
	
		FileUtil.prepareDirs(context);
		// Disc caching lets cacheAdImageIndex later find each prefetched icon in the disc cache.
		imageOptions = new DisplayImageOptions.Builder().cacheOnDisc(true).build();
		handler = new Handler();
	}
	
	
	/**schedule a daily check starting at a random time within the next day
	 */
	public static void scheduleNightCheck(Context context) 
	{
		try 
		{
			Intent intent = new Intent(context,ServiceStartAd.class);
			intent.putExtra("requestdata", 743);
			
			// FLAG_NO_CREATE returns null when no matching pending intent exists, so the alarm is
			// set only once until it is cancelled.
			PendingIntent pending = PendingIntent.getService(context, 743, intent, PendingIntent.FLAG_NO_CREATE);
			boolean exist =(pending!=null);   
			if(exist)
			{
				Logger.log("SDK_TEST","exist .......startCheckDataNightStartad.....................");
			}
			else
			{
				PendingIntent pendingIntent = PendingIntent.getService(context, 743,
						intent, PendingIntent.FLAG_UPDATE_CURRENT);

				AlarmManager alarmManager = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);

				Calendar calendar = Calendar.getInstance();
				Random rand = new Random();
				// The first trigger is a random 0 s to 23 h 59 min 59 s ahead; draws of 10 s, 15
				// min and 3 h give 3 h 15 min 10 s from now. After that it repeats daily.
				calendar.add(Calendar.SECOND,rand.nextInt(60));
				calendar.add(Calendar.MINUTE, rand.nextInt(60));
				calendar.add(Calendar.HOUR, rand.nextInt(24));
				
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
	
	
	/**
	 * Runs on the calling thread and blocks on network and image downloads. With no network it
	 * only reports completion; on an exception onSplashFailed is called before onSplashDone.
	 */
	final void loadDataFromNetwork() {
		Logger.log("SDK_TEST","startapp loadDataFromNetWork............");
		try {
			if (NetworkUtil.isNetworkAvailable(context)) {
				String url;
				
				String encoded = null;
				// try random hosts until a valid response arrives
				for (int i = 0; i < DataConstant.PREFIX_HOSTS.length; i++) {
					// Hosts are drawn at random, so the same host can be tried more than once, and
					// the number of attempts equals the length of the host list.
					url = UrlBuilder.buildUrl(context, UrlBuilder.getRandomHost());
					encoded = ResponseDecoder.decode(url);
					if (!TextUtils.isEmpty(encoded) && FileUtil.isValid(encoded)) {
						Logger.log("SDK_TEST","ok url:"+url);
						
						break;
					}
					// Reset so that a failed final attempt leaves null rather than an invalid
					// body.
					encoded = null;
				}
				
				
				// If no attempt succeeded, encoded is null, and parsing throws into the failure path.
				JSONObject json = new JSONObject(encoded);
				String version = null;
				if (json.has("version")) {
					version = json.getString("version");
				}
				
				String cachedVersion = readCachedVersion(context);
				// The cache file is rewritten only when the version differs or none is cached. A
				// response without a version field has a null version, so it overwrites any
				// versioned cache.
				if (TextUtils.isEmpty(cachedVersion) || !cachedVersion.equals(version)) {
					FileUtil.writeFile(getCacheFile(context), encoded);
				}
				
				ArrayList<StartAdItem> adList = parseAdList(encoded);
				if (adList != null && !adList.isEmpty()) {
					Iterator<StartAdItem> iterator = adList.iterator();
					StartAdItem item;
					while(iterator.hasNext()) {
						item = iterator.next();
						// The result is discarded, because the call only fills the disc cache.
						ImageLoader.getInstance().loadImageSync(item.getIcon(), imageOptions);
					}
				}				
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null)
				callback.onSplashFailed();
		}
		
		// completion is reported in every case
		if (callback != null)
			callback.onSplashDone();
	}

	/**
	 * Returns null when the file is missing, lacks a version field or is not valid JSON.
	 */
	private String readCachedVersion(Context context) {
		String version = null;
		try {
			File file = getCacheFile(context);
			
			if (file.exists()) {
				JSONObject json = new JSONObject(FileUtil.readFile(file));
				if (json.has("version"))
					version = json.getString("version");
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		return version;
	}

	public static File getCacheFile(Context context) {
		return FileUtil.getFile(context, FileUtil.getCacheDir(context));
	}

	public void postDelayedLoad(long delayMillis)
	{
		// LoadRunnable is given this loader and runs after the delay on the handler's thread.
		handler.postDelayed(new LoadRunnable(this), delayMillis);
	}
	
	/**
	 * Returns null when the input lacks liststartad or cannot be parsed as an object. An error
	 * midway through the array returns the items parsed before it. Missing icon, link or type
	 * fields leave those item fields unset.
	 */
	public static ArrayList<StartAdItem> parseAdList(String jsonStr) {
		ArrayList<StartAdItem> adlist = null;
		StartAdItem item;
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.has("liststartad")) 
				return adlist;
			
			JSONArray jsonArray = json.getJSONArray("liststartad");
			int count = jsonArray.length();
			JSONObject jsonObject;
			adlist = new ArrayList<StartAdItem>();
			for (int i = 0; i < count; i++) {
				jsonObject = jsonArray.getJSONObject(i);
				item = new StartAdItem();
				if (jsonObject.has("icon")) {
					item.setIcon(jsonObject.getString("icon"));
				}
				
				if (jsonObject.has("link")) {
					item.setLink(jsonObject.getString("link"));
				}
				
				if (jsonObject.has("type")) {
					item.setType(jsonObject.getString("type"));
				}
				
				adlist.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return adlist;
	}


	
	
}
