/*
 * Maps MyHistory objects to rows of the MY_HISTORY SQLite table through greenDAO's AbstractDao,
 * with a Long id as the key. The static Properties list fixes the 45 columns in order. createTable
 * and dropTable build and remove the table with those same column names. The two bindValues
 * methods write an entity's fields into a prepared statement at positions one above each
 * property's ordinal, and the two readEntity methods read them back from a cursor at offset plus
 * ordinal. The two list fields, tags and imgUrl, pass through their own converter on the way in
 * and out, and after an insert updateKeyAfterInsert stores the row id SQLite assigned back into
 * the entity.
 */
package com.talvotia.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_HISTORY".
 */
public class MyHistoryDao extends AbstractDao<MyHistory, Long> {

    /**
     * Table name for this DAO; createTable and dropTable spell it out again as a quoted literal
     * rather than using this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "MY_HISTORY";

    /**
     * Properties of entity MyHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor offset read in readEntity and one less than the bind position
         * in bindValues, so Id at ordinal 0 is bound at position 1 and read at offset + 0. Only Id
         * has the primary-key flag set, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property NewsUrl = new Property(2, String.class, "newsUrl", false, "NEWSURL");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property VideoUrl = new Property(4, String.class, "videoUrl", false, "VIDEOURL");
        public final static Property InfoSource = new Property(5, String.class, "infoSource", false, "INFOSOURCE");
        /**
         * The field abstracts is stored in a column named ABSTRACT, not ABSTRACTS, so hand-written
         * SQL must use the column name given here rather than one derived from the field name.
         */
        public final static Property Abstracts = new Property(6, String.class, "abstracts", false, "ABSTRACT");
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
        /**
         * Properties typed int or boolean, such as this one, map to NOT NULL columns and are bound
         * on every write, whereas String and list properties are left unbound when null and stored
         * as NULL.
         */
        public final static Property NewsType = new Property(8, int.class, "newsType", false, "NEWSTYPE");
        public final static Property StyleType = new Property(9, int.class, "styleType", false, "STYLETYPE");
        public final static Property Duration = new Property(10, String.class, "duration", false, "DURATION");
        public final static Property VideoSize = new Property(11, int.class, "videoSize", false, "VIDEOSIZE");
        public final static Property VideoType = new Property(12, int.class, "videoType", false, "VIDEOTYPE");
        /**
         * Declared with String.class although the entity holds a List<String>, because the list is
         * stored as the single TEXT value returned by tagsConverter; a query condition on this
         * property therefore compares against that converted string.
         */
        public final static Property Tags = new Property(13, String.class, "tags", false, "TAGS");
        public final static Property State = new Property(14, int.class, "state", false, "STATE");
        /**
         * From here on most column names keep the field's camel case instead of the upper-case
         * form used above; createTable quotes every name, so each column is created with exactly
         * the name written here.
         */
        public final static Property StartDate = new Property(15, String.class, "startDate", false, "startDate");
        public final static Property EndDate = new Property(16, String.class, "endDate", false, "endDate");
        public final static Property StartDateFormat = new Property(17, String.class, "startDateFormat", false, "startDateFormat");
        public final static Property EndDateFormat = new Property(18, String.class, "endDateFormat", false, "endDateFormat");
        public final static Property LiveStartTime = new Property(19, String.class, "liveStartTime", false, "liveStartTime");
        public final static Property LiveEndTime = new Property(20, String.class, "liveEndTime", false, "liveEndTime");
        public final static Property LiveStatus = new Property(21, int.class, "liveStatus", false, "liveStatus");
        public final static Property Poster = new Property(22, String.class, "poster", false, "poster");
        /**
         * Boolean properties are stored as INTEGER, written as 1 or 0 in bindValues and read back
         * as true for any non-zero value.
         */
        public final static Property IsOuterUrl = new Property(23, boolean.class, "isOuterUrl", false, "isOuterUrl");
        public final static Property Version = new Property(24, int.class, "version", false, "version");
        public final static Property SurePraise = new Property(25, int.class, "surePraise", false, "surePraise");
        public final static Property Showcomment = new Property(26, int.class, "showcomment", false, "showcomment");
        public final static Property ShareTitle = new Property(27, String.class, "shareTitle", false, "shareTitle");
        public final static Property ShareSubTitle = new Property(28, String.class, "shareSubTitle", false, "shareSubTitle");
        public final static Property Shareurl = new Property(29, String.class, "shareurl", false, "shareurl");
        public final static Property ShareImg = new Property(30, String.class, "shareImg", false, "shareImg");
        public final static Property BackGroundImg = new Property(31, String.class, "backGroundImg", false, "backGroundImg");
        public final static Property BackGroundColor = new Property(32, String.class, "backGroundColor", false, "backGroundColor");
        public final static Property FontColor = new Property(33, String.class, "fontColor", false, "fontColor");
        public final static Property IsRecommandTop = new Property(34, boolean.class, "isRecommandTop", false, "isRecommandTop");
        public final static Property Position = new Property(35, int.class, "position", false, "position");
        /**
         * ImgUrl maps to IMG_URL, with an underscore unlike its neighbours, and like Tags holds a
         * list that is stored as TEXT through its own converter.
         */
        public final static Property ImgUrl = new Property(36, String.class, "imgUrl", false, "IMG_URL");
        public final static Property PublishTime = new Property(37, String.class, "publishTime", false, "publishTime");
        public final static Property VideoDuration = new Property(38, String.class, "videoDuration", false, "videoDuration");
        public final static Property BlockChain = new Property(39, String.class, "blockChain", false, "blockChain");
        public final static Property HeadTag = new Property(40, String.class, "headTag", false, "headTag");
        public final static Property PreferenceId = new Property(41, String.class, "preferenceId", false, "preferenceId");
        public final static Property PreferenceTitle = new Property(42, String.class, "preferenceTitle", false, "preferenceTitle");
        public final static Property PreferenceIcon = new Property(43, String.class, "preferenceIcon", false, "preferenceIcon");
        public final static Property PreferenceHeight = new Property(44, int.class, "preferenceHeight", false, "preferenceHeight");
    };

    /**
     * Converts the tags list into the TEXT bound at position 14 and converts column offset 13 back
     * into a list; it is only called for non-null values, so a null list stays NULL in the table.
     */
    private final MyObjectConverent tagsConverter = new MyObjectConverent();
    /**
     * Separate converter instance for imgUrl, used the same way at bind position 37 and column
     * offset 36.
     */
    private final MyObjectConverent imgUrlConverter = new MyObjectConverent();

    /**
     * Builds the DAO from a configuration alone, with no session passed to the base class.
     */
    public MyHistoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with a DaoSession, which the base class receives together with the
     * configuration.
     */
    public MyHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the Properties order, and each quoted name must equal the column name of
        // its Property. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, inserting with no id
        // bound lets SQLite choose the next row id. Int and boolean fields get NOT NULL INTEGER
        // columns; every other field is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"NEWSURL\" TEXT," + // 2: newsUrl
                "\"URL\" TEXT," + // 3: url
                "\"VIDEOURL\" TEXT," + // 4: videoUrl
                "\"INFOSOURCE\" TEXT," + // 5: infoSource
                "\"ABSTRACT\" TEXT," + // 6: abstracts
                "\"TIME\" TEXT," + // 7: time
                "\"NEWSTYPE\" INTEGER NOT NULL ," + // 8: newsType
                "\"STYLETYPE\" INTEGER NOT NULL ," + // 9: styleType
                "\"DURATION\" TEXT," + // 10: duration
                "\"VIDEOSIZE\" INTEGER NOT NULL ," + // 11: videoSize
                "\"VIDEOTYPE\" INTEGER NOT NULL ," + // 12: videoType
                "\"TAGS\" TEXT," + // 13: tags
                "\"STATE\" INTEGER NOT NULL ," + // 14: state
                "\"startDate\" TEXT," + // 15: startDate
                "\"endDate\" TEXT," + // 16: endDate
                "\"startDateFormat\" TEXT," + // 17: startDateFormat
                "\"endDateFormat\" TEXT," + // 18: endDateFormat
                "\"liveStartTime\" TEXT," + // 19: liveStartTime
                "\"liveEndTime\" TEXT," + // 20: liveEndTime
                "\"liveStatus\" INTEGER NOT NULL ," + // 21: liveStatus
                "\"poster\" TEXT," + // 22: poster
                "\"isOuterUrl\" INTEGER NOT NULL ," + // 23: isOuterUrl
                "\"version\" INTEGER NOT NULL ," + // 24: version
                "\"surePraise\" INTEGER NOT NULL ," + // 25: surePraise
                "\"showcomment\" INTEGER NOT NULL ," + // 26: showcomment
                "\"shareTitle\" TEXT," + // 27: shareTitle
                "\"shareSubTitle\" TEXT," + // 28: shareSubTitle
                "\"shareurl\" TEXT," + // 29: shareurl
                "\"shareImg\" TEXT," + // 30: shareImg
                "\"backGroundImg\" TEXT," + // 31: backGroundImg
                "\"backGroundColor\" TEXT," + // 32: backGroundColor
                "\"fontColor\" TEXT," + // 33: fontColor
                "\"isRecommandTop\" INTEGER NOT NULL ," + // 34: isRecommandTop
                "\"position\" INTEGER NOT NULL ," + // 35: position
                "\"IMG_URL\" TEXT," + // 36: imgUrl
                "\"publishTime\" TEXT," + // 37: publishTime
                "\"videoDuration\" TEXT," + // 38: videoDuration
                "\"blockChain\" TEXT," + // 39: blockChain
                "\"headTag\" TEXT," + // 40: headTag
                "\"preferenceId\" TEXT," + // 41: preferenceId
                "\"preferenceTitle\" TEXT," + // 42: preferenceTitle
                "\"preferenceIcon\" TEXT," + // 43: preferenceIcon
                "\"preferenceHeight\" INTEGER NOT NULL );"); // 44: preferenceHeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement adds IF EXISTS, so dropping a table that is absent does
        // nothing instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_HISTORY\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for one entity through greenDAO's DatabaseStatement.
     * Bind position is property ordinal plus one; for example, title at ordinal 1 goes to position
     * 2. Any change here must be repeated in the SQLiteStatement overload below, because both
     * write the same 45 positions.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyHistory entity) {
        // Clearing first matters because a statement object can be used again: a null field that
        // is skipped below would otherwise keep the value bound for the previous entity instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert stores NULL in _id and SQLite picks the row id,
        // which updateKeyAfterInsert then copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String newsUrl = entity.getNewsUrl();
        if (newsUrl != null) {
            stmt.bindString(3, newsUrl);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(5, videoUrl);
        }
 
        String infoSource = entity.getInfoSource();
        if (infoSource != null) {
            stmt.bindString(6, infoSource);
        }
 
        String abstracts = entity.getAbstracts();
        if (abstracts != null) {
            stmt.bindString(7, abstracts);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
        // newsType and styleType are primitives, so they are bound on every call, matching their
        // NOT NULL columns.
        stmt.bindLong(9, entity.getNewsType());
        stmt.bindLong(10, entity.getStyleType());
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(11, duration);
        }
        stmt.bindLong(12, entity.getVideoSize());
        stmt.bindLong(13, entity.getVideoType());
 
        // A null list leaves position 14 unbound, giving NULL; any other list, an empty one
        // included, goes through tagsConverter and is stored as the string it returns.
        List<String> tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(14, tagsConverter.convertToDatabaseValue(tags));
        }
        stmt.bindLong(15, entity.getState());
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(16, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(17, endDate);
        }
 
        String startDateFormat = entity.getStartDateFormat();
        if (startDateFormat != null) {
            stmt.bindString(18, startDateFormat);
        }
 
        String endDateFormat = entity.getEndDateFormat();
        if (endDateFormat != null) {
            stmt.bindString(19, endDateFormat);
        }
 
        String liveStartTime = entity.getLiveStartTime();
        if (liveStartTime != null) {
            stmt.bindString(20, liveStartTime);
        }
 
        String liveEndTime = entity.getLiveEndTime();
        if (liveEndTime != null) {
            stmt.bindString(21, liveEndTime);
        }
        stmt.bindLong(22, entity.getLiveStatus());
 
        String poster = entity.getPoster();
        if (poster != null) {
            stmt.bindString(23, poster);
        }
        // The boolean becomes 1 for true and 0 for false, which the getShort(...) != 0 test in
        // readEntity turns back into the same value at column offset 23.
        stmt.bindLong(24, entity.getIsOuterUrl() ? 1L: 0L);
        stmt.bindLong(25, entity.getVersion());
        stmt.bindLong(26, entity.getSurePraise());
        stmt.bindLong(27, entity.getShowcomment());
 
        String shareTitle = entity.getShareTitle();
        if (shareTitle != null) {
            stmt.bindString(28, shareTitle);
        }
 
        String shareSubTitle = entity.getShareSubTitle();
        if (shareSubTitle != null) {
            stmt.bindString(29, shareSubTitle);
        }
 
        String shareurl = entity.getShareurl();
        if (shareurl != null) {
            stmt.bindString(30, shareurl);
        }
 
        String shareImg = entity.getShareImg();
        if (shareImg != null) {
            stmt.bindString(31, shareImg);
        }
 
        String backGroundImg = entity.getBackGroundImg();
        if (backGroundImg != null) {
            stmt.bindString(32, backGroundImg);
        }
 
        String backGroundColor = entity.getBackGroundColor();
        if (backGroundColor != null) {
            stmt.bindString(33, backGroundColor);
        }
 
        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(34, fontColor);
        }
        stmt.bindLong(35, entity.getIsRecommandTop() ? 1L: 0L);
        stmt.bindLong(36, entity.getPosition());
 
        List<String> imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(37, imgUrlConverter.convertToDatabaseValue(imgUrl));
        }
 
        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(38, publishTime);
        }
 
        String videoDuration = entity.getVideoDuration();
        if (videoDuration != null) {
            stmt.bindString(39, videoDuration);
        }
 
        String blockChain = entity.getBlockChain();
        if (blockChain != null) {
            stmt.bindString(40, blockChain);
        }
 
        String headTag = entity.getHeadTag();
        if (headTag != null) {
            stmt.bindString(41, headTag);
        }
 
        String preferenceId = entity.getPreferenceId();
        if (preferenceId != null) {
            stmt.bindString(42, preferenceId);
        }
 
        String preferenceTitle = entity.getPreferenceTitle();
        if (preferenceTitle != null) {
            stmt.bindString(43, preferenceTitle);
        }
 
        String preferenceIcon = entity.getPreferenceIcon();
        if (preferenceIcon != null) {
            stmt.bindString(44, preferenceIcon);
        }
        // Position 45 is the last one and belongs to PreferenceHeight at ordinal 44; a new
        // property has to take the next position here and in the other overload.
        stmt.bindLong(45, entity.getPreferenceHeight());
    }

    /**
     * Same binding as the DatabaseStatement overload, written against Android's own
     * SQLiteStatement. The two bodies are line-for-line identical and have to stay that way, or
     * rows written through one path would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyHistory entity) {
        // As in the overload above, this drops values left from an earlier use of the statement
        // before the nullable fields are bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String newsUrl = entity.getNewsUrl();
        if (newsUrl != null) {
            stmt.bindString(3, newsUrl);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(5, videoUrl);
        }
 
        String infoSource = entity.getInfoSource();
        if (infoSource != null) {
            stmt.bindString(6, infoSource);
        }
 
        String abstracts = entity.getAbstracts();
        if (abstracts != null) {
            stmt.bindString(7, abstracts);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
        stmt.bindLong(9, entity.getNewsType());
        stmt.bindLong(10, entity.getStyleType());
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(11, duration);
        }
        stmt.bindLong(12, entity.getVideoSize());
        stmt.bindLong(13, entity.getVideoType());
 
        List<String> tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(14, tagsConverter.convertToDatabaseValue(tags));
        }
        stmt.bindLong(15, entity.getState());
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(16, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(17, endDate);
        }
 
        String startDateFormat = entity.getStartDateFormat();
        if (startDateFormat != null) {
            stmt.bindString(18, startDateFormat);
        }
 
        String endDateFormat = entity.getEndDateFormat();
        if (endDateFormat != null) {
            stmt.bindString(19, endDateFormat);
        }
 
        String liveStartTime = entity.getLiveStartTime();
        if (liveStartTime != null) {
            stmt.bindString(20, liveStartTime);
        }
 
        String liveEndTime = entity.getLiveEndTime();
        if (liveEndTime != null) {
            stmt.bindString(21, liveEndTime);
        }
        stmt.bindLong(22, entity.getLiveStatus());
 
        String poster = entity.getPoster();
        if (poster != null) {
            stmt.bindString(23, poster);
        }
        stmt.bindLong(24, entity.getIsOuterUrl() ? 1L: 0L);
        stmt.bindLong(25, entity.getVersion());
        stmt.bindLong(26, entity.getSurePraise());
        stmt.bindLong(27, entity.getShowcomment());
 
        String shareTitle = entity.getShareTitle();
        if (shareTitle != null) {
            stmt.bindString(28, shareTitle);
        }
 
        String shareSubTitle = entity.getShareSubTitle();
        if (shareSubTitle != null) {
            stmt.bindString(29, shareSubTitle);
        }
 
        String shareurl = entity.getShareurl();
        if (shareurl != null) {
            stmt.bindString(30, shareurl);
        }
 
        String shareImg = entity.getShareImg();
        if (shareImg != null) {
            stmt.bindString(31, shareImg);
        }
 
        String backGroundImg = entity.getBackGroundImg();
        if (backGroundImg != null) {
            stmt.bindString(32, backGroundImg);
        }
 
        String backGroundColor = entity.getBackGroundColor();
        if (backGroundColor != null) {
            stmt.bindString(33, backGroundColor);
        }
 
        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(34, fontColor);
        }
        stmt.bindLong(35, entity.getIsRecommandTop() ? 1L: 0L);
        stmt.bindLong(36, entity.getPosition());
 
        List<String> imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(37, imgUrlConverter.convertToDatabaseValue(imgUrl));
        }
 
        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(38, publishTime);
        }
 
        String videoDuration = entity.getVideoDuration();
        if (videoDuration != null) {
            stmt.bindString(39, videoDuration);
        }
 
        String blockChain = entity.getBlockChain();
        if (blockChain != null) {
            stmt.bindString(40, blockChain);
        }
 
        String headTag = entity.getHeadTag();
        if (headTag != null) {
            stmt.bindString(41, headTag);
        }
 
        String preferenceId = entity.getPreferenceId();
        if (preferenceId != null) {
            stmt.bindString(42, preferenceId);
        }
 
        String preferenceTitle = entity.getPreferenceTitle();
        if (preferenceTitle != null) {
            stmt.bindString(43, preferenceTitle);
        }
 
        String preferenceIcon = entity.getPreferenceIcon();
        if (preferenceIcon != null) {
            stmt.bindString(44, preferenceIcon);
        }
        stmt.bindLong(45, entity.getPreferenceHeight());
    }

    /**
     * Reads only the key column so greenDAO can look an entity up by id without building the whole
     * object; a NULL _id gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the _id column, matching Id's ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new MyHistory from the cursor's current row, reading column offset + n for property
     * ordinal n. The offset lets the same code read a row whose entity columns do not start at
     * column 0. Nullable columns are tested with isNull so they come back as null, NOT NULL int
     * columns are read directly with getInt, and both boolean columns are read with getShort and
     * compared with 0.
     */
    @Override
    public MyHistory readEntity(Cursor cursor, int offset) {
        // Arguments are passed in Properties order. Many of them are String, so a swapped pair
        // would still compile, and the order has to be checked against the entity's constructor by
        // hand. Example: with offset 0 the tags text is at index 13 and is turned back into a list
        // by tagsConverter; with offset 10 the same column would be at index 23.
        MyHistory entity = new MyHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // newsUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // infoSource
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // abstracts
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // time
            cursor.getInt(offset + 8), // newsType
            cursor.getInt(offset + 9), // styleType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // duration
            cursor.getInt(offset + 11), // videoSize
            cursor.getInt(offset + 12), // videoType
            cursor.isNull(offset + 13) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 13)), // tags
            cursor.getInt(offset + 14), // state
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // startDate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // endDate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // startDateFormat
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // endDateFormat
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // liveStartTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // liveEndTime
            cursor.getInt(offset + 21), // liveStatus
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // poster
            cursor.getShort(offset + 23) != 0, // isOuterUrl
            cursor.getInt(offset + 24), // version
            cursor.getInt(offset + 25), // surePraise
            cursor.getInt(offset + 26), // showcomment
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // shareTitle
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // shareSubTitle
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // shareurl
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // shareImg
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // backGroundImg
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // backGroundColor
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // fontColor
            cursor.getShort(offset + 34) != 0, // isRecommandTop
            cursor.getInt(offset + 35), // position
            cursor.isNull(offset + 36) ? null : imgUrlConverter.convertToEntityProperty(cursor.getString(offset + 36)), // imgUrl
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // publishTime
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // videoDuration
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // blockChain
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // headTag
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // preferenceId
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // preferenceTitle
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // preferenceIcon
            cursor.getInt(offset + 44) // preferenceHeight
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from the cursor row instead of creating one, using the same
     * offsets and null handling as the constructor-based readEntity above. Every field is
     * overwritten, so nothing previously set on the entity survives the call.
     */
    @Override
    public void readEntity(Cursor cursor, MyHistory entity, int offset) {
        // id becomes null when _id is NULL, the same rule readKey uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNewsUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInfoSource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAbstracts(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNewsType(cursor.getInt(offset + 8));
        entity.setStyleType(cursor.getInt(offset + 9));
        entity.setDuration(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideoSize(cursor.getInt(offset + 11));
        entity.setVideoType(cursor.getInt(offset + 12));
        // A NULL tags column sets the list to null directly rather than passing null to the
        // converter.
        entity.setTags(cursor.isNull(offset + 13) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setState(cursor.getInt(offset + 14));
        entity.setStartDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEndDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStartDateFormat(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEndDateFormat(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLiveStartTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLiveEndTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLiveStatus(cursor.getInt(offset + 21));
        entity.setPoster(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Any non-zero stored value counts as true, so a row written with 1 reads back as true and
        // one written with 0 as false.
        entity.setIsOuterUrl(cursor.getShort(offset + 23) != 0);
        entity.setVersion(cursor.getInt(offset + 24));
        entity.setSurePraise(cursor.getInt(offset + 25));
        entity.setShowcomment(cursor.getInt(offset + 26));
        entity.setShareTitle(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setShareSubTitle(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setShareurl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setShareImg(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBackGroundImg(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBackGroundColor(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setFontColor(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIsRecommandTop(cursor.getShort(offset + 34) != 0);
        entity.setPosition(cursor.getInt(offset + 35));
        entity.setImgUrl(cursor.isNull(offset + 36) ? null : imgUrlConverter.convertToEntityProperty(cursor.getString(offset + 36)));
        entity.setPublishTime(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setVideoDuration(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setBlockChain(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setHeadTag(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setPreferenceId(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPreferenceTitle(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setPreferenceIcon(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        // Last column read, at offset + 44; like the other NOT NULL columns it is read without an
        // isNull test.
        entity.setPreferenceHeight(cursor.getInt(offset + 44));
     }
    
    /**
     * Called after an insert with the row id SQLite returned. Storing it in the entity lets a
     * later update or delete of the same object find its row, and the same value is returned as
     * the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(MyHistory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id as its key, which is null both when the entity itself is null and
     * when it has no id yet.
     */
    @Override
    public Long getKey(MyHistory entity) {
        // This null check is what makes getKey accept a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether set by the caller or stored by updateKeyAfterInsert;
     * unlike getKey it calls getId directly, so the entity passed in must not be null.
     */
    @Override
    public boolean hasKey(MyHistory entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells greenDAO that entities of this type can be updated and refreshed in
     * place, which the second readEntity supports by overwriting an existing object.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
