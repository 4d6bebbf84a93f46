/*
 * Hosts the link viewer screen, which is built from three fragments in a sliding menu that opens
 * from both sides: a left list panel, a central browser page and a right history panel. Static
 * state ties them together. theSelectedLink holds the current link, and the shared config keeps
 * this activity in theHolder and the fragments in mLeft, mContent and mRight, so each fragment can
 * reach the others. Callers run prepareDocLinksAndLoad before the screen opens, so the central
 * fragment finds its link list and start address ready. Closing with back takes two presses, and
 * an interstitial ad can be requested by page count or elapsed time.
 */
package privelio.tradingworldinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;

import privelio.dbintegra.DOCLINK;

public class ABCLinkShow extends SlidingFragmentActivity implements AdListener {
    private InterstitialAd interstitialAd;
    private final String MY_PUBLISHER_ID = ABCActivityConfig.AUTO_AdPage1;
    /**
     * The counter is static, so it keeps counting across activity instances; each
     * Interstitial_CheckAndLoad call adds one, and onReceiveAd resets it to 0 when an interstitial
     * is shown.
     */
    private static long ActivityLoadCounter = 0;

	/**
	 * This is the link shared by all fragments. ABCLinkShowCentral.setSelectedLink writes it, and
	 * updateContent reads it.
	 */
	static DOCLINK theSelectedLink = null;
    public static ABCActivityConfig  theConfig= null;
    /**
     * The config is created on the first call, and later calls return the same static object, so
     * it outlives each activity instance.
     */
    public static ABCActivityConfig getConfig(){
        if(theConfig==null)
            theConfig = new ABCActivityConfig();
        return theConfig;
    }

    /**
     * Holds the two-press back state: 1 means the next back press only shows a warning, and 0
     * means the next back press finishes the activity.
     */
    static int FinishConfirmCounter = 1;
	/**
	 * The order matters. The list must be loaded before SelectLinkById searches it, and that
	 * search sets theSelectedLink, which the next lines read. If the id is not found,
	 * theSelectedLink is null and wrkUrl keeps its previous value.
	 */
	public static void prepareDocLinksAndLoad(long docId, long clickId) {
		setFinishConfirmToNormal();
		ABCLinkShowCentral.LoadDocLinks(docId);
		ABCLinkShowCentral.SelectLinkById(clickId);
		if(theSelectedLink!=null){
			ABCLinkShowCentral.wrkUrl = theSelectedLink.getLinkUrl();
			ABCLinkShowCentral.loadOnStart = true;
		}
	}

    @Override
    public void onDestroy() {
        // Once the holder is cleared, getMyActivity in the fragments returns null instead of this
        // destroyed instance.
        getConfig().theHolder=null;
        super.onDestroy();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeNoTitle);
        super.onCreate(savedInstanceState);
        setBehindContentView(R.layout.menu_frame);
        
        // The activity is registered before any fragment is built, because the fragments reach it
        // only through theHolder.
        getConfig().theHolder=this;
        theConfig.setNullFragmentPointers();
        getSupportFragmentManager()    
        	.beginTransaction()
        	.replace(R.id.menu_frame, getLeftFragment())
        	.commit();         
        
