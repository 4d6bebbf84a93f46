/*
 * Does its whole job inside onStartCommand and then stops itself by start id. It refuses binding
 * and asks not to be restarted if the system kills it.
 */
package privelio.tradingworldinfo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by ABCWidgetProvider.onUpdate: redraws every widget, then stops.
 */
public class WidgetService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ABCWidgetProvider.ABCUpdateAllWidget();
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
