/*
 * Shows the documents of the selected section or group as a list, each document row followed by
 * rows for its links, and opens or edits a link when its row is touched. onActivityCreated
 * restores the shared star filter, wires the filter button and the long-press handler, and loads
 * the list when a section is selected. UpdateDocumentList rebuilds items from the database and
 * hands them to a ViewDocAdapter. Both touch handlers index items by list position and read
 * database ids back from each row's tag string, so items must stay in the same order as the
 * adapter rows.
 */
package privelio.tradingworldinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import privelio.abcbase.IntentUtils;
import privelio.db_listview.ABCDBList;
import privelio.db_listview.EntryItem;
import privelio.db_listview.Item;
import privelio.db_listview.SectionItem;
import privelio.db_listview.ViewDocAdapter;
import privelio.dbintegra.DOCLINK;
import privelio.dbintegra.DOCUMENT;
import privelio.dbintegra.HISTORY;
import privelio.dbintegra.SECTGROUP;
import privelio.dbintegra.SECTION;

public class ViewerDocFragment extends ListFragment {

    /**
     * Rows in display order: a SectionItem per document, followed by that document's DOCLINK
     * entries, so a ListView position is also an index into this list.
     */
    ABCDBList<Item> items = new ABCDBList<>();
    ABCDBList<DOCUMENT> Documents = null;
    ABCDBList<DOCLINK> DocLinks = null;
    /**
     * Static, so it outlives a recreated fragment; true means group mode, where every document of
     * the selected group and all of its links are listed without a star filter.
     */
    public static boolean showOnlySelected = false;

    ABCCollectionViewer getMyActivity() {
        return (ABCCollectionViewer) ABCCollectionViewer.theConfig.theHolder;
    }

    public SECTION getSelectedSection() {
        return ABCCollectionViewer.getSelectedSection();
    }

    public SECTGROUP getSelectedGroup() {
        return ABCCollectionViewer.getSelectedGroup();
    }


