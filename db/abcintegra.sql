-- Schema and first rows of src/main/assets/abcintegra.sqlite (see README).
-- Readers take columns by position, so the column order below must stay.
PRAGMA page_size = 8192;
PRAGMA user_version = 1;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE DBINFO (_id INTEGER PRIMARY KEY AUTOINCREMENT, VersionNo INTEGER, VersionData INTEGER,
  Comment TEXT, CollectionSet TEXT NOT NULL, LastUpdateID INTEGER, Tag TEXT, SoftInfo TEXT,
  AdMode INTEGER DEFAULT 0, AdModul INTEGER DEFAULT 0);

CREATE TABLE COLLECTION (_id INTEGER PRIMARY KEY AUTOINCREMENT, Collection TEXT, Description TEXT,
  ViewMode INTEGER DEFAULT 0, abcID TEXT NOT NULL, ResourceId INTEGER DEFAULT 0,
  ResourceIconId INTEGER DEFAULT 0, UpdateVersionNo INTEGER DEFAULT 0, picture BLOB);

CREATE TABLE SECTGROUP (_id INTEGER PRIMARY KEY AUTOINCREMENT, GroupName TEXT, GroupDescription TEXT,
  ImageLink TEXT DEFAULT '', CollectionId INTEGER, abcID TEXT, picture BLOB, Digest TEXT,
  ResourceId INTEGER DEFAULT 0, ResourceIconId INTEGER DEFAULT 0);

CREATE TABLE SECTION (_id INTEGER PRIMARY KEY AUTOINCREMENT, groupid INTEGER, Section TEXT,
  SectionDescription TEXT, ImageLink TEXT DEFAULT '', userid INTEGER DEFAULT 0, abcID TEXT,
  picture BLOB, Tag TEXT DEFAULT '', ResourceId INTEGER DEFAULT 0, ResourceIconId INTEGER DEFAULT 0);

CREATE TABLE DOCUMENT (_id INTEGER PRIMARY KEY AUTOINCREMENT, sectid INTEGER, userid INTEGER DEFAULT 0,
  docsetid INTEGER DEFAULT 0, docnum INTEGER DEFAULT 0, docName TEXT, docDescription TEXT DEFAULT '',
  docContent TEXT DEFAULT '', docFileLink TEXT DEFAULT '', docUriLink TEXT DEFAULT '',
  docDateCreate INTEGER DEFAULT 0, docDateUpdate INTEGER DEFAULT 0, docDateOut INTEGER DEFAULT 0,
  IsActual INTEGER DEFAULT 0, SelectOn INTEGER DEFAULT 0, StarLevel REAL DEFAULT 0,
  MasterId INTEGER DEFAULT 0, abcID TEXT DEFAULT '', ClassName TEXT DEFAULT '', docType TEXT DEFAULT '',
  ImageLink TEXT DEFAULT '', AudioLink TEXT DEFAULT '', WebLink TEXT DEFAULT '', ReadOnly INTEGER DEFAULT 0,
  docIcon BLOB, Tag TEXT DEFAULT '', ResourceId INTEGER DEFAULT 0, ResourceIconId INTEGER DEFAULT 0,
  IsLocal INTEGER DEFAULT 1);

CREATE TABLE DOCLINK (_id INTEGER PRIMARY KEY AUTOINCREMENT, docid INTEGER, setid INTEGER DEFAULT 0,
  Name TEXT, Description TEXT DEFAULT '', ClassName TEXT DEFAULT '', LinkType TEXT DEFAULT '',
  LinkFilePath TEXT DEFAULT '', LinkUriPath TEXT DEFAULT '', StarLevel REAL DEFAULT 0,
  ResourceId INTEGER DEFAULT 0, ResourceIconId INTEGER DEFAULT 0, IsLocal INTEGER DEFAULT 1,
  Tag TEXT DEFAULT '', ReklamaOn INTEGER DEFAULT 0, OverviewModeOn INTEGER DEFAULT 0, abcID TEXT DEFAULT '',
  Number REAL DEFAULT 0, Price REAL DEFAULT 0, Sign INTEGER DEFAULT 0, Value1 REAL DEFAULT 0,
  Value2 REAL DEFAULT 0, picture BLOB, ImageLink TEXT DEFAULT '', Comment TEXT DEFAULT '');

CREATE TABLE DOCSET (_id INTEGER PRIMARY KEY AUTOINCREMENT, DocSetName TEXT, Description TEXT,
  Tag TEXT NOT NULL, ResourceId INTEGER DEFAULT 0, ResourceIconId INTEGER DEFAULT 0);

CREATE TABLE COMPANY (_id INTEGER PRIMARY KEY AUTOINCREMENT, Company TEXT, leaderid INTEGER,
  CompDescription TEXT, Comment TEXT, ImageLink TEXT, AudioLink TEXT, WebLink TEXT, AuxLink TEXT);

INSERT INTO DBINFO (_id, VersionNo, Comment, CollectionSet, LastUpdateID, SoftInfo)
  VALUES (1, 1, 'Links to the trading world', 'INTEGRA_TRADING', 0, 'Trading World Info');
INSERT INTO COLLECTION (Collection, Description, abcID, ResourceIconId, UpdateVersionNo)
  VALUES ('Personal', 'My own groups of links', 'INTEGRA', 4, 0);
INSERT INTO COLLECTION (Collection, Description, abcID, ResourceIconId, UpdateVersionNo)
  VALUES ('Trading world', 'Markets, news and charts', 'TRADING', 37, 0);
