/*
 * Posts a notification promoting an app, and tapping it opens the store details page for that
 * app's package. The large icon is fetched synchronously through the universal image loader, with
 * a post-processor when the directories and options can be prepared. Any failure along the way is
 * printed and swallowed, so no notification appears.
 */
package com.ad.libad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AppNotifier
{   
    /**
     * Converts the platform launcher-icon dimension to pixels and truncates it to an int, so 72.9
     * becomes 72.
     */
    public static int getAppIconSize(Context context)
    {
    	return (int)context.getResources().getDimension(android.R.dimen.app_icon_size);
    }
    
	/**
	 * Blocks the calling thread while the icon loads, and reusing a notificationId replaces the
	 * earlier notification that has the same id.
	 */
	public static void showNotification(Context context, InfApp app ,int notificationId) 
	{
		try 
		{
			if(app == null){
				return;
			}
			
			Logger.log("SDK_TEST","notify........");
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
			notificationIntent.setData(Uri.parse("market://details?id="
					+ app.packageName));
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// Stays null if preparing the directories or building the options throws, and the icon
			// is then loaded without the post-processor.
			DisplayImageOptions options=null;
			try 
			{
				FileUtil.prepareDirs(context);
				options = new DisplayImageOptions.Builder().postProcessor(new ImageProcessor(context)).build(); 
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
					.setSmallIcon(android.R.drawable.ic_dialog_email)
					.setAutoCancel(true)
					.setLargeIcon(ImageLoader.getInstance().loadImageSync(app.icon, options))
					.setSound(
							RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setDefaults(Notification.DEFAULT_VIBRATE)
					.setContentIntent(contentIntent)
					.setContentTitle(""+app.name)
					.setContentText("Try it game "+app.name);

			 notificationManager.notify(notificationId, builder.build());			
			
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
}