    @Override
    public void onDestroyView()
    {
        // Releases the row and query lists before the view goes away, and detaches the adapter so
        // it no longer holds items.
        if(items!=null)
            items.ClearMemory();
        if(DocLinks != null)
            DocLinks.ClearMemory();
        if(Documents != null)
            Documents.ClearMemory();
        setListAdapter(null);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.view_doclist, null);
    }

    RatingBar starBar;
    /**
     * Minimum star rating used by the section-mode queries; static so the filter carries over
     * between fragment instances, and reset to 0 whenever group mode loads.
     */
    static float theStarLevel = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // The rating bar lives in the activity layout and may be absent; the stored level is
        // pushed into it so the control shows the filter currently in use.
        starBar = (RatingBar)getActivity().findViewById(R.id.edDocStar);
        if(starBar != null)
            starBar.setRating(theStarLevel);
    // Without a selected section the fragment switches to group mode but loads nothing here; the
    // list stays empty until UpdateDocumentList is called from elsewhere.
    if(getSelectedSection()==null)
        showOnlySelected = true;
    else {
        showOnlySelected = false;
        UpdateDocumentList();
    }
        ImageButton btnStarFilter = (ImageButton)getActivity().findViewById(R.id.btnStarFilter);
        if(btnStarFilter != null) {
            btnStarFilter.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // The level is read only when the button is pressed, so moving the stars
                     // alone does not reload the list.
                     if(starBar != null)
                        theStarLevel = starBar.getRating();
                     UpdateDocumentList();
                 }
            });
        }

        if(this.getListView() != null){
            getListView().setLongClickable(true);
            getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent,
                                               View view, int position, long id) {
                    Item xItem = items.get(position);
                    // Document rows are ignored and only link rows open the edit screen; returning
                    // true consumes the long press in both cases, so no ordinary tap follows it.
                    if(!xItem.isSection()) {
                        EntryItem ei = (EntryItem) xItem;
                        long dbId = Long.parseLong(xItem.getATag());
                        // The link id is handed to DocCommandActivity statically before it starts,
                        // with extras that prefill its name and description; the result comes back
                        // under REQUEST_UPDATE_DOCLINK.
                        DocCommandActivity.setDbItem("DOCLINK", dbId);
                        Intent intent = new Intent(getActivity(), DocCommandActivity.class);
                        intent.putExtra("OBJECT_CLASS", "DOCLINK");
                        intent.putExtra("REQUESTED_OPERATION_CODE", ABCActivityConfig.REQUEST_UPDATE);
                        intent.putExtra("Title", getString(R.string.linkedit_edition));
                        intent.putExtra("Name", ei.title);
                        intent.putExtra("Description", ei.subtitle);
                        intent.putExtra("MasterId", -10);
                        startActivityForResult(intent, ABCActivityConfig.REQUEST_UPDATE_DOCLINK);
                    }

                    return true;
                }
            });
        }
    }


    /**
     * Rebuilds items from scratch. Section id HISTORY_MASTER_ID loads history and gold documents with the last
     * 12 loaded links. Section mode filters documents and links by star level. Group mode loads
     * all documents and links of the group.
     */
    public void  UpdateDocumentList() {
        // Both lists are emptied first so a rebuild never appends to rows from the previous call.
        items.ClearMemory();         // Clear items list
        if(Documents != null)
            Documents.ClearMemory();

        TextView theTitle1 = (TextView) getMyActivity().findViewById(R.id.textDocListTitle);

        // Neither a selected section nor group mode leaves nothing to list, and items stays empty.
        if(getSelectedSection() == null && !showOnlySelected)
            return ;
        if(theTitle1 != null)
            if(showOnlySelected)
                theTitle1.setText(getString(R.string.section_selected));
            else
                theTitle1.setText(getSelectedSection().title);

        if(getMyActivity() == null)
            return;

        if(getSelectedSection() != null && getSelectedSection().id == HISTORY.HISTORY_MASTER_ID)
            Documents = DOCUMENT.selectHistoryAndGold();
        else
            if(!showOnlySelected) {
                long sectId = getSelectedSection().id;
                Documents = DOCUMENT.selectAllStarred(sectId, theStarLevel);
            }
        else {                      // Load all documents of the selected group
        // Group mode drops the star filter and shows 0 on the rating bar, so a later return to
        // section mode starts unfiltered unless the user sets stars again.
        theStarLevel = 0;
        if(getSelectedGroup() == null)
                    return;
        starBar = (RatingBar)getMyActivity().findViewById(R.id.edDocStar);
        if(starBar != null)
            starBar.setRating(theStarLevel);
        Documents = DOCUMENT.selectAllInGroup(getSelectedGroup().id);
        }

        for(int k=0; k< Documents.size(); k++){
            wrkSection = new SectionItem(Documents.get(k).title, R.drawable.document_small);
            wrkSection.StarLevel = Documents.get(k).StarLevel;
            String type = Documents.get(k).FileType;
            // Icon for a document row: an ImageLink longer than 5 characters is used as the
            // picture; otherwise, when ResourceIconIDX is not positive, a drawable is picked by
            // the first matching substring of FileType, checked as audio, video, web, text, then a
            // generic icon. For example, FileType "video/audio" gets the sound icon because audio
            // is tested first. With a positive ResourceIconIDX neither branch runs and no icon is
            // set here.
            if(Documents.get(k).ImageLink != null && Documents.get(k).ImageLink.length()>5 ) {
                wrkSection.setImagePath(Documents.get(k).ImageLink);
                wrkSection.setIconRes(0);
            } else
               if(Documents.get(k).ResourceIconIDX <= 0) {
                if (type.contains("audio")) {
                    wrkSection.setImagePath("");
                    wrkSection.setIconRes(R.drawable.soundwave2a_small);
                } else
                    if (type.contains("video")) {
                        wrkSection.setImagePath("");
                        wrkSection.setIconRes(R.drawable.video_small);
                    } else
                        if (type.contains("web")) {
                            wrkSection.setImagePath("");
                            wrkSection.setIconRes(R.drawable.webmen);
                        } else
                            if (type.contains("text")) {
                                wrkSection.setImagePath("");
                                wrkSection.setIconRes(R.drawable.docfile_small);
                            } else {
                                wrkSection.setImagePath("");
                                wrkSection.setIconRes(R.drawable.solution_lomo_small);
                            }
               }
            // The tag carries the document id as text; the touch handlers parse it back with
            // Long.parseLong.
            wrkSection.setATag(String.valueOf(Documents.get(k).id));
            items.add(wrkSection);
    // Load document's links

           if(getSelectedSection() != null && getSelectedSection().id == HISTORY.HISTORY_MASTER_ID)
                DocLinks = DOCLINK.selectLastLoadedLink(HISTORY.HISTORY_LIMIT);
           else
            if(showOnlySelected)
                DocLinks = DOCLINK.selectAll(Documents.get(k).id);
           else
                DocLinks = DOCLINK.selectStarred(Documents.get(k).id, theStarLevel);

           for (int i = 0; i < DocLinks.size(); i++) {
                    // Set the link's icon
                DOCLINK docLink = DocLinks.get(i);
                type = docLink.FileType;
                // Link icon priority: an ImageLink longer than 5 characters, then a positive
                // ResourceIconIDX resolved by updateIconByIDX, then for image types a FileLink
                // longer than 5 characters shown as its own picture, then FileType substrings
                // audio, video, web and text, and finally a generic icon. Web links get one icon
                // when IsLocal is 0 and another otherwise.
                if(docLink.ImageLink != null && docLink.ImageLink.length()>5 ) {
                    docLink.setImagePath(docLink.ImageLink);
                    docLink.setIconRes(0);
                } else
                if (docLink.ResourceIconIDX > 0) {
                      docLink.updateIconByIDX();
                } else
                    if(type.contains("image") && docLink.FileLink.length() > 5) {
                        docLink.setImagePath(docLink.FileLink);
                        docLink.setIconRes(0);
                    } else
                        if (type.contains("audio")) {
                          docLink.setImagePath("");
                          docLink.setIconRes(R.drawable.soundwave2a_small);
                        } else
                            if(type.contains("video")) {
                              docLink.setIconRes(R.drawable.video_small);
                            } else
                                 if(type.contains("web")) {
                                     docLink.setImagePath("");
                                     if(docLink.IsLocal == 0)
                                         docLink.setIconRes(R.drawable.weba);
                                     else
                                        docLink.setIconRes(R.drawable.notepad_small);
                            } else
                                 if(type.contains("text")) {
                                    docLink.setImagePath("");
                                    docLink.setIconRes(R.drawable.docfile_small);
                            } else {
                                    docLink.setIconRes(R.drawable.solution_lomo_small);
                            }
                docLink.setATag(String.valueOf(DocLinks.get(i).id));
                // The DOCLINK object itself is the row item, which is why onListItemClick can cast
                // any non-section row back to DOCLINK.
                items.add(docLink);
            }
        }

        // The adapter is built only after items is complete, so the list never shows a half-built
        // set of rows.
        ViewDocAdapter adapter = new ViewDocAdapter(getMyActivity(), items);
            setListAdapter(adapter);
    }

    /**
     * Holds the current document row while UpdateDocumentList loops; each iteration assigns a new
     * SectionItem.
     */
    SectionItem wrkSection;
    Item wrkLink;
    @Override
    public void onListItemClick(android.widget.ListView lv, View v, int position, long id) {
            // retrieve the selected item
        Item item = items.get(position);
        long dbid = Long.parseLong(item.getATag());

        // A tap on a document row does nothing; only link rows are opened.
        if (!item.isSection() ) {              // If touched on a link entry
            DOCLINK link = (DOCLINK)item;
            Intent intent;
            try {
                // The handler is chosen by FileType prefix: audio, video and file open external
                // viewers through IntentUtils, and any other type opens ABCLinkShow after
                // prepareDocLinksAndLoad gets the link's document id and link id. This prefix test
                // differs from the substring tests used for icons, so "video/audio" shows the
                // sound icon yet opens in the video player.
                if(link.FileType.startsWith("audio")){
                    intent = IntentUtils.openAudio(link.FileLink);
                } else
                if(link.FileType.startsWith("video")){
                    intent = IntentUtils.openVideo(link.FileLink);
                } else
                if(link.FileType.startsWith("file")){
                    intent = IntentUtils.openFileDocViewer(link.FileLink);
                } else {
                    ABCLinkShow.prepareDocLinksAndLoad(link.docId, link.id);
                    intent = new Intent(getActivity(), ABCLinkShow.class);
                }
                startActivity(intent);
            } catch (Exception ex){
                IntentUtils.messageBox(getMyActivity(), getString(R.string.link_load_error), ex.getMessage());
            }
        }
    }

}
