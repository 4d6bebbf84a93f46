/*
 * Robolectric tests for the screens that show one stored link in a web view: the tabbed link
 * screen, the single-link screen and the web picker. chooseALink runs before each test. It opens
 * the collection viewer on its second tab, picks a section, keeps the chosen DOCLINK row and
 * captures the intent the viewer started, which openLinkShow later builds the screen from. Results
 * are read back from the shadowed WebView, the database and static fields such as
 * ABCLinkShow.theConfig and theSelectedLink. The static helpers are shared with WidgetTest.
 */
package privelio.tradingworldinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import privelio.dbintegra.DOCLINK;

public class LinkViewerTest extends AppTest {

	/**
	 * The row is read from the list before it is clicked; its id and docId let tests reread it
	 * from the database after edits and check that new links join the same document.
	 */
	DOCLINK clock;

	@Before
	public void chooseALink() {
		ABCCollectionViewer viewer = openViewer();
		viewer.getActionBar().selectTab(viewer.getActionBar().getTabAt(1));
		click(ViewerTest.centre(), "2.World Stock News");
		// The row is fetched by its adapter position before the click, so the kept object is the
		// exact row the next line opens.
		clock = (DOCLINK) ViewerTest.right().getListAdapter().getItem(indexOf(ViewerTest.right(), "24Clock"));
		click(ViewerTest.right(), "24Clock");
		// getNextStartedActivity removes the intent it returns, so it is read once here and kept
		// for every openLinkShow call.
		linkShowIntent = shadowOf(viewer).getNextStartedActivity();
	}

	/**
	 * Set only by chooseALink; a test may build the screen from it more than once, as the
	 * back-press test does.
	 */
	Intent linkShowIntent;

	ABCLinkShow openLinkShow() {
		// setup takes the activity through create, start and resume, so its views and web view
		// clients exist before any test touches them.
		ABCLinkShow show = Robolectric.buildActivity(ABCLinkShow.class, linkShowIntent).setup().get();
		idle();
		return show;
	}

	/**
	 * Every screen driven through these helpers must hold its WebView under R.id.webkit; on a
	 * screen without that id this returns null and the callers fail with a NullPointerException.
	 */
	static WebView browser(Activity activity) {
		return (WebView) activity.findViewById(R.id.webkit);
	}

	static String loaded(Activity activity) {
		// The shadow records the last address handed to loadUrl, or null if there was none; no
		// page is fetched, so this checks only what the screen asked for.
		return shadowOf(browser(activity)).getLastLoadedUrl();
	}

	/** What a page load reports to the code's clients. */
	static void pageLoads(Activity activity, String url, String title) {
		// The callbacks run in a real load's order: start, then title, then finish. Both clients
		// must already be set on the WebView, or the shadow getters give null.
		WebView web = browser(activity);
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
	}

