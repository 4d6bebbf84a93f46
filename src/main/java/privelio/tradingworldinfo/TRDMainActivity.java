/*
 * Hosts the trading screen as a sliding-menu activity with a left menu, a central content pane and
 * a right section pane. The fragments and this activity are kept in one static ABCActivityConfig,
 * so other classes can reach the live activity through theHolder. The constructor and onCreate
 * register this instance as the holder, and onDestroy clears it. An action bar dropdown drives the
 * commands: creating a group, opening the collection viewer, switching collections and showing the
 * about page. The update methods refresh a pane and, depending on showOn, slide that pane into
 * view.
 */
package privelio.tradingworldinfo;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.util.Calendar;

import privelio.dbintegra.COLLECTION;
import privelio.dbintegra.SECTGROUP;

public class TRDMainActivity extends SlidingFragmentActivity implements ActionBar.OnNavigationListener
	{  
	  //constants - request codes 
	      static final int CAMERA_IMAGE_CAPTURE    = 101;
          /**
           * Request codes passed to startActivityForResult by the recorder, player and calendar
           * launchers; each has a distinct value.
           */
          static final int RQS_RECORDING           = 201;
          static final int RECORD_PLAYER           = 301;
          static final int CALENDAR_INFO           = 401;

		  
	      /**
	       * Bundle key for the dropdown index that is saved in onSaveInstanceState and restored in
	       * onRestoreInstanceState.
	       */
	      private static final String STATE_SELECTED_NAVIGATION_ITEM = "selected_navigation_item";
	      /**
	       * Shared by every instance and created lazily by getConfig. It holds the three fragment
	       * references and the current holder activity.
	       */
	      static public ABCActivityConfig theConfig=null;
	      /**
	       * Applied in onCreate before super.onCreate, so a new value only affects activities
	       * created afterwards.
	       */
	      static public int THEME = R.style.AppTheme;	      
	      
	      /**
	       * The first call creates the config and later calls return the same object. Code inside
	       * this class may read theConfig directly only after this has run.
	       */
	      public static ABCActivityConfig getConfig() {
	    	if (theConfig==null) theConfig = new ABCActivityConfig(); 
			return theConfig;
		  }		
	      /**
	       * These static wrappers delegate to ABCTradingWorldInfo, so callers can get and set the
	       * current collection and group through this activity class.
	       */
	      public static COLLECTION getCollection()
	      {
	         return ABCTradingWorldInfo.getCollection();
	      }
	      public static void setCollection(long cid)
	      {
	    	  ABCTradingWorldInfo.setCollection(cid);
	      }		
	      public static SECTGROUP getSelectedGroup()
	      {
	          return ABCTradingWorldInfo.getSelectedGroup();
	      }
	      public static void setSelectedGroup(long cid)
	      {
	    	  ABCTradingWorldInfo.setSelectedGroup(cid);
	      }		

       public TRDMainActivity() {
    	  super();
    	  // Registering as holder in the constructor makes theHolder point to this instance even
    	  // before onCreate runs.
    	  getConfig().theHolder = this; 
	   }		

       @Override
       public void onDestroy()
         {
           // Cleared before the superclass teardown so the config no longer refers to a destroyed
           // activity.
           getConfig().theHolder = null;
           super.onDestroy();
         }
       
       @Override
       public void onCreate(Bundle savedInstanceState) {

         // The theme must be set before super.onCreate so that it applies to the views built
         // during creation.
         setTheme(THEME); 
         
    	 super.onCreate(savedInstanceState);

    	 setBehindContentView(R.layout.menu_frame);

    	 getConfig().theHolder = this;
    	 
    	 // Clears the shared fragment references before the new left, central and right fragments
    	 // are created below.
    	 theConfig.setNullFragmentPointers();
    	 
    	 //spinner
         
    	 ArrayAdapter<CharSequence> list = ArrayAdapter.createFromResource(
                 ABCTradingWorldInfo.getInstance().getApplicationContext(), //Context context, 
                 R.array.sectgroup_operations,       //int textArrayResId, 
                 R.layout.sherlock_spinner_item);    //int textViewResId 
         
         // The dropdown entries come from sectgroup_operations, and their positions map to the
         // cases in onNavigationItemSelected.
         list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);    
  
    	 getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
    	 getActionBar().setListNavigationCallbacks(list, this);
    	 getActionBar().setDisplayHomeAsUpEnabled(true);
 	     

    	 //left menu
    	 theConfig.mLeft = new MainLeftFragment();    	 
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
    	 // LEFT_RIGHT enables the secondary (right) menu configured further down. Full-screen
    	 // touch mode lets a swipe anywhere on the content open a menu.
    	 sm.setMode(SlidingMenu.LEFT_RIGHT);
    	 sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    	 
    	 //center
    	 getConfig().mContent = new MainCentralFragment();	  
      	 setContentView(R.layout.content_frame);
      	 getSupportFragmentManager()
      	 .beginTransaction()
      	 .replace(R.id.content_frame, getConfig().mContent)
      	 .commit();

    	 //right menu
    	 theConfig.mRight = new MainRightFragment();    	 
    	 // A secondary menu layout must be supplied because the mode is LEFT_RIGHT; the right
    	 // fragment is placed into it.
    	 sm.setSecondaryMenu(R.layout.menu_frame_two);
    	 sm.setSecondaryShadowDrawable(R.drawable.shadowright);
    	 getSupportFragmentManager()
    	 .beginTransaction()
    	 .replace(R.id.menu_frame_two, theConfig.mRight)
    	 .commit();

         
       }

      @Override  
      public void onRestoreInstanceState(Bundle savedInstanceState) 
       {  
          super.onRestoreInstanceState(savedInstanceState);
          // Restore the previously serialized current dropdown position.  
          if (savedInstanceState.containsKey(STATE_SELECTED_NAVIGATION_ITEM)) 
                {  
              // Puts the dropdown back on the position saved before the activity was recreated.
              getActionBar().setSelectedNavigationItem(savedInstanceState.getInt(STATE_SELECTED_NAVIGATION_ITEM));   
                }  
       }  
     
     @Override 
     public void onSaveInstanceState(Bundle outState) 
      {  
        // Stores the current dropdown index under the same key that onRestoreInstanceState reads.
        super.onSaveInstanceState(outState);
        // Serialize the current dropdown position.  
        outState.putInt(STATE_SELECTED_NAVIGATION_ITEM, getActionBar().getSelectedNavigationIndex());  
      }        

    /**
     * Does nothing unless the left fragment exists, and only a showOn of 1 slides the left menu
     * open.
     */
    public void UpdateLeftMenu(int showOn)
      {
 	    if (theConfig.mLeft!=null)
    	   {
 	         if (showOn==1) getSlidingMenu().showMenu();
    	   }
      }
    
    /**
     * A non-negative showOn refreshes the central list. A negative showOn only stores a new
     * MainCentralFragment in the config and makes no fragment transaction. Values 1 and -1 also
     * slide back to the content. For example, CollectionSelect passes 0, which refreshes the list
     * without moving the menu. Any exception is reported with a centered toast.
     */
    public void updateContent(int showOn)
      {

 	    try {
 	    	
		     if (theConfig.mContent!=null) 
		       {
	   		     if (theConfig.mContent instanceof MainCentralFragment) 
	 			    {
   		           if (showOn>=0)
	 		          {
  		             ((MainCentralFragment)theConfig.mContent).RefreshItemList();
	 		          }
	 		       else 
	 			      {
			          theConfig.mContent = new MainCentralFragment();
	 			      }   		           
	 			    }
		       }

		       // Only 1 and -1 close an open menu; 0 and any other value leave the menu state
		       // unchanged.
		       if ((showOn==1)||(showOn==-1))
    	         {
    	           getSlidingMenu().showContent();
    	         }
	    }
 	    catch (Exception e)
	      {
		      Toast toast = Toast.makeText(this, "Content Updating Exception", Toast.LENGTH_SHORT);
		      toast.setGravity(Gravity.CENTER, 0, 0);
		      toast.show(); 	    	  
	      }
	  }
      
     public void updateRight(int showOn)
      {
     
 	    // Without a selected group, nothing happens. With one, the right section list is
 	    // refreshed, and it is slid open when showOn is 1.
 	    if (getSelectedGroup()!=null)
 	      {
            if (theConfig.mRight!=null)
	           {
 	           if (theConfig.mRight instanceof MainRightFragment) ((MainRightFragment)theConfig.mRight).RefreshSectionList();
               }
    	       if (showOn==1) getSlidingMenu().showSecondaryMenu();
 	      } 
      }

    
    
    @Override 
    public boolean onCreateOptionsMenu(Menu menu) {    	
    
    	// Inflate the menu; this adds items to the action bar if it is present.
  	   getMenuInflater().inflate(R.menu.menu_tradingmain, menu);   
	   return true;
    }

    @Override 
    public boolean onOptionsItemSelected(MenuItem item) {    
    	 
         // Handled items return true; every other item, including the home button, is passed to
         // the superclass.
         boolean bres=true;  
         int id = item.getItemId();
         
         if (id == R.id.menuStockItem) {
               CollectionSelect("TRADING");
	        }
         else if (id == R.id.menuPersonaItem) {
               CollectionSelect("INTEGRA");
            }
         else bres = super.onOptionsItemSelected(item);

         return bres;
	 }

   /**
    * Switches the app-wide collection by its abcID string and runs the update check on the newly
    * current collection. It then refreshes the central list with showOn 0, so no menu slides.
    */
   public void CollectionSelect(String abcID) 
     {	

       ABCTradingWorldInfo.setCollection(abcID);

       ABCTradingWorldInfo.CheckCollectionUpdate(ABCTradingWorldInfo.getCollection());

   	   updateContent(0);

   	   return;
     }
    
    
    /**
     * Uses the selected group's collection when a group is selected, otherwise the current
     * collection. It then opens the viewer. Any exception is ignored, so in that case nothing is
     * launched.
     */
    public void LoadCollectionViewer()
      {
        try 
          {
  	       long colId;
  	       
  	       if (getSelectedGroup()==null)
  	         {
     	       colId = ABCTradingWorldInfo.getCollection().id;
  	         }
  	       else 
  	         {
      	       colId = getSelectedGroup().CollectionID;  	    	   
  	         }
  	       ABCCollectionViewer.setCollection(colId);
  	       
           Intent aintent = new Intent(this,ABCCollectionViewer.class);
  
           // Start activity     	
         	startActivity(aintent);
          }
        catch (Exception e)
          {
  	      }    
      }

    public void CameraStart() 
       {
         Intent cam_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

         // The photo goes to a file from createImageFile through EXTRA_OUTPUT. Because
         // startActivity is used, no result comes back to this activity.
         File fimage = ABCActivityConfig.createImageFile();
         
         Uri outputFileUri = Uri.fromFile( fimage );
           
         cam_intent.putExtra( MediaStore.EXTRA_OUTPUT, outputFileUri );

	     startActivity(cam_intent);

         return;
       }    
    
    public void DictophoneStart() 
    {
      try
        {
          // If no app handles the recording action, the resulting exception is swallowed and
          // nothing opens.
          Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);  
    	  startActivityForResult(intent, RQS_RECORDING); 
          return;
        }
      catch (Exception e)
        {
	      return;
        }	
    }
    
    public void CalendarStart() 
    {
    
    	  Calendar startTime = Calendar.getInstance();
    	  
    	  // Builds a calendar content URI ending in the current time in milliseconds, so the
    	  // calendar app opens at the present moment.
    	  Uri uri = Uri.parse("content://com.android.calendar/time/" + String.valueOf(startTime.getTimeInMillis()));
    	  
    	  Intent intent = new Intent(Intent.ACTION_VIEW,uri); 
    	  startActivityForResult(intent, CALENDAR_INFO);

          return;
    }
  
    public void PlayerStart() 
        {
          try 
          {
            // Like the recorder, a missing music player app is caught and ignored.
            Intent intent = new Intent( MediaStore.INTENT_ACTION_MUSIC_PLAYER );
            startActivityForResult( intent, RECORD_PLAYER );
            return;
          } 
          catch (Exception e)
          {
  	        return;
          }
        }
        
    
      @Override 
      public boolean onNavigationItemSelected(int itemPosition, long itemId) 
           {
        	 
        	 // Dispatches on dropdown position: 0 is the idle entry, 1 creates a group, 2 opens
        	 // the collection viewer, 3 to 5 switch collections and 6 shows the about page.
        	 switch (itemPosition)
        	   { 
        	    case 0: 
        	           // Returning false here skips the reset to position 0 at the end of the
        	           // method.
        	           return false;
        	           
        	    case 1: 
        	           {
        	            try 
        	  	           {
       	                  Intent intent = new Intent(this, DocCommandActivity.class);
     	                  intent.putExtra("OBJECT_CLASS",                "SECTGROUP"); 
     	                  // Create-mode extras for a new group. The name field is pre-filled with
     	                  // a prompt string and the master id is passed as the string "0".
     	                  intent.putExtra("REQUESTED_OPERATION_CODE",    ABCActivityConfig.REQUEST_CREATE); 
     	                  intent.putExtra("Title",                       getString(R.string.group_new)); 
     	                  intent.putExtra("Name",                        getString(R.string.set_name)); 
     	                  intent.putExtra("Description",                 ""); 
     	                  intent.putExtra("MasterId",                    "0"); 
     	  	              // Clears the static item before launching, so no record from an earlier
     	  	              // edit stays attached to the command activity.
     	  	              DocCommandActivity.setDbItem(null);
     	                  startActivityForResult(intent, ABCActivityConfig.REQUEST_CREATE_GROUP); 
        	           }
        	    	       catch (Exception e)
        	    	       {
        	    	        	Toast toast = Toast.makeText(this, getString(R.string.message_error_group_create), Toast.LENGTH_LONG);
        	                toast.setGravity(Gravity.CENTER, 0, 0);
        	                toast.show(); 
        	    	       }
   	                   break;
        	           }

        	    case 2: 

                	            try 
                	  	           {
			  	                  long colId;
			  	       
			  	                  if (getSelectedGroup()==null)
			  	                    {
				     	               // Same collection choice as LoadCollectionViewer: the
				     	               // selected group's collection wins over the current one.
				     	               colId = ABCTradingWorldInfo.getCollection().id;
			  	                    }
			  	                  else 
			  	                    {
				      	               colId = getSelectedGroup().CollectionID;  	    	   
			  	                    }
			  	                  ABCCollectionViewer.setCollection(colId);
			  	       
			                      Intent aintent = new Intent(this,ABCCollectionViewer.class);		  
		            	          // Start activity     	
		              	          startActivity(aintent);
		              	          }
        	    	                  catch (Exception e)
        	    	      	          {
			  	                  }    

        	    	      break;
                    
        	    case 3: 
        	    	      CollectionSelect("TRADING");
        	    	      break;
        	    case 4: 
		    	          CollectionSelect("INTEGRA");
		                  break;
        	    case 5: 
		    	          CollectionSelect("WIDGET");
		                  break;
		                            
        	    default: break;
        	 
              // Java matches case labels by value, not by order, so 6 still reaches this block
              // although it follows default; default covers every other position.
              case 6: 
  	            {
 	              // The static link must be set before the activity starts, because
 	              // DocImageActivity reads it from the class.
 	              DocImageActivity.ImageFileLink = "file:///android_asset/Content/About01.html";
                  Intent aintent = new Intent(this,DocImageActivity.class);		  
        	          // Start activity     	
        	          startActivity(aintent);
  	             }

 	    	      break;
   	     
        	   } //switch

        	// прячем опции в верхней части окна
            getActionBar().setSelectedNavigationItem(0);        	 
            
        	// The reset to position 0 just above returns the dropdown to its idle entry, so the
        	// same command can be chosen again.
        	return true;
           }
}
