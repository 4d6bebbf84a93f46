/*
 * Shows a two-level list: each document from DOCUMENT.selectHistoryAndGold becomes a section row,
 * followed by link rows from DOCLINK.selectLastLoadedLink. UpdateDocumentList rebuilds the shared
 * items list, picks an image path or icon for each row, then installs a fresh ViewDocAdapter over
 * it. onActivityCreated hides the host's top command group before the first build. A click on a
 * link row either starts an intent for audio, video or file types, or asks the host ABCLinkShow to
 * load the link in place. onDestroyView frees the lists and detaches the adapter.
 */
package privelio.tradingworldinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import privelio.abcbase.IntentUtils;
import privelio.db_listview.ABCDBList;
import privelio.db_listview.Item;
import privelio.db_listview.SectionItem;
import privelio.db_listview.ViewDocAdapter;
import privelio.dbintegra.DOCLINK;
import privelio.dbintegra.DOCUMENT;
import privelio.dbintegra.HISTORY;

public class ABCLinkShowHistory extends ListFragment {
	/**
	 * Holds the rows in display order; onListItemClick indexes it directly by list position, so it
	 * must match what the adapter shows.
	 */
	ABCDBList<Item> items = new ABCDBList<Item>(); 
	
	SectionItem wrkSection;
	Item wrkLink;

	ABCDBList<DOCUMENT> Documents = null;	// Top LvL
	ABCDBList<DOCLINK> DocLinks = null;	// second LvL
	RatingBar starBar;

	
	/**
	 * Reaches the host through the holder stored in ABCLinkShow.theConfig, not getActivity(); a
	 * null holder yields null, which UpdateDocumentList checks.
	 */
	ABCLinkShow getMyActivity()
	{
		return (ABCLinkShow)ABCLinkShow.theConfig.theHolder;
	}


    @Override
    public void onDestroyView() {
    	if(items != null)
    		items.ClearMemory();
    	if(DocLinks != null)
    		DocLinks.ClearMemory();
    	if(Documents != null)
    		Documents.ClearMemory();
    	// Detaches the adapter so it no longer points at the lists that were just cleared.
    	setListAdapter(null);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_doclist, null);
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
        RelativeLayout relTitle = (RelativeLayout) getMyActivity().findViewById(R.id.topCommandGroup);
        // Null-checked because the host layout need not contain the command group.
        if(relTitle != null)
        	relTitle.setVisibility(View.GONE);

