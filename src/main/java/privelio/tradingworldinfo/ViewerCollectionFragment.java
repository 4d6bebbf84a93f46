/*
 * Lists the collections inside the collection viewer and acts on taps and long presses.
 * RefreshFragmentList runs at the end of onActivityCreated and fills theItems. It adds each
 * collection whose abcID starts with INTEGRA or appears in DBINFO's CollectionSet, then a section
 * header and two fixed entries tagged with negative ids. Tapping a collection selects it, updates
 * it when a newer version exists or it is flagged, and refreshes the viewer's tabs and content.
 * Long-pressing a collection opens it for editing, and long-pressing the title image flags every
 * listed collection for update.
 */
package privelio.tradingworldinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import privelio.db_listview.ABCDBList;
import privelio.db_listview.ABCItemList;
import privelio.db_listview.EntryAdapter;
import privelio.db_listview.EntryItem;
import privelio.db_listview.SectionItem;
import privelio.dbintegra.COLLECTION;
import privelio.dbintegra.CollectionUpdater;
import privelio.dbintegra.DBINFO;

public class ViewerCollectionFragment extends ListFragment {
    
	  /**
	   * The negative tags mark the fixed entries so that click handlers can tell them from
	   * collection ids.
	   */
	  final int mainFormID  = -10; 
      final int aboutFormID = -20;
      
      /**
       * A scratch item reused by the refresh and by the long-click handler; the handler reads it
       * after its try block.
       */
      EntryItem wrkItem;
      DBINFO    DbInfo;
	  ABCItemList theItems;
	  /**
	   * Stays null until the first refresh. The title long-press iterates over it, which relies on
	   * RefreshFragmentList having run in onActivityCreated.
	   */
	  ABCDBList<COLLECTION> theCollects = null;
	   
      public COLLECTION getCollection()
        {
    	   return ABCCollectionViewer.getCollection();
        }

      public ABCCollectionViewer getMyActivity()
        {
	      // Casts the shared config holder, so this fragment relies on an ABCCollectionViewer
	      // being registered as holder.
	      return (ABCCollectionViewer)ABCCollectionViewer.theConfig.theHolder;
        }

      public ViewerCollectionFragment() {
    	  
         super();
         theItems = new ABCItemList();
         theCollects = null;
      }
   	
      public void onDestroyView()
        {
           super.onDestroyView();
           // Detaches the adapter when the view is destroyed, so it is not left bound to the old
           // ListView.
           setListAdapter(null);
        }

 	
	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	    {
	      View v = inflater.inflate(R.layout.collectionlist, null);
		  return v;
	    }

