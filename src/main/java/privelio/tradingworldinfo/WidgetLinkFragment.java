/*
 * Shows the links of the activity's work document grouped under type headers, and drives the final
 * widget choice. Each rebuild wires the activity's OK and Cancel buttons to
 * updateCurrentWidgetInfo, stores freshly loaded links in the activity's DocLinks and tags each
 * row with its link id. A tap opens a link according to its type: audio plays in place through one
 * reused MediaPlayer, and other types start an activity. A long tap opens DocCommandActivity to
 * edit the link, and the activity's onActivityResult then reloads this list.
 */
package privelio.tradingworldinfo;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import privelio.abcbase.IntentUtils;
import privelio.db_listview.ABCDBList;
import privelio.db_listview.DocLinkAdapter;
import privelio.db_listview.EntryItem;
import privelio.db_listview.Item;
import privelio.db_listview.SectionItem;
import privelio.dbintegra.DOCLINK;
import privelio.dbintegra.DOCUMENT;

public class WidgetLinkFragment extends ListFragment {

	/**
	 * Rows in display order, with type headers interleaved among DOCLINK rows, so positions do not
	 * match DocLinks indexes.
	 */
	ABCDBList<Item> items = new ABCDBList<Item>();
	DocLinkAdapter theAdapter;
	/**
	 * Created on the first playback and reused after that; released in onDestroyView.
	 */
	MediaPlayer theMediaPlayer = null;

	EditText title;
	EditText descr;

	ImageView imgSelectFlag;

	EditText edDocDate;
	Item wrkItem;
	CheckBox actual;
	/**
	 * Id of the audio link last started; -1 means the next tap on any audio link plays it.
	 */
	long prevId = -1;

	public DOCUMENT getSelectedDocument() {
		return WidgetConfigActivity.getWorkDocument();
	}

	public ArrayList<DOCLINK> getDocLinks() {
		return getMyActivity().DocLinks;
	}

	public void LoadDocLinks(long docId) {
		getMyActivity().DocLinks = DOCLINK.selectAll(docId);
	}

	WidgetConfigActivity getMyActivity() {
		return (WidgetConfigActivity) WidgetConfigActivity.theConfig.theHolder;

	}

