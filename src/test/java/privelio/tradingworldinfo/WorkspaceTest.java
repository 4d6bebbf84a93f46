/*
 * Robolectric tests that drive the trading workspace the way a user reaches it. Before each test,
 * the collection viewer's Layout editor entry is clicked, and TRDMainActivity is built from the
 * intent the viewer recorded. Tests then click pane items, action bar entries, menu items and
 * buttons. They check the result through the centre and right pane titles, the next intents
 * Robolectric recorded with their extras, and static fields of the started activities. The pane
 * accessors read the static TRDMainActivity.theConfig rather than the workspace field, so they
 * reach whatever fragments that shared config holds.
 */
package privelio.tradingworldinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import privelio.db_listview.Item;

public class WorkspaceTest extends AppTest {

	TRDMainActivity workspace;

	static MainLeftFragment left() {
		return (MainLeftFragment) TRDMainActivity.theConfig.mLeft;
	}

	static MainCentralFragment centre() {
		return (MainCentralFragment) TRDMainActivity.theConfig.mContent;
	}

	static MainRightFragment right() {
		return (MainRightFragment) TRDMainActivity.theConfig.mRight;
	}

	/** The collection viewer's "layout editor" entry, as the user reaches the workspace. */
	static TRDMainActivity openWorkspace() {
		ABCCollectionViewer viewer = openViewer();
		click(ViewerTest.left(), "Layout editor");
		// Robolectric records startActivity calls instead of launching anything, so building the
		// workspace from that recorded intent and calling setup() runs it through create, start
		// and resume as a real launch would.
		TRDMainActivity workspace = Robolectric.buildActivity(TRDMainActivity.class,
				shadowOf(viewer).getNextStartedActivity()).setup().get();
		idle();
		return workspace;
	}

	@Before
	public void open() {
		workspace = openWorkspace();
	}

	/**
	 * Robolectric removes each intent it returns here, so repeated calls walk the started
	 * activities in order and give null once none remain.
	 */
	Intent nextStarted() {
		return shadowOf(workspace).getNextStartedActivity();
	}

	/**
	 * The assertion needs the activity to reset the navigation list to item 0 after acting on any
	 * choice, so the same entry can be chosen again.
	 */
	void choose(int position) {
		workspace.getActionBar().setSelectedNavigationItem(position);
		idle();
		assertEquals(0, workspace.getActionBar().getSelectedNavigationIndex());
	}

	/**
	 * A null intent, when nothing was started, throws NullPointerException here instead of failing
	 * the assertion.
	 */
	static void assertStarts(Class<?> activity, Intent intent) {
		assertEquals(activity.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void theCentreListsTheGroupsAndAGroupItsSections() {
		assertEquals(Arrays.asList("Trading world", "1.MONITOR", "2.FOREX", "3.WATCHER"), titles(centre()));
		// Clearing the startup intents makes the null check below mean that the long click itself
		// started nothing for result.
		shadowOf(workspace).clearNextStartedActivities();
		longClick(centre(), "Trading world");
		assertNull(shadowOf(workspace).getNextStartedActivityForResult());
		click(centre(), "1.MONITOR");
		assertEquals(Arrays.asList("1.Market Statistics", "2.World Stock News", "3.Charts & Data",
				"4.Stock Observer", "Selected"), titles(right()));
		Item statistics = (Item) right().getListAdapter().getItem(0);
		assertEquals(" (2)", statistics.getSuffix());
		assertEquals(View.VISIBLE, workspace.findViewById(R.id.menu_frame_two).getVisibility());
	}

	@Test
	public void theActionBarListRunsItsCommandsAndComesBackToRest() {
		choose(1);
		ShadowActivity.IntentForResult create = shadowOf(workspace).getNextStartedActivityForResult();
		assertEquals(13, create.requestCode);
		// No activity result is ever delivered back to the workspace, so the new group must reach
		// the centre list through the editor's OK handling alone.
		DocCommandActivity editor = Robolectric.buildActivity(DocCommandActivity.class, create.intent).setup().get();
		((EditText) editor.findViewById(R.id.edCmdName)).setText("4.COMMODITIES");
		editor.findViewById(R.id.btnCmdOk).performClick();
		assertTrue(titles(centre()).contains("4.COMMODITIES"));

		choose(2);
		assertStarts(ABCCollectionViewer.class, nextStarted());
		assertEquals("TRADING", ABCCollectionViewer.getCollection().abcID);

		// Positions 5, 4 and 3 only switch which collection the centre lists; 3 brings back the
		// trading world.
		choose(5);
		assertEquals(Arrays.asList("widgets", "1.Screen widget"), titles(centre()));
		choose(4);
		assertEquals(Arrays.asList("Personal"), titles(centre()));
		choose(3);
		assertEquals("Trading world", titles(centre()).get(0));

		choose(6);
		assertStarts(DocImageActivity.class, nextStarted());
		assertEquals("file:///android_asset/Content/About01.html", DocImageActivity.ImageFileLink);
	}

	@Test
	public void theOptionsMenuSwitchesCollections() {
		shadowOf(workspace).clickMenuItem(R.id.menuPersonaItem);
		assertEquals(Arrays.asList("Personal"), titles(centre()));
		shadowOf(workspace).clickMenuItem(R.id.menuStockItem);
		assertEquals("Trading world", titles(centre()).get(0));
	}

	@Test
	public void theLeftMenuStartsTheDevicesApps() {
		click(left(), "Calendar");
		Intent calendar = nextStarted();
		assertEquals(Intent.ACTION_VIEW, calendar.getAction());
		// Only the prefix is fixed, because the rest of a calendar time URI is a timestamp that
		// changes from run to run.
		assertTrue(calendar.getData().toString().startsWith("content://com.android.calendar/time/"));

		click(left(), "Camera");
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The file name after IMG_ is not checked, only that it lies in the current picture
		// folder.
		assertTrue(output.getPath().startsWith(ABCActivityConfig.mCurrentPicturePath + "/IMG_"));

		click(left(), "Dictaphone");
		assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, nextStarted().getAction());
		click(left(), "Music player");
		assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, nextStarted().getAction());
		click(left(), "About");
		assertStarts(DocImageActivity.class, nextStarted());
	}

