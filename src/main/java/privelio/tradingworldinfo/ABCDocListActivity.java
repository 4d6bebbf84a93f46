/*
 * Lists the documents of a chosen section and the links of a chosen document on a two-page
 * ViewPager, with a sliding menu of sections behind it. Static fields hold the selected group,
 * section, document and link, and the static setters and the fragments share them. The action bar
 * drop-down list changes with the page. Each choice sets DOCUMENT_OPERATION_CODE and calls
 * MakeExternalIntentOperation, which opens a picker, the camera, the web editor or a confirmation
 * dialog. onActivityResult then reads that code to create or update a DOCUMENT or DOCLINK record
 * and rebuilds the pages.
 */
package privelio.tradingworldinfo;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.util.ArrayList;

import privelio.abcbase.IntentUtils;
import privelio.db_listview.ABCDBList;
import privelio.dbintegra.DBTable;
import privelio.dbintegra.DOCLINK;
import privelio.dbintegra.DOCUMENT;
import privelio.dbintegra.SECTGROUP;
import privelio.dbintegra.SECTION;

public class ABCDocListActivity extends SlidingFragmentActivity implements ActionBar.OnNavigationListener
{ 
/**
 * Indexed by ViewPager position; onPageSelected checks the position against the array length
 * before using it as a title.
 */
static String PageTitles[] = null;
ViewPager theViewPager;
/**
 * Mode of the operation in progress (create or update, document or link); onNavigationItemSelected
 * sets it before launching, and onActivityResult reads it when the result comes back.
 */
public static int DOCUMENT_OPERATION_CODE=0;

// GLOBAL DATA
 private static DOCUMENT theSelectedDocument;
 private static SECTION theSelectedSection;
 private static DOCLINK theSelectedLink;
 private static SECTGROUP theMasterGroup=null;
 
//// THIS ACTIVITY CONFIGURATION and DATA
 public static ABCActivityConfig theConfig=null;
 /**
  * Created on first use; the constructor and onCreate both store this activity as theHolder, so
  * static code and listeners can reach the live activity.
  */
 public static ABCActivityConfig getConfig() {
		if(theConfig==null) theConfig=new ABCActivityConfig();
		return theConfig; }
 
 public ABCDocListActivity() {getConfig().theHolder=this;}
 
 /**
  * Gives null once onDestroy has cleared theHolder, or if no config exists yet.
  */
 public static ABCDocListActivity getMyActivity(){
    return (theConfig!=null && theConfig.theHolder!=null ? (ABCDocListActivity)theConfig.theHolder: null);}

 /**
  * On first use it falls back to the group chosen in TRDMainActivity; the value stays cached until
  * setSelectedSection switches groups or onDestroy clears it.
  */
 public static SECTGROUP getSelectedGroup(){if(theMasterGroup==null) theMasterGroup=TRDMainActivity.getSelectedGroup();return theMasterGroup;}
 /**
  * Any section change drops the selected document. ALL_SELECTED_DOC means no section, and the list
  * shows only selected documents. Otherwise the group is reloaded only when the section belongs to
  * a different group id than the cached one, so moving between sections of one group keeps the
  * decoded bitmap.
  */
 public static void setSelectedSection(long theSectionId){
	 	 theSelectedDocument=null;
	 	 if(theSectionId==ABCActivityConfig.ALL_SELECTED_DOC)
	 	 {theSelectedSection=null;DocListFragment.showOnlySelected=true;}
	     else
	 	 {theSelectedSection=SECTION.select(theSectionId);DocListFragment.showOnlySelected=false;
	 	  if(theSelectedSection!=null && 
	 		(theMasterGroup==null  ||  theMasterGroup.id!=theSelectedSection.groupId)
	 		 )
	 	  { theMasterGroup=SECTGROUP.select(theSelectedSection.groupId);
		   // A photo that is null or shorter than 10 bytes gets the default icon; a decode failure
		   // is swallowed, so the group then has neither bitmap nor icon set here.
		   if(theMasterGroup.Photo!=null && theMasterGroup.Photo.length>=10)
	 		 {try{
	 			 theMasterGroup.setBitmap(DBTable.convertByteArrayToBitmap(theMasterGroup.Photo));
	 		 }catch(Exception ed){}}else
	 		 {theMasterGroup.setIconRes(R.drawable.docset);}
	 	  }
	     }
		}
 public static SECTION getSelectedSection(){return theSelectedSection;}
 