	public void onDestroyView() {
		super.onDestroyView();

		// Releasing frees the player, and setting it to null makes PlayAudio create a new one if
		// the view returns.
		if (theMediaPlayer != null)
			try {
				theMediaPlayer.release();
				theMediaPlayer = null;
			} catch (Exception ex) {
			}

		if (items != null)
			items.ClearMemory();

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.widget_link_list, null);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DOCUMENT dbDoc = getSelectedDocument();
		// With no work document, neither the list nor the long-click handler is set up.
		if (dbDoc != null) {
			UpdateDocumentLinkList();
			if (this.getListView() != null) {
				this.getListView().setLongClickable(true);
				this.getListView().setOnItemLongClickListener(
						new AdapterView.OnItemLongClickListener() {
							@Override
							public boolean onItemLongClick(
									AdapterView<?> parent, View v, int position,
									long id) {

								Item xItem = items.get(position);

								// Header rows have no link id, so only link rows open the editor.
								if (!xItem.isSection()) {
									EntryItem ei = (EntryItem) xItem;
									long dbId = Long.parseLong(xItem.getATag()
											.toString());

									// The static setDbItem call hands the link to
									// DocCommandActivity before that activity starts.
									DocCommandActivity.setDbItem("DOCLINK", dbId);
									Intent intent = new Intent(getMyActivity(),DocCommandActivity.class);
									intent.putExtra("OBJECT_CLASS", "DOCLINK");
									intent.putExtra("REQUESTED_OPERATION_CODE", ABCActivityConfig.REQUEST_UPDATE);
									intent.putExtra("Title", "Редакция");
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
	}

	public void UpdateDocumentLinkList() {

		items.clear();
		setListAdapter(null);
		if (getSelectedDocument() != null) {

			if (getMyActivity() != null) {
			
				long docId = getSelectedDocument().id;
				String sectType = "";

				// The buttons live in the activity layout, and each rebuild sets their listeners
				// again, replacing the old ones. OK commits the current work document; Cancel
				// reports that no configuration was made.
				Button btnLoad = (Button) getMyActivity().findViewById(R.id.btnCmdOk);
				if (btnLoad != null) {
					btnLoad.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							getMyActivity().updateCurrentWidgetInfo(1,getSelectedDocument().id);

						}

					});
				}

				Button btnDelete = (Button) getMyActivity().findViewById(R.id.btnCmdCancel);
				if (btnDelete != null) {

					btnDelete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							getMyActivity().updateCurrentWidgetInfo(0,getSelectedDocument().id);

						}

					});

				}

				if (this.getDocLinks() != null)
					this.getDocLinks().clear();

				LoadDocLinks(docId);
				
				for (int k = 0; k < getDocLinks().size(); k++) {
					
					String filePath = getDocLinks().get(k).FileLink;
					String type = getDocLinks().get(k).FileType;
					
					if (!sectType.contains(type)) {
						sectType = type;
						items.add(new SectionItem(type + "/*"));
					}
					
					items.add(getDocLinks().get(k));
					wrkItem = getDocLinks().get(k);
					
					// Image links use the file itself as their picture instead of an icon.
					if (type.contains("image")) {

						wrkItem.setImagePath(filePath);
						wrkItem.setIconRes(0);
					

					}
					wrkItem.setATag(String.valueOf(getDocLinks().get(k).id));
				}


			}

			theAdapter = new DocLinkAdapter(getMyActivity(), items);
			setListAdapter(theAdapter);
		}

	


	}

	@Override
	public void onListItemClick(ListView lv, View v, int position, long id) {

		Item item = items.get(position);
		
		// Header rows carry no id and are ignored.
		if (item.isSection())
			return;
		long dbId = Long.parseLong(item.getATag());
		
		try{
			// Playback stops on every tap, so tapping a non-audio link also silences audio.
			this.AudioStop();
		}catch( Exception ex ){}
			
		
		DOCLINK link =  getMyActivity().SelectLinkById(dbId);
		Intent intent = null;
		try {
			if (link.FileType.startsWith("audio")) {
					// Tapping the same audio link toggles it. The first tap plays it; the second
					// leaves it stopped and resets prevId, so a third tap plays it again.
					if ( dbId != prevId ){ 
						PlayAudio(link.FileLink);
						prevId = dbId;
					}else{
						prevId = -1;
					}
			} else {
				if (link.FileType.startsWith("video")) {
					intent = IntentUtils.openVideo(link.FileLink);
				} else {
						// The FileType prefix decides what opens. Video and file links get viewer
						// intents from IntentUtils; anything else opens in LinkWebEditActivity
						// after it is given the document and link ids.
						if (link.FileType.startsWith("file")) {
							intent = IntentUtils.openFileDocViewer(link.FileLink);
					} else {
						LinkWebEditActivity.prepareDocLinksAndLoad(link.docId,link.id);
						intent = new Intent(getActivity(),LinkWebEditActivity.class);
					
					}
				}
			}
		
			if (intent != null)
				startActivity(intent);
	
	
		}catch( Exception ex ){
			// Failures, including having no app to handle the intent, are shown in a message box.
			IntentUtils.messageBox( getMyActivity(), getString(R.string.link_load_error), ex.getMessage());
		}
	

	}

	/**
	 * A paused or finished player is left as it is, because PlayAudio resets it before reuse.
	 */
	public void AudioStop() {
		if (theMediaPlayer != null) {
			if ( theMediaPlayer.isPlaying() ){
				theMediaPlayer.stop();
				theMediaPlayer.reset();
			}
		}
	}

	public void PlayAudio(String AudioLink) {

		try {
				// Links shorter than 3 characters are not played; a toast is shown instead.
				if ((AudioLink.isEmpty() == false) && (AudioLink.length() >= 3)) {
					if (theMediaPlayer == null )
							theMediaPlayer = new MediaPlayer();

						// a player that finished or failed earlier must be back in the idle state
						theMediaPlayer.reset();
						theMediaPlayer.setDataSource(AudioLink);
						// prepare() loads the source synchronously before start(); any exception
						// in this block ends the attempt without a message.
						theMediaPlayer.prepare();
						theMediaPlayer.start();

				} else {

					Toast toast = Toast.makeText(this.getMyActivity(),getString(R.string.message_noaudiolink),Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}

		} catch (Exception ex) {

		}

	}

}
