/*
 * Lists the documents of the activity's work section under a header showing the section title, and
 * chooses an image path or icon for each row. Selecting a row makes that document the activity's
 * work document and asks the activity to reload and show the link panel.
 */
package privelio.tradingworldinfo;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import privelio.db_listview.EntryAdapter;
import privelio.db_listview.Item;
import privelio.db_listview.SectionItem;
import privelio.dbintegra.DBTable;
import privelio.dbintegra.DOCUMENT;
import privelio.dbintegra.SECTION;

public class WidgetDocFragment extends ListFragment{

	ArrayList<Item> items = new ArrayList<Item>();
	static DBTable dbItem ;
	public static  boolean showOnlySelected = false;

	ArrayList<DOCUMENT> Documents;
	Item wrkItem;

	WidgetConfigActivity getMyActivity() {
			return (WidgetConfigActivity) WidgetConfigActivity.theConfig.theHolder;
	}

	public SECTION getSelectedSection() {
		return  getMyActivity().getWorkSection();
	}

	public void onDestroyView() {
		super.onDestroyView();

		setListAdapter(null);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list, null);
		
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		UpdateDocumentList();
	}

	public void UpdateDocumentList() {
		// Both lists are cleared and the adapter is dropped first, so a repeated call rebuilds the
		// list from scratch.
		items.clear();
		if ( Documents != null )
		    Documents.clear();
		setListAdapter(null);
		
		
		
		items.add(new SectionItem(getSelectedSection().title, R.drawable.albom_small));
		
		if ( getMyActivity() != null){
			// User id 0 is passed for every query.
			long userId = 0;
			long sectId = this.getSelectedSection().id;
			Documents = DOCUMENT.selectAll(userId, sectId);
			
		int nn = Documents.size();
		for (int k = 0; k < nn; k++) {
			items.add(Documents.get(k));
			wrkItem = Documents.get(k);
			// The document id is kept as the row tag, and onListItemClick parses it back to select
			// the document.
			wrkItem.setATag(String.valueOf(Documents.get(k).id));
			String type = Documents.get(k).FileType;
			// An ImageLink longer than 5 characters wins over any icon and skips the type checks
			// below.
			if ( Documents.get(k).ImageLink  != null ) 
				if ( Documents.get(k).ImageLink.length()  > 5 )
				{
					wrkItem.setImagePath(Documents.get(k).ImageLink);
					wrkItem.setIconRes(0);
					continue;
				}
			

			// Only documents without a resource icon index get a type icon. The first substring of
			// FileType that matches decides: for example, "audio/mp3" gets the sound icon, and
			// unknown types get the notepad icon.
			if (Documents.get(k).ResourceIconIDX <= 0) {
				if (type.contains("audio")) {
					wrkItem.setImagePath("");
					wrkItem.setIconRes(R.drawable.soundwave2a_small);
				} else {
					if (type.contains("video")) {
						wrkItem.setImagePath("");
						wrkItem.setIconRes(R.drawable.video_small);
					} else {
						if (type.contains("web")) {
							wrkItem.setImagePath("");
							wrkItem.setIconRes(R.drawable.weba);
						} else {
							if (type.contains("text")) {
								wrkItem.setImagePath("");
								wrkItem.setIconRes(R.drawable.docfile_small);
							} else {
								wrkItem.setImagePath("");
								wrkItem.setIconRes(R.drawable.notepad_pazzle_small);
							}
						}
					}
				}
			}
		}
		}
			
		// The first listed document becomes the work document when none is set, so the link panel
		// has something to show.
		if (  getMyActivity().getWorkDocument() == null )
			if ( Documents.size() > 0 )
				getMyActivity().setWorkDocument(Documents.get(0).id);

				 
		EntryAdapter adapter = new EntryAdapter(getMyActivity(), items );
		setListAdapter(adapter);
		

	}

	@Override
	public void onListItemClick(ListView lv, View v, int position, long id) {
		// Positions count the section header as 0, matching the items list.
		wrkItem = items.get(position);
		long dbId = Long.parseLong(wrkItem.getATag());
		
		if ( getMyActivity() != null){
			getMyActivity().setWorkDocument(dbId);
			getMyActivity().updateContent(1);
		}
	}
}
