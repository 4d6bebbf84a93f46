/*
 * Seeds the WIDGET collection with a fixed tree of link groups, sections, documents and links. The
 * constructor first makes sure the collection row exists and that DBINFO row 1 lists WIDGET, then
 * builds the tree in memory through MakeDataSet. StartUpdate hands off to LoadToDataBase.
 * LoadToDataBase wipes the collection's existing groups and rewrites the whole tree, passing each
 * new row id down as the parent of the next level, then stamps the collection with update number
 * 2. The constructor must run first, since LoadToDataBase reads abcGroups and expects the
 * collection row to exist.
 */
package privelio.dbintegra;

import java.util.ArrayList;

import privelio.abcbase.ABCUrlDoc;
import privelio.abcbase.ABCUrlLink;
import privelio.abcbase.ABCUrlSectGroup;
import privelio.abcbase.ABCUrlSection;

public class ABCWidgetData010214 extends ABCRecordsUpdate{
       /**
        * Version written to the collection row after a successful load and returned by
        * LoadToDataBase through UPDATE_NO.
        */
       public static int UPDATE_NUMBER=2;
       /**
        * Key of this loader's row in COLLECTION and the token appended to DBINFO.CollectionSet.
        */
       public static String ABC_ID= "WIDGET";
       /**
        * Top-level groups walked by LoadToDataBase; the constructor fills it with GroupA only.
        */
       public ArrayList<ABCUrlSectGroup> abcGroups=null;
       public ABCUrlSectGroup GroupA;

       public ABCWidgetData010214(){
        super();
           ABCID=ABC_ID;
           UPDATE_NO =UPDATE_NUMBER;
           // The constructor reads and may write the database, so creating this object has side
           // effects even if StartUpdate is never called.
           DBINFO ABCInfo=DBINFO.select(1);
           COLLECTION MyCollection=COLLECTION.selectByABCID(ABCID);
           // Created only on first run, with name widgets, view mode 0, resource id 0, icon id 63
           // and version 0; it is then read back so the row id is available.
           if (MyCollection==null) {
               COLLECTION.addCollection("widgets","Content of screen widgets",
                       0,ABCID,0,63,0);
               MyCollection= COLLECTION.selectByABCID(ABCID);
           }

           // contains is a substring test, so a CollectionSet already holding WIDGET anywhere is
           // left alone; otherwise a value such as X becomes X_WIDGET and is saved. Nothing
           // changes when DBINFO row 1 is missing.
           if (ABCInfo != null && !(ABCInfo.CollectionSet.contains(ABCID))){
               ABCInfo.CollectionSet=ABCInfo.CollectionSet+"_"+ABCID;
               ABCInfo.Update();
           }
           // MakeDataSet must come before the list is built, because it is what assigns GroupA; in
           // the other order the list would receive null.
           MakeDataSet();
           abcGroups= new ArrayList<ABCUrlSectGroup>();
           abcGroups.add(GroupA);
       }

