/*
 * Runs the app's start-up work behind a progress dialog: onCreate shows the dialog and starts
 * AppInitializerTask, whose background step initialises the database connector, sets icon indices
 * on the INTEGRA and TRADING collections, and queues data updates for TRADING and WIDGET before
 * applying them. Each collection is reached by making it current with setCollection and then
 * reading it with getCollection, so those calls must stay paired in that order. On success the
 * activity finishes and opens ABCCollectionViewer with TRADING current; on failure an error dialog
 * appears whose Ok button closes the activity.
 */
package privelio.tradingworldinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;

import privelio.dbintegra.ABCTradingWorld020414;
import privelio.dbintegra.ABCWidgetData010214;
import privelio.dbintegra.COLLECTION;
import privelio.dbintegra.CollectionUpdater;
import privelio.dbintegra.IntegraDBConnector;
import privelio.dbintegra.IntegraDBHelper;

public class InitialActivity extends Activity {

    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
        setTitle(R.string.title_activity_initial);
        // Kept so onPostExecute can dismiss it whichever way the task ends.
        progressDialog = showInitProgressDialog();
        new AppInitializerTask().execute((Void)null);
    }


    private ProgressDialog showInitProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(this);

        dialog.setMessage(getString(R.string.app_request_time));

        dialog.show();
        return dialog;
    }

    private void showInitErrorDialog(String message) {
        // Ok both cancels the dialog and finishes the activity, so a failed start-up ends on this
        // screen.
        AlertDialog dialog = new AlertDialog.Builder(InitialActivity.this)
                .setTitle("Error =(")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        InitialActivity.this.finish();
                    }
                })
                .create();

        dialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void startMainActivity() {
        // Makes TRADING current again, because the background task leaves WIDGET as the current
        // collection.
        setCollection("TRADING");

        Intent intent = new Intent(this, ABCCollectionViewer.class);
        startActivity(intent);
        ABCWidgetProvider.ABCUpdateAllWidget();
    }


    /**
     * Both accessors delegate to ABCTradingWorldInfo, which keeps the current collection.
     */
    public static COLLECTION getCollection(){
        return ABCTradingWorldInfo.getCollection();
    }

    public static void setCollection(String aid) {
        ABCTradingWorldInfo.setCollection(aid);
    }


    // Asynchronous load application data task
    private class AppInitializerTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {

        try {
            IntegraDBConnector.Initialize();

            InitialActivity.setCollection("INTEGRA");
            InitialActivity.getCollection().ResourceIconIDX = 4;

            InitialActivity.setCollection("TRADING");
            if (InitialActivity.getCollection() != null) {
                InitialActivity.getCollection().ResourceIconIDX = 37;
                // An update is queued only when the stored UpdateVersionNo is below UPDATE_NUMBER:
                // stored 2 against 3 queues it, 3 against 3 does not.
                if (InitialActivity.getCollection().UpdateVersionNo < ABCTradingWorld020414.UPDATE_NUMBER) {
                    ABCTradingWorld020414 ColData = new ABCTradingWorld020414();
                    CollectionUpdater.AddUpdate(ColData);
                }
            }

            InitialActivity.setCollection("WIDGET");
            if (InitialActivity.getCollection() != null) {
                if (InitialActivity.getCollection().UpdateVersionNo < ABCWidgetData010214.UPDATE_NUMBER) {
                    ABCWidgetData010214 ColData = new ABCWidgetData010214();
                    CollectionUpdater.AddUpdate(ColData);
                }
            } else {
                // A missing WIDGET collection has its update queued unconditionally.
                ABCWidgetData010214 ColData = new ABCWidgetData010214();
                CollectionUpdater.AddUpdate(ColData);
            }

            // Do DB-Operation
            CollectionUpdater.CheckUpdate();

        } catch (Exception ex) {
            new SQLiteException(ex.getMessage());
            // Any exception closes the database and returns false, which onPostExecute turns into
            // the error dialog.
            IntegraDBHelper.CloseMyDataBase();
            return false;
        }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);

            if (result) {
                progressDialog.dismiss();
                // Finishing before the viewer starts removes this activity from the back stack, so
                // Back from the viewer does not return here.
                InitialActivity.this.finish();
                startMainActivity();
            }else{
                progressDialog.dismiss();
                showInitErrorDialog(getString(R.string.initial_error));
            }
        }
    }

}
