/*
 * Creates, edits or deletes one record of the local database from a small form screen, and lets
 * the user attach a picture to it. A caller sets the static item through setDbItem, then starts
 * the screen with extras for the command, object class, title, name, description and master id;
 * onCreate picks the layout and fills the fields from them. The OK button runs CreateNewItem or
 * UpdateItemData, and the delete button opens a confirmation dialog whose listener removes the
 * record. The action-bar list and the icon button start camera or gallery pickers, whose results
 * arrive in onActivityResult and are kept in FilePath or put on the item. After a change, any
 * other screen whose holder is set is told to refresh.
 */
package privelio.tradingworldinfo;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.Toast;

import java.io.File;

import privelio.dbintegra.COLLECTION;
import privelio.dbintegra.DBTable;
import privelio.dbintegra.DOCLINK;
import privelio.dbintegra.DOCUMENT;
import privelio.dbintegra.SECTGROUP;
import privelio.dbintegra.SECTION;

/**
 * Screen for one command on a DBTable item: REQUEST_CREATE creates a SECTION or SECTGROUP,
 * REQUEST_UPDATE edits the item held in dbItem, and dialog REQUEST_DELETE deletes it. Every result
 * carries REQUESTED_OPERATION_CODE and OBJECT_CLASS back so the caller knows which command ended.
 */
public class DocCommandActivity extends Activity implements ActionBar.OnNavigationListener {

	public static int DOCUMENT_OPERATION_CODE = 0;
	/**
	 * Static, so it is shared by every instance of this screen; callers set it through setDbItem
	 * before starting it, and CreateNewItem replaces it with the record it has just added.
	 */
	private static DBTable dbItem = null;

    /**
     * Clears the item first, so a null argument leaves none. Otherwise the record is looked up
     * again by table name and id through the other overload, and the passed object itself is not
     * kept.
     */
    public static void setDbItem(DBTable item ) {
    	dbItem =null;
    	if (item != null) setDbItem(item.TABLE_NAME,item.id);
    }	

    /**
     * Matches the table name exactly and case-sensitively. For example ("SECTION", 5) loads
     * SECTION.select(5). A name outside the five listed leaves dbItem null, and a null name throws
     * NullPointerException.
     */
    public static void setDbItem( String TableName, long id) {
    	dbItem =null;
    	if (TableName.equals("COLLECTION")) dbItem = COLLECTION.select(id);
    	else
    	if (TableName.equals("SECTGROUP")) dbItem = SECTGROUP.select(id);
    	else
    	if (TableName.equals("SECTION")) dbItem = SECTION.select(id);
    	else
    	if (TableName.equals("DOCUMENT")) dbItem = DOCUMENT.select(id);
    	else
    	if (TableName.equals("DOCLINK")) dbItem = DOCLINK.select(id);
    }	

	/**
	 * Request codes for the navigation list picks; the icon button uses REQUEST_PHOTOLINK.
	 */
	private int REQUEST_ICON_CAMERA = 1;
	private int REQUEST_ICON_GALERY = 2;
	private int REQUEST_ICON_DEFAULT = 3;

	/**
	 * Content URI string of the last picture picked with the icon button; only a DOCLINK keeps it,
	 * as its UriLink.
	 */
	private String UriPath = null;
	/**
	 * Local path of the last picture from any picker. CreateNewItem attaches it once the record
	 * exists.
	 */
	private String FilePath = null;
    /**
     * Camera output file and its URI, created when the camera is started and saved across
     * recreation in onSaveInstanceState.
     */
    private Uri theOutputImageFileUri;
    private File theOutputImageFile;
	
	private String theTitle;
	private String theName;
	private String theDescr;
	private EditText txtName;
	private EditText txtDescr;
	/**
	 * Guards the block in onCreate that fills the text fields; each new instance starts with it
	 * true.
	 */
	private boolean firstOne = true ;

	/**
	 * Parent id from the MasterId extra; only a new SECTION uses it.
	 */
	private long theMasterId;

