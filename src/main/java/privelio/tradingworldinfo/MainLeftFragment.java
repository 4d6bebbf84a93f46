/*
 * Builds a fixed menu of two section headers and five entries from string resources, and maps each
 * tap, by list position, to a start method on the hosting TRDMainActivity or to opening an HTML
 * asset in DocImageActivity. The adapter gets its context from the static config holder, while
 * clicks cast getActivity(). The positions in onListItemClick must therefore match the order in
 * which onActivityCreated adds the items.
 */
package privelio.tradingworldinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import privelio.db_listview.ABCItemList;
import privelio.db_listview.EntryAdapter;
import privelio.db_listview.EntryItem;
import privelio.db_listview.SectionItem;

public class MainLeftFragment extends ListFragment {

	/**
	 * Rows in display order; the list index equals the click position handled in onListItemClick.
	 */
	final ABCItemList items = new ABCItemList();

	TRDMainActivity getMyActivity() {
		// Context comes from the static TRDMainActivity.theConfig.theHolder rather than from
		// getActivity().
		return (TRDMainActivity)TRDMainActivity.theConfig.theHolder;	
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list, null);
    }
    
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        try {
        	
            // Cleared first so that re-creating the activity does not append a second copy of
            // every row.
            items.clear();       
            items.add( new SectionItem(getString(R.string.soft_all), R.drawable.android_icon_small));
            items.add( new EntryItem(getString(R.string.soft_day), getString(R.string.soft_day1), R.drawable.calenda_small ));
            items.add( new EntryItem(getString(R.string.soft_cam), getString(R.string.soft_cam1), R.drawable.camera));
            items.add( new EntryItem(getString(R.string.soft_dict), getString(R.string.soft_dict1), R.drawable.dictophone2));
            items.add( new EntryItem(getString(R.string.soft_player), getString(R.string.soft_player1), R.drawable.sound_frame_small));
            items.add( new SectionItem("ABC://Comment", R.drawable.pazzle_small));
            items.add( new EntryItem(getString(R.string.soft_about), getString(R.string.soft_description), R.drawable.pazzle_solution_small));
            

            EntryAdapter adapter = new EntryAdapter(getMyActivity(), items);

            
            setListAdapter(adapter);
        } catch (Exception E) {}
    }    
    
    @Override
    public void onListItemClick(ListView lv, View v, int position, long id) {
        // Position 0 and position 5 are the section headers, so they have no case; inserting or
        // reordering items shifts every number below.
        switch (position){
        case 1: ((TRDMainActivity)this.getActivity()).CalendarStart(); break;
        case 2: ((TRDMainActivity)this.getActivity()).CameraStart(); break;
        case 3: ((TRDMainActivity)this.getActivity()).DictophoneStart(); break;
        case 4: ((TRDMainActivity)this.getActivity()).PlayerStart(); break;

        case 6: {  
            // The link is set on a static field before the start, so DocImageActivity can read it
            // when it opens.
            DocImageActivity.ImageFileLink = "file:///android_asset/Content/About01.html";
             
             Intent aintent =  new Intent(getMyActivity(), DocImageActivity.class);   		
        	 startActivity(aintent);
 			} break;
        }
    }    
}
