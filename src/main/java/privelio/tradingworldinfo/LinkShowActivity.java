/*
 * Displays one stored link from a document's link list in an embedded WebView and lets the user
 * step to neighbouring links, open the link externally, or save the page currently shown as a new
 * link. The link list, the selected link, its neighbours, the working URL and the back-press
 * counter are static, so callers fill them through prepareDocLinksAndLoad before the activity
 * starts and onCreate then loads wrkUrl. Prev and Next rescan the list through
 * FindNearestLinksById, copy the chosen link into the edit fields with RefreshLinkView and load
 * its URL. A banner ad loads on every create, and an interstitial loads when a page counter or an
 * elapsed-time threshold is reached.
 */
package privelio.tradingworldinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;

import privelio.dbintegra.DOCLINK;

public class LinkShowActivity extends Activity implements AdListener {

    /**
     * Counts onCreate calls across instances for the interstitial rule; onReceiveAd resets it to 0
     * whenever an interstitial arrives.
     */
    private static long ActivityLoadCounter = 0;


    /**
     * Neighbours of the selected link; only FindNearestLinksById writes these two, so they are
     * valid only right after that call.
     */
    private static DOCLINK link_next;
    private static DOCLINK link_prev;
    /**
     * Shared by every instance; FindNearestLinksById replaces it with the matching list entry, or
     * with null when the id is not in the list.
     */
    static DOCLINK theSelectedLink = null;
    public static ABCActivityConfig theConfig = null;
    /**
     * Next URL to load or the last URL shown: onPageFinished and onSaveInstanceState overwrite it,
     * and onCreate and the refresh button reload it.
     */
    static String wrkUrl = "http://www.google.com";
    static boolean loadOnStart = true;
    static ArrayList<DOCLINK> DocLinks = null;
    /**
     * Back-press state: 1 means the next press only warns, 0 means the next press finishes.
     * Touches, page starts and URL loads put it back to 1.
     */
    static int FinishConfirmCounter = 1;
    ImageButton btnRefresh;
    ImageButton btnStop;
    private EditText descr;
    private EditText title;
    private RatingBar edLinkStar;
    private ImageView iconViewLink;
    private InterstitialAd interstitialAd;
    private ProgressBar progressBar;
    private boolean externaViewRefresh = false;
    private AdView adViewBanner = null;
    private RelativeLayout tabloLinkEdit;
    private WebView myBrowser = null;
    private final String MY_PUBLISHER_ID = ABCActivityConfig.AUTO_AdPage1;
    /**
     * Last page title from onReceivedTitle; the long-press editor offers it as the description of
     * a new link.
     */
    String PageTitle = "";

    public DOCLINK getSelectedLink() {
        return theSelectedLink;
    }

    /**
     * Creates the config lazily on first use, so it stays null until something calls this;
     * onCreate stores the running activity in its holder and onDestroy clears it.
     */
    public static ABCActivityConfig getConfig() {
        if (theConfig == null) {
            theConfig = new ABCActivityConfig();
        }

        return theConfig;
    }

    /**
     * Empties the old list before swapping in the fresh selection for docId, so code still holding
     * the old list reference sees it empty.
     */
    public static void LoadDocLinks(final long docId) {
        if (DocLinks != null) {
            DocLinks.clear();
        }
        DocLinks = DOCLINK.selectAll(docId);
    }

    /**
     * Linear scan that makes the first entry with this id the selection and records its
     * neighbours. For a list A, B, C and the id of B, prev is A and next is C; for A, prev is null
     * and next is B. A null list returns null and leaves the statics untouched; an id not in the
     * list clears all three.
     */
    private static DOCLINK FindNearestLinksById(final long id) {

        DOCLINK ret = null;

        if (DocLinks == null) {
            return ret;
        }

        theSelectedLink = null;
        link_prev = null;
        link_next = null;

        int i = 0;
        while (i < DocLinks.size()) {

            if (DocLinks.get(i).id == id) {

                theSelectedLink = DocLinks.get(i);

                // Marks the found link as loaded now; this happens on every lookup, including Prev
                // and Next.
                theSelectedLink.UpdateDateTimeLoading();

                link_prev = i > 0 ? DocLinks.get(i - 1) : null;
                link_next = i < DocLinks.size() - 1 ? DocLinks.get(i + 1) : null;

                break;
            }

            i++;
        }

        return theSelectedLink;

    }

