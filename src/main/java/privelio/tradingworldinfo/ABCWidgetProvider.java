/*
 * Keeps an in-memory cache of link sets, one per placed widget, loaded from the database, and
 * draws each widget's title and up to twelve link cells through RemoteViews. getDbWidgetConfig
 * fills the shared static WidgetConfig from WIDGET and DOCLINK rows and sets dbLoaded, so
 * ABCUpdateAllWidget and onUpdate load it only once before updateWidget reads it. Every click on a
 * widget is sent back to this provider as a broadcast with a custom action. onReceive turns these
 * into opening the configuration, applying a returned cell set, launching the main screen, opening
 * a cell's file or viewer, or storing a URL handed back after viewing. onDeleted removes deleted
 * widgets from both the cache and the database.
 */
package privelio.tradingworldinfo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import privelio.abcbase.IntentUtils;
import privelio.dbintegra.DOCLINK;
import privelio.dbintegra.IntegraDBConnector;
import privelio.dbintegra.IntegraDBHelper;
import privelio.dbintegra.WIDGET;


public class ABCWidgetProvider extends AppWidgetProvider {

    /**
     * onReceive matches these action strings against getAction, so each must stay distinct and
     * must equal the action used by whatever sends it back.
     */
    public static final String ACTION_DOCSET_CONFIG = "privelio.tradingradar_ru.DOCSET_CONFIG";
    public static final String ACTION_DO_ABCMAIN_SHOW = "privelio.tradingradar_ru.DO_ABCMAIN_SHOW";

    public static final String ACTION_DO_LINK_LOAD = "privelio.tradingradar_ru.DO_LINK_LOAD";

    public static final String ACTION_DONE_LINK_SHOW = "privelio.tradingradar_ru.DONE_LINK_SHOW";

    public static final String ACTION_DOCSET_CHANGED = "privelio.tradingradar_ru.DOCSET_CHANGED";
    private static final int ALL_IDS = 99999;

    public static AlarmManager theAlarmManager;

    /**
     * Shared by every widget instance and every call; reach it through getWidgetConfig, which
     * creates it on first use so callers never see null.
     */
    public static WidgetConfig _WidgConfig;
    private static IntegraDBConnector DBConnector;
    /**
     * Set by ShowComment whenever it gets a nonzero id, so a later call with id 0 writes to the
     * last widget reported on.
     */
    static int lastWorkWidgetId;

    /**
     * The number of cell slots in the layout; updateWidget indexes the id arrays below from 0 to
     * maxNumCells-1, so each must have at least this many entries.
     */
    static int maxNumCells = 12;
    static int[] linkViewId = new int[]{
            R.id.abclink1, R.id.abclink2, R.id.abclink3,
            R.id.abclink4, R.id.abclink5, R.id.abclink6,
            R.id.abclink7, R.id.abclink8, R.id.abclink9,
            R.id.abclink10, R.id.abclink11, R.id.abclink12};

    /**
     * Parallel to linkIconId: entry k is the title view of cell slot k.
     */
    static int[] linkTitulId = new int[]{
            R.id.cellTitul1, R.id.cellTitul2, R.id.cellTitul3,
            R.id.cellTitul4, R.id.cellTitul5, R.id.cellTitul6,
            R.id.cellTitul7, R.id.cellTitul8, R.id.cellTitul9,
            R.id.cellTitul10, R.id.cellTitul11, R.id.cellTitul12};

    /**
     * Entry k is the image of slot k and is also the click target that updateWidget gives slot k's
     * pending intent.
     */
    static int[] linkIconId = new int[]{
            R.id.cellImage1, R.id.cellImage2, R.id.cellImage3,
            R.id.cellImage4, R.id.cellImage5, R.id.cellImage6,
            R.id.cellImage7, R.id.cellImage8, R.id.cellImage9,
            R.id.cellImage10, R.id.cellImage11, R.id.cellImage12};

    /**
     * Redraws every placed instance of this widget, first loading the cache if it was never
     * filled; it takes the application context from the ABCTradingWorldInfo singleton, so it can
     * be called without a Context.
     */
    public static void ABCUpdateAllWidget() {
        Context context = ABCTradingWorldInfo.getInstance().getApplicationContext();
        // A dbLoaded of 0 means the cache was never filled; getDbWidgetConfig sets it to 1 only
        // after a successful load.
        if (getWidgetConfig().dbLoaded == 0) {
            getDbWidgetConfig();
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, ABCWidgetProvider.class);
        int[] widgIds = appWidgetManager.getAppWidgetIds(thisWidget);
        for (int id : widgIds) {
            updateWidget(context, appWidgetManager, id);
        }
    }

    public static WidgetConfig getWidgetConfig() {
        if (_WidgConfig == null) {
            _WidgConfig = new WidgetConfig();
        }
        return _WidgConfig;
    }