 /**
  * After deletions, callers pass -1 here to move the selection off the removed record.
  */
 public static void setSelectedDocument(long theDocId){theSelectedDocument=DOCUMENT.select(theDocId);}
 public static DOCUMENT getSelectedDocument(){return theSelectedDocument;}
 
 
 
 
 public ABCDBList<DOCLINK> DocLinks=null;
 DOCLINK link_prev,link_next;
 
 /**
  * Linear scan of DocLinks that also records the neighbours of the match. Example: links with ids
  * 5, 7, 9 and theDocId 7 give prev 5 and next 9; for 5, prev is null. With no match, all three
  * are null. When DocLinks is null it returns before clearing, so the selection and neighbours
  * keep their earlier values.
  */
 public DOCLINK FindNearestLinksById(long theDocId){
 if(DocLinks==null) return null;
 theSelectedLink=null;
 link_prev=link_next=null;
 for (int i=0;i<DocLinks.size();i++)
 {if (DocLinks.get(i).id==theDocId)
	  {theSelectedLink=DocLinks.get(i);
      link_prev=(i>0? DocLinks.get(i-1): null);
      link_next=(i< DocLinks.size()-1? DocLinks.get(i+1): null);
      	break;
      }  
 }
 return theSelectedLink;
}
 public DOCLINK SelectLinkById(long theDocId){return FindNearestLinksById(theDocId);}
 /**
  * Both run the full search first, so each call also replaces the selected link.
  */
 public DOCLINK FindPrevOfId(long theDocId)	 {FindNearestLinksById(theDocId);return link_prev;}
 public DOCLINK FindNextOfId(long theDocId)	 {FindNearestLinksById(theDocId);return link_next;}
 /**
  * Sets the link object directly, without a database lookup; setSelectedLink below loads it by id
  * instead.
  */
 public static void SelectLink(DOCLINK wrkLink)	{theSelectedLink=wrkLink;}
 public static void setSelectedLink(long theDocLinkId){theSelectedLink=DOCLINK.select(theDocLinkId);}
 public static DOCLINK getSelectedLink(){return theSelectedLink;}
 
 
 
//// FRAGMENTS CLASS //////////////////////////////////////////////////////////////////	
 private static ArrayList<Fragment> mFragments = null;
 
/**
 * Page 0 is the document list and page 1 the link album; the constructor also replaces the
 * fragment references in theConfig, so it needs getConfig to have run already.
 */
public class DocPagerAdapter extends FragmentPagerAdapter
{
	public DocPagerAdapter(FragmentManager fm){
		super(fm);
		if (mFragments == null) {
			mFragments = new ArrayList<Fragment>();
		} else {
			mFragments.clear();}
		theConfig.mContent = new DocListFragment();
		theConfig.mRight = new DocAlbomFragment();
		theConfig.mRight1 = null;
		mFragments.add(theConfig.mContent);
		mFragments.add(theConfig.mRight);
	}
	@Override
	public int getCount() {
		return mFragments.size();
	}
	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}
                                  }

 
@Override
protected void onRestart(){super.onRestart(); if(ABCCollectionViewer.isQuit) finish();}

@Override
public void onDestroy(){super.onDestroy();
	theConfig.theHolder=null;
	theMasterGroup=null;
    if(mFragments !=null) mFragments.clear();
}

