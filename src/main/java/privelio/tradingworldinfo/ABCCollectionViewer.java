/*
 * Shows one collection as a sliding-menu screen: a left menu of collections, a central section
 * list, a right document list, and action bar tabs for section groups. Selecting a tab parses the
 * group id from the tab tag, stores the group in static state, and refreshes the section list. The
 * fragments read that static state along with the chosen section. The activity registers itself as
 * theHolder in the shared ABCActivityConfig so static helpers and other screens can reach it, and
 * it clears that slot on destroy. The exit dialog finishes the other known screens, closes the
 * database connection and sends the task to the back.
 */
package privelio.tradingworldinfo;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

import privelio.dbintegra.COLLECTION;
import privelio.dbintegra.HISTORY;
import privelio.dbintegra.IntegraDBConnector;
import privelio.dbintegra.SECTGROUP;
import privelio.dbintegra.SECTION;

public class ABCCollectionViewer extends SlidingFragmentActivity implements
        ActionBar.TabListener {

	/**
	 * Shared by every instance and created lazily by getConfig; onCreate relies on getConfig
	 * having run before it touches theConfig directly.
	 */
	public static ABCActivityConfig theConfig;
	
	/**
	 * Survives only while the process lives; -1 when no tab was selected at save time.
	 */
	static int LastTabPosition = 0; 
	public static boolean isQuit = false;    // признак запроса на выход из программы
	
	/**
	 * Static selection read by the fragments; it persists across activity instances and is
	 * replaced on each tab or section choice.
	 */
	static SECTGROUP _SelectedGroup = null;	
	static SECTION  _SelectedSection = null;	

	
	ArrayList<SECTGROUP> theGroups = null;
	
	// ---------------------------------------------

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
		// The tag is the group id as a string, set in UpdateTabMenu; reselecting the current tab
		// reruns the selection so the section list refreshes.
		if (tab != null) {
			long grId = Long.valueOf(tab.getTag().toString()).longValue();
			setSelectedGroup(grId);
			updateContent(0);
		}
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
		// updateContent(0) refreshes the section list without sliding any menu.
		if (tab != null) {
			long grId = Long.valueOf(tab.getTag().toString()).longValue();
			setSelectedGroup(grId);
			updateContent(0);
		}
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
    }


	public static ABCActivityConfig getConfig() {
		   if (theConfig == null){
			   theConfig = new ABCActivityConfig();
		   }


		  return theConfig;
	}

    /**
     * Returns null when no config exists or no viewer is currently registered as holder.
     */
    public static ABCCollectionViewer getMyActivity(){
        ABCCollectionViewer myAct = null;
        if (theConfig != null && theConfig.theHolder != null){
            myAct = (ABCCollectionViewer) theConfig.theHolder;
        }

        return myAct;
    }

	/**
	 * Collection state lives in the application class; these two methods only forward to it.
	 */
	public static COLLECTION getCollection(){
		return ABCTradingWorldInfo.getCollection();
	}

	public static void setCollection(long cid){
		ABCTradingWorldInfo.setCollection(cid);
	}

    public static SECTGROUP getSelectedGroup(){
        return _SelectedGroup;
    }
	/**
	 * UpdateTabMenu passes 0 when the collection has no groups.
	 */
	public static void setSelectedGroup(long cid){
		_SelectedGroup = SECTGROUP.select(cid);
		if(_SelectedGroup == null){
		}
	}

	//устанавливает указатель на выбранную секцию
	public static void setSelectedSection(long id){
		// -10 is not a section id, so it clears the section instead of looking one up.
		if (id == ABCActivityConfig.ALL_SELECTED_DOC){
			_SelectedSection = null;
			ViewerDocFragment.showOnlySelected = true;  //показываем только отмеченные документы
		} else {
			_SelectedSection = SECTION.select(id);
			ViewerDocFragment.showOnlySelected = false;  //показываем все документы
		}
	}

    public static SECTION getSelectedSection(){
        return _SelectedSection;
    }


	@Override
	public void onDestroy() {
	    super.onDestroy();
	    // Clearing the holder stops getMyActivity and closeAllActivities from reaching a destroyed
	    // activity.
	    getConfig().theHolder = null;
	}

	@Override
	public void onBackPressed() {
		// Only on the first tab, or with no tabs, with the menu not focused does back ask to quit;
		// otherwise it returns to the first tab instead of leaving.
		if ((getActionBar().getSelectedNavigationIndex() <= 0) &&
            getSlidingMenu().getFocusedChild() != getSlidingMenu().getMenu()){
			showAppStopDialog(getString(R.string.que_app_exit)); 
			
		} else if (getActionBar().getTabCount() > 0) {
			ActionBar.Tab tab = getActionBar().getTabAt(0);
			getActionBar().selectTab(tab);
		}
		
 		System.gc();
	}

	
	/**
	 * OK finishes the other screens, closes the database connection, and only then moves the task
	 * back and finishes this activity.
	 */
	private void  showAppStopDialog(String msg) {
		AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle(R.string.app_request_exit)
			.setIcon(R.drawable.edit_cancel_icon)
			.setMessage(msg)

			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					// Set before anything closes, so the flag is already true while the screens
					// are being finished.
					isQuit = true;
					
					// Завершаем все предыдущие Активити
			        Activity curActivity = ABCCollectionViewer.this;
					closeAllActivities(curActivity);

					IntegraDBConnector.CloseDbConnection();
					
			        ABCCollectionViewer.this.moveTaskToBack(true);
			        ABCCollectionViewer.this.finish();
				}
			})

			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			}).create();

			dialog.show();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate for it to apply to this window.
		setTheme(TRDMainActivity.THEME);
		super.onCreate(savedInstanceState);
		setBehindContentView(R.layout.menu_frame);

 		getConfig().theHolder = this;
 		// A new start after Exit: the other screens no longer close themselves.
 		isQuit = false;
 		theConfig.setNullFragmentPointers();
		
	    // Without a current collection, no tabs or fragments are set up and the config fragment
	    // slots stay null.
	    if (getCollection() != null){
	    	
	    	getActionBar().setDisplayShowHomeEnabled(false);
	    	getActionBar().setDisplayShowTitleEnabled(false);
		
			getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
			setTitle(getCollection().title);
			
			// Any tab callback that fires while tabs are added here finds mContent still null, so
			// updateContent does nothing then.
			UpdateTabMenu();
			
			    theConfig.mLeft = new ViewerCollectionFragment();
				    setBehindContentView(R.layout.menu_frame);
				    getSupportFragmentManager()
				        .beginTransaction()
				        .replace(R.id.menu_frame, theConfig.mLeft)
				        .commit();
			
					// customize the SlidingMenu
					SlidingMenu sm = getSlidingMenu();
					sm.setShadowWidthRes(R.dimen.shadow_width);
					sm.setShadowDrawable(R.drawable.shadow);
					sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
					sm.setFadeDegree(0.35f);
					// LEFT_RIGHT enables the secondary menu on the right, which holds the document
					// fragment set up below.
					sm.setMode(SlidingMenu.LEFT_RIGHT);
					sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
				
		    	    getConfig().mContent = new ViewerSectionFragment();
			    	setContentView(R.layout.content_frame);
			        getSupportFragmentManager()
			          .beginTransaction()
			          .replace(R.id.content_frame, getConfig().mContent)
			          .commit();
		
		    	    theConfig.mRight = new ViewerDocFragment();
	    	        sm.setSecondaryMenu(R.layout.menu_frame_two);
	    	        sm.setSecondaryShadowDrawable(R.drawable.shadowright);
	    	        getSupportFragmentManager()
	    	          .beginTransaction()
	    	          .replace(R.id.menu_frame_two, theConfig.mRight)
	    	          .commit();

		   // Runs after all three fragments are assigned, so this selection can refresh the
		   // content list. A collection without groups has no tab to select.
		   if (getActionBar().getTabCount() > 0) getActionBar().selectTab(getActionBar().getTabAt(0));
		   }
	}
	

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		
		super.onRestoreInstanceState(savedInstanceState);
		// The saved index may exceed the current tab count if groups changed, so it falls back to
		// the first tab.
		if (LastTabPosition >= 0 && LastTabPosition < getActionBar().getTabCount())
			getActionBar().selectTab(getActionBar().getTabAt(LastTabPosition));
		else if (getActionBar().getTabCount() > 0)
			getActionBar().selectTab(getActionBar().getTabAt(0));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	    super.onSaveInstanceState(outState);
	    // Kept in a static field, not in outState, so it is lost if the process dies. -1 when
	    // there is no tab.
	    LastTabPosition = getActionBar().getSelectedNavigationIndex();
	}    
	    

	
	/**
	 * Rebuilds the tabs for the current collection and makes sure the selected group belongs to
	 * it.
	 */
	public void UpdateTabMenu(){

        theGroups = SECTGROUP.selectAll(getCollection().id);
		
		boolean IsGroup = false;

        getActionBar().removeAllTabs();
        
        // With no groups, no tabs are shown at all, not even the history tab.
        if (theGroups.size() == 0){

            setSelectedGroup(0);
        } else {
            // First tab is the default group
            ActionBar.Tab tab = getActionBar().newTab();
            // The history tab's tag is HISTORY_MASTER_ID, which onTabSelected parses like any
            // group id.
            tab.setTag(String.valueOf(HISTORY.HISTORY_MASTER_ID));
            tab.setText(HISTORY.HISTORY_GROUP_NAME);
            tab.setTabListener(this);
           
           getActionBar().addTab(tab);


           for(int i=0; i < theGroups.size(); i++){

                tab = getActionBar().newTab();
                tab.setTag(String.valueOf(theGroups.get(i).id));
                tab.setText(theGroups.get(i).title);
                tab.setTabListener(this);
                getActionBar().addTab(tab);
                // Only real groups are checked here, so a selected group that is only the history
                // tab does not count as found.
                if ((getSelectedGroup() != null) && getSelectedGroup().id == theGroups.get(i).id)
                   IsGroup = true;

            }

            // Example: groups 5 and 9 with group 7 selected leave IsGroup false, so group 5
            // becomes selected; this sets the group only and does not select its tab.
            if (!IsGroup){
            	if (theGroups != null && theGroups.size() > 0)
                    setSelectedGroup(theGroups.get(0).id);
            }
        }
		
	}

	/**
	 * Replaces the left fragment with a fresh one so it reloads; showOn 1 also slides the left
	 * menu open.
	 */
	public void UpdateLeftMenu(int showOn) {  //показывать или нет Left menu после изменения содержимого
		  theConfig.mLeft =  new ViewerCollectionFragment();
		  setBehindContentView(R.layout.menu_frame);
		  getSupportFragmentManager()
		    .beginTransaction()
		    .replace(R.id.menu_frame, theConfig.mLeft)
		    .commit();
		  
		  if (theConfig.mLeft != null && showOn == 1)
			  getSlidingMenu().showMenu();
	}

	/**
	 * showOn 1 also slides back to the central content.
	 */
	public void updateContent(int showOn) {
		if (theConfig.mContent != null && theConfig.mContent instanceof ViewerSectionFragment)
			((ViewerSectionFragment)theConfig.mContent).RefreshSectionList();
		
		if (showOn == 1)
			getSlidingMenu().showContent();
	}

	/**
	 * Any exception from the refresh or the slide is swallowed, so a failed refresh leaves the old
	 * list in place.
	 */
	public void updateRight(int showOn) {
		try {
			if (theConfig.mRight != null && theConfig.mRight instanceof ViewerDocFragment)
				((ViewerDocFragment)theConfig.mRight).UpdateDocumentList();
		
			if (showOn == 1)
				getSlidingMenu().showSecondaryMenu();
		} catch (Exception ex){}
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	// Only successful results that name the changed object class refresh anything; the class
    	// is matched by substring.
    	if (resultCode == ABCActivityConfig.RESULT_OK && intent != null && intent.hasExtra("OBJECT_CLASS")){
    		String objclass = intent.getExtras().getString("OBJECT_CLASS");
    		// DOCLINK is checked first, so a class name containing both words refreshes only the
    		// document list.
    		if (objclass.contains("DOCLINK"))
    			((ViewerDocFragment)theConfig.mRight).UpdateDocumentList();
    		else if (objclass.contains("COLLECTION"))
    			((ViewerCollectionFragment)theConfig.mLeft).RefreshFragmentList();
    		
    	}
    }
	
	/**
	 * Finishes the chain of parent activities above current, then the registered holders of the
	 * other screens; all of this runs only when current has a parent.
	 */
	public static void closeAllActivities(Activity current){
		boolean flag = true;
    	Activity below = current.getParent(); 
    	
    	if (below != null){
    		// The loop ends only through the catch: once below is null, temp.getParent() throws
    		// NullPointerException, which sets flag false.
    		while (flag) {
				Activity temp = below;

				try {
					below = temp.getParent();
					temp.finish();
				} catch (Exception ex) {
					flag = false;
				}
			}
			// закрываем все остальные Активити тоже
     		if (TRDMainActivity.getConfig().theHolder != null){
     			try {
     				ABCCollectionViewer theActivity = (ABCCollectionViewer) getConfig().theHolder;
     				theActivity.finish();
				} catch (Exception ex){}
    		}
        	
     		if (ABCDocListActivity.getConfig().theHolder != null){
     			try{
     				ABCDocListActivity theActivity = (ABCDocListActivity) ABCDocListActivity
     						.getConfig().theHolder;
     				theActivity.finish();
     			} catch (Exception ex){}
        }
        
     		if (LinkShowActivity.getConfig().theHolder != null){
     			try {
     				LinkShowActivity theActivity = (LinkShowActivity) LinkShowActivity
     						.getConfig().theHolder;
     				theActivity.finish();
     			} catch (Exception ex){}
     		}
        
     		if (LinkWebEditActivity.getConfig().theHolder != null) {
     			try {
     				LinkWebEditActivity theActivity = (LinkWebEditActivity) LinkWebEditActivity
     						.getConfig().theHolder;
     				theActivity.finish();
     			} catch (Exception ex){}
     		}
    		
    	}
    	
	}

}
