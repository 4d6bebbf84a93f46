/*
 * Configures a home-screen widget by letting the user pick a document from a fixed widget section
 * and then reporting that choice to ABCWidgetProvider. The activity registers itself as the holder
 * in a shared ABCActivityConfig, which is how its two fragments reach it. The sliding menu hosts
 * WidgetDocFragment, which lists documents and sets the static work document. The content area
 * hosts WidgetLinkFragment, which loads that document's links into DocLinks. The selection state
 * (collection, group, section, document) lives in static fields, so it outlives this instance and
 * is shared by every caller. updateCurrentWidgetInfo ends the flow: it fills and broadcasts the
 * result intent, then finishes the activity.
 */
package privelio.tradingworldinfo;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

import privelio.dbintegra.COLLECTION;
import privelio.dbintegra.DOCLINK;
import privelio.dbintegra.DOCUMENT;
import privelio.dbintegra.IntegraDBConnector;
import privelio.dbintegra.SECTGROUP;
import privelio.dbintegra.SECTION;
import privelio.dbintegra.WIDGET;

public class WidgetConfigActivity extends SlidingFragmentActivity {
	
	  /**
	   * The setters below replace these fields with fresh database lookups by id, and the getters
	   * return them without reloading.
	   */
	  public static COLLECTION _Collection = null;
	  public static SECTGROUP _Group = null;
	  public static SECTION _Section = null;
	  private static DOCUMENT _Document = null;
	  /**
	   * Holds the link found by the most recent SelectLinkById call, or null when that search
	   * found no match.
	   */
	  private static DOCLINK theSelectedLink = null;
  
	  /**
	   * Shared with the fragments: theHolder points at the live activity, while mContent and mLeft
	   * point at the two hosted fragments.
	   */
	  public static ABCActivityConfig theConfig = null;
	
	public static ABCActivityConfig getConfig(){
		if ( theConfig == null )
			theConfig = new ABCActivityConfig();
		return theConfig ;
	}
	
	/**
	 * Returns null both before any config exists and after onDestroy has cleared the holder.
	 */
	public static WidgetConfigActivity getMyActivity(){
		if ( theConfig  != null )
			if ( theConfig.theHolder  != null )
				return (WidgetConfigActivity)theConfig.theHolder;
		return null;
	}
	
	public static COLLECTION getCollection() {
			return _Collection;
	}

	public static void setCollection(String abcID) {
			_Collection = COLLECTION.selectByABCID(abcID);
	}
	
	public static void setWorkGroup(String abcid) {
			_Group = SECTGROUP.select(abcid);
	} 

	public static SECTGROUP getWorkGroup() {
			return _Group;
	} 

	
	public static void setWorkSection(String abcid) {
			_Section = SECTION.select(abcid);
	}

	public static SECTION getWorkSection() {
			return _Section;
	}
  
	public static void setWorkDocument(long id) {
		_Document = DOCUMENT.select(id);
	} 

	public static DOCUMENT getWorkDocument() {
			return _Document;
	}
  
	/**
	 * Links of the work document, filled by WidgetLinkFragment.LoadDocLinks and read again when
	 * widget cells are built.
	 */
	public  ArrayList<DOCLINK> DocLinks = null; 
	/**
	 * Result intent addressed to ABCWidgetProvider; it is created in onCreate and extended in
	 * updateCurrentWidgetInfo before it is both returned and broadcast.
	 */
	Intent resIntent;
	/**
	 * Stays 0 when no widget ids arrive, which makes onCreate finish the activity.
	 */
	int widgetID = 0;
	/**
	 * Registering as holder at construction lets the static getMyActivity work even before
	 * onCreate runs.
	 */
	public  WidgetConfigActivity (){
		getConfig().theHolder = this;
	}
	
	/**
	 * Does a linear search by id and returns null when DocLinks has not been loaded or no link
	 * matches. Example: with link ids 7, 9 and 12, id 9 returns the second link and stores it in
	 * theSelectedLink.
	 */
	public  DOCLINK  SelectLinkById(long id) {
		
		DOCLINK  theLink = null;
		
		if ( DocLinks !=  null ){
			theSelectedLink = null;
			for ( int i = 0; i < DocLinks.size();i++ ){
				if ( DocLinks.get(i).id == id ){
					theSelectedLink = DocLinks.get(i);
					break;
				}
			}
			theLink = theSelectedLink ;
		}
		return theLink ;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closing the connection here pairs with Initialize in onCreate; clearing the holder makes
		// getMyActivity return null afterwards.
		IntegraDBConnector.CloseDbConnection();
		getConfig().theHolder  = null;
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		getConfig().theHolder  = this;
		
		Intent inpIntent = getIntent();
		Bundle inpExtras = inpIntent.getExtras();
		
		if(inpExtras != null)
		{
			// Only the first id in EXTRA_APPWIDGET_IDS is used; with no extras or no array,
			// widgetID stays 0.
			int[] allWidgetIds = inpIntent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
			widgetID =  (allWidgetIds != null  ?  allWidgetIds[0] : 0);
		}
		
		// finish() only schedules the close, so the rest of onCreate still runs.
		if (widgetID == 0) {
			finish();
		}
		
		resIntent = new Intent(this.getApplicationContext(),ABCWidgetProvider.class);
		resIntent.setAction(ABCWidgetProvider.ACTION_DOCSET_CHANGED);
		resIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { widgetID });
		// Cancelled is the default result, so leaving with back or through an error reports no
		// configuration.
		this.setResult(RESULT_CANCELED, resIntent );
		
