/*
 * Shows the links (DOCLINK rows) attached to the document currently selected in the host
 * ABCDocListActivity, grouped under file-type headers, and opens, plays or edits them on click.
 * The selected document comes from a static on ABCDocListActivity, and the link list is stored in
 * the activity's DocLinks field. The fragment's own items list is what list positions index into.
 * onActivityCreated builds the list and wires the select flag and long-click editing.
 * RefreshDataInForm fills the document fields and wires saving. One MediaPlayer is reused for
 * audio links and released in onDestroyView.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import privelio.abcbase.IntentUtils;
import privelio.db_listview.ABCDBList;
import privelio.db_listview.DocLinkAdapter;
import privelio.db_listview.EntryItem;
import privelio.db_listview.Item;
import privelio.db_listview.SectionItem;
import privelio.dbintegra.DOCLINK;
import privelio.dbintegra.DOCUMENT;

public class DocAlbomFragment extends ListFragment {

    /**
     * Holds SectionItem headers and link entries in display order; click handlers use the list
     * position directly as an index here, so it must stay the same list the adapter shows.
     */
    ABCDBList<Item> items = new ABCDBList<Item>();
    DocLinkAdapter theAdapter;
    /**
     * Scratch reference to the link being decorated while UpdateDocumentLinkList rebuilds the
     * list.
     */
    Item wrkItem;

    EditText title, descr, edDocDate;
    CheckBox actual;
    ImageView imgSelectFlag;

    MediaPlayer theMediaPlayer = null;   // audio
    /**
     * Id of the audio link last started, or -1 for none; clicking the same link again stops it
     * instead of restarting it.
     */
    long prevId = -1;

    public DOCUMENT getSelectedDocument(){return ABCDocListActivity.getSelectedDocument();}
    public ABCDBList<DOCLINK> getDocLinks(){return getMyActivity().DocLinks;}
    /**
     * Replaces the activity's link list with a fresh query for the given master document id.
     */
    public void LoadDocLinks(long masterId){getMyActivity().DocLinks = DOCLINK.selectAll(masterId);}

    /**
     * Assumes theConfig.theHolder is an ABCDocListActivity; any other holder makes this cast
     * throw.
     */
    ABCDocListActivity getMyActivity(){return (ABCDocListActivity) ABCDocListActivity.theConfig.theHolder;}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the player together with the view and nulls it so PlayAudio builds a new one
        // later; errors from release are ignored.
        if (theMediaPlayer != null ) {
            try {
                theMediaPlayer.release();
                theMediaPlayer = null;
            }
            catch (Exception e){}
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ListFragment needs a ListView with the id android:id/list in this layout, or getListView
        // throws.
        View v = inflater.inflate(R.layout.albom_edit, null);
        return v;
    }

        @Override
    public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

        // With no selected document nothing is wired: no list, no flag handler, no long-click.
        DOCUMENT dbDoc = getSelectedDocument();
        if (dbDoc != null) {

            UpdateDocumentLinkList();

            //Флаг-отметка для группы документов
            imgSelectFlag = (ImageView) getMyActivity().findViewById(R.id.imgSelectFlag);
            // The flag view lives in the activity layout, not this fragment's view; red means
            // SelectOn is 1, gray anything else.
            if (imgSelectFlag != null) {
                if (dbDoc.SelectOn == 1) {
                    imgSelectFlag.setImageResource(R.drawable.flagman_red_small);
                } else {
                    imgSelectFlag.setImageResource(R.drawable.flagman_gray_small);
                }
                imgSelectFlag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DOCUMENT dbDoc = getSelectedDocument();
                        if (dbDoc != null) {
                            //меняем флаг отметки
                            if (dbDoc.SelectOn==1){dbDoc.SelectOn=0;} else {dbDoc.SelectOn=1;}
                            try{
                                if (dbDoc.SelectOn==1)
                                {
                                    imgSelectFlag.setImageResource(R.drawable.flagman_red_small);
                                } else {imgSelectFlag.setImageResource(R.drawable.flagman_gray_small);}
                            } catch (Exception e){}
                        }
                    }
                });
            }


            if (getListView() != null) {
                //При долгом нажатии на запись в общем списке
                getListView().setLongClickable(true);
                getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick (AdapterView<?> parent, View v, int position, long id) {
                        // Header rows are ignored, but the long click is still consumed by
                        // returning true.
                        Item xItem = items.get(position);
                        if (!xItem.isSection()) {
                            EntryItem ei = (EntryItem) xItem;
                            // The tag holds the DOCLINK id as text, set in UpdateDocumentLinkList.
                            long dbId = Long.parseLong(xItem.getATag().toString());

                            // The record is staged statically before the editor starts; the result
                            // comes back under REQUEST_UPDATE_DOCLINK.
                            DocCommandActivity.setDbItem("DOCLINK", dbId);
                            Intent intent = new Intent(getMyActivity(), DocCommandActivity.class);
                            intent.putExtra("OBJECT_CLASS", "DOCLINK");
                            intent.putExtra("REQUESTED_OPERATION_CODE", ABCActivityConfig.REQUEST_UPDATE);
                            intent.putExtra("Title", "Редакция");
                            intent.putExtra("Name", ei.title);
                            intent.putExtra("Description", ei.subtitle);
                            intent.putExtra("MasterId", -10);
                            startActivityForResult(intent, ABCActivityConfig.REQUEST_UPDATE_DOCLINK); // Показываем захваченную запись из БД!
                        }
                        return true;
                    }
                });
            }
        }
    }




    /**
     * Views are kept in fields because the save listener reads them later. The listener fetches
     * the selected document at click time, not at wiring time.
     */
    public void RefreshDataInForm() {
        DOCUMENT dbDoc = getSelectedDocument();
        if (dbDoc != null) {

            title = (EditText) getMyActivity().findViewById(R.id.edDocName);
            descr = (EditText) getMyActivity().findViewById(R.id.edDocDescr);
            if (title != null) { title.setText(dbDoc.Name); }
            if (descr != null) { descr.setText(dbDoc.Description); }

            actual = (CheckBox) getMyActivity().findViewById(R.id.edDocActual);
            edDocDate = (EditText) getMyActivity().findViewById(R.id.edDateCreate);
            imgSelectFlag = (ImageView) getMyActivity().findViewById(R.id.imgSelectFlag);

            if (actual != null) {
                if (dbDoc.IsActual == 1) {actual.setChecked((true));} else {actual.setChecked(false);}
            }
            if (edDocDate != null) {edDocDate.setText(dbDoc.getDateAsString(dbDoc.dateCreated));}

            ImageButton btnSave = (ImageButton) getMyActivity().findViewById(R.id.btnDocSave);
            if (btnSave != null) {
                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DOCUMENT doc = getSelectedDocument();
                        if (doc != null) {
                            // Text must match dd.MM.yyyy; unparsable text throws, shows "ERROR!"
                            // and saves nothing.
                            String toParse = edDocDate.getText().toString();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
                            long l = 0;
                            // Maps the checkbox to the same 1/0 encoding as IsActual.
                            if (actual.isChecked()){l=1;}
                            try {
                                Date date = dateFormat.parse(toParse);
                                long newDateMS = date.getTime();


                                // Every other field is passed back unchanged from the in-memory
                                // document, including a SelectOn toggled by the flag.
                                doc.Update(title.getText().toString(), descr.getText().toString(), newDateMS, l,
                                        doc.FileLink, doc.UriLink, doc.FileType, doc.ImageLink,
                                        doc.AudioLink, doc.WebLink, doc.ReadOnly, doc.SelectOn);

                                Toast toast = Toast.makeText(getMyActivity(), "SAVED OK", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } catch (Exception e) {
                                Toast toast = Toast.makeText(getMyActivity(), "ERROR!", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The adapter is detached first so the list never shows items while they are being cleared and
     * refilled.
     */
    public void UpdateDocumentLinkList(){
        items.ClearMemory();
        setListAdapter(null);
        if (getSelectedDocument() != null){
            if (getMyActivity() != null) {
                long docId = getSelectedDocument().id;
                String sectType = ""; // для разделения на группы
                //Т.к. список будет перезаполнен - подчищу старый, если он тебуется
                if (getDocLinks() != null) {getDocLinks().ClearMemory();}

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
                    // Image links show a thumbnail from their file; icon resource 0 drops the
                    // default icon.
                    if (type.contains("image")) {
                        wrkItem.setImagePath(filePath);
                        wrkItem.setIconRes(0);
                    }
                    // Stores the database id for the click handlers, which parse it back with
                    // Long.parseLong.
                    wrkItem.setATag(String.valueOf(getDocLinks().get(k).id));
                }
            }
            // Also runs when the activity is null, giving an adapter over an empty list.
            theAdapter = new DocLinkAdapter(getMyActivity(), items);
            setListAdapter(theAdapter);
        }
    }


    @Override
    public void onListItemClick(ListView lv, View v, int position, long id) {
        Item item = items.get(position);
        if (!item.isSection()) {
            long dbId = Long.parseLong(item.getATag());
            try {
                // Any playing audio stops on every entry click, so opening a video or file also
                // silences it.
                AudioStop();
            } catch (Exception e) {
            }
            Intent intent = null;
            DOCLINK link = getMyActivity().SelectLinkById(dbId);
            try {
                if (link.FileType.startsWith("audio")) {
                    // For example, clicking link 5 plays it and sets prevId to 5. Clicking it
                    // again finds it already stopped above and sets prevId to -1. A third click
                    // plays it anew.
                    if (dbId != prevId) {
                        PlayAudio(link.FileLink);
                        prevId = dbId;
                    } else {
                        prevId = -1;
                    }
                } else if (link.FileType.startsWith("video")) {
                    //вывод окна просмотра видео
                    intent = IntentUtils.openVideo(link.FileLink);
                }
                else if (link.FileType.startsWith("file")) {
                    // отображение файла в DOC Viewer
                    intent = IntentUtils.openFileDocViewer(link.FileLink);
                } else {
                    // По умолчанию - все остальное пытаемся инициировать как в встроенном WEB-браузере ...
                    LinkWebEditActivity.prepareDocLinksAndLoad(link.docId, link.id);

                    intent = new Intent(getActivity(), LinkWebEditActivity.class);
                    intent.putExtra("LINKID", link.id); //dynamic link - id in link

                }
                if (intent != null) {
                    startActivity(intent);
                }
            } catch (Exception e) {
                // Any failure while dispatching, including a link id with no matching record, is
                // shown with the exception's message.
                IntentUtils.messageBox(getMyActivity(), getString(R.string.link_load_error), e.getMessage());
            }
        }
    }


    /**
     * Acts only while playing; reset returns the player to idle so a new source can be set.
     */
    public void AudioStop(){
        if (null != theMediaPlayer && theMediaPlayer.isPlaying()) {
            theMediaPlayer.stop();
            theMediaPlayer.reset();
        }
    }

    public void PlayAudio(String AudioLink) {
        try {
            // Paths shorter than three characters are treated as absent and only produce a
            // message.
            if (AudioLink.isEmpty() || AudioLink.length() < 3) {
                Toast toast = Toast.makeText(getMyActivity(), getString(R.string.message_noaudiolink), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                if (theMediaPlayer == null) {
                    theMediaPlayer = new MediaPlayer();
                }
                // плеер мог остаться в завершённом состоянии - возвращаем его в исходное
                theMediaPlayer.reset();
                theMediaPlayer.setDataSource(AudioLink);
                // prepare is synchronous, so loading runs on the calling UI thread. A failure here
                // is swallowed without a message, while onListItemClick still records prevId.
                theMediaPlayer.prepare();
                theMediaPlayer.start();
            }
        }
        catch (Exception e) {}
    }
}