	/**
	 * Command from the extras. It picks the layout and what OK does, and it is sent back in every
	 * result.
	 */
	private int THE_COMMAND = 0;
	private String THE_OBJECT_CLASS = "";
	/**
	 * Id of the dialog last built in onCreateDialog; myClickListener reads it to tell which dialog
	 * was confirmed.
	 */
	private int DIALOG_COMMANDID;
	AlertDialog.Builder adbPtr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that the window and action bar are built with
		// it.
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);	
		// List navigation fills from the doclink_edit_icon array, whose positions 0 to 3 are the
		// cases in onNavigationItemSelected, so the array order must match them.
		ArrayAdapter<CharSequence> list = ArrayAdapter.createFromResource(
				getActionBar().getThemedContext(),
				R.array.doclink_edit_icon, R.layout.sherlock_spinner_item);
		    list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		    getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		    getActionBar().setListNavigationCallbacks(list,this);
		    getActionBar().setDisplayHomeAsUpEnabled(true);
		                                                
		// getExtras() must not be null; starting this screen without extras throws here, outside
		// the try below.
		THE_COMMAND = getIntent().getExtras().getInt("REQUESTED_OPERATION_CODE");
	    THE_OBJECT_CLASS = getIntent().getExtras().getString("OBJECT_CLASS");	    
	    // A missing key gives a null string or 0 for MasterId; the empty catch ignores anything
	    // else thrown here.
	    try {
	    theTitle = getIntent().getExtras().getString("Title");
	    theName = getIntent().getExtras().getString("Name");
	    theDescr = getIntent().getExtras().getString("Description");
	    theMasterId = getIntent().getExtras().getLong("MasterId");
	    } catch (Exception e) {};
	    // Create and COLLECTION updates use yesno_dialog, and other updates use yesnodel_dialog;
	    // any other command sets no layout here.
	    if (THE_COMMAND == ABCActivityConfig.REQUEST_CREATE) {
	    	setContentView(R.layout.yesno_dialog);
	    } else {
	     if (THE_COMMAND == ABCActivityConfig.REQUEST_UPDATE) {
	    	 if (dbItem !=null)  { 
	    		 if (dbItem.TABLE_NAME.equalsIgnoreCase("COLLECTION") )
	    		      { setContentView(R.layout.yesno_dialog); } else {
		    	 setContentView(R.layout.yesnodel_dialog);
		    	 }
		 	    try {		    	 
	    		 // The star rating is hidden for tables other than DOCUMENT and DOCLINK. If the
	    		 // layout has no edDocStar view, the NullPointerException is caught and ignored.
	    		 if (!(dbItem.TABLE_NAME.startsWith("DOCUMENT") || dbItem.TABLE_NAME.startsWith("DOCLINK")) )
		    		 findViewById(R.id.edDocStar).setVisibility(View.INVISIBLE);
		    		 
	    		 } catch (Exception e) {};	    		 			    	 
	    	 }
		    // The rating is loaded from the item even when the bar is hidden.
		    RatingBar starBar = (RatingBar) findViewById(R.id.edDocStar);
			if (starBar !=null && dbItem != null)
				starBar.setRating(dbItem.StarLevel); 
	    }
	    } 
		setTitle(theTitle);
				
	    if (firstOne) {
	    	firstOne = false;
	    	txtName = (EditText) findViewById(R.id.edCmdName);
			// On create the name is only a hint, so the field starts empty; on update it is the
			// text to edit.
			if (txtName != null && THE_COMMAND == ABCActivityConfig.REQUEST_CREATE)
				txtName.setHint(theName);
			if (txtName != null && THE_COMMAND == ABCActivityConfig.REQUEST_UPDATE)
				txtName.setText(theName);

			txtDescr = (EditText) findViewById(R.id.edCmdDescr);	
			if (txtDescr != null)
			txtDescr.setText(theDescr);
	    };
		
	
		// The icon button opens a gallery chooser under REQUEST_PHOTOLINK, handled in the first
		// branch of onActivityResult.
		ImageButton btnCmdIcon = (ImageButton) findViewById(R.id.btnCmdIcon);
		if (btnCmdIcon != null) {
		btnCmdIcon.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				// Create the Intent for Image Gallery.
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				// Set Intent Type as Image for Image Gallery.
				i.setType("image/*");

				startActivityForResult(Intent.createChooser(i, "Select Picture"),
						ABCActivityConfig.REQUEST_PHOTOLINK);
				
			}

		});				
		// A DOCLINK whose FileType does not contain "image" cannot have its picture changed here,
		// and a COLLECTION never can.
		if (dbItem !=null && dbItem.TABLE_NAME.contains("DOCLINK") ) {
			DOCLINK dlink = (DOCLINK)dbItem;
			if (! dlink.FileType.contains("image") )
			   {	
			   btnCmdIcon.setVisibility(View.GONE);
			   }
		}

		if (dbItem !=null && dbItem.TABLE_NAME.contains("COLLECTION") ) {
		   	btnCmdIcon.setVisibility(View.GONE);
		}
		
		}		
	
		Button btnCmdOk = (Button) findViewById(R.id.btnCmdOk);
		if (btnCmdOk != null) {
		btnCmdOk.setOnClickListener(new View.OnClickListener() {

			// Creates or updates, then returns RESULT_OK with the command and class whatever
			// happened; with no item loaded an update does nothing.
			public void onClick(View view) {
				if (THE_COMMAND == ABCActivityConfig.REQUEST_CREATE)
					CreateNewItem();
				else {
				if (dbItem != null && THE_COMMAND == ABCActivityConfig.REQUEST_UPDATE) 
					UpdateItemData();
				}	
				Intent data = new Intent();
				data.putExtra("REQUESTED_OPERATION_CODE", THE_COMMAND);
				data.putExtra("OBJECT_CLASS", THE_OBJECT_CLASS);
				setResult(RESULT_OK, data);

				// Finish the activity so it will exit. Otherwise it will stay in
				// memory and when
				// this activity is called again it will not be created
				// automatically
				finish();
			}
		});

		
		}		

		Button btnCmdCancel = (Button) findViewById(R.id.btnCmdCancel);
		if (btnCmdCancel != null) {
		btnCmdCancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// Cancel returns the same two extras as OK, with RESULT_CANCELED.
				Intent data = new Intent();
				data.putExtra("REQUESTED_OPERATION_CODE", THE_COMMAND);
				data.putExtra("OBJECT_CLASS", THE_OBJECT_CLASS);				
				setResult(RESULT_CANCELED, data);

				// Finish the Alert activity so it will exit. Otherwise it will stay in
				// memory and when this activity is called again it will not
				// be created automatically
				finish();
			}
		});		
		}		
		Button btnCmdDelete = (Button) findViewById(R.id.btnCmdDelete);
		if (btnCmdDelete != null) {
			btnCmdDelete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// showDialog calls onCreateDialog only the first time an id is shown by this
					// instance, and reuses that dialog after it.
					if (dbItem != null &&  THE_COMMAND == ABCActivityConfig.REQUEST_UPDATE) 
					   DocCommandActivity.this.showDialog(ABCActivityConfig.REQUEST_DELETE);		
				}
			});		
		}		
		
	}

    /**
     * Copies the name and description into title and subtitle, then saves them in the way each
     * table needs and returns the item's id. Both text fields must exist in the layout.
     * "SECTGROUP" does not contain "SECTION", so the order of the checks does not change which
     * branch runs.
     */
    private long UpdateItemData() {
    	dbItem.title = txtName.getText().toString();
    	dbItem.subtitle = txtDescr.getText().toString();    	
    	if (dbItem.TABLE_NAME.contains("SECTION")) {
  	    ((SECTION)dbItem).Section = dbItem.title;  
  	    ((SECTION)dbItem).Description = txtDescr.getText().toString();    	  	    
    	// A SECTION is written through updateInDB with the Section and SectionDescription columns
    	// and their two new values, and then the collection viewer is refreshed if one is open.
    	dbItem.updateInDB(dbItem, new String[] { "Section","SectionDescription"}, new String[] {
                dbItem.title, dbItem.subtitle },2);	
    	
    	if (ABCCollectionViewer.getConfig().theHolder != null )
 		   ((ABCCollectionViewer)ABCCollectionViewer.getConfig().theHolder).updateContent(0); 	        
      }       else     	    if (dbItem.TABLE_NAME.contains("COLLECTION")) {

      	  	    ((COLLECTION)dbItem).Collection = dbItem.title;  
      	  	    ((COLLECTION)dbItem).Description = txtDescr.getText().toString();    	  	    
        	    // A COLLECTION is written the same way with its Collection and Description
        	    // columns; no other screen is refreshed.
        	    dbItem.updateInDB(dbItem, new String[] { "Collection","Description"}, new String[] {
                                              dbItem.title, dbItem.subtitle },2);	
             }                                       	 else  
      	    if (dbItem.TABLE_NAME.contains("SECTGROUP")) {
 	
      	    SECTGROUP item = (SECTGROUP)dbItem;

              item.Update(txtName.getText().toString(),txtDescr.getText().toString());        	              	    	
      	    
      } else 
    	    if (dbItem.TABLE_NAME.contains("DOCUMENT")) {
	
    	    DOCUMENT item = (DOCUMENT)dbItem;
    	    
    	    RatingBar starBar = (RatingBar) findViewById(R.id.edDocStar);
			// The rating comes from the star bar, or 1.0 when there is none. ImageLink is passed
			// as it stands, so a picture picked after the screen opened is saved here.
			item.StarLevel = ((starBar != null) ? starBar.getRating() : 1.0f);
			
            item.Update(txtName.getText().toString(),txtDescr.getText().toString(), item.ImageLink, item.StarLevel);        	              	    	
    	    } else
    	    if (dbItem.TABLE_NAME.contains("DOCLINK")) {
	
    	    DOCLINK item = (DOCLINK)dbItem;
    	    
    	    RatingBar starBar = (RatingBar) findViewById(R.id.edDocStar);
			item.StarLevel = ((starBar != null) ? starBar.getRating() : 1.0f);
    	    
    	    // FileType, FileLink and UriLink are passed as they stand, so a REQUEST_PHOTOLINK pick
    	    // made earlier is saved here.
    	    item.Update(txtName.getText().toString(),txtDescr.getText().toString(), item.FileType, item.FileLink,item.UriLink);        	              	    	
    	    }      	     	        	                        	    
    	return dbItem.id;
	    }
	    
	    	    	    
    /**
     * Adds a SECTION under theMasterId or a SECTGROUP under the current collection's id. Any other
     * class adds nothing, and 0 is returned.
     */
    private long CreateNewItem()
   	    {
   	    if (THE_OBJECT_CLASS.contains("SECTION")){
   	        dbItem =  SECTION.addSection(theMasterId, txtName.getText().toString(),txtDescr.getText().toString());

   	     // A new section is shown in both the main screen's right pane and the collection viewer,
   	     // whichever of them is open.
   	     if (TRDMainActivity.getConfig().theHolder != null )
		   ((TRDMainActivity)TRDMainActivity.getConfig().theHolder).updateRight(0); 

   	     if (ABCCollectionViewer.getConfig().theHolder != null )
		   ((ABCCollectionViewer)ABCCollectionViewer.getConfig().theHolder).updateContent(0); 

		   
   	      }   else {   
   	    	  if (THE_OBJECT_CLASS.contains("SECTGROUP")){
   	  	        dbItem =  SECTGROUP.addGroup(txtName.getText().toString(),txtDescr.getText().toString(),TRDMainActivity.getCollection().id);
              
   	  	     if (TRDMainActivity.getConfig().theHolder != null )
      		   ((TRDMainActivity)TRDMainActivity.getConfig().theHolder).updateContent(0);         	  	     

		   }
   	    	
   	    }
	   
   	    // A picture chosen on the create screen is attached only here, because no record existed
   	    // while it was being picked.
   	    if (dbItem != null && FilePath != null)
      	dbItem.updatePicture(FilePath);

  	   	    return (dbItem!=null)?dbItem.id:0;
   	    }
   	    
	@Override
 	  public void onRestoreInstanceState(Bundle savedInstanceState) {
 	    super.onRestoreInstanceState(savedInstanceState);
 	    // The camera's output file, kept while the camera was open.
 	    if (savedInstanceState.containsKey("OutputImageFile")) {
 	      // The camera result in onActivityResult reads theOutputImageFile, so the path must
 	      // survive the screen being recreated while the camera is in front.
 	      theOutputImageFile = new File(savedInstanceState.getString("OutputImageFile"));
 	      theOutputImageFileUri = Uri.fromFile(theOutputImageFile);
 	    }
 	  }

 	@Override
 	  public void onSaveInstanceState(Bundle bundle) {
 	    super.onSaveInstanceState(bundle);
 	    if (theOutputImageFile != null) bundle.putString("OutputImageFile", theOutputImageFile.getPath());
 	  }
	
	@Override
	 public boolean onNavigationItemSelected(int itemPosition, long itemId) {
	   // Position 0 is the list's resting entry and does nothing. After any other pick the
	   // selection goes back to 0, so the same entry can fire again.
	   switch(itemPosition) {
	   case 0: 
		       return false;

	   case 1: { 
		   
			// The camera writes straight into the new file, whose path onActivityResult then uses.
			theOutputImageFile = ABCActivityConfig.createImageFile() ;
	        theOutputImageFileUri = Uri.fromFile(theOutputImageFile);

	        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, theOutputImageFileUri);
		    cameraIntent.putExtra("REQUESTED_OPERATION_CODE", REQUEST_ICON_CAMERA);
	   		startActivityForResult(Intent.createChooser(cameraIntent, "Make Picture"), REQUEST_ICON_CAMERA );
	      } break;
	      
	   case 2: {
		    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	        intent.setType("image/*");
	        
	        startActivityForResult(Intent.createChooser(intent, "Select Picture"),REQUEST_ICON_GALERY );
	       } break;
	   // Resetting the icon clears ResourceIconIDX and, for DOCUMENT and DOCLINK, the ImageLink.
	   // Only the in-memory item changes here.
	   case 3: {
		      // On the create screen there is no item yet: a picture chosen before is forgotten.
		      if (dbItem == null) { FilePath = null; break; }
		      dbItem.ResourceIconIDX = 0;
		      if (dbItem.TABLE_NAME.startsWith("DOCUMENT")) 
			    	 ((DOCUMENT)dbItem).ImageLink = ""; else 
		      if (dbItem.TABLE_NAME.startsWith("DOCLINK")) 
			    	 ((DOCLINK)dbItem).ImageLink = ""; 
	              
	       } break;
       default: {} break;
	   }
	   getActionBar().setSelectedNavigationItem(0);
	   return true;
	 }
	
	 /**
	  * Only the positive button acts; the negative one just closes the dialog.
	  */
	 DialogInterface.OnClickListener myClickListener = new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		      switch (which) {
		        case AlertDialog.BUTTON_POSITIVE:
		        	if (DIALOG_COMMANDID == ABCActivityConfig.REQUEST_DELETE) { 
		        		       // ndoc stays 0 on success. DOCLINK and DOCUMENT deletes always set
		        		       // 0, while a SECTION or SECTGROUP goes through tryDelete, whose
		        		       // result is taken as is.
		        		       long ndoc=-1;
		    	    	       if (dbItem.TABLE_NAME.startsWith("DOCLINK")) {
		    	    	    	  dbItem.delete(); ndoc=0; 
		    	    	        } else {
		    	    	    	  if (dbItem.TABLE_NAME.startsWith("DOCUMENT")) {
		    	    	    	     ((DOCUMENT)dbItem).delete(); ndoc=0;
		    	    	         } else {
		    	    	    		 if (THE_OBJECT_CLASS.startsWith("SECTION")) { 
		    	    	    		    ndoc = SECTION.tryDelete(dbItem.id);
		     	    			    if (TRDMainActivity.getConfig().theHolder != null )
		     	    	     		   ((TRDMainActivity)TRDMainActivity.getConfig().theHolder).updateRight(0); 
		     	    			    if (ABCCollectionViewer.getConfig().theHolder != null )
		    	    	     		   ((ABCCollectionViewer)ABCCollectionViewer.getConfig().theHolder).updateContent(0); 
		    	    		    } else
		    	    	        if (THE_OBJECT_CLASS.startsWith("SECTGROUP")) { 
		    	    		        ndoc = SECTGROUP.tryDelete(dbItem.id);
    		     	    		   }
		    	    	    	  
		    	    	   }}
		    	    	   // A nonzero result is shown as the number of items stopping the delete,
		    	    	   // and the screen stays open. On 0 a short toast is shown, RESULT_OK is
		    	    	   // set, the main screen is refreshed and the screen closes.
		    	    	   if (ndoc != 0) { 
		    	    		   CharSequence text = DocCommandActivity.this.getString(R.string.delete_restrict)+":"+String.valueOf(ndoc)+" items";
			    	           Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
			    	           toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);
			    	           toast.show();    
		    	    		   break;
		    	    	   } else
			    	       {
			    	           CharSequence text = getString(R.string.linkedit_deleted);
			    	           Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
			    	           toast.setGravity(Gravity.CENTER, 0, 0);
			    	           toast.show();    

			    				Intent data = new Intent();
			    				data.putExtra("REQUESTED_OPERATION_CODE", THE_COMMAND);
			    				data.putExtra("OBJECT_CLASS", THE_OBJECT_CLASS);
			    				setResult(RESULT_OK, data);				

			    				if (TRDMainActivity.getConfig().theHolder != null )
			    		    		((TRDMainActivity)TRDMainActivity.getConfig().theHolder).updateContent(0);			    				
			    							    				
					    	    finish();		    	    	   
		    	    	       }
		    	     }
		        break;
		      };
		    }
	 };
	 
 	@Override
	protected Dialog onCreateDialog(int id) {
		// Title and message depend on the class and the table. dbItem is always set here, since
		// the delete button opens this dialog only when an item is loaded. Any other case gets the
		// operation_unknown message, and both buttons share myClickListener.
		DIALOG_COMMANDID = id;
        AlertDialog.Builder adb = new AlertDialog.Builder(DocCommandActivity.this);
        adbPtr = adb;

			if (DIALOG_COMMANDID == ABCActivityConfig.REQUEST_DELETE && THE_OBJECT_CLASS.contains("SECTION")) {
            adb.setTitle(R.string.delete_section);
            adb.setMessage(R.string.delete_approve_restrict);
			} else {
			if (DIALOG_COMMANDID == ABCActivityConfig.REQUEST_DELETE && THE_OBJECT_CLASS.contains("SECTGROUP")) {
	            adb.setTitle(R.string.delete_sectgroup);
	            adb.setMessage(R.string.delete_approve_restrict);
				} else {
			if (DIALOG_COMMANDID == ABCActivityConfig.REQUEST_DELETE && dbItem.TABLE_NAME.contains("DOCLINK")) {
            adb.setTitle(R.string.delete_record);
            adb.setMessage(R.string.file_command_approve);
			} else
       	if (DIALOG_COMMANDID == ABCActivityConfig.REQUEST_DELETE && dbItem.TABLE_NAME.contains("DOCUMENT")) {
            adb.setTitle(R.string.delete_record);
            adb.setMessage(R.string.file_command_approve);
			} else
       	{ adb.setMessage(getString(R.string.operation_unknown));
		};
		};
		}
		
		adb.setIcon(R.drawable.edit_cancel_icon);
        adb.setPositiveButton(R.string.yes, myClickListener);
        adb.setNegativeButton(R.string.no, myClickListener);

        return adb.create();
	}

	
 	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		// Nothing is applied when a picker other than the camera, which writes its output file,
		// returned no intent. With no item loaded yet only FilePath is kept, for CreateNewItem.
		if (imageReturnedIntent == null && requestCode != REQUEST_ICON_CAMERA) return;
        // From the icon button. A DOCUMENT gets the path as its ImageLink. A DOCLINK becomes an
        // image link itself, with FileLink, UriLink and FileType "image" replaced. Other tables
        // store the picture at once through updatePicture.
        if (resultCode == RESULT_OK && requestCode == ABCActivityConfig.REQUEST_PHOTOLINK) { 

			
			Uri selectedImageUri = imageReturnedIntent.getData();
			UriPath = selectedImageUri.toString();
			FilePath = ABCActivityConfig.getPath(selectedImageUri);
			if (dbItem == null) return;
			if (dbItem.TABLE_NAME.startsWith("DOCUMENT")) 
			{			((DOCUMENT)dbItem).ImageLink = FilePath;
  			} else {
  				 if (dbItem.TABLE_NAME.startsWith("DOCLINK")) {
  					((DOCLINK)dbItem).FileLink = FilePath; 
  					((DOCLINK)dbItem).UriLink = UriPath;
  					((DOCLINK)dbItem).FileType = "image";
  				 } else {
 		    dbItem.updatePicture(FilePath);	
  				 }
			}
			
		}
		// Camera and gallery picks from the action-bar list arrive here. ResourceIconIDX is set to
		// 0 as in the reset case.
		if (resultCode == RESULT_OK) {
		    
            if (  requestCode == REQUEST_ICON_CAMERA || requestCode == REQUEST_ICON_GALERY ) {
			
			if (requestCode == REQUEST_ICON_CAMERA) {
			// Scan file so it will be appeared on Gallery
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			mediaScanIntent.setData( theOutputImageFileUri);
			sendBroadcast(mediaScanIntent);

			// The camera may return no intent, so the path is taken from the output file created
			// when the camera was started.
			final String theImage = theOutputImageFile.getAbsolutePath();
			FilePath = theImage;
			} else {
			
				if (requestCode == REQUEST_ICON_GALERY) {
	
					Uri selectedImageUri = imageReturnedIntent.getData();
					FilePath = ABCActivityConfig.getPath(selectedImageUri);
				}
			}
			
		 if (dbItem == null) return;
		 dbItem.ResourceIconIDX = 0;
	  // DOCUMENT and DOCLINK only change in memory until OK saves them, while other tables store
	  // the picture at once.
	  if (dbItem.TABLE_NAME.startsWith("DOCUMENT")) 
		 {			((DOCUMENT)dbItem).ImageLink = FilePath;
		 } else {
			 if (dbItem.TABLE_NAME.startsWith("DOCLINK")) 
			 {			((DOCLINK)dbItem).ImageLink = FilePath;
			 } else { 
				 dbItem.updatePicture(FilePath);
		 }}
					
            }}
		} 	

}
