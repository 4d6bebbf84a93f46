/*
 * Closes the connection, empties the pending updates and zeroes both remembered history ids in one
 * call.
 */
package privelio.dbintegra;

/**
 * Test helper: drops the database state that outlives one test in the shared test class loader.
 */
public class DbTestReset {

	public static void reset() {
		IntegraDBConnector.CloseDbConnection();
		CollectionUpdater.Updates.clear();
		HISTORY.HistorySectionId = 0;
		HISTORY.HistoryDocId = 0;
	}
}