		try{
		
			// Fixed ids choose the widget collection, group and section; WidgetDocFragment lists
			// the documents of that section.
			IntegraDBConnector.Initialize();
			WidgetConfigActivity.setCollection("WIDGET");
			
			WidgetConfigActivity.setWorkGroup("W_INFOGROUP");

			WidgetConfigActivity.setWorkSection("W_INFO24");
		}
		catch( Exception ex ){
			new SQLiteException( ex.getMessage() );
			this.finish();
		}

		// The behind view holds the document list, and the front view holds the link list of the
		// chosen document.
		setBehindContentView(R.layout.menu_frame);
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.menu_frame, this.getLeftFragment())
		.commit();
		
	
		// customize the SlidingMenu
		SlidingMenu sm = this.getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(
		SlidingMenu.TOUCHMODE_FULLSCREEN
			);
	
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		getSlidingMenu().setMode(SlidingMenu.LEFT);
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	
		// The content fragment is stored in the shared config so that updateContent can find and
		// refresh it.
		getConfig().mContent =  new WidgetLinkFragment();
		setContentView(R.layout.content_frame);
		this.getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.content_frame, getConfig().mContent)
		.commit();

		
	}
	
	
	protected Fragment getLeftFragment() {
		theConfig.mLeft = new WidgetDocFragment();
		return theConfig.mLeft;
	}

	
	/**
	 * A showOn of 0 or more refreshes the current link list in place, while a negative value
	 * replaces it with a new WidgetLinkFragment; the values 1 and -1 also close the sliding menu.
	 * Example: a document click passes 1, so the links reload and the content slides into view.
	 * Only a WidgetLinkFragment content is handled.
	 */
	public void updateContent(int showOn) {
		try {

			if (theConfig.mContent != null) {
				if (theConfig.mContent instanceof WidgetLinkFragment) {
					if (showOn >= 0) {
					WidgetLinkFragment doclistFragment = (WidgetLinkFragment) theConfig.mContent;
					if (doclistFragment != null)
						doclistFragment.UpdateDocumentLinkList();
					}
					else {
						theConfig.mContent = new WidgetLinkFragment();
						getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, theConfig.mContent).commit();
					}
				}
			}
			if ((showOn == 1) || (showOn == -1))
				getSlidingMenu().showContent();
		} catch (Exception e) {

			Toast toast = Toast.makeText(this, "Content Updating Exception",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
	

	/**
	 * A flagOK of 0 reports a cancelled configuration with the given docId. Any other value
	 * reports the work document's id instead (docId is unused then), passes that document to
	 * WIDGET.SettingWidgetInfo and packs the links into cells. Either way the intent is broadcast
	 * and the activity finishes; an exception just finishes with the last result set.
	 */
	public void updateCurrentWidgetInfo(long flagOK, long docId) {
		try {		
			if (flagOK == 0) {
				
					this.resIntent.putExtra(ABCActivityConfig.WIDGET_CONFIGURATED, 0);
					this.resIntent.putExtra("CONFIG", docId);
					this.setResult(RESULT_CANCELED, resIntent);
					
					
			} else {

				resIntent.putExtra(ABCActivityConfig.WIDGET_CONFIGURATED, 1);
				resIntent.putExtra("CONFIG", WidgetConfigActivity.getWorkDocument().id);
				
				
				WIDGET.SettingWidgetInfo(WidgetConfigActivity.getWorkDocument().Name, WidgetConfigActivity.getWorkDocument().Description, this.widgetID, WidgetConfigActivity.getWorkDocument().id, WidgetConfigActivity.getWorkDocument().ResourceIconIDX);
				WidgetCells WiCells = new WidgetCells(widgetID, WidgetConfigActivity.getWorkDocument().Name,WidgetConfigActivity.getWorkDocument().Description);
				
				// Cell index k is the link's position in DocLinks, not in the on-screen list,
				// which also holds type headers.
				for ( int k = 0;k < DocLinks.size();k++ ){
					WidgetCellInfo WiInfo = new WidgetCellInfo(
							k,
							DocLinks.get(k).getTitle(),
							DocLinks.get(k).getLinkUrl(),
							DocLinks.get(k).FileLink,
							DocLinks.get(k).FileType,
							DocLinks.get(k).getIconRes()
							);
					WiCells.add(WiInfo);
				}

				resIntent.putExtra(ABCActivityConfig.WIDGET_CELL_DATA, WiCells);
				setResult(RESULT_OK, resIntent);

			}

			// The intent names ABCWidgetProvider as its component, so the broadcast goes to it as
			// well as being returned as the result.
			getApplicationContext().sendBroadcast(resIntent);
			this.finish();
		} catch (Exception e) {
			finish();
		}

	}
	
	
	/**
	 * No items are inflated, so the options menu stays empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	  /**
	   * Receives results from DocCommandActivity, which is started by WidgetLinkFragment. The
	   * request code is not checked: only an OK result whose OBJECT_CLASS contains DOCLINK goes
	   * on.
	   */
	  @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		  
		  try{
			if ( (data == null) || (data.getExtras() == null) || (resultCode != RESULT_OK) || !data.hasExtra("OBJECT_CLASS") )
				return ;
			if (!data.getExtras().getString("OBJECT_CLASS").contains("DOCLINK") )
				return;
		  }
		  
			catch( Exception ex ){
				Toast toast = Toast.makeText(this, "Uncorrect operation!",Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return ;
			}
			
			try{
				// updateContent(1) reloads the links of the work document and shows the content
				// panel.
				updateContent(1);
				
			} catch (Exception ex ){

			}
			
		}
	
}
