/*
 * Starts the app as its launcher does and opens the collection viewer. It prints the viewer's
 * title, its tab names and the centre list's rows, then draws the window into a PNG file. Native
 * graphics mode makes that drawing produce real pixels.
 */
package privelio.tradingworldinfo;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start in its host (README): launcher start, then the collection viewer it opens.
 * Prints what the viewer shows and writes target/start.png. Left out of the plain test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		ABCCollectionViewer viewer = openViewer();
		ActionBar bar = viewer.getActionBar();
		System.out.println("Title: " + viewer.getTitle());
		StringBuilder tabs = new StringBuilder("Tabs:");
		for (int i = 0; i < bar.getTabCount(); i++) tabs.append(" [").append(bar.getTabAt(i).getText()).append(']');
		System.out.println(tabs);
		ListView centre = (ListView) viewer.findViewById(R.id.content_frame).findViewById(android.R.id.list);
		System.out.println("Sections:");
		for (int i = 0; i < centre.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a new row. Section headers and entries
			// use different layouts, so the title view is looked up under either id.
			View row = centre.getAdapter().getView(i, null, centre);
			TextView text = (TextView) (row.findViewById(R.id.list_item_entry_title) != null
					? row.findViewById(R.id.list_item_entry_title) : row.findViewById(R.id.list_item_section_text));
			System.out.println("  " + text.getText());
		}

		View decor = viewer.getWindow().getDecorView();
		// The decor view is measured and laid out at exactly 480 by 800 so it matches the bitmap
		// it is drawn into.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		// The path is relative to the working directory; if target does not exist the stream
		// cannot be opened and the test fails. PNG ignores the quality value.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
	}
}