@Override
public void onBackPressed() {
	// Back steps one page left, and only leaves the activity from page 0.
	int pageNo=theViewPager.getCurrentItem();
	if(pageNo!=0){theViewPager.setCurrentItem(pageNo-1);}else
	{finish();}
}
///// INIT ACTIVITY
@Override
public void onCreate(Bundle savedInstanceState) {
	// The holder is registered and old fragment pointers are cleared before anything else runs.
	// The theme is set before super.onCreate, as Android needs for it to take effect.
	getConfig().theHolder=this;
	getConfig().setNullFragmentPointers();
	setTheme(TRDMainActivity.THEME);
	super.onCreate(savedInstanceState);
	setBehindContentView(R.layout.menu_frame);
	PageTitles=new String[]{"page: 1..","page: .2.","page: ..3"};
	setTitle(PageTitles[0]);
	
		// A themed context makes the spinner rows match the action bar style.
		Context context = getActionBar().getThemedContext();
	// listA holds the document create operations for page 0, listC the link create operations for
	// page 1, and listD the link edit operations for page 2. curMenuList records which one is
	// installed, so onNavigationItemSelected can tell which menu a position belongs to.
	listA=ArrayAdapter.createFromResource(context,R.array.docmenu_create_operations,R.layout.sherlock_spinner_item);
	 listA.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
	listC=ArrayAdapter.createFromResource(context,R.array.doclink_create_operations,R.layout.sherlock_spinner_item);
	 listC.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
	listD=ArrayAdapter.createFromResource(context,R.array.doclink_edit_operations,R.layout.sherlock_spinner_item);
	 listD.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
	getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
	getActionBar().setListNavigationCallbacks(listA,this);
	getActionBar().setDisplayHomeAsUpEnabled(true);
	curMenuList=listA;
	
	setBehindContentView(R.layout.menu_frame); 
	// The behind view of the sliding menu holds the section list; getLeftFragment also records it
	// for UpdateLeftFragment.
	getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame,getLeftFragment()).commit();
	SlidingMenu sm=getSlidingMenu();
	sm.setShadowWidthRes(R.dimen.shadow_width);
	sm.setShadowDrawable(R.drawable.shadow);
	sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
	sm.setFadeDegree(0.35f);
	// Full-screen touch on page 0 lets a swipe anywhere open the menu. onPageSelected switches to
	// margin mode on later pages so that swipes move the pager instead.
	sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	getActionBar().setDisplayHomeAsUpEnabled(true);
	theViewPager = new ViewPager(this);
	// FragmentPagerAdapter tags its fragments with the container id, so the ViewPager made in code
	// needs a fixed id.
	theViewPager.setId("VP".hashCode());
	theViewPager.setAdapter(new DocPagerAdapter(getSupportFragmentManager()));
	theViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	@Override
	public void onPageScrollStateChanged(int state) {}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	@Override
	public void onPageSelected(int position) {
		// Each page swap installs that page's drop-down list and title and updates curMenuList to
		// match.
		if(position<PageTitles.length) theConfig.theHolder.setTitle(PageTitles[position]);
		switch(position){
		case 0 :	getActionBar().setListNavigationCallbacks(listA, (ABCDocListActivity) theConfig.theHolder);getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);curMenuList=listA;
			break;
		case 1 :	getActionBar().setListNavigationCallbacks(listC, (ABCDocListActivity) theConfig.theHolder);curMenuList=listC;
			break;
		case 2 :	getActionBar().setListNavigationCallbacks(listD, (ABCDocListActivity) theConfig.theHolder);curMenuList=listD;
			break;
			}
		if(position>0) {getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);}
		                                         }
                                 });
	
	setContentView(theViewPager);
	// Page 0 is shown first, with full-screen menu touch, to agree with the listA menu installed
	// above.
	theViewPager.setCurrentItem(0);
	getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
}

ArrayAdapter<CharSequence> curMenuList;
ArrayAdapter<CharSequence> listA;
ArrayAdapter<CharSequence> listC;
ArrayAdapter<CharSequence> listD;

@Override
//Menu Item Selected in Action Bar Menu 
public boolean onNavigationItemSelected(int itemPosition, long itemId) {
	DOCUMENT_OPERATION_CODE=0;
	// Without a selected section, only the header entry at position 0 is allowed; any other choice
	// is reset and a toast is shown.
	if(curMenuList==listA){if(theSelectedSection==null && itemPosition>0)	{
		getActionBar().setSelectedNavigationItem(0);
		 Toast toast=Toast.makeText(this,"SelectMode Limitations!", Toast.LENGTH_SHORT); toast.setGravity(Gravity.CENTER, 0, 0);	toast.show();
		 return true;}
	DOCUMENT_OPERATION_CODE=ABCActivityConfig.REQUEST_CREATE_DOCUMENT;
	// Mapping for listA: 1 is the gallery image, 2 the camera, 3 becomes 20 (an album document
	// made directly) and 5 becomes 8 (delete all); other positions do nothing.
	switch(itemPosition){
    case 1: MakeExternalIntentOperation(1 );break;
    case 2: MakeExternalIntentOperation(2 );break;
    case 3: MakeExternalIntentOperation(20 );break;
    case 5: MakeExternalIntentOperation(8 ); // delete all documents of the section
    }}else if(curMenuList==listC)
    {DOCUMENT_OPERATION_CODE=ABCActivityConfig.REQUEST_CREATE_DOCLINK;
     // listC positions are operation numbers, except 8, which becomes 9 (delete document); for
     // example position 4 is the web link.
     if(itemPosition==8)
     {MakeExternalIntentOperation(9 );}else{
     MakeExternalIntentOperation(itemPosition );}
     }
    else if(curMenuList==listD)
     {DOCUMENT_OPERATION_CODE=ABCActivityConfig.REQUEST_UPDATE_DOCLINK;
      // listD adds 30: position 1 gives 31 (open URL), 2 gives 32 (gallery), 3 gives 33 (camera)
      // and 4 gives 34 (delete link).
      MakeExternalIntentOperation(itemPosition+30 );}
    
	// Returning the drop-down to its header lets the same entry be picked again.
	getActionBar().setSelectedNavigationItem(0);
	return true;
}