	static String text(Activity activity, int id) {
		// The id must name an EditText, or the cast throws.
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void theChosenLinkIsLoadedAndComesFirstInTheHistory() {
		ABCLinkShow show = openLinkShow();
		assertEquals("http://market24hclock.com/", loaded(show));
		assertEquals("24Clock", text(show, R.id.edLinkName1));
		List<String> history = titles((ABCLinkShowHistory) ABCLinkShow.theConfig.mRight);
		assertEquals("Recent docs", history.get(0));
		assertEquals("24Clock", history.get(1));

		// canGoBack is forced true so the back button has a page to return to; the shadow only
		// counts the goBack call and leaves the loaded address as it was.
		shadowOf(browser(show)).setCanGoBack(true);
		pageLoads(show, "http://market24hclock.com/", "Clock");
		show.findViewById(R.id.btnWebBack).performClick();
		assertEquals(1, shadowOf(browser(show)).getGoBackInvocations());
		show.findViewById(R.id.btnWebRefresh).performClick();
		assertEquals("http://market24hclock.com/", loaded(show));
		show.findViewById(R.id.imageViewL).performClick();
		assertEquals(View.VISIBLE, show.getSlidingMenu().getMenu().getVisibility());
	}

	@Test
	public void prevAndNextWalkTheDocumentsLinks() {
		ABCLinkShow show = openLinkShow();
		// The opened link is the document's first, so Prev has nothing before it and shows only
		// the NO DATA toast.
		show.findViewById(R.id.btnGoPrev).performClick();
		assertEquals("NO DATA", ShadowToast.getTextOfLatestToast());

		show.findViewById(R.id.btnGoNext).performClick();
		assertEquals("http://market24hclock.com/pda/home.html", loaded(show));
		assertEquals("24Clock PDA", text(show, R.id.edLinkName1));
		// One Next reached position 1, and thirteen more reach position 14, the last link; the
		// Next after that has no target.
		for (int i = 0; i < 13; i++) show.findViewById(R.id.btnGoNext).performClick();
		assertEquals("http://finance.yahoo.com/", loaded(show));
		// The final toast text equals the earlier one, so the old toast is cleared and the
		// assertion then depends only on the last press.
		ShadowToast.reset();
		show.findViewById(R.id.btnGoNext).performClick();
		assertEquals("NO DATA", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theLeftMenuSavesTheLinkAddsThePageAsANewLinkAndCancels() {
		ABCLinkShow show = openLinkShow();
		type(show, R.id.edLinkName1, "Market clock");
		type(show, R.id.edLinkDescr1, "World markets");
		type(show, R.id.edLinkUrl1, "http://market24hclock.com/en/");
		((RatingBar) show.findViewById(R.id.edLinkStar1)).setRating(4);
		// Save writes all four fields into the row with the chosen link's id; the rating of 4 is
		// stored as StarLevel 4.0.
		show.findViewById(R.id.btnLinkSave1).performClick();
		DOCLINK saved = DOCLINK.select(clock.id);
		assertEquals("Market clock", saved.Name);
		assertEquals("World markets", saved.Description);
		assertEquals("http://market24hclock.com/en/", saved.FileLink);
		assertEquals(4f, saved.StarLevel, 0f);

		// an unchanged name is replaced by the page's address
		pageLoads(show, "http://market24hclock.com/live", "Live");
		// The name field still holds the saved name, not a newly typed one, so New takes the page
		// address as the name; the new link becomes theSelectedLink and is loaded.
		show.findViewById(R.id.btnLinkNew1).performClick();
		DOCLINK added = ABCLinkShow.theSelectedLink;
		assertEquals("http://market24hclock.com/live", added.Name);
		assertEquals("http://market24hclock.com/live", added.FileLink);
		assertEquals(clock.docId, added.docId);
		assertEquals("http://market24hclock.com/live", loaded(show));

		type(show, R.id.edLinkName1, "typed, then dropped");
		// Cancel refills the fields from the selected link, so the typed name is dropped and the
		// new link's name comes back.
		show.findViewById(R.id.btnLinkCancel1).performClick();
		assertEquals("http://market24hclock.com/live", text(show, R.id.edLinkName1));
	}

	@Test
	public void theHistoryOpensWebLinksInPlaceAndMediaInTheirApps() {
		long sound = DOCLINK.addLinkNoSuffix(clock.docId, "Sound", "", "audio", "/sdcard/Music/a.mp3", "", 0f, 0);
		// Marking the loading time is what puts the new audio link into the history list clicked
		// below.
		DOCLINK.select(sound).UpdateDateTimeLoading();
		ABCLinkShow show = openLinkShow();
		ABCLinkShowHistory history = (ABCLinkShowHistory) ABCLinkShow.theConfig.mRight;

		click(history, "Sound");
		ViewerTest.assertView(shadowOf(show).getNextStartedActivity(), "file:///sdcard/Music/a.mp3", "audio/*");

		click(history, "Eurostat");
		assertEquals("http://epp.eurostat.ec.europa.eu/portal/page/portal/eurostat/home", loaded(show));
		assertEquals("Eurostat", text(show, R.id.edLinkName1));
	}

	@Test
	public void backTwiceClosesAndSoDoesThePage() {
		ABCLinkShow show = openLinkShow();
		// The first Back only warns with a toast; a second Back in a row finishes.
		show.onBackPressed();
		assertEquals(show.getString(R.string.link_close_confirm), ShadowToast.getTextOfLatestToast());
		assertFalse(show.isFinishing());
		show.onBackPressed();
		assertTrue(show.isFinishing());

		ABCLinkShow again = openLinkShow();
		((ABCLinkShowCentral.JavaScriptInterface) shadowOf(browser(again)).getJavascriptInterface("Android"))
				.closeMyActivity();
		assertTrue(again.isFinishing());
	}

	@Test
	public void theSingleLinkScreenShowsWalksAndStoresThePageAsANewLink() {
		// LinkShowActivity is built with no intent extras, so the document and link must be
		// prepared before it is built.
		LinkShowActivity.prepareDocLinksAndLoad(clock.docId, clock.id);
		ActivityController<LinkShowActivity> screen = Robolectric.buildActivity(LinkShowActivity.class).setup();
		LinkShowActivity show = screen.get();
		assertEquals("http://market24hclock.com/", loaded(show));
		// the page paused while the user is away runs again on return
		screen.pause().resume();
		assertTrue(shadowOf(browser(show)).wasOnResumeCalled());
		// This screen's name field is edLinkName, not the tabbed screen's edLinkName1.
		assertEquals("24Clock", text(show, R.id.edLinkName));

		show.findViewById(R.id.btnGoNext).performClick();
		assertEquals("http://market24hclock.com/pda/home.html", loaded(show));
		// After Next then Prev the screen is back on the first link, so the second Prev finds
		// nothing before it.
		show.findViewById(R.id.btnGoPrev).performClick();
		show.findViewById(R.id.btnGoPrev).performClick();
		assertEquals("NO DATA", ShadowToast.getTextOfLatestToast());

		show.findViewById(R.id.btnLinkPlay).performClick();
		// Play hands the current link, the first one again, to another app as a view intent with
		// no MIME type.
		ViewerTest.assertView(shadowOf(show).getNextStartedActivity(), "http://market24hclock.com/", null);

		pageLoads(show, "http://market24hclock.com/asia", "Asia session");
		// A long press on the page opens the edit panel with the current address as the name. New
		// then stores the address as the link and the page title as its description, and hides the
		// panel.
		shadowOf(browser(show)).getOnLongClickListener().onLongClick(browser(show));
		assertEquals(View.VISIBLE, show.findViewById(R.id.tabloLinkEdit).getVisibility());
		assertEquals("http://market24hclock.com/asia", text(show, R.id.edLinkName));
		show.findViewById(R.id.btnLinkNew).performClick();
		DOCLINK added = show.getSelectedLink();
		assertEquals("http://market24hclock.com/asia", added.FileLink);
		assertEquals("Asia session", added.Description);
		assertNotNull(DOCLINK.select(added.id));
		assertEquals(View.INVISIBLE, show.findViewById(R.id.tabloLinkEdit).getVisibility());
	}

	@Test
	public void theWebPickerLoadsTypedAddressesAndStoresTheChosenPage() {
		// The placeholder is a web link whose name and both address fields are the same start
		// page; the picker loads that address and later overwrites the row.
		long placeholder = DOCLINK.addLinkNoSuffix(clock.docId, "http://www.google.com", "!NEWLINK", "web",
				"http://www.google.com", "http://www.google.com", 0f, 15);
		LinkWebEditActivity.prepareDocLinksAndLoad(clock.docId, placeholder);
		LinkWebEditActivity picker = Robolectric.buildActivity(LinkWebEditActivity.class).setup().get();
		assertEquals("http://www.google.com", loaded(picker));

		type(picker, R.id.edWebAddress, "www.forexfactory.com");
		picker.findViewById(R.id.btnWebRefresh).performClick();
		assertEquals("http://www.forexfactory.com", loaded(picker));
		pageLoads(picker, "http://www.forexfactory.com/calendar", "Forex Factory");
		// a failing address that no app can view only shows the error
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(browser(picker)).getWebViewClient().onReceivedError(browser(picker), -10, "unsupported scheme", "market://details");
		assertEquals("unsupported scheme", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		// Select writes the page last reported through pageLoads into the placeholder row: its
		// title as the name and its address as both link fields.
		picker.findViewById(R.id.btnWebSelect).performClick();
		DOCLINK stored = DOCLINK.select(placeholder);
		assertEquals("Forex Factory", stored.Name);
		assertEquals("http://www.forexfactory.com/calendar", stored.FileLink);
		assertEquals("http://www.forexfactory.com/calendar", stored.UriLink);

		LinkWebEditActivity.prepareDocLinksAndLoad(clock.docId, clock.id);
		LinkWebEditActivity cancelled = Robolectric.buildActivity(LinkWebEditActivity.class).setup().get();
		pageLoads(cancelled, "http://www.example.com/", "Example");
		// Cancel finishes with RESULT_CANCELED and leaves the chosen link's stored address
		// unchanged, even though another page was loaded.
		cancelled.findViewById(R.id.btnWebCancel).performClick();
		assertTrue(cancelled.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		assertEquals("http://market24hclock.com/", DOCLINK.select(clock.id).FileLink);
	}
}
