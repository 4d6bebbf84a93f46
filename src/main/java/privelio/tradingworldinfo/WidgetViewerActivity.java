/*
 * Shows a web page for a home-screen widget cell, which arrives as a parcelable extra carrying a
 * URL along with the widget ids. onCreate builds a result intent aimed at the widget provider,
 * opens the URL in the WebView and wires up the address field and the refresh, select and cancel
 * buttons. The nested WebViewClient swaps the stop and refresh buttons as pages start and finish,
 * and it keeps wrkUrl set to the last finished page. onDestroy broadcasts the result intent to the
 * provider with the cell info and the current URL. A banner ad loads on each creation; an
 * interstitial loads on every Nth creation or after a time gap and is shown as soon as it arrives.
 */
package privelio.tradingworldinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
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

import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;

public class WidgetViewerActivity extends Activity implements AdListener {

	/**
	 * Static, so it is shared by every instance of the activity. onCreate sets it from the cell
	 * info, and it is then overwritten by the refresh button and by each finished page; onDestroy
	 * sends its value back to the provider.
	 */
	static String wrkUrl = "http://www.google.com"; 
	static String pageTitle;
    WidgetCellInfo CELLINFO;
    Intent resIntent;
    
    private WebView browser;
	private ProgressBar progressBar ;
	
	/**
	 * The only assignment in this class is in onCreate, which sets it to true just before the
	 * initial load check.
	 */
	static boolean loadOnStart = true;
	/**
	 * Counts activity creations since the last interstitial was shown. It is static so the count
	 * survives across instances, and onReceiveAd resets it to 0.
	 */
	private static long ActivityLoadCounter = 0;
	
	private WebView mCustomView;
	WebChromeClient.CustomViewCallback mCustomViewCallback;

	//------------------------------------------------------------------------------------------------------------------------
// Admob
	private AdView adViewBanner= null;
	
		
	private InterstitialAd interstitialAd;
	private final String MY_PUBLISHER_ID =ABCActivityConfig.AUTO_AdPage1;
	
	public static ABCActivityConfig theConfig=null;
	
	/**
	 * Creates the shared config on first use. onCreate stores this activity in its theHolder, and
	 * onDestroy clears it again.
	 */
	public static ABCActivityConfig getConfig()
	{  
	  if (theConfig==null)
	  {
		theConfig = new ABCActivityConfig();
	  }
		  
	  return theConfig;
	}
	

	@Override
	public void onBackPressed()
	{
		// Offline, or with no page to go back to, Back closes the viewer; the offline check shows
		// the no-connection dialog first.
		if (checkConnectivity() && browser.canGoBack())
		{browser.goBack();}
		else{this.finish();}
	}
	
	@Override
	public void onDestroy() {
		
	   // resIntent is created in onCreate before any early exit, so it exists here even when the
	   // cell info was missing. If the user pressed Select, the cell info sent here already holds
	   // the updated URL.
	   if(CELLINFO != null) {resIntent.putExtra("CELL_INFO", CELLINFO);}
	   resIntent.putExtra("WORKURL", wrkUrl); 
	   getApplicationContext().sendBroadcast(resIntent);

	   if (adViewBanner!=null){adViewBanner.destroy();}
	   if (interstitialAd!=null){try{interstitialAd.stopLoading();} catch(Exception e1) {}}
	   // Drops the config's reference to this activity so the shared config does not keep a
	   // destroyed activity.
	   getConfig().theHolder = null;
 	  	   
	   super.onDestroy();
	}

	@Override
	 public void onPause() {
	   super.onPause();
		   try {
		         // WebView.onPause is called through reflection, and any lookup or invocation
		         // failure is ignored. This pauses the page's activity while the viewer is hidden.
		         Class.forName("android.webkit.WebView")
		                 .getMethod("onPause", (Class[]) null)
		                 .invoke(browser, (Object[]) null);
		  } catch(ClassNotFoundException cnfe) {
		  } catch(NoSuchMethodException nsme) {
		  } catch(InvocationTargetException ite) {
		  } catch (IllegalAccessException iae) {}
	 }

	@Override
	 public void onResume() {
	   super.onResume();
	   // resumes the WebView that onPause paused
	   if (browser != null) browser.onResume();
	 }
	
	// --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         
        Intent inpIntent = getIntent();
        Bundle inpExtras = inpIntent.getExtras();