//// MAKE EXTERNAL IMAGE OPERATION
private Uri theOutputImageFileUri;private File theOutputImageFile;
@Override
protected void onSaveInstanceState(Bundle outState) {
super.onSaveInstanceState(outState);
// The camera's output file is kept while the camera is open, for a screen made again meanwhile.
if(theOutputImageFile!=null) outState.putString("OutputImageFile",theOutputImageFile.getPath());
}
@Override
protected void onRestoreInstanceState(Bundle savedInstanceState) {
super.onRestoreInstanceState(savedInstanceState);
// Both the File and its Uri are rebuilt, because the camera branch of onActivityResult reads both.
if(savedInstanceState.containsKey("OutputImageFile")){theOutputImageFile=new File(savedInstanceState.getString("OutputImageFile"));
theOutputImageFileUri=Uri.fromFile(theOutputImageFile);}
}
/**
 * Operation numbers: 8, 9 and 34 ask for confirmation; 4 creates a web link; 31 opens the link
 * URL; 1 and 32 pick an image; 2 and 33 use the camera; 3 is audio, 6 text, 7 any file and 5
 * video; 20 adds an album. Unknown numbers do nothing. Results are routed by request code and by
 * the static DOCUMENT_OPERATION_CODE, not by the intent extra.
 */
public void MakeExternalIntentOperation(int choiceId){
switch(choiceId)
{case 9  : DIALOG_COMMANDID=DIALOG_DELETE_DOCUMENT; showDialog(DIALOG_DELETE_DOCUMENT);
		   break;
case 8  : DIALOG_COMMANDID=DIALOG_DELETE_ALL_DOCS; showDialog(DIALOG_DELETE_ALL_DOCS);
		   break;	   
case 4  : //DOCLINK WEB
// A link with a placeholder address is saved first and becomes the selected link, so the web
// editor opens on an existing record by document id and link id.
if(getSelectedDocument()!=null && DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_CREATE_DOCLINK)
	{String addr="http://www.google.com";
     makeNewDocLink(addr,"!NEWLINK","web",addr,addr,15);///WEB
	 LinkWebEditActivity.prepareDocLinksAndLoad(getSelectedLink().docId,getSelectedLink().id);
	 Intent weblinkintent=new Intent(ABCDocListActivity.this,LinkWebEditActivity.class);
	 weblinkintent.putExtra("REQUESTED_OPERATION_CODE",DOCUMENT_OPERATION_CODE);
	 startActivityForResult(weblinkintent,WEB_LINK_REQUEST_CODE);
	}
          break;
case 31 : //GO TO LINK URL
{
    DOCLINK theLink=getSelectedLink();
	if (theLink != null) { 
	  // Parse errors, or no app able to view the URL, are swallowed, so the tap does nothing.
	  try{ Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(theLink.UriLink));
          startActivity(intent);} catch(Exception e){}
	}
      }break;
case 1:case 32:
      {Intent image_intent = new Intent(Intent.ACTION_GET_CONTENT);
	   image_intent.setType("image/*");
  	   image_intent.putExtra("REQUESTED_OPERATION_CODE",DOCUMENT_OPERATION_CODE);
	   startActivityForResult(Intent.createChooser(image_intent, "Select Picture"),IMAGE_GALLERY_REQUEST_CODE);
      }break;
case 2:case 33:{
           // The camera returns no data intent, so the target file and its Uri are kept in fields
           // for onActivityResult and saved across recreation.
           theOutputImageFile=ABCActivityConfig.createImageFile();
           theOutputImageFileUri=Uri.fromFile(theOutputImageFile);
           Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
           cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, theOutputImageFileUri);
           cameraIntent.putExtra("REQUESTED_OPERATION_CODE",DOCUMENT_OPERATION_CODE);
           startActivityForResult(Intent.createChooser(cameraIntent, "Make Picture"),IMAGE_CAPTURE_REQUEST_CODE);
              }break;