     /**
      * updNo is ignored; the result is whatever LoadToDataBase returns.
      */
     public long StartUpdate(long updNo){
         long RetNo=0;
         RetNo=LoadToDataBase();
         return RetNo;
     }
     /**
      * Returns 2 (UPDATE_NO) on success, 0 when DBINFO row 1 is missing, and -1 if any step
      * throws; after a throw, deletes and inserts already done stay in place.
      */
     public long LoadToDataBase(){
         long RetNo=-1;
         try {
             DBINFO ABCInfo=DBINFO.select(1);
             COLLECTION MyCollection=COLLECTION.selectByABCID(ABCID);
             if (ABCInfo==null) {
                 RetNo=0;
                 return RetNo;
             }

                 // Removes every group recorded for this collection, so the inserts below start
                 // from an empty collection instead of adding duplicates.
                 MyCollection.CollectionFullClearing();

                // Same id the 3x4 section gets in MakeDataSet, so sections still stored under that
                // id are removed before it is inserted again.
                String strQ = "W_INFO24";
                 SECTION.deleteByAbcID(strQ);

                 long ColID = MyCollection.id;
                 long GroupID = 0;
                 long sectid = 0;
                 long DocID = 0;

                 // Each insert returns the new row id, which becomes the parent id one level down:
                 // collection to group, group to section, section to document, document to link.
                 // With the data from MakeDataSet this writes 1 group, 1 section, 3 documents and
                 // 22 links (12, 9 and 1).
                 for (int i = 0; i < abcGroups.size(); i++) {
                     ABCUrlSectGroup abcGroup = abcGroups.get(i);
                     GroupID = SECTGROUP.addGroup(
                             ColID,
                             abcGroup.Title, abcGroup.Description,
                             abcGroup.abcID, abcGroup.ResourceIconIDX);
                     for (int j = 0; j < abcGroup.size(); j++) {
                         ABCUrlSection abcSection = abcGroup.get(j);
                         sectid = SECTION.addSection(GroupID,
                                 abcSection.Title, abcSection.Description,
                                 abcSection.abcID, abcSection.ResourceIconIDX);
                         for (int k = 0; k < abcSection.size(); k++) {
                             ABCUrlDoc abcDoc = abcSection.get(k);
                             DocID = DOCUMENT.addDocument(sectid,
                                     abcDoc.Title, abcDoc.Description,
                                     abcDoc.abcID, abcDoc.ResourceIconIDX);
                             for (int m = 0; m < abcDoc.size(); m++) {
                                 ABCUrlLink abcLink = abcDoc.get(m);
                                 // UrlLink is passed for both URL parameters of addLink.
                                 DOCLINK.addLink(DocID,
                                         abcLink.Title, abcLink.Description,
                                         abcLink.UrlLink, abcLink.UrlLink,
                                         abcLink.abcID,
                                         abcLink.IsLocal,
                                         abcLink.OverviewOn, abcLink.ReklamaOn, abcLink.ResourceIconIDX);
                             }
                         }
                     }
                 }
                 COLLECTION.getUpdateVersionNo(ABCTradingWorld020414.ABC_ID);
                 // Set only after every insert has finished, so a stored version of 2 means the
                 // whole tree was written.
                 MyCollection.setUpdateVersionNo(UPDATE_NUMBER);
                 COLLECTION.getUpdateVersionNo(ABCTradingWorld020414.ABC_ID);
                 RetNo = UPDATE_NO;

         } catch (Exception e) {
         }
         return RetNo;
     }