	@Test
	public void theRightPaneOpensDocumentsAndEditors() {
		workspace.findViewById(R.id.btnDocAdd).performClick();
		// With no group clicked yet, the add button gives the section-create error toast.
		assertEquals(workspace.getString(R.string.message_error_section_create), ShadowToast.getTextOfLatestToast());

		click(centre(), "2.FOREX");
		click(right(), "1.Forex Observer");
		assertStarts(ABCDocListActivity.class, nextStarted());
		assertEquals("1.Forex Observer", ABCDocListActivity.getSelectedSection().Section);
		click(right(), "Selected");
		assertStarts(ABCDocListActivity.class, nextStarted());
		assertEquals(null, ABCDocListActivity.getSelectedSection());

		// Now that 2.FOREX is the selected group, the same button starts a section create request
		// whose MasterId is that group's id.
		workspace.findViewById(R.id.btnDocAdd).performClick();
		Intent create = nextStarted();
		assertEquals("SECTION", create.getStringExtra("OBJECT_CLASS"));
		assertEquals(5, create.getIntExtra("REQUESTED_OPERATION_CODE", 0));
		assertEquals(TRDMainActivity.getSelectedGroup().id, create.getLongExtra("MasterId", 0));

		longClick(right(), "2.Analytics");
		Intent edit = nextStarted();
		assertEquals("SECTION", edit.getStringExtra("OBJECT_CLASS"));
		assertEquals("2.Analytics", edit.getStringExtra("Name"));
	}

	@Test
	public void theCentreOpensTheGroupEditorTheViewerAndTheCharts() {
		longClick(centre(), "3.WATCHER");
		Intent edit = nextStarted();
		assertEquals("SECTGROUP", edit.getStringExtra("OBJECT_CLASS"));
		// Groups are edited as class SECTGROUP with operation code 6, while the section create
		// above used code 5.
		assertEquals(6, edit.getIntExtra("REQUESTED_OPERATION_CODE", 0));
		assertEquals("3.WATCHER", edit.getStringExtra("Name"));

		workspace.findViewById(R.id.imgABCViewer).performClick();
		assertStarts(ABCCollectionViewer.class, nextStarted());

		workspace.findViewById(R.id.btnForts).performClick();
		assertStarts(DocImageActivity.class, nextStarted());
		assertEquals("http://i.h2t.ru/?r=forts", DocImageActivity.ImageFileLink);
		workspace.findViewById(R.id.btnMicex).performClick();
		// Only the static link is read for Micex, so its started intent stays queued and unread.
		assertEquals("http://i.h2t.ru/?r=micex", DocImageActivity.ImageFileLink);
	}
}