    private static DOCLINK SelectLinkById(final long id) {
        DOCLINK ret = null;
        ret = FindNearestLinksById(id);
        return ret;
    }

    /**
     * Runs the full lookup only for its side effect and returns the neighbour it set; the
     * selection is also reset to the entry with this id.
     */
    private static DOCLINK FindPrevOfId(final long id) {

        FindNearestLinksById(id);
        return link_prev;

    }

    private static DOCLINK FindNextOfId(final long id) {

        FindNearestLinksById(id);

        return link_next;

    }

    public static void SelectLink(DOCLINK theLink) {
        theSelectedLink = theLink;
    }

    /**
     * Static entry point for callers before starting the activity. If linkId is not found the
     * selection stays null and wrkUrl keeps whatever URL it held before.
     */
    public static void prepareDocLinksAndLoad(final long docId, final long linkId) {

        setFinishConfirmToNormal();

        LoadDocLinks(docId);
        SelectLinkById(linkId);
        if (theSelectedLink != null) {
            wrkUrl = theSelectedLink.getLinkUrl();
            loadOnStart = true;
        }
    }

    static void setFinishConfirmToNormal() {
        FinishConfirmCounter = 1;
    }

    @Override
    public void onBackPressed() {
        // the first press only asks for confirmation, the second one closes
        if (FinishConfirmCounter == 1) {
            Toast toast = Toast.makeText(ABCTradingWorldInfo.getInstance().getApplicationContext(),
                    getString(R.string.link_close_confirm), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            FinishConfirmCounter = 0;
        } else if (FinishConfirmCounter == 0) {
            FinishConfirmCounter = 1;
            finish();
        }
    }

    @Override
    public void onDestroy() {

        if (adViewBanner != null) {
            adViewBanner.destroy();
        }
        if (interstitialAd != null) {
            try {
                interstitialAd.stopLoading();

            } catch (Exception e) {
            }
        }
        // Clears the holder that onCreate set, so the config no longer refers to a destroyed
        // activity.
        getConfig().theHolder = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pause the WebView through reflection
        try {
            // Calls WebView.onPause by name; the four reflection failures are caught and ignored,
            // leaving the page running.
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(myBrowser, (Object[]) null);

        } catch (ClassNotFoundException cnfe) {


        } catch (NoSuchMethodException nsme) {


        } catch (InvocationTargetException ite) {


        } catch (IllegalAccessException iae) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumes the WebView that onPause paused
        if (myBrowser != null) myBrowser.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        setFinishConfirmToNormal();
        // Keeps the page actually shown, not the original link, so a recreated activity reloads
        // the same page in onCreate.
        wrkUrl = myBrowser.getUrl();
    }

    /**
     * Every programmatic load also re-arms the back confirmation.
     */
    public void myBrowserLoadUrl(String url) {
        setFinishConfirmToNormal();
        myBrowser.loadUrl(url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        try {

            // Registered before super.onCreate so the config can reach this instance while the
            // view is being built.
            getConfig().theHolder = this;
            setTheme(R.style.AppThemeNoTitle);
            super.onCreate(savedInstanceState);

            setContentView(R.layout.link_show_activity);

            // Runs on each creation, so each new screen counts toward the interstitial page
            // threshold.
            Interstitial_CheckAndLoad();

            tabloLinkEdit = (RelativeLayout) findViewById(R.id.tabloLinkEdit);
            title = (EditText) findViewById(R.id.edLinkName);
            descr = (EditText) findViewById(R.id.edLinkDescr);
            edLinkStar = (RatingBar) findViewById(R.id.edLinkStar);
            iconViewLink = (ImageView) findViewById(R.id.iconViewLink);
            btnStop = (ImageButton) findViewById(R.id.btnWebStop);
            btnRefresh = (ImageButton) findViewById(R.id.btnWebRefresh);
            btnRefresh.setVisibility(View.INVISIBLE);
            myBrowser = (WebView) findViewById(R.id.webkit);
            myBrowser.getSettings().setJavaScriptEnabled(true);
            myBrowser.getSettings().setLoadWithOverviewMode(true);
            myBrowser.getSettings().setUseWideViewPort(true);
            myBrowser.getSettings().setBuiltInZoomControls(true);
            myBrowser.setWebViewClient(new MyWebViewClient());
            myBrowser.setWebChromeClient(new MyWebChromeClient());
            // The JavaScript bridge is added only on API 17 and above, where only methods marked
            // @JavascriptInterface are callable from the page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                myBrowser.addJavascriptInterface(new JavaScriptInterface(this), "Android");
            }
            progressBar = (ProgressBar) findViewById(R.id.progressbar);

            /**
             * Get Previous (from the list)
             */
            Button btnPrev = (Button) findViewById(R.id.btnGoPrev);
            if (btnPrev != null) {

                btnPrev.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        // The lookup inside FindPrevOfId rewrites the selection, so the id is read
                        // first and the neighbour is selected explicitly afterwards.
                        DOCLINK theSelectedLink = getSelectedLink();
                        if (theSelectedLink != null) {

                            DOCLINK prevLink = FindPrevOfId(theSelectedLink.id);
                            if (prevLink != null) {

                                SelectLink(prevLink);
                                RefreshLinkView();
                                myBrowserLoadUrl(prevLink.getLinkUrl());
                            }
                            else
                            {
                                Toast toast = Toast.makeText(LinkShowActivity.this,
                                        "NO DATA",
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }

                    }

                });
            }

            /**
             * Get NEXT (from the list)
             */
            Button btnNext = (Button) findViewById(R.id.btnGoNext);
            if (btnNext != null) {

                btnNext.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        // Without a selection there is no position in the list, so Next does
                        // nothing.
                        if (getSelectedLink() == null) {
                            return;
                        }
                        DOCLINK nextLink = FindNextOfId(getSelectedLink().id);
                        if (nextLink != null) {

                            SelectLink(nextLink);
                            RefreshLinkView();
                            myBrowserLoadUrl(nextLink.getLinkUrl());
                        }
                        else
                        {
                            Toast toast = Toast.makeText(LinkShowActivity.this,
                                    "NO DATA",
                                    Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }

                });
            }

            Button btnLinkPlay = (Button) findViewById(R.id.btnLinkPlay);
            if (btnLinkPlay != null) {

                btnLinkPlay.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        DOCLINK theLink = getSelectedLink();
                        if (theLink != null) {
                            try {
                                Intent intent = new Intent(
                                        Intent.ACTION_VIEW);
                                // Uses getLinkURI rather than the WebView URL, handing the stored
                                // link to any app that can view it; a missing handler is swallowed
                                // by the catch.
                                intent.setData(Uri
                                        .parse(getSelectedLink().getLinkURI()));
                                startActivity(intent);
                            } catch (Exception ex) {
                            }
                        }

                    }
                });
            }


            ImageButton btnWebRefresh = (ImageButton) findViewById(R.id.btnWebRefresh);
            if (btnWebRefresh != null) {

                btnWebRefresh.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        try {
                            RefreshLinkView();
                            // Reloads wrkUrl, which onPageFinished set to the last finished page,
                            // not necessarily the selected link's URL.
                            myBrowserLoadUrl(wrkUrl);
                        } catch (Exception ex) {
                        }

                    }
                });
            }

            // Long press opens the edit panel. If the stored URI contains the current page URL,
            // the fields show the stored link; otherwise they are prefilled with the current URL
            // and page title, ready for saving as a new link.
            myBrowser.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    setFinishConfirmToNormal();

                    DOCLINK theLink = getSelectedLink();

                    if (theLink != null) {
                        try {

                            if (tabloLinkEdit != null) {

                                tabloLinkEdit.setVisibility(View.VISIBLE);


                                if (theLink.getLinkURI().contains(wrkUrl)) {
                                    RefreshLinkView();
                                } else {

                                    if (title != null) {
                                        title.setText(wrkUrl);
                                    }
                                    if (descr != null) {
                                        descr.setText(PageTitle);
                                    }
                                }
                            }

                        } catch (Exception ex) {
                        }
                    }
                    // Returning true consumes the long press so the WebView does not also handle
                    // it.
                    return true;
                }
            });

            // Focus is requested on down and up so form fields in the page can get keyboard input;
            // returning false still lets the WebView scroll and click.
            myBrowser.setOnTouchListener(new OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {

                    try {

                        setFinishConfirmToNormal();

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_UP:
                                if (!v.hasFocus()) {
                                    v.requestFocus();
                                }
                                break;
                        }
                    } catch (Throwable e) {
                        throw (e);
                    }
                    return false;
                }

            });
            /**
             * NEW link button: saves the current page as a new link
             */
            Button btnLinkNew = (Button) findViewById(R.id.btnLinkNew);
            if (btnLinkNew != null) {

                btnLinkNew.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        DOCLINK theLink = getSelectedLink();
                        if (theLink != null) {

                            // Saves the page shown now as a new link of the same document, taking
                            // name, subtitle and rating from the edit panel and the file type from
                            // the selected link.
                            String newName = title.getText().toString();
                            String newSubTitle = descr.getText().toString();
                            float StarLevel = edLinkStar.getRating();
                            String FileType = theLink.FileType;
                            int icon = 15;
                            String PhisicalPath = wrkUrl;

                            // An unedited name would duplicate the selected link's name, so the
                            // current URL is used instead.
                            if (newName.equals(theLink.Name)) {
                                newName = wrkUrl;
                            }
                            // Names over 30 characters keep only their first 29: a 35-character
                            // URL becomes its first 29 characters.
                            if (newName.length() > 30) {
                                newName = newName.substring(0, 29);
                            }

                            final long newId = DOCLINK.addLinkNoSuffix(theLink.docId, newName, newSubTitle, FileType,
                                    PhisicalPath, wrkUrl, StarLevel, icon);
                            // Reloading and looking up the new id makes the new link the
                            // selection, with its neighbours in list order.
                            LoadDocLinks(theLink.docId);
                            FindNearestLinksById(newId);

                            if (tabloLinkEdit != null) {
                                tabloLinkEdit.setVisibility(View.INVISIBLE);
                            }

                            externaViewRefresh = true;
                        }
                    }
                });
            }

            Button btnCancel = (Button) findViewById(R.id.btnLinkCancel);

            if (btnCancel != null) {

                btnCancel.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        if (tabloLinkEdit != null) {

                            if (tabloLinkEdit.getVisibility() == View.VISIBLE) {
                                tabloLinkEdit.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
            }

            // Fills the edit fields from the selection before the first load, so they match what
            // prepareDocLinksAndLoad chose.
            RefreshLinkView();

            myBrowserLoadUrl(wrkUrl);

        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }


        // The banner is in its own try, so a missing or failing ad view never stops the page from
        // showing.
        try {

// Create an ad request
            AdRequest adRequest = new AdRequest();

// Start loading the ad in the background.
            adViewBanner = (AdView) findViewById(R.id.adViewViewerWeb);
            adViewBanner.setAdListener(this);
            adViewBanner.loadAd(adRequest);

        } catch (Exception e) {
        }
    }

    /**
     * Copies name, subtitle and rating of the selected link into the edit panel; with no selection
     * the fields keep their current text.
     */
    private void RefreshLinkView() {

        DOCLINK cl = null;

        cl = getSelectedLink();
        if (cl != null) {

            if (title != null) {

                title.setText(cl.Name);
            }
            if (descr != null) {

                descr.setText(cl.subtitle);
            }

            if (edLinkStar != null) {

                edLinkStar.setRating(cl.StarLevel);
            }

        }
    }

    /**
     * Returns the last finished or saved URL, which may differ from the selected link after
     * in-page navigation.
     */
    public static String getLastUrl() {
        return wrkUrl;
    }

    void Interstitial_CheckAndLoad() {

        // Load an interstitial ad every ADMOD_PageModule pages or once enough minutes have passed
        double dt = 1.666666e-05 * (Calendar.getInstance().getTimeInMillis() - ABCActivityConfig.ADMOD_TimeLastShow);

        ActivityLoadCounter++;

        // With a page module of 3, the 3rd, 6th and later creations request an ad; the time test
        // requests one on any creation once the gap reaches ADMOD_DeltaTimeShow.
        if (((ActivityLoadCounter % ABCActivityConfig.ADMOD_PageModule) == 0)
                || (dt >= ABCActivityConfig.ADMOD_DeltaTimeShow)) {

            interstitialAd = new InterstitialAd(this,
                    MY_PUBLISHER_ID);
            interstitialAd.setAdListener(this);

            AdRequest adRequest = new AdRequest();
            interstitialAd.loadAd(adRequest);
        }

    }

    @Override
    public void onDismissScreen(Ad ad) {

    }

    @Override
    public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {

    }

    @Override
    public void onLeaveApplication(Ad ad) {

    }

    @Override
    public void onPresentScreen(Ad ad) {

    }

    @Override
    public void onReceiveAd(Ad ad) {

        // Banner ads report here too, so only the interstitial updates the timer and counter and
        // gets shown.
        if (ad.equals(interstitialAd)) {

            try {
                // Recording the time and zeroing the counter restarts both thresholds after each
                // shown interstitial.
                ABCActivityConfig.ADMOD_TimeLastShow = Calendar.getInstance().getTimeInMillis();
                ActivityLoadCounter = 0L;
                interstitialAd.show();
            } catch (Exception e) {
            }

        }
    }

    /**
     * Exposed to page scripts as "Android"; a page calling Android.closeMyActivity() finishes this
     * activity.
     */
    public class JavaScriptInterface {

        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void closeMyActivity() {

            finish();

        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps link clicks inside this WebView instead of passing them to
            // another app.
            return false;
        }

        View.OnClickListener mBackListener = new OnClickListener() {
            public void onClick(View v) {
                try {
                    myBrowser.goBack();
                } catch (Exception e) {

                }
            }
        };

        View.OnClickListener mNextListener = new OnClickListener() {
            public void onClick(View v) {
                try {
                    myBrowser.goForward();
                } catch (Exception e) {

                }
            }
        };

        View.OnClickListener mStopListener = new OnClickListener() {
            public void onClick(View v) {
                myBrowser.stopLoading();
            }
        };

        /**
         * While a page loads, the stop button takes the refresh button's place and is bound to
         * stopLoading.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            setFinishConfirmToNormal();
            try {
                btnRefresh.setVisibility(View.INVISIBLE);
                btnStop.setVisibility(View.VISIBLE);
                btnStop.setOnClickListener(mStopListener);
            } catch (Exception e) {
                Toast.makeText(LinkShowActivity.this, "Can't open site", Toast.LENGTH_LONG).show();
                LinkShowActivity.this.finish();
            }
        }

        /**
         * When loading ends the buttons swap back, the finished URL becomes wrkUrl, and back and
         * forward are enabled only when the WebView history allows them.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                btnStop.setVisibility(View.INVISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                ImageButton backAndForth;
                backAndForth = (ImageButton) findViewById(R.id.btnWebBack);
                backAndForth.setOnClickListener(mBackListener);
                wrkUrl = url;
                if (view.canGoBack() == true) {
                    backAndForth.setEnabled(true);
                } else {
                    backAndForth.setEnabled(false);
                }
                backAndForth = (ImageButton) findViewById(R.id.btnWebNext);
                backAndForth.setOnClickListener(mNextListener);
                if (view.canGoForward() == true) {
                    backAndForth.setEnabled(true);
                } else {
                    backAndForth.setEnabled(false);
                }
            } catch (Exception e) {
                // A missing button view throws here and closes the activity.
                LinkShowActivity.this.finish();
            }
        }

        /**
         * Shows the error text in a dialog, then offers the failing URL to an external viewer; if
         * no app takes it, the activity finishes.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    LinkShowActivity.this);
            builder.setMessage(description)
                    .setPositiveButton(
                            getString(R.string.error_browser),
                            null).setTitle("onReceivedError");
            builder.show();
            try {
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(failingUrl));
                LinkShowActivity.this.startActivity(browserIntent);
            } catch (Exception e) {
                LinkShowActivity.this.finish();
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            new AlertDialog.Builder(view.getContext()).setMessage(message)
                    .setCancelable(true).show();
            // Confirming at once lets the script continue without waiting for the dialog to close;
            // returning true tells the WebView the alert was handled.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {

            // Activities and WebViews measure progress with different
            // scales.
            // The progress bar is hidden when we
            // reach 100%
            try {
                // WebView progress runs from 0 to 100. The bar is reset to 0 and then advanced by
                // that value, so a report of 45 shows 45, and the bar hides at 100.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                setProgress(progress * 1000);
                progressBar.incrementProgressBy(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            } catch (Throwable e) {
                throw (e);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String receivedTitle) {
            // The title is kept for the long-press editor even when the field is not changed.
            PageTitle = receivedTitle;

            // The description is filled from the page title only when the stored subtitle has
            // fewer than 2 characters, such as "" or "x", so a real subtitle is never overwritten.
            if ((descr != null) && getSelectedLink() != null && getSelectedLink().subtitle.length() < 2) {

                try {
                    descr.setText(receivedTitle);
                } catch (Exception ee) {
                }
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {

            if ((iconViewLink != null)) {
            }
        }

    }

}
