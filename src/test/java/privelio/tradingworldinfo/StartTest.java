package privelio.tradingworldinfo;

import static org.junit.Assert.assertEquals;

import android.app.ActionBar;
import android.content.Intent;

import org.junit.Test;

import privelio.dbintegra.COLLECTION;
import privelio.dbintegra.DOCUMENT;
import privelio.dbintegra.SECTGROUP;
import privelio.dbintegra.SECTION;

public class StartTest extends AppTest {

	@Test
	public void firstStartLoadsTheLinkTreesAndOpensTheViewerOnTrading() {
		Intent next = startApp();
		assertEquals(ABCCollectionViewer.class.getName(), next.getComponent().getClassName());

		COLLECTION trading = COLLECTION.selectByABCID("TRADING");
		assertEquals(3, SECTGROUP.selectAll(trading.id).size());
		assertEquals(1, trading.UpdateVersionNo);
		SECTION widgetSection = SECTION.select("W_INFO24");
		assertEquals(3, DOCUMENT.selectAll(0, widgetSection.id).size());

		ABCCollectionViewer viewer = openViewerWith(next);
		ActionBar bar = viewer.getActionBar();
		assertEquals(4, bar.getTabCount());
		assertEquals("< !!! >", bar.getTabAt(0).getText());
		assertEquals("1.MONITOR", bar.getTabAt(1).getText());
		assertEquals("Trading world", viewer.getTitle());
	}

	static ABCCollectionViewer openViewerWith(Intent intent) {
		ABCCollectionViewer viewer = org.robolectric.Robolectric.buildActivity(ABCCollectionViewer.class, intent).setup().get();
		idle();
		return viewer;
	}
}
