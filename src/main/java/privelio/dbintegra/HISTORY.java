package privelio.dbintegra;

public class HISTORY 
/*
*  			Provides the history section and the history document,
*			creating them when they are not available
*/
{
	public final static String HISTORY_SECTION_TAG = "HISTORY";
	public static final long HISTORY_LIMIT = 12;

	public final static String HISTORY_GROUP_NAME = "< !!! >";
	public final static long HISTORY_MASTER_ID = -100;
	/**
	 * Ids are cached after the first lookup; 0 means not yet resolved.
	 */
	static long HistorySectionId=0;
	static long HistoryDocId=0;
	
	static long  getHistorySectionID()
	{
			 long l=0;	
			
			 if (HistorySectionId!=0)
			 {
				 l=HistorySectionId;
			 }
			 else
			 {
				 SECTION SectHist = SECTION.select(HISTORY_SECTION_TAG);
				 if (SectHist  == null)
				 {	// section has not been found so we create one
					 SECTGROUP group = SECTGROUP.select("W_INFOGROUP");
					 // Without the W_INFOGROUP group nothing is created and 0 is returned, so the
					 // next call tries again.
					 if (group == null) return l;
					 HistorySectionId = SECTION.addSection(HISTORY_MASTER_ID, group.id, "History","The recent views",HISTORY_SECTION_TAG, 74L);
					 
				 }
				 else
				 {
					 HistorySectionId = SectHist.id;
				 }
				 
				 l=HistorySectionId;

			 }
			 return l;	
	}

	public static long  getHistoryDocumentID()
	{
		 long l=0;	

		 if (HistoryDocId!=0)
		 {
			 l=HistoryDocId;
		 }
		 else
		 {
			 long HistSectId = getHistorySectionID();
			 // The history document uses the fixed id HISTORY_MASTER_ID. It is looked up first so a
			 // second copy is not added.
			 HistoryDocId = DOCUMENT.CheckID(HISTORY_MASTER_ID);
			 if (HistoryDocId==0 && HistSectId!=0)
			 {
				 HistoryDocId = DOCUMENT.addDocumentWithID(HISTORY_MASTER_ID,  HistSectId, "Recent docs", "Last loaded links", 73L);
			 }			 
			 l=HistoryDocId;
		 }
		 return l;
	}

}