		UpdateDocumentList();		
	}

	
	public void UpdateDocumentList()
	{
		// Cleared first so repeated calls replace the rows instead of appending to them.
		items.ClearMemory();
		if(Documents != null)
			Documents.ClearMemory();
		
		// Without a host the lists stay empty, but an adapter is still built below over the
		// emptied list.
		if(getMyActivity() != null)
		{
			Documents = DOCUMENT.selectHistoryAndGold();

	    	for(int k=0; k<Documents.size(); k++)
			{
				wrkSection = new SectionItem(Documents.get(k).title, R.drawable.document_small);
				wrkSection.StarLevel = Documents.get(k).StarLevel; 
				String type = Documents.get(k).FileType;
				// An image link longer than 5 characters wins, and icon resource 0 means the image
				// is drawn. With ResourceIconIDX above 0 neither branch runs, so the section keeps
				// the document_small icon from its constructor.
				if(Documents.get(k).ImageLink != null && Documents.get(k).ImageLink.length()>5)
				{
					wrkSection.setImagePath(Documents.get(k).ImageLink);
					wrkSection.setIconRes(0);
				}
				else if(Documents.get(k).ResourceIconIDX <= 0)
				{
					// contains() tests run in order and the first match wins; a type holding both
					// "web" and "text" gets the web icon.
					if(type.contains("audio"))
					{
						wrkSection.setImagePath("");
						wrkSection.setIconRes(R.drawable.soundwave2a_small);
					}
					else if(type.contains("video"))
					{
						wrkSection.setImagePath("");
						wrkSection.setIconRes(R.drawable.video_small);
					}
					else if(type.contains("web"))
					{
						wrkSection.setImagePath("");
						wrkSection.setIconRes(R.drawable.webmen);
					}
					else if(type.contains("text"))
					{
						wrkSection.setImagePath("");
						wrkSection.setIconRes(R.drawable.docfile_small);
					}
					else
					{
						wrkSection.setImagePath("");
						wrkSection.setIconRes(R.drawable.solution_lomo_small);
					}
				}
				// The id is kept as a string tag on the row.
				wrkSection.setATag(String.valueOf(Documents.get(k).id));
				
				// Add the level 1 item first, the add level 2 items
				items.add(wrkSection);


				DocLinks = DOCLINK.selectLastLoadedLink(HISTORY.HISTORY_LIMIT);
				
		    	// Links are checked in order: image link, then icon index, then an image file path
		    	// longer than 5 characters, then the file type. The video branch and the final
		    	// else set only the icon and leave the image path as it was.
		    	for(int i=0; i<DocLinks.size(); i++)
		    	{
		    		DOCLINK link =  DocLinks.get(i);
		    		type = link.FileType;
		    		if(link.ImageLink != null && link.ImageLink.length()>5)
		    		{
		    			link.setImagePath(link.ImageLink);
						link.setIconRes(0);
		    		}
		    		else if(link.ResourceIconIDX > 0)
		    		{
		    			link.updateIconByIDX();
		    		}
		    		else if(type.contains("image") && link.FileLink.length()>5)
		    		{
		    			link.setImagePath(link.FileLink);
						link.setIconRes(0);
		    		}
					else if(type.contains("audio"))
					{
		    			link.setImagePath("");
						link.setIconRes(R.drawable.soundwave2a_small);
					}
					else if(type.contains("video"))
					{
						link.setIconRes(R.drawable.video_small);
					}
					else if(type.contains("web"))
					{
						link.setImagePath("");
						// An IsLocal value of 0 gets the weba icon; any other value gets the
						// notepad icon.
						if(link.IsLocal == 0)
							link.setIconRes(R.drawable.weba);
						else
							link.setIconRes(R.drawable.notepad_small);
					}
					else if(type.contains("text"))
					{
						link.setImagePath("");
						link.setIconRes(R.drawable.docfile_small);
					}
					else
					{
						link.setIconRes(R.drawable.solution_lomo_small);
					}

		    		link.setATag(String.valueOf(DocLinks.get(i).id));
		    		items.add(link);
		    	}
			}
		}
    	
        ViewDocAdapter adapter = new ViewDocAdapter(getMyActivity(), items);
        this.setListAdapter(adapter);
	}
	
	@Override
	public void onListItemClick(ListView lv, View v, int position, long id) {
		Item item = items.get(position);
		Long.parseLong(item.getATag());
		// Section rows ignore clicks; only link rows act.
		if(item.isSection() == false)
		{
			DOCLINK link = (DOCLINK)item;
			try{
				Intent intent = null;
				// Unlike the contains() tests used for icons, these are prefix tests, so types
				// such as web or text fall through to the in-app load below.
				if(link.FileType.startsWith("audio"))
				{
					intent = IntentUtils.openAudio(link.FileLink);
				}
				else if(link.FileType.startsWith("video"))
				{
					intent = IntentUtils.openVideo(link.FileLink);
				}
				else if(link.FileType.startsWith("file"))
				{
					intent = IntentUtils.openFileDocViewer(link.FileLink);
				}
				else
				{
					// Loads the link's document and link inside the host, switches it to content
					// 1, and returns before any intent is started.
					ABCLinkShow.prepareDocLinksAndLoad(link.docId, link.id);
					getMyActivity().updateContent(1);
					return;
				}
				
				startActivity(intent);
				}catch (Exception e) {
				// Any failure while building or starting the intent, including no app to handle
				// it, is shown in a message box titled link_load_error.
				IntentUtils.messageBox(getMyActivity(), getString(R.string.link_load_error), e.getMessage());}
		}
	}

}