case 3:{Intent audio_intent = new Intent(Intent.ACTION_GET_CONTENT);
	   audio_intent.setType("audio/*");
	   audio_intent.putExtra("REQUESTED_OPERATION_CODE",DOCUMENT_OPERATION_CODE);
	   startActivityForResult(Intent.createChooser(audio_intent, "Select Audio"),AUDIO_INTENT_REQUEST_CODE);
   }break;
case 6: {Intent audio_intent = new Intent(Intent.ACTION_GET_CONTENT);
	   audio_intent.setType("text/plain");
	   audio_intent.putExtra("REQUESTED_OPERATION_CODE",DOCUMENT_OPERATION_CODE);
	   startActivityForResult(Intent.createChooser(audio_intent, "Select Text"),TEXT_INTENT_REQUEST_CODE);
   }break;
case 7: {Intent audio_intent = new Intent(Intent.ACTION_GET_CONTENT);
	   audio_intent.setType("*/*");
	   audio_intent.putExtra("REQUESTED_OPERATION_CODE",DOCUMENT_OPERATION_CODE);
	   startActivityForResult(Intent.createChooser(audio_intent, "Select File"),FILE_INTENT_REQUEST_CODE);
   }break;
case 5: {Intent video_intent = new Intent(Intent.ACTION_GET_CONTENT);
		   video_intent.setType("video/*");
		   video_intent.putExtra("REQUESTED_OPERATION_CODE",DOCUMENT_OPERATION_CODE);
		   startActivityForResult(Intent.createChooser(video_intent, "Select Video"),VIDEO_INTENT_REQUEST_CODE);
	   }break;
// Adds an empty ALBUM document to the selected section without any external app, rebuilds the
// pages, then selects the new document.
case 20: {long newdocId=DOCUMENT.addDocument(getSelectedSection().id,getSelectedSection().userId,"ALBUM","","",17L);
          updateContent(0);
          setSelectedDocument(newdocId);
		 }break;
case 34:	DIALOG_COMMANDID=DIALOG_DELETE_LINK; showDialog(DIALOG_DELETE_LINK);break;
	
}
}

protected Fragment getLeftFragment() {
	// Each call builds a new SectionListFragment and records it, so UpdateLeftFragment refreshes
	// the one that is shown.
	theConfig.mLeft =new SectionListFragment();return theConfig.mLeft;}

protected void UpdateLeftFragment(){
	if(theConfig.mLeft!=null && theConfig.mLeft instanceof SectionListFragment)
	{((SectionListFragment)theConfig.mLeft).RefreshSectionList(); } 
}


/**
 * Setting a new adapter rebuilds both fragments. Only showPage 1 also returns to page 0 and closes
 * the menu; 0 and -1 just rebuild.
 */
public void updateContent(int showPage) {
	theViewPager.setAdapter(new DocPagerAdapter(getSupportFragmentManager()));
	if(showPage==1 ){setTitle(PageTitles[0]);
	theViewPager.setCurrentItem(0);
	getSlidingMenu().showContent(); }
}
public void updateRight(int showPage) {
	// Rebuilds both pages, then reloads the album fragment. Any nonzero showPage, including -1
	// from makeNewDocLink, moves to page 1.
	theViewPager.setAdapter(new DocPagerAdapter(getSupportFragmentManager()));
	((DocAlbomFragment)theConfig.mRight).RefreshDataInForm();
	if(showPage!=0) {setTitle(PageTitles[1]);theViewPager.setCurrentItem(1);}
}

/**
 * onActivityResult routes results by these codes, so each must be distinct.
 */
private static final int IMAGE_CAPTURE_REQUEST_CODE=100;
private static final int IMAGE_GALLERY_REQUEST_CODE=110;
private static final int AUDIO_INTENT_REQUEST_CODE=120;
private static final int WEB_LINK_REQUEST_CODE=130;
private static final int TEXT_INTENT_REQUEST_CODE=150;
private static final int FILE_INTENT_REQUEST_CODE=160;
private static final int VIDEO_INTENT_REQUEST_CODE=140;