    public static AlarmManager getAlarmManager(Context context) {
        return null;
    }

    /**
     * Runs when the first instance is placed and fills the cache from the database.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        getDbWidgetConfig();
    }

    /**
     * Opens the database, drops each deleted id from the cache and removes its WIDGET row, then
     * closes the database; an exception stops the loop, but closing and super still run.
     */
    @Override
    public void onDeleted(Context ctxt, int[] ids) {

        try {
            final int[] appWidgetIds = ids;
            // The connector must be initialized and the database opened before
            // WIDGET.DeleteWidgetInfo can run.
            DBConnector = new IntegraDBConnector(ABCTradingWorldInfo.getInstance());
            DBConnector.Initialize();
            IntegraDBHelper.getDbHelper().openDataBase();
            for (int id : appWidgetIds) {
                getWidgetConfig().removeByID(id);
                WIDGET.DeleteWidgetInfo(id);
            }
        } catch (Exception ex) {
            new SQLiteException(ex.getMessage());
        }

        // Sits outside the try, so the database is closed whether the loop finished or not.
        IntegraDBHelper.CloseMyDataBase();

        super.onDeleted(ctxt, ids);
    }




    /**
     * Makes sure the cache is loaded, then hands the actual redraw to WidgetService instead of
     * drawing here.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        if (getWidgetConfig().dbLoaded == 0) {
            getDbWidgetConfig();
        }

        // Get service ready for updating widget
        Intent intent = new Intent(context.getApplicationContext(), WidgetService.class);

        // Run the service
        context.startService(intent);

    }



    // Widget onClick reaction
    @Override
    public void onReceive(Context context, Intent intent) {

        // super dispatches the standard widget broadcasts to onUpdate, onDeleted and onEnabled
        // before the custom actions below are checked.
        super.onReceive(context, intent);

        String action = intent.getAction();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);


        // The standard update broadcast has already been handled by super, so only custom actions
        // go further.
        if (!action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            int[] WidgIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            // The id comes from the first entry of EXTRA_APPWIDGET_IDS, which is how this class's
            // own intents carry it, and falls back to EXTRA_APPWIDGET_ID; ids {42} give 42, only
            // EXTRA_APPWIDGET_ID=7 gives 7, and with neither extra nothing runs.
            int mAppWidgetId = (WidgIds != null ? WidgIds[0] : AppWidgetManager.INVALID_APPWIDGET_ID);
            if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID)
                mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                if (action.equals(ABCWidgetProvider.ACTION_DOCSET_CONFIG)) {

                    Intent i = new Intent(context, WidgetConfigActivity.class);
                    // A receiver context has no task of its own, so the activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{mAppWidgetId});

                    context.startActivity(i);

                } else if (action.equals(ABCWidgetProvider.ACTION_DOCSET_CHANGED)) {
                    // Only a flag of 1 applies the new set; UpdateCellConfig then reads the flag
                    // again together with the parcelled cells.
                    int ConfigurationOK = intent.getIntExtra(ABCActivityConfig.WIDGET_CONFIGURATED, 0);
                    if (ConfigurationOK == 1) {
                        UpdateCellConfig(intent, mAppWidgetId);
                        updateWidget(context, appWidgetManager, mAppWidgetId);
                    }


                } else if (action.equals(ABCWidgetProvider.ACTION_DO_ABCMAIN_SHOW)) {

                    Intent i = new Intent(context, InitialActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);

                } else if (action.equals(ABCWidgetProvider.ACTION_DO_LINK_LOAD)) {

                    // The slot index that updateWidget put into this cell's click intent; -1 if
                    // the extra is absent.
                    int LinkIndex = intent.getIntExtra("LINK_VIEW_INDEX", -1);

                    WidgetCells WiCells = getWidgetConfig().FindByID(mAppWidgetId);
                    if (WiCells != null) {
                        if (WiCells.get(LinkIndex) != null) {
                            WidgetCellInfo LinkInfo = WiCells.get(LinkIndex);
                            try {
                                // The type prefix picks the handler: audio and video files open
                                // with ACTION_VIEW and their own type, "file" types go through an
                                // extension check, and every other type goes to
                                // WidgetViewerActivity with the cell parcelled as CELL_INFO.
                                if (LinkInfo.LinkType.startsWith("audio") || LinkInfo.LinkType.startsWith("video")) {
                                    Intent fileIntent = new Intent(Intent.ACTION_VIEW);
                                    fileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    fileIntent.setDataAndType(Uri.fromFile(new File(LinkInfo.FileLink)), LinkInfo.LinkType);
                                    context.startActivity(fileIntent);
                                } else if (LinkInfo.LinkType.startsWith("file")) {

                                    Uri targetUri = Uri.fromFile(new File(LinkInfo.FileLink));

                                    Intent fileIntent = new Intent(Intent.ACTION_VIEW);
                                    fileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    String fext = IntentUtils.getFileExt(LinkInfo.FileLink);
                                    if (!(fext.contains(".pdf") ||
                                            fext.contains(".doc") ||
                                            fext.contains(".djvu"))) {
                                        fileIntent.setDataAndType(targetUri, "file/*");
                                    } else {
                                        fileIntent.setDataAndType(targetUri, IntentUtils.getDocMime(fext));
                                    }
                                    context.startActivity(fileIntent);
                                } else {
                                    Intent linkIntent = new Intent(context, WidgetViewerActivity.class);
                                    linkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    linkIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{mAppWidgetId});
                                    linkIntent.putExtra("CELL_INFO", LinkInfo);
                                    context.startActivity(linkIntent);
                                }
                            } catch (Exception ex) {
                                // Ignore !
                            }
                        }
                    }
                } else if (action.equals(ABCWidgetProvider.ACTION_DONE_LINK_SHOW)) {
                    // Copies only the returned Url into the cached cell with the same Index, so
                    // the next viewer launch for that cell carries the updated Url.
                    WidgetCellInfo CELLINFO = (WidgetCellInfo) intent.getParcelableExtra("CELL_INFO");
                    WidgetCells WorkCells = getWidgetConfig().FindByID(mAppWidgetId);
                    if ((CELLINFO != null) && (WorkCells != null)) {
                        if (WorkCells.get(CELLINFO.Index) != null) {
                            WorkCells.get(CELLINFO.Index).Url = CELLINFO.Url;
                        }
                    }
                    // A missing cell writes "<< null" into the widget title.
                    if (CELLINFO == null) {
                        ShowComment(context, mAppWidgetId, "null");
                    }
                }
            }
        }
    }

    /**
     * Builds a full RemoteViews, wires the two header buttons and pushes it once. Then, if the
     * cache holds this id, it wires the cell clicks, fills titles and icons, and pushes again;
     * with no entry, a no-data message goes into the title instead.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        // Construct the RemoteViews object
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        try {
            // Contruct and initialize explicit intent (to self)
            Intent configIntent = new Intent(context, ABCWidgetProvider.class);

            // Set the intent's action
            configIntent.setAction(ABCWidgetProvider.ACTION_DOCSET_CONFIG);
            // Put the app widget ID into the intent's extras
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});

            // Request codes keep the PendingIntents apart, because intents that differ only in
            // extras would otherwise share one and FLAG_UPDATE_CURRENT would overwrite its extras:
            // widgetId for config, widgetId*999 for the main screen, and widgetId*100+k for cells
            // (widget 3, cell 5 gives 305).
            PendingIntent pIntent = PendingIntent.getBroadcast(context, widgetId, configIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // associate the intent with the button
            remoteViews.setOnClickPendingIntent(R.id.widgetIconUpdate, pIntent);

            configIntent = new Intent(context, ABCWidgetProvider.class);
            // Set the intent's action
            configIntent.setAction(ABCWidgetProvider.ACTION_DO_ABCMAIN_SHOW);
            // Put the app widget ID into the intent's extras
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
            pIntent = PendingIntent.getBroadcast(context, widgetId*999, configIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // associate the intent with the button
            remoteViews.setOnClickPendingIntent(R.id.widgetAbcGo, pIntent);
            // Update the widget
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
            WidgetCells WorkCells = getWidgetConfig().FindByID(widgetId);
            if (WorkCells == null) {

                ShowComment(context, widgetId, context.getString(R.string.widget_linkset_nodbdata));
            } else {
                // Set up the link intents that are broadcast back to this provider
                int k;
                // Stops at the smaller of the set size and maxNumCells, so cells beyond twelve
                // never get a click target.
                for (k = 0; ((k < WorkCells.size()) && (k < maxNumCells)); k++) {
                    // When user clicks on a cell, load its link
                    // Contruct an explicit intent
                    Intent clickIntent = new Intent(context, ABCWidgetProvider.class);

                    // Set the intent's action
                    clickIntent.setAction(ABCWidgetProvider.ACTION_DO_LINK_LOAD);

                    // Put the app widget ID into the intent's extras
                    clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
                    clickIntent.putExtra("LINK_VIEW_INDEX", k);

                    // Make it possible to distinguish the pending intent
                    PendingIntent pIntent1 = PendingIntent.getBroadcast(context, widgetId * 100 + k, clickIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    // associate the intent with the button
                    remoteViews.setOnClickPendingIntent(linkIconId[k], pIntent1);
                }
                remoteViews.setTextViewText(R.id.WidgetTitle, WorkCells.DocTitle);
                // Writes all twelve slots, so slots left over from an earlier, longer set are
                // cleared; with 5 cells, slots 0 to 4 show data and slots 5 to 11 show the
                // placeholder text and docfile_small icon.
                for (k = 0; k < maxNumCells; k++) {
                    if (k < WorkCells.size()) {
                        remoteViews.setTextViewText(linkTitulId[k], WorkCells.get(k).Title);
                        remoteViews.setImageViewResource(linkIconId[k], WorkCells.get(k).IconResId);
                    } else {
                        remoteViews.setTextViewText(linkTitulId[k], context.getString(R.string.widget_linkset_noinfo));
                        remoteViews.setImageViewResource(linkIconId[k], R.drawable.docfile_small);
                    }
                }

                // Update the widget
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
            }
        } catch (Exception ex) {
            // Any failure while building is reported as "Cnfg-Ex" in the title.
            ShowComment(context, widgetId, "Cnfg-Ex");
        }
    }

    /**
     * A flag of -1 means the extra is absent and 0 means not configured; any other value stamps
     * the parcelled set with this widget's id and merges it into the in-memory cache through
     * CopyOrUpdate. Exceptions are ignored, so a malformed intent leaves the cache as it was.
     */
    private void UpdateCellConfig(Intent intData, int widgetId) {
        try {
            int ni = intData.getIntExtra(ABCActivityConfig.WIDGET_CONFIGURATED, -1);
            Bundle wCellBundle = intData.getExtras();
            WidgetCells WiCells = (WidgetCells) wCellBundle.getParcelable(ABCActivityConfig.WIDGET_CELL_DATA);
            if (WiCells != null) {
                if ((ni != 0) && (ni != -1)) {
                    // Rewrite config
                    WiCells.WidgetID = widgetId;
                    getWidgetConfig().CopyOrUpdate(WiCells);
                }
            }
        } catch (Exception ex) {
            // Ignore !
        }
    }

