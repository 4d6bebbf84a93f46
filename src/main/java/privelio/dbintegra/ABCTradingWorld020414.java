/*
 * Builds a fixed four-level tree of link records (groups, sections, documents, links) in memory
 * and writes it into the database as the collection keyed by ABC_ID. The constructor sets the
 * inherited ABCID and UPDATE_NO, fills GroupA to GroupC through MakeDataSet, and only then lists
 * them in abcGroups, the only input LoadToDataBase walks. StartUpdate hands off to LoadToDataBase.
 * That method clears the collection's old contents, inserts every node under the database id of
 * its parent, and stamps the collection with UPDATE_NUMBER. It returns 0 when no load may happen,
 * UPDATE_NO on success and -1 when anything throws.
 */
package privelio.dbintegra;

import java.util.ArrayList;

import privelio.abcbase.ABCUrlDoc;
import privelio.abcbase.ABCUrlLink;
import privelio.abcbase.ABCUrlSectGroup;
import privelio.abcbase.ABCUrlSection;

/**
 * One update step for the TRADING collection; its static pair ties this data set to the update
 * number that LoadToDataBase records in the database.
 */
public class ABCTradingWorld020414 extends ABCRecordsUpdate
{
/**
 * Version stamped onto the collection after a full load; the constructor copies it into UPDATE_NO,
 * which becomes the success result.
 */
static public int UPDATE_NUMBER=1;
/**
 * Key of the collection this update owns; a missing collection is created only if this key appears
 * in the DBINFO collection set.
 */
static public String ABC_ID="TRADING";

/**
 * Roots of the in-memory tree; a group reaches the database only if it is also placed in
 * abcGroups.
 */
public ABCUrlSectGroup GroupA,GroupB,GroupC,GroupD,GroupE;
/**
 * Groups in the order they are written; the load loop reads nothing else, so a group built in
 * MakeDataSet but not added here is never stored.
 */
public ArrayList<ABCUrlSectGroup> abcGroups;



public ABCTradingWorld020414()
  {
  super();
  // Inherited fields read later: ABCID selects the collection and UPDATE_NO is returned after a
  // successful load.
  ABCID=ABC_ID;
  UPDATE_NO=UPDATE_NUMBER;
  // Must run before the adds below, because the group fields stay null until MakeDataSet assigns
  // them; adding first would put nulls in the list for the load loop to dereference.
  MakeDataSet();
  
  abcGroups=new ArrayList<ABCUrlSectGroup>();

  // Group order here is the order in which group rows are inserted.
  abcGroups.add(GroupA);
  abcGroups.add(GroupB);
  abcGroups.add(GroupC);
  }

/**
 * updNo is not consulted, so every call performs the same full reload.
 */
@Override
public long StartUpdate(long updNo)
  {
  return LoadToDataBase();
  } 


/**
 * Replaces the collection's contents with the tree from abcGroups. It returns 0 when
 * DBINFO.select(1) gives null, or when the collection is absent and ABCID is not in the DBINFO
 * collection set. It returns UPDATE_NO (1) after a full load, and -1 if anything throws, because
 * the empty catch leaves the initial value in place.
 */
public long LoadToDataBase() 
  {   
  // -1 survives only when an exception skips every later assignment to result.
  long result=-1;
  try
    {
        
    // Both lookups run before any null check, and an exception from either ends in -1.
    DBINFO ABCInfo=DBINFO.select(1);
    COLLECTION MyCollection=COLLECTION.selectByABCID(ABCID);
    
    // With no DBINFO record there is no collection set to check, so nothing is loaded and the
    // result is 0.
    if(ABCInfo==null)
      {
      result=0L;
      }
    else
      {  // загрузка возможна при наличии ABC_ID в DBINFO
      if(MyCollection==null)
        {
        // Creates the collection only when DBINFO lists ABCID, then reads it back by the id
        // addCollection returns, so the rest of the method works on the stored record; a null
        // read-back makes the next call throw and the method return -1.
        if(ABCInfo.CollectionSet.contains(ABCID)==true)MyCollection=COLLECTION.select(COLLECTION.addCollection("Trading world","Markets, news and charts",0,ABCID,0,37L,0));
        else  // нет такого ABC_ID - нет обновлений.
          {
          // Leaves at once with the same 0 the final return would give, skipping the clearing and
          // inserts.
          return 0L;
          } 
        }
      // Wipes the existing contents before inserting, so rerunning the update replaces the tree
      // rather than adding a second copy beside it.
      MyCollection.CollectionFullClearing();
      
      // Database id of the collection, used as the parent key for every group row.
      long ColID=MyCollection.id;
      
      // Depth-first walk in which each add call returns the new row's id, which is passed as the
      // parent one level down: collection id to addGroup, group id to addSection, section id to
      // addDocument, document id to addLink.
      for(int i=0;i<abcGroups.size();i++)
        {
        ABCUrlSectGroup abcGroup=abcGroups.get(i);
        long GroupID=SECTGROUP.addGroup(ColID,abcGroup.Title,abcGroup.Description,abcGroup.abcID,abcGroup.ResourceIconIDX);
        
        // Groups, sections and documents are read through size() and get(index), so children are
        // inserted in the order MakeDataSet added them.
        for(int j=0;j<abcGroup.size();j++)
          {
          ABCUrlSection abcSection=abcGroup.get(j);      
          long SectID=SECTION.addSection(GroupID,abcSection.Title,abcSection.Description,abcSection.abcID,abcSection.ResourceIconIDX);

          for(int m=0;m<abcSection.size();m++)
            {
            ABCUrlDoc abcDoc=abcSection.get(m);
            long DocID=DOCUMENT.addDocument(SectID,abcDoc.Title,abcDoc.Description,abcDoc.abcID,abcDoc.ResourceIconIDX);

            for(int k=0;k<abcDoc.size();k++)
              {
              ABCUrlLink abcLink=abcDoc.get(k);
              // UrlLink is passed in both URL positions, so the two stored URL fields of each link
              // start out equal.
              DOCLINK.addLink(DocID,abcLink.Title,abcLink.Description,
                 abcLink.UrlLink, abcLink.UrlLink,abcLink.abcID,abcLink.IsLocal,abcLink.OverviewOn,
                 abcLink.ReklamaOn,abcLink.ResourceIconIDX);
              }
            }
          }  
        }
      
      long n=COLLECTION.getUpdateVersionNo(ABC_ID);
      // Reached only after every insert returned without throwing.
      MyCollection.setUpdateVersionNo(UPDATE_NUMBER);
      n=COLLECTION.getUpdateVersionNo(ABC_ID);
      // UPDATE_NO was set from UPDATE_NUMBER in the constructor, so a successful load returns 1.
      result=UPDATE_NO;
      
      } 
    }
  catch(Exception e)
    {
    }
   
  return result;
  } 

/**
 * Builds the in-memory tree only and makes no database call. Each node is attached to its parent
 * right after it is created, and children are appended in listing order, which is the insertion
 * order LoadToDataBase follows.
 */
void MakeDataSet()
  {
  // IsLocal is only ever passed negated, so every link below gets false in that position, while
  // the other two flags always pass true.
  boolean IsLocal=true;
  boolean OvermodeON=true;
  boolean ReklamaON=true;
  
  // Each group gets an abcID, a numbered title, a description and, on the next line, an icon
  // index.
  GroupA=new ABCUrlSectGroup("J0010",
          "1.MONITOR",
          "Stock News & Analytics");
  GroupA.ResourceIconIDX=61L;

  GroupB=new ABCUrlSectGroup("J0020",
          "2.FOREX",
          "Hot information");
  GroupB.ResourceIconIDX=20L;

  GroupC=new ABCUrlSectGroup("J0030",
          "3.WATCHER",
          "Personal link set");
  GroupC.ResourceIconIDX=6L;

// 1.SECTION.WORLD_STATISTICS+Economic Indicators and sharing important information
  ABCUrlSection World_StatSection=new ABCUrlSection("S0011",
          "1.Market Statistics",
          "Economic Pulse");  
  World_StatSection.ResourceIconIDX=38L;
  // GroupA receives four sections, and their add order, not the number in their titles, sets their
  // insertion order.
  GroupA.add(World_StatSection);
  
// 1.SECTION.WORLD_STATISTICS#1= COMMON STAT info
    ABCUrlDoc docStat=new ABCUrlDoc("N0001",
            "1.Market Statistics",
            "Economic Indicators & Calendars");
    docStat.ResourceIconIDX=45L;
    // docStat receives ten external links, ids N0010 to N0019, in the order listed.
    World_StatSection.add(docStat);
    // Arguments are abcID, title, URL, icon index and the three flags set at the top of the
    // method.
    docStat.add(new ABCUrlLink("N0010", "CBOE Daily Market Statistics",
        "http://www.cboe.com/data/mktstat.aspx", 
        38L,!IsLocal,OvermodeON,ReklamaON));
    docStat.add(new ABCUrlLink("N0011", "Eurostat",
        "http://epp.eurostat.ec.europa.eu/portal/page/portal/eurostat/home", 
        44L,!IsLocal, OvermodeON, ReklamaON));
    docStat.add(new ABCUrlLink("N0012", "US Census",
        "http://www.census.gov/cgi-bin/briefroom/BriefRm",
        59L,!IsLocal, OvermodeON, ReklamaON));
    docStat.add(new ABCUrlLink("N0013", "NASDAQ OMX",
        "https://www.nasdaqtrader.com/trader.aspx?id=marketshare",
        75L,!IsLocal, OvermodeON, ReklamaON));
    docStat.add(new ABCUrlLink("N0014", "2.TradingEconomics",
        "http://www.tradingeconomics.com/country-list/news",
        57L,!IsLocal, OvermodeON, ReklamaON));
    docStat.add(new ABCUrlLink("N0015", "3.Bloomberg Markets",
        "http://www.bloomberg.com/markets/",
        15L,!IsLocal, OvermodeON, ReklamaON));
    docStat.add(new ABCUrlLink("N0016", "4.MarketWatch Calendar",
        "http://www.marketwatch.com/economy-politics/calendars/economic?link=MW_Nav_EP",
        76L,!IsLocal, OvermodeON, ReklamaON));
    docStat.add(new ABCUrlLink("N0017", "5.Asian Markets News",
        "http://www.reuters.com/finance/markets/asia",
        77L,!IsLocal, OvermodeON, ReklamaON));
  
    // Title prefixes do not follow add order here: the links titled 0. and 1. are appended last,
    // so they are inserted after the links titled 2. to 5.
    docStat.add(new ABCUrlLink("N0018", "0.WSJ Market Data Center",
        "http://online.wsj.com/mdc/public/page/mdc_international.html",
        39L,!IsLocal, OvermodeON, ReklamaON));
    docStat.add(new ABCUrlLink("N0019", "1.Global Market Data",
        "http://www.reuters.com/finance/global-market-data",
        11L,!IsLocal, OvermodeON, ReklamaON));
//user extension
  ABCUrlDoc docStat_1=new ABCUrlDoc("N0001A","2.User Extension","Personal preferences");
  docStat_1.ResourceIconIDX=4L;
  // A second document in the same section holding a single search-page link, a shape many
  // documents below repeat.
  World_StatSection.add(docStat_1);
  docStat_1.add(new ABCUrlLink("N0020", "0.search and create link",
        "http://www.google.com/",78L,
        !IsLocal,OvermodeON, ReklamaON));
  
// 2.SECTION.WORLD_STOCK_NEWS+Economic Indicators and news  
  ABCUrlSection World_NewsSection=new ABCUrlSection("S0012",
          "2.World Stock News",
          "News, Indicators, Markets");  
  World_NewsSection.ResourceIconIDX=48L;
  // Second section of GroupA.
  GroupA.add(World_NewsSection);

// #1= TRADING NEWS
    ABCUrlDoc docNews=new ABCUrlDoc("N0011",
            "1.Market Watch",
            "News, Index, trends");
    docNews.ResourceIconIDX=57L;
    // docNews receives fifteen links, ids N0110 to N0119 and then N011A to N011E.
    World_NewsSection.add(docNews);
    docNews.add(new ABCUrlLink("N0110", "24Clock",
        "http://market24hclock.com/",79L,
        !IsLocal, OvermodeON, ReklamaON));
    docNews.add(new ABCUrlLink("N0111", "24Clock PDA",
        "http://market24hclock.com/pda/home.html",79L,
        !IsLocal, OvermodeON, ReklamaON));
    docNews.add(new ABCUrlLink("N0112", "MarketWatch main",
        "http://www.marketwatch.com/",80L,
        !IsLocal, OvermodeON, ReklamaON));
    docNews.add(new ABCUrlLink("N0113", "MarketWatch markets",
        "http://www.marketwatch.com/markets",70L,
        !IsLocal, OvermodeON, ReklamaON));
    docNews.add(new ABCUrlLink("N0114", "Yahoo Finance",
        "http://finance.yahoo.com/",31L,
        !IsLocal, OvermodeON, ReklamaON));
    docNews.add(new ABCUrlLink("N0115", "Yahoo Currencies Center",
        "http://finance.yahoo.com/currency-investing",13L,
        !IsLocal, OvermodeON, ReklamaON));
    docNews.add(new ABCUrlLink("N0116", "Wall Street Jrnl",
        "http://online.wsj.com/public/page/news-financial-markets-stock.html",39L,
        !IsLocal, OvermodeON, ReklamaON));
    docNews.add(new ABCUrlLink("N0117", "WSJ Markets USA",
        "http://online.wsj.com/mdc/public/page/mdc_us_stocks.html",28L,
        !IsLocal, OvermodeON, ReklamaON));
        
    docNews.add(new ABCUrlLink("N0118", "WSJ Markets Europe",
        "http://markets.wsj.com/europe",48L,
        !IsLocal, OvermodeON, ReklamaON));
    docNews.add(new ABCUrlLink("N0119", "WSJ Markets Asia",
        "http://markets.wsj.com/asia",17L,
        !IsLocal, OvermodeON, ReklamaON));
    docNews.add(new ABCUrlLink("N011A", "Google Finance",
        "https://www.google.com/finance",36L,
        !IsLocal, OvermodeON, ReklamaON));
    docNews.add(new ABCUrlLink("N011B", "FIN.Visualization",
        "http://www.finviz.com/",47L,
        !IsLocal, OvermodeON, ReklamaON));  
    docNews.add(new ABCUrlLink("N011C", "Bloomberg",
        "http://www.bloomberg.com/", 23L,
        !IsLocal, OvermodeON, ReklamaON));
    docNews.add(new ABCUrlLink("N011D", "Reuters Market News",
        "http://www.reuters.com/finance/markets",49L,
        !IsLocal, OvermodeON, ReklamaON));
    docNews.add(new ABCUrlLink("N011E", "Global Fin Integrity",
        "http://www.gfintegrity.org/", 32L,
        !IsLocal, OvermodeON, ReklamaON));

// 3.SECTION.WORLD_STOCK_WATCHING+Active Blogs & Analjtics
  ABCUrlSection World_WatchSection=new ABCUrlSection("S0013",
          "4.Stock Observer",
          " Blogs, Analitics and Commentary");
  World_WatchSection.ResourceIconIDX=57L;
  // Added third, so this section, titled 4., is inserted before the section titled 3. that follows
  // it.
  GroupA.add(World_WatchSection);

  ABCUrlDoc docNews_2=new ABCUrlDoc("N0021",
          "1.Market Observer",
          "Analitics and Commentary ");
  docNews_2.ResourceIconIDX=39L;
  // First of three documents in this section.
  World_WatchSection.add(docNews_2);
  
  docNews_2.add(new ABCUrlLink("N0120","MindFul Money Experts",
        "http://www.mindfulmoney.co.uk/wp/",4L, 
        !IsLocal, OvermodeON, ReklamaON));
  docNews_2.add(new ABCUrlLink("N0121","Morning Star",
        "http://www.morningstar.com/", 3L,
        !IsLocal, OvermodeON, ReklamaON));
  docNews_2.add(new ABCUrlLink("N0122","BarChart Market Pulse",
        "http://www.barchart.com/stocks/marketoverview",59L,
        !IsLocal, OvermodeON, ReklamaON));
  docNews_2.add(new ABCUrlLink("N0123","Stock Charts",
        "http://stockcharts.com/",47L,
        !IsLocal, OvermodeON, ReklamaON)); 
  docNews_2.add(new ABCUrlLink("N0124","ZeroHedge",
        "http://www.zerohedge.com/", 45L,
        !IsLocal, OvermodeON, ReklamaON));
  docNews_2.add(new ABCUrlLink("N0125","FINVIS News & Blogs",
        "http://www.finviz.com/news.ashx",39L,
        !IsLocal, OvermodeON, ReklamaON));
  
  docNews_2.add(new ABCUrlLink("N0126","Forecasts.org",
        "http://www.forecasts.org/stpoor.htm",58L,
        !IsLocal, OvermodeON, ReklamaON));
  docNews_2.add(new ABCUrlLink("N0127","Tradingview S&P Chart",
        "https://www.tradingview.com/e/", 28L,
        !IsLocal, OvermodeON, ReklamaON));
  docNews_2.add(new ABCUrlLink("N0128","CNBC Commentary",
        "http://www.cnbc.com/id/100370673", 34L,
        !IsLocal, OvermodeON, ReklamaON));  
  docNews_2.add(new ABCUrlLink("N0129","The Street",   
        "http://realmoney.thestreet.com/today?cm_ven_int=subnavrealmoney",76L,
        !IsLocal, OvermodeON, ReklamaON));
  
  ABCUrlDoc docBlog_2=new ABCUrlDoc("D0041","2.Blogs & Comments","Personal references");
  docBlog_2.ResourceIconIDX=39L;
  // Second document of World_WatchSection: a search link first, then four blog links.
  World_WatchSection.add(docBlog_2);
  docBlog_2.add(new ABCUrlLink("N0140","0.Search and add",
        "http://www.google.com/", 78L,
        !IsLocal, OvermodeON, ReklamaON));
  docBlog_2.add(new ABCUrlLink("N0141","FinViz News & Blogs",
        "http://www.finviz.com/news.ashx",48L,
        !IsLocal, OvermodeON, ReklamaON));
  docBlog_2.add(new ABCUrlLink("N0142","CBOE Communities Blogs",
            "http://www.cboeoptionshub.com/",33L,
        !IsLocal, OvermodeON, ReklamaON));
  docBlog_2.add(new ABCUrlLink("N0143","MarketWatch",
        "http://www.marketwatch.com/trading-deck", 80L,
        !IsLocal, OvermodeON, ReklamaON));
  docBlog_2.add(new ABCUrlLink("N0144","StockCharts",
            "http://blogs.stockcharts.com/",63L,
        !IsLocal, OvermodeON, ReklamaON));
//User extension
  ABCUrlDoc docStat_2=new ABCUrlDoc("N0001A","2.User Extension","Personal preferences");
  docStat_2.ResourceIconIDX=38L;
  // Third document of World_WatchSection, built like docStat_1 but with its own icon index.
  World_WatchSection.add(docStat_2);
  docStat_2.add(new ABCUrlLink("N0020", "0.search and create link",
        "http://www.google.com/",78L,
        !IsLocal,OvermodeON, ReklamaON));  

// 4.SECTION.WORLD_CHARTS_DATA+Active charts & ideas  
    ABCUrlSection World_ChartSection=new ABCUrlSection("S0013",
            "3.Charts & Data",
            "Markets in charts");
    World_ChartSection.ResourceIconIDX=32L;
    // Fourth and last section of GroupA.
    GroupA.add(World_ChartSection);
    ABCUrlDoc docCharts=new ABCUrlDoc("D0031",
              "1.Charts, Ideas, Forecasts",
              "Charts and Data");
    docCharts.ResourceIconIDX=47L;
    // docCharts receives ten links, ids N0130 to N0139.
    World_ChartSection.add(docCharts);

    docCharts.add(new ABCUrlLink("N0130","3.YCHARTS",
          "http://ycharts.com/",58L,
        !IsLocal, OvermodeON, ReklamaON));
    docCharts.add(new ABCUrlLink("N0131","StockCharts.com",
        "http://stockcharts.com/",59L,
        !IsLocal, OvermodeON, ReklamaON));
    docCharts.add(new ABCUrlLink("N0132","2.Tradingview ",
        "https://www.tradingview.com/",49L,
        !IsLocal, OvermodeON, ReklamaON));
    docCharts.add(new ABCUrlLink("N0133","CNBC Pre-Markets",
        "http://www.cnbc.com/id/17689937",45L,
        !IsLocal, OvermodeON, ReklamaON));
    docCharts.add(new ABCUrlLink("N0134","VURU Stock analysis",
        "http://www.vuru.co/",38L,
        !IsLocal, OvermodeON, ReklamaON));
    docCharts.add(new ABCUrlLink("N0135","Stockfetcher",
            "http://www.stockfetcher.com/ui2/index.php",47L,
        !IsLocal, OvermodeON, ReklamaON));
    docCharts.add(new ABCUrlLink("N0136","1.FinVisualization",
            "http://www.finviz.com/futures.ashx",57L,
        !IsLocal, OvermodeON, ReklamaON));
    docCharts.add(new ABCUrlLink("N0137","BigCharts MarketWatch",
            "http://bigcharts.marketwatch.com/", 80L,
        !IsLocal, OvermodeON, ReklamaON));
    docCharts.add(new ABCUrlLink("N0138","BarChart Market Pulse",
            "http://www.barchart.com/stocks/marketoverview",32L,
        !IsLocal, OvermodeON, ReklamaON));
    docCharts.add(new ABCUrlLink("N0139","4.LSE. Real-Time Charts",
            "http://ru.fxempire.com/charts/real-time-lse-charts/",29L,
        !IsLocal, OvermodeON, ReklamaON));
    ABCUrlDoc docCharts_2=new ABCUrlDoc("D0032","2.Important","User's selections");
    docCharts_2.ResourceIconIDX=31L;
    // Second chart document, holding only the search-page link.
    World_ChartSection.add(docCharts_2);
    docCharts_2.add(new ABCUrlLink("N013N", "0.search and create link",
          "http://www.google.com/", 78L,
        !IsLocal, OvermodeON, ReklamaON));
    
    
// 5.SECTION.FOREX=INFO
  ABCUrlSection FOREX_InfoSection=new ABCUrlSection("ZFRX1",
          "1.Forex Observer",
          "News & Analysis");  
  FOREX_InfoSection.ResourceIconIDX=26L;
  // First of three sections in GroupB.
  GroupB.add(FOREX_InfoSection);

// 6.SECTION.FOREX=pulse (news process)  
  ABCUrlDoc docForexNews=new ABCUrlDoc("CFRX10",
          "1.Forex Pulse",
          "Quotes & Forecast");
  docForexNews.ResourceIconIDX=22L;
  // docForexNews receives eight links, ids NFRX10 to NFRX17.
  FOREX_InfoSection.add(docForexNews);
  
  docForexNews.add(new ABCUrlLink("NFRX10","Finviz Quotes/Charts",
        "http://www.finviz.com/forex.ashx",38L,
        !IsLocal, OvermodeON, ReklamaON));
  docForexNews.add(new ABCUrlLink("NFRX11","Tradingeconomics. Forecast",
        "http://www.tradingeconomics.com/forecast/currency",13L,
        !IsLocal, OvermodeON, ReklamaON));
  docForexNews.add(new ABCUrlLink("NFRX12","Barchart. Forex SnapShop",
        "http://www.barchart.com/forex/marketoverview",20L,
        !IsLocal, OvermodeON, ReklamaON));  
  docForexNews.add(new ABCUrlLink("NFRX13","TradingView on currencies",
        "https://www.tradingview.com/s/currencies/",27L,
        !IsLocal, OvermodeON, ReklamaON)); 
   docForexNews.add(new ABCUrlLink("NFRX14","Yahoo Currencies Center",
        "http://finance.yahoo.com/currency-investing",26L,
        !IsLocal, OvermodeON, ReklamaON));
   docForexNews.add(new ABCUrlLink("NFRX15","Fxstreet.com",
        "http://www.fxstreet.com/",25L,
        !IsLocal, OvermodeON, ReklamaON));
   docForexNews.add(new ABCUrlLink("NFRX16","1.MT5.com",
        "http://www.mt5.com/",30L,
        !IsLocal, OvermodeON, ReklamaON));
    docForexNews.add(new ABCUrlLink("NFRX17","2.LSE. Real-Time Charts",
        "http://www.fxempire.com/charts/live-forex-charts/",29L,
        !IsLocal, OvermodeON, ReklamaON));



//Forex_Personal _1
  ABCUrlDoc docForexNews_1=new ABCUrlDoc("CFRX11",
          "2.Personal",
          "User's selections");
  docForexNews_1.ResourceIconIDX=4L;
  // Second document of FOREX_InfoSection, holding only the search-page link.
  FOREX_InfoSection.add(docForexNews_1);
  docForexNews_1.add(new ABCUrlLink("NFRX1N", "0.search and create link",
          "http://www.google.com/", 78L,
          !IsLocal, OvermodeON, ReklamaON));
  
// 7.SECTION.FOREX=ANALYTICS & BLOGS  
  ABCUrlSection FOREX_AnalSection=new ABCUrlSection("ZFRX1",
          "2.Analytics",
          "Forex resume");
  FOREX_AnalSection.ResourceIconIDX=34L;
  // Second section of GroupB.
  GroupB.add(FOREX_AnalSection);
  
  ABCUrlDoc docForexData=new ABCUrlDoc("DFRX21",
          "1.Analytics and Blogs",
          "Extended info");
  docForexData.ResourceIconIDX=13L;
  FOREX_AnalSection.add(docForexData);
  
  // In this document the search link is the first of five entries rather than sitting in a
  // document of its own.
  docForexData.add(new ABCUrlLink("NFRX20", "0.search and create link",
          "http://www.google.com/",78L,
          !IsLocal, OvermodeON, ReklamaON));
  docForexData.add(new ABCUrlLink("NFRX21","1.TradingView on currencies",
        "https://www.tradingview.com/s/currencies/",22L,
        !IsLocal, OvermodeON, ReklamaON));
   docForexData.add(new ABCUrlLink("NFRX22","Forex Market Snapshot",
        "http://www.barchart.com/forex/marketoverview", 49L,
        !IsLocal, OvermodeON, ReklamaON));
   docForexData.add(new ABCUrlLink("NFRX23","Hystorical Data",
        "http://www.forecasts.org/data/exchange-rate-data.htm",45L,
        !IsLocal, OvermodeON, ReklamaON));
   docForexData.add(new ABCUrlLink("NFRX24","Blogs on mt5.com",
        "http://blog.mt5.com/",39L,
        !IsLocal, OvermodeON, ReklamaON));   

  ABCUrlDoc docForexData_1=new ABCUrlDoc("DFRX22","2.Personal","User's selections");
  docForexData_1.ResourceIconIDX=4L;
  // Second document of FOREX_AnalSection, holding only the search-page link.
  FOREX_AnalSection.add(docForexData_1);
  docForexData_1.add(new ABCUrlLink("NFRX2N", "0.search and create link",
          "http://www.google.com/", 78L,
          !IsLocal, OvermodeON, ReklamaON));
  
// 7.SECTION.FOREX=MY_FOREX  
  ABCUrlSection FOREX_MySection=new ABCUrlSection("SFRX3",
          "3.My Forex","Personal organizer");
  FOREX_MySection.ResourceIconIDX=4L;
  // Third and last section of GroupB.
  GroupB.add(FOREX_MySection);

  ABCUrlDoc docForexAux_1=new ABCUrlDoc("DFRX31","1.My Best","Hot links to my Forex");
  docForexAux_1.ResourceIconIDX=30L;
  FOREX_MySection.add(docForexAux_1);
  
  docForexAux_1.add(new ABCUrlLink("NFRX30", "0.search and create link",
          "http://www.google.com/",78L,
          !IsLocal, OvermodeON, ReklamaON));
  docForexAux_1.add(new ABCUrlLink("NFRX31","Forex.com",
          "http://www.forex.com/",2L,
        !IsLocal, OvermodeON, ReklamaON));
     docForexAux_1.add(new ABCUrlLink("NFRX32","Fxstreet Webinars",
        "http://www.fxstreet.com/webinars/",		
        !IsLocal, OvermodeON, ReklamaON));
  
   // Reassigns the variable to a new document. The first document stays in FOREX_MySection because
   // it was already added, and later adds through this name go only to the second one.
   docForexAux_1=new ABCUrlDoc("DFRX32","2.Useful","Addition informs");
  docForexAux_1.ResourceIconIDX=64L;
  FOREX_MySection.add(docForexAux_1);
  
  docForexAux_1.add(new ABCUrlLink("NFRX40", "0.search and create link",
          "http://www.google.com/",78L,
          !IsLocal, OvermodeON, ReklamaON));
  docForexAux_1.add(new ABCUrlLink("NFRX41","Youtube = Forex",
        "http://www.youtube.com/results?search_query=Forex",25L,
        !IsLocal, OvermodeON, ReklamaON));

  
    
// 8.SECTION.WORLD_WATCH_TRADING+My Watching records
  ABCUrlSection MyTrading_Best=new ABCUrlSection("WT031",
          "1.Personal",
          "My trading organizer");
  MyTrading_Best.ResourceIconIDX=7L;
  // First of the two sections in GroupC.
  GroupC.add(MyTrading_Best);


  ABCUrlDoc doc_My=new ABCUrlDoc("NMT01",
            "1.Main",
            "My hot list");
    doc_My.ResourceIconIDX=30L;
    MyTrading_Best.add(doc_My);
  
    doc_My.add(new ABCUrlLink("NMT10", "0.search and create link",
          "http://www.google.com/", 78L,
          !IsLocal, OvermodeON, ReklamaON));
  doc_My.add(new ABCUrlLink("NMT11", "Finviz Charts",
        "http://www.finviz.com/futures_charts.ashx",57L,
        !IsLocal, OvermodeON, ReklamaON));

  // Same reuse of the variable: the Main document is already attached, so the links below go only
  // into WatchList.
  doc_My=new ABCUrlDoc("NMT02",
            "2.WatchList",
            "Companies & Tickers");
    doc_My.ResourceIconIDX=37L;
    MyTrading_Best.add(doc_My);

    doc_My.add(new ABCUrlLink("NMT20", "0.search and create link",
          "http://www.google.com/", 78L,
          !IsLocal, OvermodeON, ReklamaON));
  doc_My.add(new ABCUrlLink("NMT21", "BigCharts MarketWatch",
        "http://bigcharts.marketwatch.com/",38L,
        !IsLocal, OvermodeON, ReklamaON));
  doc_My.add(new ABCUrlLink("NMT22", "Stock Charts",
        "http://stockcharts.com/",47L,
        !IsLocal, OvermodeON, ReklamaON));

    ABCUrlSection MyTrading_Education=new ABCUrlSection("WT032",
          "2.Education",
          "Webinars and so on");
    MyTrading_Education.ResourceIconIDX=6L;
    // Second and last section of GroupC.
    GroupC.add(MyTrading_Education);
    ABCUrlDoc docEducation=new ABCUrlDoc("D0051",
              "1.Webinars",
              "Collect best resources");
    docEducation.ResourceIconIDX=19L;
    // docEducation receives a search link followed by two video-search links.
    MyTrading_Education.add(docEducation);

    docEducation.add(new ABCUrlLink("N0150", "0.search and create link",
          "http://www.google.com/", 78L,
          !IsLocal, OvermodeON, ReklamaON));
    docEducation.add(new ABCUrlLink("N0151","YouTube. Trading",
        "http://www.youtube.com/results?search_query=trading",19L,
        !IsLocal, OvermodeON, ReklamaON));
    docEducation.add(new ABCUrlLink("N0152","YouTube. Trading+NYSE",
        "http://www.youtube.com/results?search_query=trading+NYSE", 28L,
        !IsLocal, OvermodeON, ReklamaON));
    ABCUrlDoc docEducation_2=new ABCUrlDoc("D0061",
              "2.My best",
              "Useful links");
    docEducation_2.ResourceIconIDX=37L;
    MyTrading_Education.add(docEducation_2);
    // Last link in the tree. A new node needs an add call on its parent, and a new group must also
    // be added to abcGroups in the constructor, or the load never writes it.
    docEducation_2.add(new ABCUrlLink("N0160", "0.search and create link",
          "http://www.google.com/", 78L,
          !IsLocal, OvermodeON, ReklamaON));
           
  
  }

}