@Override
@SuppressWarnings("deprecation")
public void onActivityResult(int requestCode, int resultCode, Intent data) {
// The page is read before any handler rebuilds the adapter, because several refreshes depend on
// which page the user was on.
int SelectedPageNo=theViewPager.getCurrentItem();

long date1=0;
	// The document is taken before makeNewDoc can change the selection; date1 stays 0 for every
	// new document.
	final DOCUMENT wrkDoc=getSelectedDocument();

	if(resultCode==RESULT_OK)
	{try{
	 if(requestCode==IMAGE_CAPTURE_REQUEST_CODE)
	 {//// ADD TO PICTURE GALLERY
	  // The broadcast asks the media scanner to index the new photo so other gallery apps list it.
	  Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      mediaScanIntent.setData(theOutputImageFileUri);
      this.sendBroadcast(mediaScanIntent);
      
      String FilePath=theOutputImageFile.getAbsolutePath();
      String UriString=theOutputImageFileUri.toString();
      
      
      if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_CREATE_DOCUMENT)
      {makeNewDoc("camera",FilePath,UriString,"image",date1,FilePath,"","");
      }else if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_UPDATE_DOCUMENT)
      {if(wrkDoc==null) return;
       // If the document's own type is image, the photo replaces its main file and image link;
       // otherwise it is attached only as the document's picture. The audio and web branches below
       // follow the same rule.
       if(wrkDoc.FileType.contains("image")){wrkDoc.UpdateFileLinks(FilePath,UriString,wrkDoc.FileType,FilePath,wrkDoc.AudioLink,wrkDoc.WebLink);}
       else
       {wrkDoc.UpdateImageLink(FilePath);}
       if(SelectedPageNo==0) updateContent(0);
      }else if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_CREATE_DOCLINK) ////LINK
	  {makeNewDocLink("Camera","","image",FilePath,UriString,0);////IMAGE
	  }else if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_UPDATE_DOCLINK)
     {//// EDITED LINK
     getSelectedLink().FileType="image";
     getSelectedLink().FileLink=FilePath;
     getSelectedLink().UriLink=UriString;
     getSelectedLink().Update();
     }           }
	 
 // Gallery and video results share one branch: the Uri comes from the intent, and the path is
 // resolved through ABCActivityConfig.getPath.
 if(data!=null && (requestCode==IMAGE_GALLERY_REQUEST_CODE || requestCode==VIDEO_INTENT_REQUEST_CODE))
{Uri selectedImageUri = data.getData();String UriString = selectedImageUri.toString();
String FilePath=ABCActivityConfig.getPath(selectedImageUri);
if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_CREATE_DOCUMENT)
{if (requestCode==IMAGE_GALLERY_REQUEST_CODE)
{makeNewDoc("foto",FilePath,UriString,"image",date1,FilePath,"","");}
if (requestCode==VIDEO_INTENT_REQUEST_CODE )
{makeNewDoc("video",FilePath,UriString,"video",date1,"","","");}}
if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_UPDATE_DOCUMENT)
{if(wrkDoc==null) return;
 if (requestCode==IMAGE_GALLERY_REQUEST_CODE )
 {try{
 if(wrkDoc.FileType.contains("image")){wrkDoc.UpdateFileLinks(FilePath,UriString,wrkDoc.FileType,FilePath,wrkDoc.AudioLink,wrkDoc.WebLink);}
 else
 {wrkDoc.UpdateImageLink(FilePath);}
 }catch(Exception ed){}
// On page 0, updateContent(1) rebuilds the list and brings the content back in front of the menu.
if(SelectedPageNo==0) updateContent(1);}

if(requestCode==VIDEO_INTENT_REQUEST_CODE ){wrkDoc.UpdateFileLink(FilePath,UriString,"video");}
}else if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_CREATE_DOCLINK)
{if (requestCode==VIDEO_INTENT_REQUEST_CODE )
    {makeNewDocLink("Video","","video",FilePath,UriString,19);//// VIDEO 
	}else
	{makeNewDocLink("Pict","","image",FilePath,UriString,0);} ///// PICTURE
}else if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_UPDATE_DOCLINK)
{getSelectedLink().FileType="image";
 getSelectedLink().FileLink=FilePath;
 getSelectedLink().UriLink=UriString;
 getSelectedLink().Update();}
}


