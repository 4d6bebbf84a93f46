/*
 * Shows a web page in an embedded WebView so the user can browse to an address and save it into
 * the database link set by setWorkLink or prepareDocLinksAndLoad. Callers put the target address
 * and the load-on-start flag into static fields before the activity starts, and onCreate reads
 * them to fill the address box and load the page. The page client and the chrome client keep the
 * address box, the stop, refresh, back and next buttons, and the progress bar in step with the
 * page. If the link was saved, onDestroy asks the open list screens to redraw. Interstitial and
 * banner ads load through the same listener.
 */
package privelio.tradingworldinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import privelio.dbintegra.DOCLINK;

public class LinkWebEditActivity extends Activity implements AdListener {
    /**
     * Static, so it outlives each instance: it is the address the next onCreate loads, and
     * onPageFinished and the refresh button overwrite it with the address last loaded.
     */
    static String wrkUrl = "http://www.google.com";
    /**
     * Emptied in onPageStarted and filled by onReceivedTitle, so it holds the title of the current
     * page only once that page has reported one.
     */
    static String pageTitle;
    /**
     * Read only in onCreate: when false, the address is shown in the box but nothing loads until
     * the user presses refresh.
     */
    static boolean loadOnStart = true;
    /**
     * The database row the select button writes to; onDestroy sets it to null, so every new
     * instance needs setWorkLink again.
     */
    private static DOCLINK theLink = null;
    /**
     * Counts activity creations since the last interstitial was shown; onReceiveAd sets it back to
     * zero.
     */
    private static long ActivityLoadCounter = 0;

    /**
     * Set by the select button after a save; onDestroy reads it to decide whether other screens
     * must redraw.
     */
    private boolean externaViewRefresh = false;

    private AdView adViewBanner = null;
    private InterstitialAd interstitialAd;
    private final String MY_PUBLISHER_ID = ABCActivityConfig.AUTO_AdPage1;

    public static ABCActivityConfig theConfig = null;
    /**
     * Created lazily on first use; onCreate puts this activity in its holder and onDestroy clears
     * it.
     */
    public static ABCActivityConfig getConfig() {
        if ( theConfig == null )
            theConfig = new ABCActivityConfig();
        return theConfig;
    }

    public static void setWorkLink(long wrkLinkid) {
        theLink = DOCLINK.select(wrkLinkid);
    }
    public static DOCLINK getWorkLink() {
        return theLink;
    }

    public static void prepareUrl(String selectedUrl, boolean docLoad) {
        wrkUrl = selectedUrl;
        loadOnStart = docLoad;
    }
    /**
     * The document id is not used; when the link id finds no row, the previous address and load
     * flag stay as they were.
     */
    public static void prepareDocLinksAndLoad(long wrkDocid, long wrkLinkid) {
        setWorkLink(wrkLinkid);
        if ( getWorkLink() != null ) {
            wrkUrl = getWorkLink().getLinkUrl();
            loadOnStart = true;
        }
    }

    public void onBackPressed()	{
        finish();
        return;
    }
    public void onDestroy() {
        super.onDestroy();

        //Clear
        theLink = null;

        // The banner and the pending interstitial are stopped here; any failure while stopping the
        // interstitial is ignored.
        if ( adViewBanner != null ) adViewBanner.destroy();
        if ( interstitialAd != null )
            try { interstitialAd.stopLoading(); }
            catch (Exception e1) { }
        getConfig().theHolder = null;

        // Each screen is redrawn only if it is currently open, as reported by its static
        // getMyActivity.
        if ( externaViewRefresh ) {
            //Refresh view
            if ( ABCDocListActivity.getMyActivity() != null )
                ABCDocListActivity.getMyActivity().updateRight(1);
            if (ABCCollectionViewer.getMyActivity() != null)
                ABCCollectionViewer.getMyActivity().updateRight(0);
            if ( WidgetConfigActivity.getMyActivity() != null)
                WidgetConfigActivity.getMyActivity().updateContent(1);

            externaViewRefresh = false;
        }
    }	

    public void onPause() {
        super.onPause();
        // Call WebView.onPause() through reflection
        try {
            // The WebView pause is found and called by reflection, and every lookup or call
            // failure is swallowed, so pausing the activity never fails because of it.
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(browser, (Object[]) null);

        } catch(ClassNotFoundException cnfe) {

        } catch(NoSuchMethodException nsme) {

        } catch(InvocationTargetException ite) {

        } catch (IllegalAccessException e) {

        }
    }

