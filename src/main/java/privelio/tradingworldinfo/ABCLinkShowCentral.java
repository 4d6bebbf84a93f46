/*
 * Shows the central browser page of the link viewer: a WebView with stop and refresh, back and
 * forward, and previous and next link buttons, plus an ad banner. The link list is static.
 * LoadDocLinks fills it, and FindNearestLinksById scans it, sets the shared selected link in
 * ABCLinkShow and records its neighbours. wrkUrl holds the address loaded when the fragment's
 * activity is created, and each finished page overwrites it, so refresh reloads the last finished
 * address. Views are found through the hosting activity held in the config, so setup needs that
 * activity to have registered itself in theHolder first.
 */
package privelio.tradingworldinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

import privelio.dbintegra.DOCLINK;

public class ABCLinkShowCentral extends Fragment {

    ABCLinkShow getMyActivity(){
        // The activity is taken from the static config rather than getActivity, so this returns
        // null once ABCLinkShow.onDestroy has cleared the holder.
        return (ABCLinkShow)ABCLinkShow.theConfig.theHolder;
    }	
	static DOCLINK getSelectedLink(){
		return ABCLinkShow.theSelectedLink;
	}
	
	static void setSelectedLink(DOCLINK lnk){
		ABCLinkShow.theSelectedLink=lnk;
	}


	WebView myBrowser = null;
	ImageButton btnStop;
	ImageButton btnRefresh;  
	private ProgressBar progressBar;
	/**
	 * This is the default start address. prepareDocLinksAndLoad and each onPageFinished replace
	 * it.
	 */
	static String wrkUrl="http://www.google.com";
    static boolean loadOnStart=true;
    
    private AdView adViewBanner = null;

	
    /**
     * Keeps navigation inside the WebView, and switches the stop, refresh, back and forward
     * buttons as each page starts and finishes.
     */
    private class MyWebViewClient extends WebViewClient {
		View.OnClickListener mBackListener = new View.OnClickListener(){
		    @Override
		    public void onClick(View v){
		        try
		        {
		        	myBrowser.goBack();
		        }
		        catch(Exception e)
		        {
		        }
		    }
		};
		View.OnClickListener mNextListener = new View.OnClickListener(){
		    @Override
		    public void onClick(View v){
		        try
		        {
		        	myBrowser.goForward();
		        }
		        catch(Exception e)
		        {
		        }
		    }
		};
		