     /**
      * Builds the tree in memory: GroupA holds section W_INFO24, which holds documents WDA01,
      * WDA02 and WDA03. Nothing is written here; LoadToDataBase copies the tree to the database.
      */
     void MakeDataSet(){
        // Each link below gets !IsLocal, which is false, and true for the other two flags.
        final boolean IsLocal=true;
        final boolean OvermodeON=true;
        final boolean ReklamaON=true;

        GroupA=
                new ABCUrlSectGroup("W_INFOGROUP"
         ,"1.Screen widget","Links to the most popular materials");
         GroupA.ResourceIconIDX=64;

         ABCUrlSection WDS24=new ABCUrlSection("W_INFO24", "Widgets 3x4", "3 rows and 4 columns widgets");
         WDS24.ResourceIconIDX=66;
         GroupA.add(WDS24);

            //1  // trading
         ABCUrlDoc docNews24_1=new ABCUrlDoc("WDA01", "Trading-1", "1)Trading. Toplist, 1-st link set");
         docNews24_1.ResourceIconIDX=61;
         // Links are added in display order; titles run 1) to 9) and then A) to C), matching the
         // last character of the ids WTRD11 to WTRD1C.
         WDS24.add(docNews24_1);

         //Trading -1 links
         docNews24_1.add( new ABCUrlLink("WTRD11", "1)WSJ Data", "http://online.wsj.com/mdc/public/page/mdc_international.html",
                 39, !IsLocal, OvermodeON, ReklamaON));
         docNews24_1.add( new ABCUrlLink("WTRD12", "2)Global Market", "http://www.reuters.com/finance/global-market-data", 11, !IsLocal, OvermodeON, ReklamaON));
         docNews24_1.add( new ABCUrlLink("WTRD13", "3)TradingEconomics", "http://www.tradingeconomics.com/country-list/news", 57, !IsLocal, OvermodeON, ReklamaON));
         docNews24_1.add( new ABCUrlLink("WTRD14", "4)Bloomberg Markets", "http://www.bloomberg.com/markets/", 15, !IsLocal, OvermodeON, ReklamaON));
         docNews24_1.add( new ABCUrlLink("WTRD15", "5)24Clock PDA", "http://market24hclock.com/pda/home.html", 79, !IsLocal, OvermodeON, ReklamaON));
         docNews24_1.add( new ABCUrlLink("WTRD16", "6)Market Pulse", "http://www.barchart.com/stocks/marketoverview", 32, !IsLocal, OvermodeON, ReklamaON));
         docNews24_1.add( new ABCUrlLink("WTRD17", "7)Tradingview", "https://www.tradingview.com/", 49, !IsLocal, OvermodeON, ReklamaON));
         docNews24_1.add( new ABCUrlLink("WTRD18", "8)LSE. Real-Time Charts", "http://ru.fxempire.com/charts/real-time-lse-charts/", 29, !IsLocal, OvermodeON, ReklamaON));
         docNews24_1.add( new ABCUrlLink("WTRD19", "9)MarketWatch", "http://www.marketwatch.com/trading-deck", 80, !IsLocal, OvermodeON, ReklamaON));
         docNews24_1.add( new ABCUrlLink("WTRD1A", "A)Forecasts.org", "http://www.forecasts.org/stpoor.htm", 58, !IsLocal, OvermodeON, ReklamaON));
         docNews24_1.add( new ABCUrlLink("WTRD1B", "B)CBOE Blogs", "http://www.cboeoptionshub.com/", 33, !IsLocal, OvermodeON, ReklamaON));
         docNews24_1.add( new ABCUrlLink("WTRD1C", "C)StockCharts", "http://blogs.stockcharts.com/", 63, !IsLocal, OvermodeON, ReklamaON));

            //2  // forex
         ABCUrlDoc docNews24_2=new ABCUrlDoc("WDA02", "Forex-1", "2)Forex, 1-st link set");
         docNews24_2.ResourceIconIDX=27;
         WDS24.add(docNews24_2);

            //Forex -1 links

         docNews24_2.add( new ABCUrlLink("WFRX10", "1)MT5.com", "http://www.mt5.com/", 30, !IsLocal, OvermodeON, ReklamaON));
         docNews24_2.add( new ABCUrlLink("WFRX11", "2)Real-Time Charts", "http://www.fxempire.com/charts/live-forex-charts/", 29, !IsLocal, OvermodeON, ReklamaON));
         docNews24_2.add( new ABCUrlLink("WFRX12", "3)Yahoo Currencies", "http://finance.yahoo.com/currency-investing", 26, !IsLocal, OvermodeON, ReklamaON));
         docNews24_2.add( new ABCUrlLink("WFRX13", "4)Finviz Quotes/Charts", "http://www.finviz.com/forex.ashx", 38, !IsLocal, OvermodeON, ReklamaON));
         docNews24_2.add( new ABCUrlLink("WFRX14", "5)Barchart.SnapShop", "http://www.barchart.com/forex/marketoverview", 20, !IsLocal, OvermodeON, ReklamaON));
         docNews24_2.add( new ABCUrlLink("WFRX15", "6)Fxstreet.com", "http://www.fxstreet.com/", 25, !IsLocal, OvermodeON, ReklamaON));
         docNews24_2.add( new ABCUrlLink("WFRX16", "7)TradingView ", "https://www.tradingview.com/s/currencies/", 22, !IsLocal, OvermodeON, ReklamaON));
         docNews24_2.add( new ABCUrlLink("WFRX17", "8)Forex.com", "http://www.forex.com/", 2, !IsLocal, OvermodeON, ReklamaON));
         docNews24_2.add( new ABCUrlLink("WFRD18", "9)...create link", "http://www.google.com/", 78, !IsLocal, OvermodeON, ReklamaON));

            //3  // personal
         ABCUrlDoc docNews24_3=new ABCUrlDoc("WDA03", "Personal", "User's link set");
         docNews24_3.ResourceIconIDX=72;
         WDS24.add(docNews24_3);

         // The Personal document starts with this single link.
         docNews24_3.add( new ABCUrlLink("WROM10", "0)...create link", "http://www.google.com/", 78, !IsLocal, OvermodeON, ReklamaON));

    }

}