if(requestCode==AUDIO_INTENT_REQUEST_CODE && data!=null )
{Uri selectedImageUri = data.getData();String UriString = selectedImageUri.toString();
 String FilePath=ABCActivityConfig.getPath(selectedImageUri);
	if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_CREATE_DOCUMENT)
	{makeNewDoc("audio",FilePath,UriString,"audio",date1,"",FilePath,""); // AUDIO
	}
	if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_UPDATE_DOCUMENT)
   {try{
	   // Audio goes into the audio slot of UpdateFileLinks, and the image and web links are kept.
	   if(wrkDoc.FileType.contains("audio")){wrkDoc.UpdateFileLinks(FilePath,UriString,wrkDoc.FileType,wrkDoc.ImageLink,FilePath,wrkDoc.WebLink);}
	   else
	   {wrkDoc.UpdateAudioLink(FilePath);}}catch(Exception ed){}
	}
    if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_CREATE_DOCLINK)
	{makeNewDocLink("Sound","","audio",FilePath,UriString,18); //// AUDIO
	}
}




/*---    WEB SELECTED and RETURNED ---*/
if(requestCode==WEB_LINK_REQUEST_CODE)
{
 // The web editor's result carries no data; the URL and page title are read from
 // LinkWebEditActivity's static getters, so this branch runs even when data is null.
 String UriString=LinkWebEditActivity.getLastUrl(); 
 String pageTitle=LinkWebEditActivity.getPageTitle();
 if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_CREATE_DOCUMENT)
 {makeNewDoc("web",UriString,UriString,"web",date1,"","",UriString); //WEB 
 }
 if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_UPDATE_DOCUMENT)
 {try{
	 	if(wrkDoc.FileType.contains("web")){wrkDoc.UpdateFileLinks(UriString,UriString,wrkDoc.FileType,wrkDoc.ImageLink,wrkDoc.AudioLink,UriString);}
	 	else
		  {wrkDoc.UpdateWebLink(UriString);} }catch(Exception ed){}
 }
 if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_CREATE_DOCLINK)
{makeNewDocLink(UriString,pageTitle,"web",UriString,UriString,15); ////WEB 
}
}
if(requestCode==TEXT_INTENT_REQUEST_CODE && data!=null)
{Uri selectedImageUri = data.getData();String UriString = selectedImageUri.toString();
 String FilePath=ABCActivityConfig.getPath(selectedImageUri);
	if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_CREATE_DOCUMENT)
	{makeNewDoc("text",FilePath,UriString,"text",date1,"","",""); /// TEXT 
	}
	if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_UPDATE_DOCUMENT)
   {wrkDoc.UpdateFileLink(FilePath,UriString,"text");}
    if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_CREATE_DOCLINK)
	{makeNewDocLink("Text","","text",FilePath,UriString,14); //// TEXT 
	} 
}

if(requestCode==FILE_INTENT_REQUEST_CODE && data!=null)
{Uri selectedImageUri = data.getData();String UriString = selectedImageUri.toString();
 String FilePath=ABCActivityConfig.getPath(selectedImageUri);
	if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_CREATE_DOCUMENT)
	{makeNewDoc("File",FilePath,UriString,"file",date1,"","",""); /// FILE 
	}
	if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_UPDATE_DOCUMENT)
   {wrkDoc.UpdateFileLink(FilePath,UriString,"file");}
    if (DOCUMENT_OPERATION_CODE==ABCActivityConfig.REQUEST_CREATE_DOCLINK)
	{makeNewDocLink(IntentUtils.getFileName(FilePath),"","file",FilePath,UriString,52); //// FILE 
	}
    
}

{if(data!=null){if(data.hasExtra("OBJECT_CLASS")){String objclass=data.getExtras().getString("OBJECT_CLASS");
            if (objclass.contains("DOCUMENT") && SelectedPageNo==0) {updateContent(-1);}
            else
            {if (objclass.contains("SECTION")) {try{UpdateLeftFragment();
             ABCActivityConfig.EXTERNAL_REFRRESH_ON=1;
             Intent out = new Intent();
    	     out.putExtra("ResfreshON", 1);
	         setResult(RESULT_OK, out);}catch(Exception de){
    	   	 Intent out = new Intent();
    	     out.putExtra("ResfreshON", 1);
	         setResult(RESULT_OK, out);}
            }else {if (objclass.contains("DOCLINK"))
                  {try{updateRight(-1);}catch(Exception dr){}
                  }
                 }
            }}}
}
		
	}catch(Exception ed)
  {Toast toast=Toast.makeText(this,"Uncorrect Selection Method!", Toast.LENGTH_LONG); toast.setGravity(Gravity.CENTER, 0, 0); toast.show();
   return;}
}