        //-------------------------------------------------------------------------------------------------------------------------------------------------------------------
        int[] allWidgetIds = inpIntent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        // The provider receives this broadcast with the done action and the widget ids, so it can
        // tell which widgets the result belongs to.
        resIntent = new Intent(getApplicationContext(), ABCWidgetProvider.class);
        resIntent.setAction(ABCWidgetProvider.ACTION_DONE_LINK_SHOW);
        resIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
    	   
     	CELLINFO = inpExtras.getParcelable("CELL_INFO");

    	// Without cell info the activity cancels and finishes, and the rest of setup is skipped.
    	// onDestroy still broadcasts resIntent, just without a CELL_INFO extra.
    	if(CELLINFO == null) {setResult(RESULT_CANCELED, resIntent); finish();}
    	else
    	{
    	   	wrkUrl = CELLINFO.Url;
    	   	loadOnStart = true;
    	   	setResult(RESULT_OK, resIntent);
    	   	
      	    getConfig().theHolder = this;		
   		    setTheme(R.style.AppThemeNoTitle); 
            setContentView(R.layout.widget_viewer_activity);
            
            Interstitial_CheckAndLoad(); 
         
            ((ImageButton) findViewById(R.id.btnWebRefresh)).setVisibility((View.INVISIBLE));
                   	    
	    	browser = (WebView)findViewById(R.id.webkit);
	    	browser.getSettings().setJavaScriptEnabled(true);
	    	browser.getSettings().setBuiltInZoomControls(true);
	    	browser.getSettings().setAllowFileAccess(true);
	    	// These two settings exist only from API 16. They let file pages load but stop them
	    	// from reading other file URLs or any other origin.
	    	if (Build.VERSION.SDK_INT >= 16)
	    	{
	    		browser.getSettings().setAllowFileAccessFromFileURLs(false);
	    		browser.getSettings().setAllowUniversalAccessFromFileURLs(false);
	    	}
	    	browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    	
	    	EditText edWebLink = (EditText) findViewById(R.id.edWebAddress);
	    	if(edWebLink != null) {edWebLink.setText(wrkUrl);}
   
	    	ImageButton btnWebRefresh = (ImageButton) findViewById(R.id.btnWebRefresh);
	    	if(btnWebRefresh != null) btnWebRefresh.setOnClickListener(new View.OnClickListener() {
	    		@Override public void onClick(View v) 
	    		{
	    			try {
		    			String url = edWebLink.getText().toString();
						if(!url.startsWith("http")&&!url.startsWith("file")){url="http://"+url;}
	    				wrkUrl = url;
						browser.loadUrl(wrkUrl);
			     	}
	    			catch(Exception e){}
		     }});
	    	
	    	ImageButton btnWebSelect = (ImageButton) findViewById(R.id.btnWebSelect);
	    	if(btnWebSelect != null) btnWebSelect.setOnClickListener(new View.OnClickListener() {
	    		@Override public void onClick(View v) 
	    		{
	    			try{	    			
						// Select copies the current page URL into the cell info but keeps the
						// viewer open. The change reaches the widget only when onDestroy
						// broadcasts.
						if (CELLINFO!=null) CELLINFO.Url = wrkUrl;
						setResult(RESULT_OK,resIntent);
						Toast.makeText(getApplicationContext(), getString(R.string.widget_tempor_update),Toast.LENGTH_SHORT).show();
			     }catch(Exception e){}}});

	    	ImageButton btnWebCancel = (ImageButton) findViewById(R.id.btnWebCancel);
	    	if(btnWebCancel != null) btnWebCancel.setOnClickListener(new View.OnClickListener() {
	    		@Override public void onClick(View v) 
	    		{
	    			try{	
	    				// Cancel marks the result as cancelled, but the broadcast in onDestroy
	    				// still carries the current cell info and URL.
	    				setResult(RESULT_CANCELED,resIntent);
	    				finish();
	    			}catch(Exception e){}}});
	    	    	
	    	try 
	    	{
		    	browser.setWebViewClient(new MyWebViewClient()); 
		    	progressBar = (ProgressBar) findViewById(R.id.progressbar);
		    	browser.setWebChromeClient(new WebChromeClient()
				{
					public void onProgressChanged(WebView view, int progress) 
					{
						 try 
								{
					            // Each callback resets the bar to 0 and then adds the new
					            // progress, so the bar shows the latest value rather than a
					            // running sum.
					            progressBar.setProgress(0);
					            progressBar.setVisibility(View.VISIBLE);
					  
		                        // Activity and WebView progress bar 
						       WidgetViewerActivity.this.setProgress(progress * 1000);
						       progressBar.incrementProgressBy(progress);         
						       // Progress bar is closed
						       if(progress == 100) 
						       {
						           progressBar.setVisibility(View.GONE);
						            
						           // When the page finishes loading, the bar is hidden and the
						           // address field is refreshed from wrkUrl.
						           RefreshFormTitle(); 
						       }
					} catch(Throwable e) {throw e;}}
					
					public void onReceivedTitle(WebView view, String title) 
					{
						pageTitle = title; 
					}					
	                public void onReceivedIcon(WebView view, Bitmap icon) {}
				});

		    	browser.setOnTouchListener(new View.OnTouchListener()
		         {
		           public boolean onTouch(View v, MotionEvent event) 
		           {
		          		 try {switch(event.getAction()) 
				         {
				            case MotionEvent.ACTION_UP:
				            case MotionEvent.ACTION_DOWN:
				           	// A tap makes the WebView take focus, so fields inside the page can
				           	// receive keyboard input. Returning false still lets the WebView
				           	// handle the touch itself.
				           	if (!v.hasFocus()){v.requestFocus();}
				            break;

				         } return false;  }catch(Throwable e) {throw e;}   	
		           }
		          });    	
		    	// Loads the cell's URL. If any of the setup in this block throws, the activity
		    	// finishes.
		    	if (loadOnStart) {browser.loadUrl(wrkUrl);}

	    	}catch (Exception e) {this.finish();}
    	
	        //-- admob---------------------------------------------------------- 
	    	try
		    {
	    	// A failure to find or load the banner is ignored, so ads never stop the viewer from
	    	// opening.
	    	AdRequest adRequest = new AdRequest();
		    adViewBanner = (AdView)findViewById(R.id.adViewViewerWeb);
		    adViewBanner.setAdListener(this); 			        	
		    adViewBanner.loadAd(adRequest);       
		    } catch (Exception e) {}
        
        }
   	}
	
	private void RefreshFormTitle()
	{
		EditText edWebLink = (EditText) findViewById(R.id.edWebAddress);
    	if(edWebLink != null) {edWebLink.setText(wrkUrl);}		
	}
	
	
	// ------------------------------------------------------------------------------------------------------------------------
	private boolean checkConnectivity()
	{ 
	 AlertDialog.Builder builder;
	 try
	 {
	  boolean enabled;
	  ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE);
	  NetworkInfo info = connectivityManager.getActiveNetworkInfo();
	  // A missing, disconnected or unavailable network counts as offline. In that case a modal
	  // alert is shown before returning false, so every caller that gets false has also shown the
	  // dialog.
	  if((info == null || !info.isConnected() || !info.isAvailable())) 
	  {
			  enabled = false;

			  builder = new AlertDialog.Builder(this);
			  builder.setIcon(android.R.drawable.ic_dialog_alert);
			  builder.setMessage(getString(R.string.noconnection));
			  builder.setCancelable(false);
			  builder.setNeutralButton(R.string.ok, null);
			  builder.setTitle(getString(R.string.error));		    
			  AlertDialog ALERTDIALOG = builder.create();
			  ALERTDIALOG.show();
	  }
	  else {enabled = true;}
	  return enabled;
	 } catch(Throwable e) {throw e;}
	}
	
	
	private class MyWebViewClient extends WebViewClient 
	{
		@Override
    	public boolean shouldOverrideUrlLoading(WebView view, String url)
	    {
			// Returning false keeps link navigation inside this WebView instead of handing it to
			// another app.
			return false;
	    }  
	 
	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon)
	    {
	    	try{
	    		   try 
			       {
	    			    ImageButton btnStop = (ImageButton) findViewById(R.id.btnWebStop);
			    		ImageButton btnRefresh = (ImageButton) findViewById(R.id.btnWebRefresh);
			    		btnRefresh.setVisibility((View.INVISIBLE));
			    		btnStop.setVisibility((View.VISIBLE));
			    		pageTitle = ""; 
				    	
			    		btnStop.setOnClickListener(mStopListener);
			    		// The stop button is enabled only while the device is online. When
			    		// offline, the connectivity check also shows its alert.
			    		if (checkConnectivity())  {btnStop.setEnabled(true);}
			    		    else{btnStop.setEnabled(false);}  		
				    	        			    	
			       }catch(Exception e){WidgetViewerActivity.this.finish();}
	      } catch(Throwable e) {throw e;}	    
    }
	   
	    @Override
	    public void onPageFinished(WebView view, String url) 
	    {
	    	    ImageButton btnStop    = (ImageButton) findViewById(R.id.btnWebStop);
	    		btnStop.setVisibility((View.INVISIBLE));
	    		
	    		ImageButton btnRefresh = (ImageButton) findViewById(R.id.btnWebRefresh);
	    		btnRefresh.setVisibility((View.VISIBLE));
	 	    		   		
	    		ImageButton btnBack = (ImageButton) findViewById(R.id.btnWebBack);
	    		btnBack.setOnClickListener(mBackListener);
	    		    		
	    		// Tracking the last finished URL means Select, refresh and onDestroy all use the
	    		// page the user actually ended on.
	    		wrkUrl = url;
			    	if (view.canGoBack()) {btnBack.setEnabled(true);}
			    else{btnBack.setEnabled(false);}
		    		
			    ImageButton btnNext = (ImageButton) findViewById(R.id.btnWebNext);
			    btnNext.setOnClickListener(mNextListener);

	    	if (view.canGoForward()) {btnNext.setEnabled(true);}
		    else{btnNext.setEnabled(false);}
	    }
	    
	    View.OnClickListener mBackListener = new View.OnClickListener() 
	    {
	     // Back and forward go nowhere while offline; the connectivity check shows the
	     // no-connection alert instead.
	     @Override public void onClick(View v) 
		  {if (checkConnectivity()){browser.goBack();}}};
		    
		    View.OnClickListener mNextListener = new View.OnClickListener() 
		    {
		     @Override
		     public void onClick(View v) {
		      if (checkConnectivity()){
		       browser.goForward();
		      }
		     }
		    };
		    
		    View.OnClickListener mStopListener = new View.OnClickListener(){
		        @Override      
		        public void onClick(View v) {
		         browser.stopLoading();
		        }
		       };

	    
	   @Override
	   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	   
	   // After showing the error description, the failing URL is handed to any app that can view
	   // it. If no app can, the ActivityNotFoundException is ignored.
	   AlertDialog.Builder builder = new AlertDialog.Builder(WidgetViewerActivity.this);
	   builder.setMessage(description)
	          .setPositiveButton(getString(R.string.error_browser), null)
	          .setTitle("onReceivedError");
	   AlertDialog DIALOG = builder.create(); 
	   DIALOG.show();
	   try{Intent intent;
	       intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(failingUrl));
	       startActivity(intent);
	   }
	   catch(ActivityNotFoundException e) {}
	   
	   }	    
	}
	
	
  // Interstitial Admob  ----------------------------------------------------------------------------------------------------------------------	
  void  Interstitial_CheckAndLoad() 
  {
        Calendar calendar = Calendar.getInstance();
        // 1.666666e-05 is about 1/60000, so an elapsed time of 120000 ms gives dt of about 2.
        double dt = 1.666666e-05 * (calendar.getTimeInMillis()-ABCActivityConfig.ADMOD_TimeLastShow);   //interval in minutes              	
        ActivityLoadCounter++;

        // An interstitial is requested when the creation count is a multiple of ADMOD_PageModule,
        // or when enough minutes have passed since the last show. ADMOD_PageModule must be
        // nonzero, or the long modulo throws an ArithmeticException.
        if ((ActivityLoadCounter%ABCActivityConfig.ADMOD_PageModule==0)||(dt>=ABCActivityConfig.ADMOD_DeltaTimeShow))
        {
        	interstitialAd = new InterstitialAd(this, MY_PUBLISHER_ID);
        	interstitialAd.setAdListener(this);  
	        AdRequest adRequest = new AdRequest();	        
	        interstitialAd.loadAd(adRequest);
        }
  }
    
  @Override
  public void onDismissScreen(Ad ad) {}

  @Override
  public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {}

  @Override
  public void onLeaveApplication(Ad ad) {}

  @Override
  public void onPresentScreen(Ad ad) {}

  @Override
  public void onReceiveAd(Ad ad) {
	  // The banner and the interstitial both report to this listener, so this check keeps banner
	  // loads from triggering the interstitial show.
	  if (ad.equals(interstitialAd))
	  {
		  try{
		       //the time of the last show
			   Calendar calendar = Calendar.getInstance();
			   // Recording the show time and resetting the counter restarts both triggers checked
			   // in Interstitial_CheckAndLoad.
			   ABCActivityConfig.ADMOD_TimeLastShow = calendar.getTimeInMillis();	
	           ActivityLoadCounter = 0;

	           interstitialAd.show();
	          }catch(Exception e){}		  
	  }	  
  }
	
}
