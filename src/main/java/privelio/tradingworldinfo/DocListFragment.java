/*
 * Shows the documents of the selected section, or of the selected group when showOnlySelected is
 * set, as a list headed by a section item. UpdateDocumentList rebuilds the shared items list from
 * a DOCUMENT query and wraps it in a new EntryAdapter, so list positions index straight into
 * items. Each document's id is stored as its tag string, which both click handlers parse back to a
 * long and record as the selected document on ABCDocListActivity. A short click then calls
 * updateRight(1) on the holding activity; a long click opens DocCommandActivity to edit the
 * document.
 */
package privelio.tradingworldinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import privelio.db_listview.ABCDBList;
import privelio.db_listview.EntryAdapter;
import privelio.db_listview.EntryItem;
import privelio.db_listview.Item;
import privelio.db_listview.SectionItem;
import privelio.dbintegra.DOCUMENT;
import privelio.dbintegra.SECTGROUP;
import privelio.dbintegra.SECTION;

@SuppressWarnings("ALL")
public class DocListFragment extends ListFragment {

    /**
     * Static, so every instance shares the mode; true lists the selected group's documents under a
     * Selected header instead of the selected section's.
     */
    public static boolean showOnlySelected = false;
    /**
     * Index 0 holds the header SectionItem and every later entry is a DOCUMENT, matching adapter
     * positions one-to-one.
     */
    ABCDBList<Item> items = new ABCDBList<Item>();
    ABCDBList<DOCUMENT> Documents;
    Item wrkItem;

    /**
     * Uses the holder kept on ABCDocListActivity.theConfig rather than getActivity(); a holder of
     * another type throws ClassCastException.
     */
    ABCDocListActivity getMyActivity() {
        return (ABCDocListActivity) ABCDocListActivity.theConfig.theHolder;
    }

    public static SECTION getSelectedSection() {
        return ABCDocListActivity.getSelectedSection();
    }

    public static SECTGROUP getSelectedGroup() {
        return ABCDocListActivity.getSelectedGroup();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setListAdapter(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View xPageView = inflater.inflate(R.layout.list, null);
        return xPageView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no section chosen in section mode there is nothing to query, so only a Deleted
        // header is added and neither the long-click listener nor the adapter is set up.
        if ((getSelectedSection()==null)&&(!showOnlySelected)) {
            items.add(new SectionItem(getString(R.string.Deleted), R.drawable.integral0_small));
            return;
        }

        if (getListView() != null) {
            getListView().setLongClickable(true);
            getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                    Item xItem = items.get(position);
                    if (!xItem.isSection()) {
                        EntryItem ei = (EntryItem) xItem;
                        long itemId = Long.parseLong(xItem.getATag());
                        ABCDocListActivity.setSelectedDocument(itemId);
                        DocCommandActivity.setDbItem("DOCUMENT", itemId);
                        Intent intent = new Intent(getActivity(),DocCommandActivity.class);
                        intent.putExtra("OBJECT_CLASS", "DOCUMENT");
                        intent.putExtra("REQUESTED_OPERATION_CODE", ABCActivityConfig.REQUEST_UPDATE);
                        intent.putExtra("Title",getString(R.string.linkedit_edition));
                        intent.putExtra("Name",ei.title);
                        intent.putExtra("Description",ei.subtitle);
                        intent.putExtra("MasterId",-10);
                        DocListFragment.this.startActivityForResult(intent,ABCActivityConfig.REQUEST_UPDATE_DOCUMENT);
                    }
                    return true;
                }
            });
        }
        UpdateDocumentList();
    }

    @SuppressWarnings("unchecked")
    public void UpdateDocumentList() {
        // Both lists are emptied and the adapter detached first, so each call rebuilds the list
        // rather than appending to it.
        items.ClearMemory();
        if (Documents != null) Documents.ClearMemory();
        setListAdapter(null);

        if (!showOnlySelected) items.add(new SectionItem(getSelectedSection().title, R.drawable.albom_small));
        else items.add(new SectionItem(getString(R.string.Selected), R.drawable.albom_small));

        if (getMyActivity() != null) {
            // Dereferences the selected section or group, so the selection for the current mode
            // must be non-null.
            if (!showOnlySelected) Documents = DOCUMENT.selectAll(0, getSelectedSection().id);
            else Documents = DOCUMENT.selectAllInGroup(getSelectedGroup().id);

            int nn = Documents.size();
            for (int k = 0; k < nn; k++) {
                items.add(Documents.get(k));
                wrkItem = Documents.get(k);
                // The id text is what both click handlers turn back into a document id with
                // Long.parseLong.
                wrkItem.setATag(String.valueOf(Documents.get(k).id));
                String type = Documents.get(k).FileType;

                // A link longer than 5 characters takes priority: the image path is used and the
                // icon resource cleared to 0.
                if ((Documents.get(k).ImageLink != null) && (Documents.get(k).ImageLink.length() > 5)) {
                    wrkItem.setImagePath(Documents.get(k).ImageLink);
                    wrkItem.setIconRes(0);
                } else if (Documents.get(k).ResourceIconIDX <= 0) {

                    // An icon is picked from FileType only when ResourceIconIDX is 0 or less;
                    // otherwise the item keeps its own icon. Checks run in order, so "video/web"
                    // gets the video icon, and a type matching none of audio, video, web or text
                    // gets the notepad icon.
                    if (type.contains("audio")) {
                        wrkItem.setImagePath("");
                        wrkItem.setIconRes(R.drawable.soundwave2a_small);
                    }
                    else if (type.contains("video")) {
                        wrkItem.setImagePath("");
                        wrkItem.setIconRes(R.drawable.video_small);
                    }
                    else if (type.contains("web")) {
                        wrkItem.setImagePath("");
                        wrkItem.setIconRes(R.drawable.weba);
                    }
                    else if (type.contains("text")) {
                        wrkItem.setImagePath("");
                        wrkItem.setIconRes(R.drawable.docfile_small);
                    }
                    else {
                        wrkItem.setImagePath("");
                        wrkItem.setIconRes(R.drawable.notepad_pazzle_small);
                    }
                }
            }
        }
        EntryAdapter adapter = new EntryAdapter(getMyActivity(), items);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView lv, View v, int position, long id) {
        wrkItem = items.get(position);
        long itemId = Long.parseLong(wrkItem.getATag());

        if (getMyActivity() != null) {
            ABCDocListActivity.setSelectedDocument(itemId);
            getMyActivity().updateRight(1);
        }
    }
}