	    View.OnClickListener mStopListener = new View.OnClickListener(){
		        @Override
		        public void onClick(View v){
		        		myBrowser.stopLoading();
		        }
		};

	    
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        return false; // let the WebView load the URL itself
	   }
			    
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    	// Every page start resets the two-press back confirmation.
	    	getMyActivity().setFinishConfirmToNormal();
			try{
				// While a page loads, stop takes the place of refresh, and onPageFinished swaps
				// them back.
				btnRefresh.setVisibility(View.INVISIBLE);
				btnStop.setVisibility(View.VISIBLE);
				btnStop.setOnClickListener(mStopListener);
			}
			catch(Exception e)
			{
				Toast.makeText(getMyActivity(), "Can't open site",  Toast.LENGTH_LONG).show();
			}
        }

		public void onPageFinished(WebView view, String url) {
			try{
				btnStop.setVisibility(View.INVISIBLE);
				btnRefresh.setVisibility(View.VISIBLE);
				
				// The back and forward buttons are looked up and given listeners on each finished
				// page. Their enabled state follows the WebView's own history.
				ImageButton btnBack = (ImageButton)getMyActivity().findViewById(R.id.btnWebBack);
	        	btnBack.setOnClickListener(mBackListener);
				
				// Records the address the page finished on, so refresh reloads that address.
				wrkUrl = url;
				if(view.canGoBack()){
					btnBack.setEnabled(true);
				}
				else{
					btnBack.setEnabled(false);
				}
				
				ImageButton btnNext = (ImageButton)getMyActivity().findViewById(R.id.btnWebNext);
				btnNext.setOnClickListener(mNextListener);
				if(view.canGoForward()){
					btnNext.setEnabled(true);
				}else{
					btnNext.setEnabled(false);
				}
			}
			catch(Exception e)
			{
				
			}
		}

		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			
	        // Shows the error text, then hands the failing address to another app through
	        // ACTION_VIEW. If starting that app throws, the viewer closes.
	        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
	   	    builder.setMessage(description)
	   	    .setPositiveButton(getString(R.string.error_browser), null)
	   	    .setTitle("onReceivedError");
	   	    builder.show();				
	   	    	    	    
	    	try{
		    	final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
		    			Uri.parse(failingUrl));
	   	    	startActivity(intent);
	    	}
	    	catch(Exception e){
	    		getMyActivity().finish();
	    	}
		}
	}
    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Shows the script's alert text in a cancelable dialog and confirms it at once, so the
         * page script continues without waiting for the user.
         */
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        	new AlertDialog.Builder(view.getContext()).setMessage(message).setCancelable(true).show();
        	result.confirm();
        	return true;
        } 
        
        /**
         * Progress runs from 0 to 100. The bar is reset to 0 and then incremented by the progress
         * value, and it is hidden at 100. The activity's title progress is scaled by 100 to fit
         * the 0 to 10000 range of Activity.setProgress, so 45 becomes 4500.
         */
        public void onProgressChanged(WebView view, int progress){
        	try{
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
	        	getMyActivity().setProgress(progress*100);
	            progressBar.incrementProgressBy(progress);

	            if(progress == 100)
	                progressBar.setVisibility(View.INVISIBLE);
	        	
        	}
           finally
           {
        	   
           }
        }
    }	
	
    public class JavaScriptInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /** Close the activity from the web page */
        @JavascriptInterface
        public void closeMyActivity() {
            getMyActivity().finish();
        }
    }    
    
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
        Bundle savedInstanceState) {  
		return inflater.inflate(R.layout.link_show_activity, null);
    }
	
	@Override
	public void onDestroyView(){
	    if (adViewBanner != null) {
	      adViewBanner.destroy();
	    }
		super.onDestroyView();
	}
	
	/**
	 * Wires every control once the activity's views exist, because all lookups go through the
	 * activity's findViewById. A failure in this setup is shown as a toast with the exception
	 * message. The banner is loaded in a separate try, so a failure there does not stop the
	 * browser setup.
	 */
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		try
		{
			
			ImageView imgMenuLeft = (ImageView) getMyActivity().findViewById(R.id.imageViewL);
			if(imgMenuLeft!=null)
				imgMenuLeft.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						  getMyActivity().getSlidingMenu().showMenu();
					}
				});
		
			ImageView imgMenuRight = (ImageView) getMyActivity().findViewById(R.id.imageViewR);
			if(imgMenuRight!=null)
				imgMenuRight.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						getMyActivity().getSlidingMenu().showSecondaryMenu();
					}
				});			
			
			btnStop = (ImageButton)getMyActivity().findViewById(R.id.btnWebStop);
			btnRefresh = (ImageButton)getMyActivity().findViewById(R.id.btnWebRefresh);
			// Refresh starts hidden until onPageFinished shows it.
			btnRefresh.setVisibility(View.INVISIBLE);
			
	        myBrowser = (WebView)getMyActivity().findViewById(R.id.webkit);
	        myBrowser.getSettings().setJavaScriptEnabled(true);
	        myBrowser.getSettings().setLoadWithOverviewMode(true);
	        myBrowser.getSettings().setUseWideViewPort(true);
	        
	        myBrowser.getSettings().setBuiltInZoomControls(true);

	        myBrowser.setWebViewClient(new MyWebViewClient());
	        myBrowser.setWebChromeClient(new MyWebChromeClient());
	        // The bridge is added only from API 17, where the annotation limits what page scripts
	        // can call.
	        if (Build.VERSION.SDK_INT >= 17) {
	            myBrowser.addJavascriptInterface(new JavaScriptInterface(getMyActivity()), "Android");
	        }
	        
	        progressBar = (ProgressBar)getMyActivity().findViewById(R.id.progressbar);

			Button btnPrev = (Button) getMyActivity().findViewById(R.id.btnGoPrev);
			if(btnPrev!=null)
				btnPrev.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Finds the link before the current one, selects it, refreshes the left list
					// and loads it. At the first link there is no previous one, so a toast says NO
					// DATA. The next button below mirrors this with the following link.
					if(getSelectedLink()!=null){
						DOCLINK nl = ABCLinkShowCentral.FindPrevOfId(getSelectedLink().id);
						if(nl!=null){
							setSelectedLink(nl);
							getMyActivity().UpdateLeftFragment();
							myBrowserLoadUrl(nl.getLinkUrl());
						}
					    else{
					    	Toast toast = Toast.makeText(getMyActivity(), "NO DATA", Toast.LENGTH_SHORT);
					    	toast.setGravity(Gravity.CENTER, 0, 0);
					    	toast.show();
					    }
					}  
				}
			});			

			Button btnNext = (Button) getMyActivity().findViewById(R.id.btnGoNext);
			if(btnNext!=null)
				btnNext.setOnClickListener(new View.OnClickListener() {
						
					@Override
				public void onClick(View v) {
					if(getSelectedLink()!=null){
						DOCLINK nl = ABCLinkShowCentral.FindNextOfId(getSelectedLink().id);
						if(nl!=null){
							setSelectedLink(nl);
							getMyActivity().UpdateLeftFragment();
							myBrowserLoadUrl(nl.getLinkUrl());
						}
					    else{
					    	Toast toast = Toast.makeText(getMyActivity(), "NO DATA", Toast.LENGTH_SHORT);
					    	toast.setGravity(Gravity.CENTER, 0, 0);
				    		toast.show();
				    	}
					}
				}
			});			
			
			ImageButton btnWebRefresh = (ImageButton) 
					getMyActivity().findViewById(R.id.btnWebRefresh);
			if(btnWebRefresh!=null)
				btnWebRefresh.setOnClickListener(new View.OnClickListener() {
			
					@Override
					public void onClick(View v) {
						try{
							getMyActivity().UpdateLeftFragment();
			                myBrowserLoadUrl(wrkUrl);
						}
						catch(Exception e)
						{
						}
					}
				});
			
	        myBrowser.setOnLongClickListener(new View.OnLongClickListener() {
	            
	            @Override
	            public boolean onLongClick(View v) {
		        	getMyActivity().setFinishConfirmToNormal();	                
	                return true; // disable context menu
	            }
	        });  			
	        
	        myBrowser.setOnTouchListener(new View.OnTouchListener() {

	            
	            @Override
	            public boolean onTouch(View v, MotionEvent event) {
	        		try{
			        	getMyActivity().setFinishConfirmToNormal();	                
			            switch (event.getAction()){
			                case MotionEvent.ACTION_DOWN:
			                case MotionEvent.ACTION_UP:
			                    // Touching the page gives the WebView focus so page inputs can
			                    // take keyboard input. Returning false leaves the touch to the
			                    // WebView's own scrolling and clicks.
			                    if (!v.hasFocus()){
			                        v.requestFocus();
			                    }
			                    break;
		
			            }
			            return false;
	        		}
	        		finally
	        		{
	        			
	        		}
	            }
	        });			

	        // Refreshes the left list, then loads wrkUrl, which was set by prepareDocLinksAndLoad
	        // or by the last finished page.
	        getMyActivity().UpdateLeftFragment();
	        myBrowserLoadUrl(wrkUrl);
		} 
		catch(Exception ex){
			
			Toast.makeText(getMyActivity(), ex.getMessage(),  Toast.LENGTH_SHORT).show();
		}      

        try{
	         // Load an ad into the AdMob banner view.
	         AdRequest adRequest = new AdRequest();
	         
	         adViewBanner = (AdView) getMyActivity().findViewById(R.id.adViewViewerWeb);
	         // The activity is the banner's listener, so banner ads also arrive at its
	         // onReceiveAd.
	         adViewBanner.setAdListener(getMyActivity());
	         adViewBanner.loadAd(adRequest);
        }
        catch(Exception e){
        	
	      }
	}

	/**
	 * Every load started from code resets the back confirmation. This throws if it is called
	 * before onActivityCreated has set myBrowser.
	 */
	public void myBrowserLoadUrl(String url){
   		getMyActivity().setFinishConfirmToNormal();	                
		myBrowser.loadUrl(url);
	}


	static ArrayList<DOCLINK> DocLinks = null;
	/**
	 * Clears the old list, then replaces it with a fresh query result for the document.
	 */
	public static void LoadDocLinks(long documentId){
		if(DocLinks!=null)
			DocLinks.clear();

        DocLinks = DOCLINK.selectAll(documentId);
	}
	
	private static DOCLINK link_prev =null;
	private static DOCLINK link_next =null;
	
	/**
	 * Scans the list in order. On a match it selects the link, calls UpdateDateTimeLoading on it
	 * and stores its neighbours. For example, in the list [A, B, C], B's id gives previous A and
	 * next C, while A's id gives previous null. With no match, the selection and both neighbours
	 * end up null. A null list returns null and leaves all state unchanged.
	 */
	static DOCLINK FindNearestLinksById(long id){
		if(DocLinks!=null){
			setSelectedLink(null); 
			link_prev = null;
			link_next = null;
			
			for(int i=0;i<DocLinks.size();++i){
				if(DocLinks.get(i).id == id){
					setSelectedLink(DocLinks.get(i));
					getSelectedLink().UpdateDateTimeLoading();
					link_prev = (i>0? DocLinks.get(i-1) : null);
					link_next = (i<DocLinks.size()-1? DocLinks.get(i+1) : null);
					break;
				}
			}
			return getSelectedLink(); 
		}
		return null;
	}
	
	static DOCLINK SelectLinkById(long id){
		return FindNearestLinksById(id);
	}
	
	/**
	 * Rescans each time, so the neighbour comes from the current list. As a side effect the scan
	 * also selects the link with this id again.
	 */
	private static DOCLINK FindPrevOfId(long id){
		FindNearestLinksById(id);
		return link_prev;
	}
	private static DOCLINK FindNextOfId(long id){
		FindNearestLinksById(id);
		return link_next;
	}
	
}