    /**
     * Writes "<< message" into the title with a partial update, so the other views and their click
     * intents stay as they were.
     */
    private static void ShowComment(Context context, int widgetId, String message) {
        if (message == null) message = "null";
        if (widgetId != 0){
            lastWorkWidgetId = widgetId;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        views.setTextViewText(R.id.WidgetTitle, "<< "+message);
        // a partial update keeps the click intents that updateWidget set
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(lastWorkWidgetId, views);
    }

    /**
     * Rebuilds the cache: one WidgetCells per WIDGET row, keyed by its widgetID narrowed to int
     * and titled from Name and Description, holding one WidgetCellInfo for each DOCLINK of its
     * docID.
     */
    private static void getDbWidgetConfig() {
        try {

            DBConnector = new IntegraDBConnector(ABCTradingWorldInfo.getInstance());
            DBConnector.Initialize();

            ArrayList<WIDGET>  dbWidgets = WIDGET.selectAll();
            // Clearing happens only after selectAll returns, so a failing select leaves the
            // previous cache in place, while the clear keeps entries for deleted widgets from
            // lingering.
            getWidgetConfig().clear();
            for (int i = 0; i < dbWidgets.size(); i++) {
                WIDGET dbWidg = dbWidgets.get(i);
                ArrayList<DOCLINK> dbDocLinks = DOCLINK.selectAll(dbWidg.docID);
                int widgetId = (int)dbWidg.widgetID;
                WidgetCells WiCells = new WidgetCells(
                        widgetId,
                        dbWidg.Name,
                        dbWidg.Description);

                 for (int k = 0; k < dbDocLinks.size(); k++) {
                     DOCLINK dbLink = dbDocLinks.get(k);
                     // The position k becomes the cell's Index, which matches the slot number used
                     // in LINK_VIEW_INDEX and the Index looked up for CELL_INFO.
                     WidgetCellInfo WiInfo = new WidgetCellInfo(
                             k,
                             dbLink.getTitle(),
                             dbLink.getLinkUrl(),
                             dbLink.FileLink,
                             dbLink.FileType,
                             dbLink.getIconRes());

                     WiCells.add(WiInfo);
                }
                getWidgetConfig().add(WiCells);
            }

            // Reached only when the whole load succeeds; on an exception dbLoaded keeps its value,
            // so a first load that fails is tried again on the next update.
            getWidgetConfig().dbLoaded = 1;
        } catch (Exception ex) {
            new SQLiteException(ex.getMessage());
            // Closes the database on the failure path too, before the toast is shown on the
            // application context.
            IntegraDBHelper.CloseMyDataBase();

            Toast toast = Toast.makeText(ABCTradingWorldInfo.getInstance().getApplicationContext(), "DB EXCEPTION!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        getWidgetConfig().dbLoaded = 1;
        IntegraDBHelper.CloseMyDataBase();
    }
}
