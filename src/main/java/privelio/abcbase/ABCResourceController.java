/*
 * Turns an icon index stored with a tree item into a drawable resource id through one fixed static
 * table. Anything outside the table gets the entry at position 0. Callers pass the long index kept
 * with each item and get back an int resource id for an image view. The class keeps no other
 * state, so no setup or call order is needed.
 */
package privelio.abcbase;

import privelio.tradingworldinfo.R;

/**
 * Maps the icon indexes stored with collections, groups, sections, documents and links to the
 * bundled drawables.
 */
public class ABCResourceController {

	/**
	 * Position i holds the drawable of icon index i; position 0 is the default icon.
	 */
	static final int[] ICONS = {
		R.drawable.ic_launcher,
		R.drawable.file00, R.drawable.money_forex1_small, R.drawable.stargold_wsmall,
		R.drawable.persona_small, R.drawable.abc_tradingradar, R.drawable.brain_small,
		R.drawable.expert_small, R.drawable.file_men, R.drawable.docset, R.drawable.book3,
		R.drawable.stock_globe_small, R.drawable.newspaper, R.drawable.money_forex_cube,
		R.drawable.doctext_small, R.drawable.weba, R.drawable.imageset, R.drawable.albom_small,
		R.drawable.soundwave2a_small, R.drawable.video_small, R.drawable.forex0_small,
		R.drawable.chart3, R.drawable.chart_candle3, R.drawable.bear_bull,
		R.drawable.bear_bull_small, R.drawable.forum_small, R.drawable.moneycube,
		R.drawable.chart5, R.drawable.chart_nyse, R.drawable.lsestock, R.drawable.men_on_arrow,
		R.drawable.important, R.drawable.chart_bar_screen, R.drawable.social1,
		R.drawable.newsreader, R.drawable.chart6, R.drawable.quotespy, R.drawable.trading_icon,
		R.drawable.chart_bar_arrow, R.drawable.news5, R.drawable.micex_news,
		R.drawable.micex_small, R.drawable.gazprom, R.drawable.sber, R.drawable.view_glob_small,
		R.drawable.chart_file_small, R.drawable.oil_stock, R.drawable.stock_chart,
		R.drawable.stock_news_small, R.drawable.tab_stock, R.drawable.file5,
		R.drawable.pennystock, R.drawable.docfile_small, R.drawable.nasdaq,
		R.drawable.blue_chips, R.drawable.chart_gold_small, R.drawable.compass_small,
		R.drawable.traiding_small, R.drawable.men_percent, R.drawable.reader0, R.drawable.robot,
		R.drawable.tradingworld_icon, R.drawable.widget2, R.drawable.trading_inforadar,
		R.drawable.world_puzzle, R.drawable.yinyang_small, R.drawable.gallery2_theme_small,
		R.drawable.marlamov, R.drawable.rbcru, R.drawable.mfdru, R.drawable.watch1,
		R.drawable.zerich, R.drawable.setting3, R.drawable.newdoc, R.drawable.clock24h,
		R.drawable.gear_men_small, R.drawable.calendar2, R.drawable.filebox1, R.drawable.seach,
		R.drawable.bear_bull3_small, R.drawable.filestar1
	};

	/**
	 * Holds no state; every lookup goes through the static getResId.
	 */
	public ABCResourceController() {
	}

	/**
	 * 0, a negative or an unknown index gives the default icon.
	 */
	public static int getResId(long index) {
		// The range check runs before the cast, so a long beyond the int range is caught here and
		// never wraps to a small valid position. For example, 2^32 + 3 gives ICONS[0], not
		// ICONS[3].
		if (index <= 0 || index >= ICONS.length) return ICONS[0];
		// The cast is exact here, because the check above keeps index between 1 and ICONS.length -
		// 1. Index 3, for example, returns ICONS[3].
		return ICONS[(int) index];
	}
}
