/*
 * Lists the sections of the group chosen in the left pane, or the history and gold sections when
 * no group is chosen, and reports a tapped section to ABCCollectionViewer so the right pane can
 * show its documents. RefreshSectionList builds theItems from the database when the activity is
 * created and whenever it is called again. Taps and long presses map the list position back into
 * theItems and read the section id from the row tag. A long press opens DocCommandActivity to edit
 * that section.
 */
package privelio.tradingworldinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import privelio.db_listview.ABCDBList;
import privelio.db_listview.ABCItemList;
import privelio.db_listview.EntryItem;
import privelio.db_listview.Item;
import privelio.db_listview.SectionItem;
import privelio.db_listview.ViewSectionAdapter;
import privelio.dbintegra.DBTable;
import privelio.dbintegra.HISTORY;
import privelio.dbintegra.SECTGROUP;
import privelio.dbintegra.SECTION;

public class ViewerSectionFragment extends ListFragment {

    ImageView imgDocGroup;
    /**
     * Rows in display order: an optional group header, one row per SECTION, then one trailing row;
     * positions match the ListView.
     */
    ABCItemList theItems = null;
    ABCDBList<SECTION> theSections = null;
    SECTION dbItem;
    TextView theTitle1;


    protected ABCCollectionViewer getMyActivity() {
        return (ABCCollectionViewer) ABCCollectionViewer.theConfig.theHolder;
    }

    public SECTGROUP getSelectedGroup() {
        return ABCCollectionViewer.getSelectedGroup();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        if(theItems != null)
            theItems.ClearMemory();
        if(theSections != null)
            theSections.ClearMemory();
        setListAdapter(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.view_sectlist, null);
        return v;
    }

    Item wrkItem;

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        if(getListView() != null){
            getListView().setLongClickable(true);
            getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    long dbId;
                    // Rows without a numeric tag, such as the group header, make the parse throw,
                    // and the long press is then consumed without action.
                    try { dbId = Long.parseLong(theItems.get(position).getATag());
                    } catch (Exception ex) {
                        return true;
                    }
                    if (dbId < 0)
                        return true;         // nothing as a non-existing section is selected

                    // The section is reloaded by id so the edit screen gets current values; its
                    // groupId travels as MasterId.
                    dbItem = SECTION.select(dbId);

                    Intent intent = new Intent(getMyActivity(), DocCommandActivity.class);
                    intent.putExtra("OBJECT_CLASS", "SECTION");
                    intent.putExtra("REQUESTED_OPERATION_CODE", ABCActivityConfig.REQUEST_UPDATE);
                    intent.putExtra("Title", getString(R.string.section_edit));
                    intent.putExtra("Name", dbItem.title);
                    intent.putExtra("Description", dbItem.subtitle);
                    intent.putExtra("MasterId", dbItem.groupId);
                    DocCommandActivity.setDbItem(dbItem);
                    startActivityForResult(intent, ABCActivityConfig.REQUEST_UPDATE_SECTION);
              return true;
                }
            });
        }
        RefreshSectionList();
    }

    public int RefreshSectionList() {

        // An existing list is emptied in place and a missing one is created, so theItems is never
        // null past this point.
        if(theItems != null) theItems.ClearMemory();
        else
            theItems = new ABCItemList();
        if(theSections != null) theSections.ClearMemory();
        else
            theSections = new ABCDBList<SECTION>();
        getSelectedGroup();
// Presence of Selected Group (from left pane) shows that user selected real group (not the most recent items or a "gold" one)
        if (getSelectedGroup() != null) {
            // Both branches replace theSections with a fresh query result.
            theSections = SECTION.selectAll(getSelectedGroup().id);
            theItems.add(new SectionItem(getSelectedGroup().subtitle, R.drawable.pazzle_small));
         } else {
              HISTORY.getHistoryDocumentID();       // Maybe not necessary
              theSections = SECTION.selectHistoryAndGold();
        }

        for(int i=0; i < theSections.size(); i++) {
            theItems.add(theSections.get(i));
            wrkItem = theSections.get(i);
            // A Photo longer than 10 bytes is decoded into the row bitmap; otherwise the default
            // file icon is set only when ResourceIconIDX is not positive.
            if(theSections.get(i).Photo != null && theSections.get(i).Photo.length > 10)
                wrkItem.setBitmap(DBTable.convertByteArrayToBitmap(theSections.get(i).Photo));
            else {
                if(theSections.get(i).ResourceIconIDX <= 0)
                    wrkItem.setIconRes(R.drawable.file00);
            }
            wrkItem.setATag(String.valueOf(theSections.get(i).id));
        }

        // The trailing row depends on the first section's id: a positive id adds a
        // selected-documents entry tagged ALL_SELECTED_DOC, an empty list or an id of 0 adds a
        // group-empty row, and a negative id adds nothing.
        if(theSections.size() > 0 && theSections.get(0).id > 0) {
            wrkItem = new EntryItem(getString(R.string.section_selected), getString(R.string.section_selected_ingroup), R.drawable.filestar_small);
            wrkItem.setATag(String.valueOf(ABCActivityConfig.ALL_SELECTED_DOC));
            theItems.add(wrkItem);
        }
        else {
            if (theSections.size() <= 0 || theSections.get(0).id >= 0)
                theItems.add(new SectionItem(getString(R.string.group_empty), R.drawable.integral0_small));

            }

        ViewSectionAdapter adapter = new ViewSectionAdapter(getMyActivity(), theItems);
            setListAdapter(adapter);
        // Returns the number of sections loaded, not the number of rows shown.
        return theSections.size();
    }


         @Override
    public void onListItemClick(ListView lv, View v, int position, long id){
        // The row's id becomes the selected section and the right pane is redrawn; any exception
        // from updateRight is ignored, so the tap cannot end the app.
        wrkItem = theItems.get(position);
        long dbid = Long.parseLong(wrkItem.getATag());
             if(getMyActivity() instanceof ABCCollectionViewer) {
                 ABCCollectionViewer.setSelectedSection(dbid);
                 try { getMyActivity().updateRight(1); }
                 catch(Exception ex) {}
              }
        }
    }