    public static String getLastUrl() {
        return wrkUrl;
    }
    public static String getPageTitle() {
        return pageTitle;
    }

    private WebView       browser;
    private ProgressBar   progressBar;
    long wrkLinkId;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent myCallingIntent = getIntent();
        // Missing extras give -1.
        wrkLinkId = myCallingIntent.getIntExtra("LINKID", -1);

        getConfig().theHolder = this;

        //Apply the no-title theme
        setTheme(R.style.AppThemeNoTitle);

        // The layout must be set before any findViewById below, and the interstitial check runs
        // once per creation.
        setContentView(R.layout.link_webedit_activity);
        //Load offered ad
        Interstitial_CheckAndLoad();


        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //Let's manage things on the screen
        final ImageButton btnWebRefresh = (ImageButton) findViewById(R.id.btnWebRefresh);
        // Refresh stays hidden until the first onPageFinished shows it.
        btnWebRefresh.setVisibility(View.INVISIBLE);

        browser = (WebView) findViewById(R.id.webkit);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setBuiltInZoomControls(true);
        browser.getSettings().setAllowFileAccess(true);
        browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // The box starts with the prepared address; clearing focus together with the hidden soft
        // input keeps the keyboard closed on entry.
        final EditText edWebLink = (EditText) findViewById(R.id.edWebAddress);
        if (edWebLink != null) {
            edWebLink.setText(wrkUrl);
            edWebLink.clearFocus();
        }