// Clearing the mode keeps a later result from being handled as the operation just finished.
DOCUMENT_OPERATION_CODE=0;
} //// END ON ACTIVITY RESULT

// -------------------------------------------------------------------

public void makeNewDoc(String doc_name,String docFileLink,String docUriLink,String docType,long docdate,String docImageLink,String docAudioLink,String docWebLink)
{long newId=DOCUMENT.addDocument(0L, theSelectedSection.id, theSelectedSection.userId, doc_name,"", docFileLink, docUriLink, docType, docdate, docImageLink, docAudioLink, docWebLink);
updateContent(0);
setSelectedDocument(newId);
}

public long makeNewDocLink(String doclink_name,String doclink_descr,String doclink_type,String doclink_filelink,String doclink_uricode,int iconIDX) {
 // Attaches the link to the selected document, which must exist, with 0.0f and the given icon
 // index. updateRight(-1) then shows page 1 before the new link is selected.
 long newId=DOCLINK.addLinkNoSuffix(getSelectedDocument().id,doclink_name, doclink_descr, doclink_type, doclink_filelink, doclink_uricode,0.0f,iconIDX);
 //// refresh doc linklist
 updateRight(-1);
 setSelectedLink(newId);
 return newId;                                  }


/// ------- DOCUMENT DELETE OPERATION --------/////

private static final int DIALOG_DELETE_ALL_DOCS=17;
/**
 * These values also serve as showDialog ids, so each kind of confirmation keeps its own cached
 * dialog.
 */
private static final int DIALOG_DELETE_DOCUMENT=22;
private static final int DIALOG_DELETE_LINK=25;

int DIALOG_COMMANDID;
@Override
protected Dialog onCreateDialog(int id) {
// Both buttons share myClickListener, and unknown ids get a generic message.
DIALOG_COMMANDID=id;
AlertDialog.Builder adb = new AlertDialog.Builder(this);
adb.setTitle(R.string.file_command_approve);
if(DIALOG_COMMANDID==DIALOG_DELETE_ALL_DOCS) {adb.setMessage(R.string.delete_approve_all);} else
  if(DIALOG_COMMANDID==DIALOG_DELETE_DOCUMENT) {adb.setMessage(R.string.file_delete_approve); } else
    if(DIALOG_COMMANDID==DIALOG_DELETE_LINK) {adb.setMessage(R.string.file_delete_approve); } else
{adb.setMessage(R.string.operation_unknown);}
adb.setIcon(R.drawable.edit_cancel_icon);
adb.setPositiveButton(R.string.yes, myClickListener);
adb.setNegativeButton(R.string.no, myClickListener);
return adb.create(); 
 }

/**
 * Only the positive button acts, according to DIALOG_COMMANDID. Deleting one document needs a
 * selected document, and deleting all needs a selected section. After a document deletion the list
 * is rebuilt on page 0; after a link deletion page 1 is rebuilt and shown.
 */
DialogInterface.OnClickListener myClickListener= 
		new DialogInterface.OnClickListener() 
{
@Override
public void onClick(DialogInterface dialog, int which) 
{
    switch (which)
   {// positive button pressed
    case Dialog.BUTTON_POSITIVE:
    	if(DIALOG_COMMANDID==DIALOG_DELETE_DOCUMENT && getSelectedDocument()!=null){
    		getSelectedDocument().delete();
    		setSelectedDocument(-1);
    	    updateContent(1);}
    	if(DIALOG_COMMANDID==DIALOG_DELETE_ALL_DOCS){
	    	SECTION.deleteAllSectionDocs(getSelectedSection().id);
            setSelectedDocument(-1);
	        updateContent(1);}
    	if(DIALOG_COMMANDID==DIALOG_DELETE_LINK){
    		if(getSelectedLink()!=null) {getSelectedLink().delete(); 
    										setSelectedLink(-1); updateRight(1);}
    	    
    	}
    	break;
    // negative button pressed
    case Dialog.BUTTON_NEGATIVE:
    	break;
    default: break;
}}};



}
