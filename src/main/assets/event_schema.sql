-- Schema of the per-event database (<eventId>.sqlite) as the mappers in rewrite/data/domain read it:
-- the queries are mostly SELECT * and the mappers read by position, so each table's columns stand in
-- the order its mapper reads them. Statements end at each semicolon.
-- The app-wide chirpeevents table and the analytics table are created by their own open helpers.

CREATE TABLE Appointment (
  ID INTEGER, Date TEXT, StartTime TEXT, EndTime TEXT, Title TEXT, Location TEXT,
  SenderID INTEGER, RecipientID INTEGER, Sender TEXT, Recipient TEXT, SenderType TEXT, RecipientType TEXT,
  Status INTEGER, HBPAppointment INTEGER, TableType TEXT, Message TEXT, Notes TEXT, Synced INTEGER, Local INTEGER,
  _id INTEGER PRIMARY KEY AUTOINCREMENT
);

CREATE TABLE Session (
  SessionID INTEGER NOT NULL, SessionNumber TEXT, Title TEXT NOT NULL, Description TEXT, RoomNumber TEXT,
  SessionDate TEXT NOT NULL, StartTime TEXT NOT NULL, EndTime TEXT NOT NULL, SessionType TEXT, Sponsor TEXT,
  SponsorImage TEXT, IsFavorite INTEGER, DateSortID INTEGER, TimeSortID INTEGER,
  IsFavoriteonDevice INTEGER NOT NULL DEFAULT 0, _id INTEGER PRIMARY KEY, MapID INTEGER NOT NULL DEFAULT 0,
  SessionRoomX INTEGER, SessionRoomY INTEGER, SavedNote TEXT, IsRegistered INTEGER NOT NULL DEFAULT 0,
  IsQAEnabled INTEGER NOT NULL DEFAULT 0, DetailHTML TEXT, ParentSessionID INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE Tracks (
  TrackID INTEGER NOT NULL, SessionID INTEGER NOT NULL, Title TEXT NOT NULL, TrackDescription TEXT,
  SessionCount INTEGER, _id INTEGER PRIMARY KEY
);

CREATE TABLE SessionSpeaker (
  SpeakerID INTEGER, Prefix TEXT, FirstName TEXT, MiddleName TEXT, LastName TEXT, Suffix TEXT, Title TEXT,
  Company TEXT, Profile TEXT, ImageName TEXT, DetailHTML TEXT, SessionID INTEGER
);

CREATE TABLE Booth (
  BoothID INTEGER NOT NULL, CoID INTEGER NOT NULL, ExhibitorName TEXT NOT NULL, BoothLabel TEXT NOT NULL,
  BoothLabels TEXT NOT NULL, MapItBoothID INTEGER NOT NULL, EventID INTEGER NOT NULL, EventName TEXT NOT NULL,
  MapID TEXT NOT NULL, MapName TEXT NOT NULL, ImageName TEXT, ContactName TEXT, ContactTitle TEXT,
  Address1 TEXT, Address2 TEXT, City TEXT, State TEXT, ZipCode TEXT, Country TEXT, Phone TEXT, Fax TEXT,
  Email TEXT, URL TEXT, UpgradeLevel INTEGER, Profile TEXT, Brands TEXT, HallID INTEGER, HallName TEXT,
  PavilionID INTEGER, PavilionName TEXT, SubExpoID INTEGER, SubExpoName TEXT, ProductCount INTEGER,
  PressReleaseCount INTEGER, ShowSpecialCount INTEGER, VideoCount INTEGER, IsFavorite INTEGER,
  IsFavoriteonDevice INTEGER, AlphaIndex TEXT, _id INTEGER PRIMARY KEY, IsVisited INTEGER,
  IsVisitedOnDevice INTEGER, SavedNote TEXT, DetailHTML TEXT
);

CREATE TABLE ExhibitorCategory (
  BoothID INTEGER NOT NULL, ExhibitorName TEXT NOT NULL, BoothLabel TEXT NOT NULL, ProdCatID INTEGER,
  ProdCatName TEXT, SubProdCatID INTEGER, SubProdCatName TEXT
);

CREATE TABLE Product (
  ProductID INTEGER NOT NULL, ProductName TEXT, BoothID INTEGER NOT NULL, ExhibitorName TEXT, BoothLabel TEXT,
  ShortDescription TEXT, DescriptionHTML TEXT, ImageURL TEXT, ThumbnailURL TEXT
);

CREATE TABLE ProductType (
  ProductTypeID INTEGER, ProductTypeName TEXT, ProductID INTEGER, ImageName TEXT
);

CREATE TABLE MediaLibrary (
  _id INTEGER PRIMARY KEY, CoID INTEGER NOT NULL, BoothID INTEGER NOT NULL, ExternalAssetID TEXT NOT NULL,
  ExternalAssetType TEXT NOT NULL, Title TEXT, DateAdded TEXT
);

CREATE TABLE map (
  mapid INTEGER NOT NULL, mapw INTEGER, maph INTEGER, displayonps INTEGER, isdefault INTEGER,
  mapname TEXT NOT NULL, imagename TEXT, _id INTEGER PRIMARY KEY
);

CREATE TABLE Interface (
  _id INTEGER PRIMARY KEY, InterfaceID INTEGER, InterfaceName TEXT, InterfaceImageName TEXT
);

CREATE TABLE Message (
  MessageID INTEGER, MessageKey TEXT, MessageText TEXT NOT NULL, _id INTEGER PRIMARY KEY
);

CREATE TABLE PublicMenu (
  MenuID INTEGER, MId INTEGER, MenuDescription TEXT, FileName TEXT, Title TEXT, MenuText TEXT,
  _id INTEGER PRIMARY KEY
);

CREATE TABLE ShowSpecials (
  SSID INTEGER NOT NULL, BoothID INTEGER NOT NULL, BoothLabel TEXT, ExhibitorName TEXT, SSTitle TEXT,
  SSBody TEXT, SSDate TEXT, _id INTEGER PRIMARY KEY
);

CREATE TABLE PressRelease (
  PRID INTEGER NOT NULL, CoID INTEGER NOT NULL, ExhibitorName TEXT, Title TEXT, Subtitle TEXT, Body TEXT,
  PublishedDate TEXT, _id INTEGER PRIMARY KEY
);

CREATE TABLE AppSettings (
  _id INTEGER PRIMARY KEY, SettingKey TEXT, SettingValue TEXT, SettingType TEXT
);

CREATE TABLE Navigation (
  NavID INTEGER, SortOrder INTEGER NOT NULL, Name TEXT NOT NULL, IsVisible INTEGER NOT NULL,
  AdditionalInfo INTEGER NOT NULL, Title TEXT, Icon TEXT, Type TEXT NOT NULL, Image TEXT, Target TEXT,
  ParentID INTEGER, Country TEXT, IsDefault INTEGER NOT NULL DEFAULT 0, IsSelected INTEGER NOT NULL DEFAULT 0,
  IsEnabled INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE Event (
  ID INTEGER NOT NULL, EventID INTEGER NOT NULL, EventName TEXT, Description TEXT, Address1 TEXT, Address2 TEXT,
  City TEXT, State TEXT, ZipCode TEXT, Country TEXT, Phone TEXT, URL TEXT, ContactName TEXT, Location TEXT,
  Sequence INTEGER
);

CREATE TABLE Beacon (
  BeaconID INTEGER NOT NULL, UUID TEXT NOT NULL, Major INTEGER NOT NULL, Minor INTEGER, Label TEXT,
  Description TEXT, Range INTEGER
);

CREATE TABLE BeaconMessage (
  MessageID INTEGER NOT NULL, Priority INTEGER, SortOrder INTEGER, Title TEXT, Body TEXT, Link TEXT NOT NULL,
  ImageURL TEXT, VideoURL TEXT, Duration INTEGER, AudioURL TEXT, DelaySeconds INTEGER, RepeatCount INTEGER,
  Type INTEGER NOT NULL, DateStart TEXT, DateEnd TEXT, TimeZone TEXT, Count INTEGER, MaxDisplays INTEGER
);

CREATE TABLE BeaconMessageBeacon (
  MessageID INTEGER NOT NULL, BeaconID INTEGER NOT NULL
);

CREATE TABLE BeaconMessageLog (
  LogID INTEGER PRIMARY KEY AUTOINCREMENT, MessageID INTEGER NOT NULL, DateTimeEntered TEXT NOT NULL
);

CREATE VIEW BeaconView AS
  SELECT m.*, b.* FROM BeaconMessage AS m
  JOIN BeaconMessageBeacon AS l ON l.MessageID = m.MessageID
  JOIN Beacon AS b ON b.BeaconID = l.BeaconID