        if (btnWebRefresh != null) {
            // Load the address typed in the edit box
            btnWebRefresh.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        String eAddress = "";
                        eAddress = edWebLink.getText().toString();
                        if (!eAddress.startsWith("http") && !eAddress.startsWith("file"))
                            eAddress = "http://" + eAddress;

                        // Get Url Parameter and Load it
                        wrkUrl = eAddress;
                        browser.loadUrl(wrkUrl);
                    } catch (Exception e1) {
                    }
                }
            });
        }

        final ImageButton btnWebSelect = (ImageButton) findViewById(R.id.btnWebSelect);
        if (btnWebSelect != null) {
            btnWebSelect.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        if ( getWorkLink() != null  ) {
                            // Only links whose description holds the new-link marker take the page
                            // title as their name; FileLink and UriLink always get the current
                            // address.
                            if ( getWorkLink().Description.contains("!NEWLINK") )
                                getWorkLink().Name = pageTitle;
                            getWorkLink().FileLink = wrkUrl;
                            getWorkLink().UriLink = wrkUrl;
                            getWorkLink().Update();
                            externaViewRefresh = true;
                        }

                        // The confirmation toast is shown even when no link is set and nothing was
                        // saved.
                        int toastDuration = Toast.LENGTH_SHORT;
                        Toast toast = Toast.makeText(LinkWebEditActivity.this,
                                      LinkWebEditActivity.this.getString(R.string.linkedit_selecturl),
                                      toastDuration);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } catch (Exception err) {
                    }
                }
            });
        }

        final ImageButton btnWebCancel = (ImageButton) findViewById(R.id.btnWebCancel);
        if (btnWebCancel != null) {
            btnWebCancel.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        Intent data = new Intent();
                        setResult(Activity.RESULT_CANCELED, data);
                        finish();
                    } catch (Exception err) {
                    }
                }
            });
        }

        try {

            browser.setWebViewClient(new MyWebViewClient());
            progressBar = (ProgressBar) findViewById(R.id.progressbar);

            browser.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    try {
                        // The bar is reset and then incremented by the reported value, so it ends
                        // at that value. For example, progress 40 gives bar 40 and window progress
                        // 40000, inside the 0 to 10000 range only at 100 or below 10.
                        progressBar.setProgress(0);
                        progressBar.setVisibility(View.VISIBLE);
                        setProgress(progress * 1000);

                        progressBar.incrementProgressBy(progress);

                        //Hide the bar and show the address once the page is loaded
                        if (progress == 100) {
                            progressBar.setVisibility(View.GONE);
                            // At 100 the address box is rewritten with whatever wrkUrl holds at
                            // that moment.
                            RefreshFormTitle();
                        }
                    } finally {
                    }
                }

                public void	onReceivedTitle(WebView view, String title) {
                    pageTitle = title;
                }
                public void	onReceivedIcon(WebView view, Bitmap icon) {
                }
            });

            browser.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_UP:
                                // Down and up touches give the WebView focus; returning false
                                // still lets the WebView handle the touch itself.
                                if (!v.hasFocus()) {
                                    v.requestFocus();
                                }
                                break;
                        }
                        return false;
                    } finally {
                    }
                }
            });

            if (loadOnStart)
                browser.loadUrl(wrkUrl);
        } catch (Exception e) {
            // Any failure while setting up the browser closes the activity after a toast.
            Toast.makeText(getApplicationContext(),"Can't open site", Toast.LENGTH_LONG).show();
            finish();
        }

        //Load the banner ad
        try {
            // A banner failure is ignored, and the page keeps working without it.
            AdRequest adRequest = new AdRequest();

            adViewBanner = (AdView) findViewById(R.id.adViewViewerWeb);
            adViewBanner.setAdListener(this);
            adViewBanner.loadAd(adRequest);
        } catch (Exception e) {
        }

    }

    private void RefreshFormTitle() {
        final EditText edWebLink = (EditText) findViewById(R.id.edWebAddress);
        if (edWebLink != null) {
            edWebLink.setText(wrkUrl);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Returning false keeps every link inside this WebView instead of handing it to another
         * app.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;// let the WebView load the url itself
        }

        //Show the stop button while the page loads
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            try {
                ImageButton btnWebStop = (ImageButton) findViewById(R.id.btnWebStop);
                final ImageButton btnWebRefresh = (ImageButton) findViewById(R.id.btnWebRefresh);
                btnWebRefresh.setVisibility(View.INVISIBLE);
                btnWebStop.setVisibility(View.VISIBLE);
                // Clearing the title here means a save made before the new title arrives stores an
                // empty name.
                pageTitle = "";

                btnWebStop.setOnClickListener(mStopListener);
                // The connectivity check shows its own alert when offline, so each page start
                // without a network raises a dialog and disables stop.
                if (checkConnectivity()) btnWebStop.setEnabled(true);
                else btnWebStop.setEnabled(false);

            } catch (Exception e){
                Toast.makeText(LinkWebEditActivity.this,"Can't open site", Toast.LENGTH_LONG).show();
                finish();
            } finally {
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //When finished remove stop button, give refresh button
            final ImageButton btnWebStop = (ImageButton) findViewById(R.id.btnWebStop);
            final ImageButton btnWebRefresh = (ImageButton) findViewById(R.id.btnWebRefresh);
            btnWebStop.setVisibility(View.INVISIBLE);
            btnWebRefresh.setVisibility(View.VISIBLE);
            //buttons are created here, enabled/disabled as necessary (i.e. forward or backward not available)
            final ImageButton btnWebBack = (ImageButton) findViewById(R.id.btnWebBack);
            btnWebBack.setOnClickListener(mBackListener);
            // The address actually reached, after any redirect or in-page navigation, becomes the
            // one the select button saves.
            wrkUrl = url;
            // Back and next are enabled only when the WebView history allows that move.
            if (view.canGoBack()) btnWebBack.setEnabled(true); else btnWebBack.setEnabled(false);

            final ImageButton btnWebNext = (ImageButton) findViewById(R.id.btnWebNext);
            btnWebNext.setOnClickListener(mNextListener);
            if (view.canGoForward()) btnWebNext.setEnabled(true); else btnWebNext.setEnabled(false);

        }

        // Show the error and hand the failing url to an external viewer
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The alert shows the WebView's error description, and the failing address is then
            // offered to another app that can view it.
            AlertDialog.Builder builder = new AlertDialog.Builder(LinkWebEditActivity.this);
            builder.setMessage(description)
                    .setPositiveButton(LinkWebEditActivity.this.getString(R.string.error_browser), null)
                    .setTitle("onReceivedError");

            builder.show();

            // After the dialog, the failing url is offered to whatever app handles ACTION_VIEW for
            // it, if there is one.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(failingUrl));
            // When no app can view the address, nothing more happens.
            try { startActivity(intent); } catch (ActivityNotFoundException e) {}

        }

    }

    OnClickListener mStopListener = new OnClickListener() {
        public void onClick(View v) {
            // To stop loading
            browser.stopLoading();
        }
    };

    OnClickListener mBackListener = new OnClickListener() {
        public void onClick(View v) {
            // Back and next are skipped when offline; the check has already shown its alert in
            // that case.
            if ( checkConnectivity() ) browser.goBack();
        }
    };

    OnClickListener mNextListener = new OnClickListener() {
        public void onClick(View v) {
            if ( checkConnectivity() ) browser.goForward();
        }
    };

    /**
     * Returns true only when an active network exists and is connected and available; otherwise it
     * shows a dialog that must be dismissed with its button and returns false.
     */
    private boolean checkConnectivity() {
        try {
            ConnectivityManager con_manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network_info = con_manager.getActiveNetworkInfo();
            if (network_info != null && network_info.isConnected()&& network_info.isAvailable()) {
                return true;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setMessage(getString(R.string.noconnection));
            builder.setCancelable(false);
            builder.setNeutralButton(R.string.ok, null);
            builder.setTitle(getString(R.string.error));
            builder.create().show();
            return false;
        } finally {
        }
    }

    //Interstitial Listener admob-google-api
    void Interstitial_CheckAndLoad() {

        // Minutes since the last interstitial was shown
        double dt = (Calendar.getInstance().getTimeInMillis() - ABCActivityConfig.ADMOD_TimeLastShow) * 1.666666e-05;
        // The factor turns milliseconds into minutes: 120000 ms since the last show gives about 2.
        ActivityLoadCounter += 1;

        //Do regular loads
        if ( (ActivityLoadCounter % ABCActivityConfig.ADMOD_PageModule == 0) ||
                (dt >= ABCActivityConfig.ADMOD_DeltaTimeShow) ) {

            // Create an ad.
            interstitialAd = new InterstitialAd(this, MY_PUBLISHER_ID);

            // Set the ad listener.
            interstitialAd.setAdListener(this);

            // Create an ad request.
            AdRequest adRequest = new AdRequest();

            // Begin loading your interstitial.
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // The banner reports through this same listener, so only the interstitial resets the
        // counter and the timer and is shown.
        if (ad.equals(interstitialAd)) {
            try {
                //Update last show time
                ABCActivityConfig.ADMOD_TimeLastShow = Calendar.getInstance().getTimeInMillis();
                ActivityLoadCounter = 0;

                interstitialAd.show();
            } catch (Exception ePar) { }

        }
    }

    @Override
    public void onDismissScreen(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
    }

    @Override
    public void onLeaveApplication(Ad ad) {
    }

    @Override
    public void onPresentScreen(Ad ad) {
    }

    class DownloadAsyncTask extends AsyncTask<String, Void, String> {
        protected String doInBackground(String... u) {
            String url = u[0];
            String res = "";
            URL u2;
            HttpURLConnection con = null;
            InputStream is = null;
            // Without mounted external storage, nothing is fetched and the result is only a
            // message.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                res = LinkWebEditActivity.this.getString(R.string.record_imposible);
                }else{
                try {
                    // Connect to a network remote resource
                    u2 = new URL(url);
                    con = (HttpURLConnection) u2.openConnection();
                    is = con.getInputStream();

                    File dirtmp = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ABCIntegra/Web");
                    // The file name is the part of the URL from its last slash; a URL ending in
                    // /report.pdf saves report.pdf in the Web folder.
                    File file = new File(dirtmp, url.substring(url.lastIndexOf("/")));
                    dirtmp.mkdirs();

                    // Writing binary file out to the external storage
                    FileOutputStream fos = new FileOutputStream(file);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    // create array of bytes to read file content
                    byte[] chunk = new byte[1024];
                    // The whole response is buffered in memory first, then written to the file in
                    // one step.
                    while (true) {
                        int bytesRead = is.read(chunk);
                        if (bytesRead != -1) {
                            baos.write(chunk, 0, bytesRead);
                        } else {
                            break;
                        }
                    }
                    // write binary file to SD card
                    fos.write(baos.toByteArray());
                    fos.flush();
                    fos.close();

                    res = LinkWebEditActivity.this.getString(R.string.path_saving) + file.getAbsolutePath();

                } catch (Exception e) {
                    // The result becomes the exception class and message, which onPostExecute
                    // shows.
                    res = e.getClass().getSimpleName() + " " + e.getMessage();
                } finally {
                    // close all connections
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        // A failure while closing the input stream replaces any earlier result,
                        // including a successful save path.
                        res = e.getClass().getSimpleName() + " " + e.getMessage();
                    }
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
            return res;
        }

        protected void onPostExecute(String string_result) {
            // Runs on the UI thread after the download and shows the saved path or the error text
            // in a dialog.
            AlertDialog.Builder MsgBoxBuilder = new AlertDialog.Builder(LinkWebEditActivity.this);
            MsgBoxBuilder.setMessage(string_result)
                    .setPositiveButton(LinkWebEditActivity.this
                            .getString(R.string.dialog_submit), null)
                    .setTitle(LinkWebEditActivity.this.getString(R.string.dialog_exec));
            MsgBoxBuilder.show();
         }
    }
 }
