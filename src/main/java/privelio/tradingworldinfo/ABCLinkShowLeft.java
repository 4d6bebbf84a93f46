/*
 * Edit form for the link held in ABCLinkShow.theSelectedLink, shared static state read and written
 * through getSelectedLink and setSelectedLink. onActivityCreated finds the form's views in the
 * host activity and wires three buttons. New adds another link to the selected link's document for
 * ABCLinkShowCentral.wrkUrl. Save writes the form back into the selected link. Cancel reloads the
 * fields from the link and shows the sliding menu's content. After New or Save, the host redraws
 * content 1 and, when an ABCCollectionViewer holder exists, its right pane is refreshed.
 */
package privelio.tradingworldinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import privelio.dbintegra.DOCLINK;

public class ABCLinkShowLeft extends Fragment {
    private EditText title;
    private EditText descr;
    /**
     * Assigned only in RefreshDataInForm and UpdateItemData; onActivityCreated leaves it null.
     */
    private EditText  linkurl;
    private RatingBar edLinkStar;
	

	ABCLinkShow getMyActivity()
	{
		return (ABCLinkShow)ABCLinkShow.theConfig.theHolder;
	}

	static DOCLINK getSelectedLink() {
		return ABCLinkShow.theSelectedLink;
	}
	
	static void setSelectedLink(DOCLINK link)
	{
		ABCLinkShow.theSelectedLink = link;
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.link_show_edit, null);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);  

		// Any exception while wiring the form, such as a null host holder, is shown as a short
		// toast instead of propagating.
		try {
			// Init Edit controls
			title = (EditText) getMyActivity().findViewById(R.id.edLinkName1);
			descr = (EditText) getMyActivity().findViewById(R.id.edLinkDescr1);
			edLinkStar = (RatingBar) getMyActivity().findViewById(R.id.edLinkStar1);


			Button btnLinkNew = (Button) getMyActivity().findViewById(R.id.btnLinkNew1);
			if(btnLinkNew != null)
			{
				btnLinkNew.setOnClickListener(new View.OnClickListener() { 
					// Add a new link for the current URL
					public void onClick(View view) {
						DOCLINK theLink = getSelectedLink();
						// With no selected link, New does nothing.
						if(theLink != null)
						{
		    				String newName = title.getText().toString();
		    				// An unchanged name, compared against the link's Name field, is
		    				// replaced by the current URL.
		    				if(newName.equals(theLink.Name)) newName = ABCLinkShowCentral.wrkUrl; 
		    				String newDescr = descr.getText().toString();
		    				float starRating = edLinkStar.getRating();

		    				int newIcon =15;
		    				// Names longer than 30 characters are cut to their first 29, so a
		    				// 40-character name becomes 29 characters while a 30-character name is
		    				// kept whole.
		    				if(newName.length()>30) newName = newName.substring(0,29);
		    				// wrkUrl is passed as both URL arguments, and the call returns the new
		    				// link's id.
		    				long newId =  DOCLINK.addLinkNoSuffix(theLink.docId, newName,  newDescr, theLink.FileType, ABCLinkShowCentral.wrkUrl, ABCLinkShowCentral.wrkUrl, starRating, newIcon);
		    				// Reloads the document's links so the new one is present, then passes
		    				// its id to FindNearestLinksById before the host redraws.
		    				ABCLinkShowCentral.LoadDocLinks(theLink.docId);
		    				ABCLinkShowCentral.FindNearestLinksById(newId);

							getMyActivity().updateContent(1);
							if(ABCCollectionViewer.getConfig().theHolder != null)
								((ABCCollectionViewer)ABCCollectionViewer.getConfig().theHolder).updateRight(0);
						}
					}
				});
			}
			
			
			Button btnCancel = (Button) getMyActivity().findViewById(R.id.btnLinkCancel1);
			if(btnCancel != null)
			{
				btnCancel.setOnClickListener(new View.OnClickListener() { 
					public void onClick(View view) {
						// Discards unsaved edits by rewriting the fields from the stored link.
						RefreshDataInForm();
						getMyActivity().getSlidingMenu().showContent();
					}
				});
			}
			
			Button btnSave = (Button) getMyActivity().findViewById(R.id.btnLinkSave1);
			if(btnSave != null)
			{
				btnSave.setOnClickListener(new View.OnClickListener() { 
					public void onClick(View view) {
						// UpdateItemData catches its own errors, so the refreshes below run even
						// when the update failed.
						UpdateItemData();
						getMyActivity().updateContent(1);
						if(ABCCollectionViewer.getConfig().theHolder != null)
							((ABCCollectionViewer)ABCCollectionViewer.getConfig().theHolder).updateRight(0);
					}
				});
			}

		}catch(Exception e)
		{
			Toast.makeText(getMyActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Does nothing without a selection; otherwise it looks the views up again on each call and
	 * fills only those found.
	 */
	public void RefreshDataInForm()
	{
		if(getSelectedLink() != null)
		{
			title =  (EditText) getMyActivity().findViewById(R.id.edLinkName1);
			descr =  (EditText) getMyActivity().findViewById(R.id.edLinkDescr1);
			linkurl =  (EditText) getMyActivity().findViewById(R.id.edLinkUrl1);
			edLinkStar = (RatingBar) getMyActivity().findViewById(R.id.edLinkStar1);

			if(title != null)
				title.setText(getSelectedLink().title);
			if(descr != null)
				descr.setText(getSelectedLink().Description);
			if(linkurl != null)
				linkurl.setText(getSelectedLink().FileLink);
			if(edLinkStar != null)
				edLinkStar.setRating(getSelectedLink().StarLevel);
		}
	}


	private void UpdateItemData ()
	{
		try{
			title =  (EditText) getMyActivity().findViewById(R.id.edLinkName1);
			descr =  (EditText) getMyActivity().findViewById(R.id.edLinkDescr1);
			linkurl =  (EditText) getMyActivity().findViewById(R.id.edLinkUrl1);
			RatingBar starBar =  (RatingBar) getMyActivity().findViewById(R.id.edLinkStar1);
			// A missing rating bar stores a star level of 1 instead of a rating.
			if(starBar != null)
				getSelectedLink().StarLevel = starBar.getRating();
			else
				getSelectedLink().StarLevel = 1;
			// The URL field's text is passed twice to Update. A null selection or a missing text
			// field throws here, and the exception is shown as a toast.
			getSelectedLink().Update(title.getText().toString(), descr.getText().toString(), getSelectedLink().FileType, 
							linkurl.getText().toString(), linkurl.getText().toString());
		}catch(Exception e)
		{
			Toast.makeText(getMyActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