	  @Override
	  public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);


		// Looked up through the activity window; either view may be absent, hence the null checks.
		ImageView imgCol = (ImageView) getActivity().findViewById(R.id.imgCollectionTitle);
		if (imgCol!=null)
		  {
		    imgCol.setOnLongClickListener(new View.OnLongClickListener(){

                @Override
                public boolean onLongClick(View v) 
		          {

		           // Flags every loaded collection. The flag forces an update on its next tap in
		           // onListItemClick even when the version is not newer.
		           for (int i=0;i<theCollects.size();i++)
		            {
		              theCollects.get(i).UpdateRightNow = true; 
		            }                          
		           CharSequence text = getString(R.string.collection_update_request);
            	   Toast toast       = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
               	   toast.setGravity(Gravity.CENTER, 0, 0);
                   toast.show();
                   
                   return true;
		          }
		    });
		  }
		
		ImageButton btnUpdate = (ImageButton) getActivity().findViewById(R.id.btnCollectionUpdate);
		if (btnUpdate!=null)
		  {
		   // The update button is hidden, which leaves the title long press as the way to request
		   // updates here.
		   btnUpdate.setVisibility(View.GONE);
		  }
		
	    if (getListView()!=null)
	      {
             getListView().setLongClickable(true);
             getListView().setOnItemLongClickListener(
            	    new AdapterView.OnItemLongClickListener() 
		                 {

 	                       @Override
                           public boolean onItemLongClick(AdapterView<?> parent,
                                                            View v, 
	                                                        final int position,
	                                                        long id) 
                            {
                              
 	                          // The tag holds the collection id. A header row, a negative tag (a fixed
 	                          // entry) or one that cannot be parsed consumes the long click without action.
 	                     
 	                          long dbId;
 	                          
 	                          try
 	                           {
 	                          	 wrkItem = (EntryItem) theItems.get(position);
 	                          	 dbId = Long.parseLong(wrkItem.getATag());
 	                        
  	                             if (dbId<0) return true;
 	                           }
 	                          catch (Exception e)
 	                           {
	                              return true;
	                           }

	                          // Update-mode extras prefilled from the entry's title and subtitle.
	                          // Here MasterId is the int 0, and the record to edit is given to
	                          // setDbItem as class name and id.
	                          Intent intent = new Intent(getMyActivity(), DocCommandActivity.class);
	                          intent.putExtra("OBJECT_CLASS",                "COLLECTION"); 
  	                          intent.putExtra("REQUESTED_OPERATION_CODE",    ABCActivityConfig.REQUEST_UPDATE); 
  	                          intent.putExtra("Title",                       getString(R.string.linkedit_edition)); 
  	                          intent.putExtra("Name",                        wrkItem.title); 
  	                          intent.putExtra("Description",                 wrkItem.subtitle); 
  	                          intent.putExtra("MasterId",                    0); 
  	                          //regular behavior operations
  	                          DocCommandActivity.setDbItem("COLLECTION",dbId);
                              startActivityForResult(intent, ABCActivityConfig.REQUEST_UPDATE_COLLECTION); 
 
                              return true;
  	                        }
 	                     });
	      }
      
	    RefreshFragmentList();

	  }
	 
	  public void RefreshFragmentList()
	   {
 	     // Old items are cleared first; otherwise each refresh would append duplicates.
 	     if (theItems!=null) theItems.ClearMemory();

		   // The DBINFO row with id 1 supplies CollectionSet, which filters the non-INTEGRA
		   // collections.
		   DbInfo = DBINFO.select(1L);

		   if (theCollects!=null) theCollects.clear();
		   theCollects = COLLECTION.selectAll();

		  
		  for (int i=0;i<theCollects.size();i++)
		   {
 		     // For example, a collection with abcID INTEGRA is always listed, while TRADING is
 		     // listed only if DbInfo.CollectionSet contains it.
 		     if ( (theCollects.get(i).abcID.startsWith("INTEGRA")) 
		   	     ||
			      (DbInfo.CollectionSet.contains(theCollects.get(i).abcID))
		   	    )
		       {
		         theItems.add(theCollects.get(i));
		         wrkItem = theCollects.get(i);
		         
		         // The tag carries the database id as text, which the click and long-click
		         // handlers parse back into a long.
		         wrkItem.setATag(String.valueOf(theCollects.get(i).id));
		       
 	             // Entries without a positive icon index get a default icon.
 	             if (wrkItem.ResourceIconIDX<=0) wrkItem.setIconRes(R.drawable.file_men);
		       }
		   }
		  
		  theItems.add(new SectionItem(getString(R.string.collection_edit_title),R.drawable.pazzle_small));

		  //Layout editor
		  wrkItem = new EntryItem(getString(R.string.collection_edit_mainform), 
		  	        getString(R.string.collection_edit_mainform_descr), 
			        R.drawable.pazzle_colors_small);
		  wrkItem.setATag(String.valueOf(mainFormID));			 
		  theItems.add(wrkItem);
		  
		  //about
		  wrkItem = new EntryItem(getString(R.string.soft_about), 
				     	          getString(R.string.soft_description), 
					              R.drawable.pazzle_solution_small);
		  wrkItem.setATag(String.valueOf(aboutFormID));			 
		  theItems.add(wrkItem);
		  
		  
		  // A new adapter is built on every refresh and replaces the old one.
		  EntryAdapter adapter = new EntryAdapter(getActivity(), theItems);

		  setListAdapter(adapter);

	   }
	  
	  @Override
	  public void onListItemClick(ListView lv, View v, int position, long id) 
	    {
		  	// Negative ids select a fixed entry; any other value is a collection id.
		  	long abcID = Long.parseLong(theItems.get(position).getATag());
		  	
	        if (abcID<0)
	          {
	        	  if (abcID==mainFormID)
	        	    {
	        	      // Copies the viewer's collection into the app-wide selection before opening
	        	      // the main activity, so the main screen shows the same collection.
	        	      ABCTradingWorldInfo.setCollection(getCollection().id);	        	    
	                  Intent aintent = new Intent(getMyActivity(),TRDMainActivity.class);
           	          startActivity(aintent);
	        	    }
	        	  else if (abcID==aboutFormID)
	        	    {
		 	           DocImageActivity.ImageFileLink = "file:///android_asset/Content/About01.html";
	                   Intent aintent = new Intent(getMyActivity(), DocImageActivity.class);
 	                   // Start activity     	
  	                   startActivity(aintent);
	        	    }
	          }
	        else
	          {
	      	    // Set first, so getCollection() below returns the tapped collection.
	      	    ABCCollectionViewer.setCollection(abcID);
              	
			    COLLECTION wrkItem = (COLLECTION) theItems.get(position);

		        //check update for collection
	            try
                  {
                    // For example, if the updater reports 5 and the entry holds 3, an update
                    // starts. A return of 5 is stored through setUpdateVersionNo and a success
                    // toast is shown; any other return is written straight to the field.
                    // Exceptions are ignored.
                    long UpdateNo = CollectionUpdater.getUpdateNo(getCollection().abcID);
                    if ( (UpdateNo>wrkItem.UpdateVersionNo)||(wrkItem.UpdateRightNow) )
                     {
                       long retNo = CollectionUpdater.StartUpdate(getCollection().abcID);
                       if (retNo==UpdateNo)
                         {
                    	   getCollection().setUpdateVersionNo(retNo);
                    	   
                           CharSequence text = getString(R.string.collection_update_success);
                     	   Toast toast       = Toast.makeText(getActivity(), text, Toast.LENGTH_LONG);
                        	   toast.setGravity(Gravity.CENTER, 0, 0);
                           toast.show();
                         }
                       else getCollection().UpdateVersionNo = retNo;
  
                       // The forced-update flag is cleared after every attempt, whether or not the
                       // update number matched.
                       wrkItem.UpdateRightNow = false;
                     }
                  }
                catch (Exception e)
                  {
      		
      		      }
			  
	    	    // Rebuilds the viewer's tab menu, then refreshes its content with showOn 1; any
	    	    // failure is ignored.
	    	    try
                 {
  		           ((ABCCollectionViewer)getActivity()).UpdateTabMenu();
		           ((ABCCollectionViewer)getActivity()).updateContent(1);
                 }
	    	    catch (Exception e)
		          {
					 
				  }
			  }
	    	 return;
	   }
	
}
