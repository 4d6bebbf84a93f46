/*
 * Fills the main screen's list with the groups of the current collection, under a section header
 * row built from the collection title. Tapping a group stores its id as the selected group and
 * asks the main activity to redraw its right pane. Long-pressing a group opens the editor for that
 * row. The logo and the two market buttons found in the host activity open the collection viewer
 * or the image viewer. The item list is static, so it is shared by every instance of this
 * fragment.
 */
package privelio.tradingworldinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import privelio.db_listview.ABCDBList;
import privelio.db_listview.ABCItemList;
import privelio.db_listview.EntryAdapter;
import privelio.db_listview.Item;
import privelio.db_listview.SectionItem;
import privelio.dbintegra.COLLECTION;
import privelio.dbintegra.DBTable;
import privelio.dbintegra.SECTGROUP;

public class MainCentralFragment extends ListFragment {

    /**
     * Row 0 is always the section header when a collection exists, so list positions are one ahead
     * of group indexes.
     */
    static final ABCItemList ItemList = new ABCItemList();
    ABCDBList<SECTGROUP> theGroups = null;

    void setSelectedGroup(long groupId) { TRDMainActivity.setSelectedGroup(groupId); }

    TRDMainActivity getMyActivity() {
        // Assumes the config holder is currently a TRDMainActivity; the cast fails otherwise.
        return (TRDMainActivity) TRDMainActivity.theConfig.theHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mainmenu_list, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RefreshItemList();
        if (getListView() != null) {
            getListView().setLongClickable(true);
            getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                    // First list row is the section header
                    int groupNo = position - 1;
                    if (groupNo < 0) return true;
                    DocCommandActivity.setDbItem(theGroups.get(groupNo));

                    Intent intent = new Intent(getActivity(),DocCommandActivity.class);
                    intent.putExtra("OBJECT_CLASS", "SECTGROUP");
                    intent.putExtra("REQUESTED_OPERATION_CODE", ABCActivityConfig.REQUEST_UPDATE);
                    intent.putExtra("Title", getString(R.string.group_edit));
                    intent.putExtra("Name", theGroups.get(groupNo).title);
                    intent.putExtra("Description", theGroups.get(groupNo).subtitle);
                    intent.putExtra("MasterId", 0);
                    // The editor gets the group through setDbItem and its current texts as extras,
                    // and replies under the group-update request code.
                    startActivityForResult(intent, ABCActivityConfig.REQUEST_UPDATE_GROUP);
                    return true;
                }
            });
        }

        ImageView logoView = (ImageView) getMyActivity().findViewById(R.id.imgABCViewer);
        if (logoView != null) {
            logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMyActivity().LoadCollectionViewer();
                }
            });
        }

        //Forts button
        ImageButton btnForts= (ImageButton) getMyActivity().findViewById(R.id.btnForts);
        if (btnForts != null) {
            btnForts.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The image viewer reads its address from this static field, so it must be set
                    // before the activity starts.
                    DocImageActivity.ImageFileLink = "http://i.h2t.ru/?r=forts";
                    Intent mIntent = new Intent(getMyActivity(), DocImageActivity.class);
                    startActivity(mIntent);
                }
            });
        }

        //Micex button
        ImageButton btnMicex= (ImageButton) getMyActivity().findViewById(R.id.btnMicex);
        if (btnMicex != null) {
            btnMicex.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    DocImageActivity.ImageFileLink = "http://i.h2t.ru/?r=micex";
                    Intent mIntent = new Intent(getMyActivity(), DocImageActivity.class);
                    startActivity(mIntent);
                }
            });
        }
    }

    public void RefreshItemList() {

        try {
            COLLECTION Collection = TRDMainActivity.getCollection();

            // Old groups are cleared before the new collection is read, so a failed select leaves
            // no stale groups.
            if ( theGroups != null ) theGroups.clear();
            if ( Collection != null ) {
                ItemList.clear();
                //Section logo
                ItemList.add(new SectionItem(Collection.title, R.drawable.integral0_small));

                //Fill the groups of the collection
                theGroups = SECTGROUP.selectAll(Collection.id);
                for (int k = 0; k < theGroups.size(); k++){
                    SECTGROUP group = theGroups.get(k);
                    // Each row is tagged with its database id, which onListItemClick parses back
                    // into the selected group.
                    group.setATag(String.valueOf(group.id));
                    ItemList.add(group);

                    //Define bitmap
                    if ( (group.Photo != null) && (group.Photo.length > 10) ) {
                        Bitmap icoBitmap = DBTable.convertByteArrayToBitmap(group.Photo);
                        group.setBitmap(icoBitmap);
                    } else {
                        //Default docset icon
                        if ( group.ResourceIconIDX == 0 )
                            group.setIconRes(R.drawable.docset);
                    }
                }

                EntryAdapter ea = new EntryAdapter(getMyActivity(), ItemList);
                setListAdapter(ea);
            } else {
                // no collection: the rows of the cleared groups go too
                ItemList.clear();
                setListAdapter(new EntryAdapter(getMyActivity(), ItemList));
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onListItemClick(ListView lv, View v, int position, long id) {
        //Load id from tag
        Item wrkItem = ItemList.get(position);
        // The tag must parse as a number, and only non-negative ids select a group and redraw the
        // right pane.
        long dbId = Long.parseLong(wrkItem.getATag());
        if ( dbId >= 0 ) {
            setSelectedGroup(dbId);
            //Update right pane
            if (getActivity() instanceof TRDMainActivity) {
                ((TRDMainActivity) getActivity()).updateRight(1);
            }
        }
    }
}