        // customize the SlidingMenu
        SlidingMenu sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        
        getSlidingMenu().setMode(SlidingMenu.LEFT_RIGHT); 
        // This replaces the full-screen touch mode set above, so only touches near the screen
        // margin drag the menus open.
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);        
        
        getConfig().mContent = new ABCLinkShowCentral();

        setContentView(R.layout.content_frame);        
        getSupportFragmentManager()    
        	.beginTransaction()
        	.replace(R.id.content_frame, getConfig().mContent)
        	.commit();         

        theConfig.mRight = new ABCLinkShowHistory();
        sm.setSecondaryMenu(R.layout.menu_frame_two);
        sm.setSecondaryShadowDrawable(R.drawable.shadowright);
        
        getSupportFragmentManager()
	        .beginTransaction()
	        .replace(R.id.menu_frame_two, theConfig.mRight).commit();         
    }
    
    
    
    /**
     * Builds a new left fragment and refreshes its data before the transaction attaches it.
     */
    protected Fragment getLeftFragment() {
    	theConfig.mLeft = new ABCLinkShowLeft();
    	((ABCLinkShowLeft) theConfig.mLeft).RefreshDataInForm();
        return theConfig.mLeft;
    }
    
    void UpdateLeftFragment() {
    	if(theConfig.mLeft!=null){
    		((ABCLinkShowLeft) theConfig.mLeft).RefreshDataInForm();
        }
    }

    
    // 0 - Не меняем состояние
    // 1 - Показать страницу
    // -1 - Обновить и показать страницу 
    public void updateContent(int showOn){
        // With showOn 0 or 1, the existing central fragment loads the selected link. With -1, a
        // fresh central fragment replaces it, and that fragment's onActivityCreated loads wrkUrl
        // instead. A null theSelectedLink throws at the load call, and a toast reports it.
        try{
            if((theConfig.mContent!=null)&&(theConfig.mContent instanceof ABCLinkShowCentral)){
              if(showOn>=0){
                  ((ABCLinkShowCentral)theConfig.mContent).myBrowserLoadUrl(theSelectedLink.getLinkUrl());
              }else{
            	  theConfig.mContent = new ABCLinkShowCentral();
            	  getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, theConfig.mContent).commit();
              }
            }
            if((showOn==1)||(showOn==-1))
            	getSlidingMenu().showContent();
            UpdateLeftFragment();
        }catch(Exception e){
        	Toast toast = Toast.makeText(this, "Update Content Exception", Toast.LENGTH_SHORT);
        	toast.setGravity(Gravity.CENTER, 0, 0);
    		toast.show();
        }
    }
    
    // 1 - показать правое меню
    public void updateRight(int showOn){
        // Refreshes the history list. Any exception, including one from showing the menu, is
        // swallowed.
        try{
            if((theConfig.mRight!=null)&&(theConfig.mRight instanceof ABCLinkShowHistory)){
                    ((ABCLinkShowHistory)theConfig.mRight).UpdateDocumentList();
            }
            if(showOn==1)
            	getSlidingMenu().showSecondaryMenu();    	
        }catch(Exception e){

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.abclink_show, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static void setFinishConfirmToNormal(){
    	FinishConfirmCounter = 1;
    }
    
	@Override
    public void onBackPressed() {
        // For example, the first back press shows the confirmation and sets the counter to 0, and
        // a second press sets it back to 1 and finishes. Page loads, touches and long presses call
        // setFinishConfirmToNormal, so after any of them the user must press back twice again.
        if(FinishConfirmCounter==1){
        	Toast toast = Toast.makeText(ABCTradingWorldInfo.getInstance().getApplicationContext(), getString(R.string.link_close_confirm), Toast.LENGTH_SHORT);
	    	toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			FinishConfirmCounter = 0;
        }else
        if(FinishConfirmCounter==0){
        	FinishConfirmCounter = 1;
        	finish();
        }
    }

	@Override
	public void onPause(){
		super.onPause();
		try {
		    // WebView.onPause is invoked through reflection so the browser pauses with the
		    // activity. Lookup and invocation failures are ignored.
		    Class.forName("android.webkit.WebView")
		        .getMethod("onPause", (Class[]) null)
		        .invoke(((ABCLinkShowCentral) theConfig.mContent).myBrowser, (Object[]) null);

		} catch(ClassNotFoundException cnfe) {}
		  catch(NoSuchMethodException nsme) {}
		  catch(InvocationTargetException ite) {} 
		  catch (IllegalAccessException iae) {}
	}
	
	void Interstitial_CheckAndLoad(){
        // dt is the number of minutes since the last interstitial was shown: the millisecond
        // difference divided by 60000, so 180000 ms gives 3.0.
        double dt = 1.0/60000.0*(Calendar.getInstance().getTimeInMillis()-ABCActivityConfig.ADMOD_TimeLastShow);
        ++ActivityLoadCounter;
        // An ad is loaded when the incremented counter is a multiple of the page module, or when
        // at least the configured number of minutes has passed.
        if((( ActivityLoadCounter % ABCActivityConfig.ADMOD_PageModule)==0)||
           (dt >= ABCActivityConfig.ADMOD_DeltaTimeShow)){
           // Интерстициальное
           interstitialAd = new InterstitialAd(this, MY_PUBLISHER_ID);
           interstitialAd.setAdListener(this);
           AdRequest adRequest = new AdRequest();
           interstitialAd.loadAd(adRequest);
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
	@Override
	public void onReceiveAd(Ad ad) {
        // The banner in the central fragment also reports to this listener, so only the
        // interstitial is shown here. Showing it stamps the time and resets the page counter.
        if(ad.equals(interstitialAd)){
            try{
                ABCActivityConfig.ADMOD_TimeLastShow = Calendar.getInstance().getTimeInMillis();
                ActivityLoadCounter=0;
                interstitialAd.show();
            }catch(Exception e){
            }
        }
	}	
}
