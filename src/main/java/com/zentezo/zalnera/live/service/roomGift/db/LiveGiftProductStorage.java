/*
 * Caches live-room gift products in the SQLite table live_gift_product, turning LiveGiftProduct
 * beans into rows and back. The nested BuildTable gives the shared SqliteDB the table name, the
 * full CREATE statement and a chain of version-gated ALTER steps for older tables. The singleton
 * storage saves a group's products with replaceProducts, which deletes that group's rows for a
 * source and reinserts the list in one transaction, recording each list index as position and
 * flagging the default product. The three query methods build WHERE clauses from numbers, map each
 * row through readProduct and close the cursor in a finally block.
 */
package com.zentezo.zalnera.live.service.roomGift.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftProductStorage {

    /**
     * Set once by the private constructor from SqliteDB.getInstance().
     */
    private SqliteDB database;

    public static class ProductStorageBuildTable implements BuildTable {

        public ProductStorageBuildTable() {
        }

        @Override
        public String getName() {
            return "live_gift_product";
        }

        @Override
        public String[] onCreate() {
            // The table has no primary key or unique column, so rows are told apart only by the
            // productId, groupId and groupsource values the queries filter on.
            return new String[] { "CREATE TABLE IF NOT EXISTS live_gift_product ( productId INTEGER, type INTEGER, rawData TEXT, name TEXT, price INT ,giftCount INT,value INT ,position INT ,cover TEXT ,tag TEXT , groupId INTEGER , effectPackageId INTEGER , boxCountInfo TEXT , fillGiftInfo TEXT , biz INT ,isElvesGift INT, isDefault INTEGER , charm INT, groupsource INT, freeGift INT, markIcon text ,topBanner TEXT ,boxGiftDiscount TEXT ,palaceIntrigueGiftType INT, giftType INT, previewEffect TEXT ,giftLock INT ,outStockTimeStr TEXT ,multiple INT8 DEFAULT 0)" };
        }

        /**
         * Each versioned step runs only if the upgrade crosses its number; for example 96→100 runs
         * the 97, 98 and 100 steps (fill gift, elves gift, desc columns) and skips the rest, since
         * 96 is not below 96. The multiple-column check at the end runs on every call.
         */
        @Override
        public void onUpdate(SqliteDB database, int oldVersion, int newVersion) {
            PPLogUtil.logFormatted("Table %s update version from %s to %s", getName(), oldVersion, newVersion);

            if (oldVersion < 79 && newVersion >= 79) {
                addCharmColumns(database);
            }
            if (oldVersion < 88 && newVersion >= 88) {
                addEffectPackageColumn(database);
            }
            if (oldVersion < 94 && newVersion >= 94) {
                addBoxCountColumn(database);
            }
            if (oldVersion < 95 && newVersion >= 95){
                addFreeGiftColumns(database);
            }
            if (oldVersion < 96 && newVersion >= 96){
                addGiftDescColumn(database);
            }
            if (oldVersion < 97 && newVersion >= 97){
                addFillGiftColumns(database);
            }
            if (oldVersion < 98 && newVersion >= 98){
                addElvesGiftColumn(database);
            }
            if (oldVersion < 100 && newVersion >= 100){
                addDescColumns(database);
            }
            if (oldVersion < 101 && newVersion >= 101){
                migrateLegacyColumns(database, oldVersion);
            }
            if (oldVersion < 103 && newVersion >= 103){
                addPalaceColumns(database);
            }
            if (oldVersion < 109 && newVersion >= 109){
                addPreviewColumns(database);
            }
            if (oldVersion < 111 && newVersion >= 111) {
                addOutStockColumn(database);
            }
            // Not gated on a version, so it must be harmless to repeat; it looks for the column
            // first, because adding a column that already exists makes SQLite's ALTER TABLE fail.
            addMultipleColumnIfMissing(database);
        }
        /**
         * 旧表缺少 multiple 字段时补上
         */
        private void addMultipleColumnIfMissing(SqliteDB database) {
            // The always-false condition 1 = 0 returns no rows but the cursor still carries the
            // table's column names, which is all getColumnIndex needs.
            Cursor cursor = database.query("live_gift_product", null, "1 = 0", null, null);
            if (cursor == null) {
                return;
            }
            boolean hasColumn;
            try {
                // getColumnIndex returns -1 for an absent column; the cursor is closed in finally
                // before any ALTER runs.
                hasColumn = cursor.getColumnIndex("multiple") >= 0;
            } finally {
                cursor.close();
            }
            if (!hasColumn) {
                database.execSQL("ALTER TABLE live_gift_product ADD COLUMN multiple INT8 DEFAULT 0");
            }
        }
        /**
         * 增加魅力值和分组来源字段
         */
        private void addCharmColumns(SqliteDB database) {
            String sql = "ALTER TABLE live_gift_product ADD COLUMN charm INT DEFAULT 0 ";
            database.execSQL(sql);

            String sql2 = "ALTER TABLE live_gift_product ADD COLUMN groupsource INT DEFAULT 0";
            database.execSQL(sql2);
        }
        /**
         * 增加特效包id字段
         */
        private void addEffectPackageColumn(SqliteDB database) {
            String sql = "ALTER TABLE live_gift_product ADD COLUMN effectPackageId INTEGER DEFAULT 0 ";
            database.execSQL(sql);
        }
        /**
         * 增加宝箱数量信息字段
         */
        private void addBoxCountColumn(SqliteDB database) {
            String sql = "ALTER TABLE live_gift_product ADD COLUMN boxCountInfo TEXT DEFAULT '' ";
            database.execSQL(sql);
        }
        /**
         * 添加免费礼物和服务端选中字段
         */
        private void addFreeGiftColumns(SqliteDB database) {
            String sqlFrom = "ALTER TABLE live_gift_product ADD COLUMN freeGift INT DEFAULT 0 ";
            database.execSQL(sqlFrom);
            String sqlTable = "ALTER TABLE live_gift_product ADD COLUMN serverSelected INT DEFAULT 0";
            database.execSQL(sqlTable);
        }
        /**
         * 添加描述字段
         */
        private void addGiftDescColumn(SqliteDB database) {
            String sqlFrom = "ALTER TABLE live_gift_product ADD COLUMN giftDesc TEXT DEFAULT '' ";
            database.execSQL(sqlFrom);
        }
        /**
         * 添加直播间填充礼物所需字段
         */
        private void addFillGiftColumns(SqliteDB database) {
            String sqlFrom = "ALTER TABLE live_gift_product ADD COLUMN fillGiftInfo TEXT DEFAULT '' ";
            database.execSQL(sqlFrom);
            String sqlTable = "ALTER TABLE live_gift_product ADD COLUMN biz INT DEFAULT 0 ";
            database.execSQL(sqlTable);
        }
        /**
         * 添加小精灵礼物字段
         */
        private void addElvesGiftColumn(SqliteDB database) {
            String sqlFrom = "ALTER TABLE live_gift_product ADD COLUMN isElvesGift INT DEFAULT 0 ";
            database.execSQL(sqlFrom);
        }
        /**
         * 添加更多描述相关字段
         */
        private void addDescColumns(SqliteDB database) {
            String sqlFrom = "ALTER TABLE live_gift_product ADD COLUMN isDescMore INT DEFAULT 0 ";
            database.execSQL(sqlFrom);
            String sqlTable = "ALTER TABLE live_gift_product ADD COLUMN moreTitle TEXT DEFAULT '' ";
            database.execSQL(sqlTable);
            String sqlSelect = "ALTER TABLE live_gift_product ADD COLUMN descAction TEXT DEFAULT '' ";
            database.execSQL(sqlSelect);
        }
        /**
         * 删除已不使用的字段，并添加角标、顶部横幅和宝箱折扣字段
         */
        private void migrateLegacyColumns(SqliteDB database, int oldVersion) {
            // What gets dropped depends on the starting version: from 100 the first two branches
            // both fire and five columns go (isDescMore, moreTitle, descAction, giftDesc,
            // serverSelected); from 95 only the last branch fires and drops serverSelected; from
            // 94 or below nothing is dropped. The three ADD COLUMN statements at the end run in
            // every case.
            if (oldVersion == 100){
                String descID = "ALTER TABLE live_gift_product DROP COLUMN isDescMore";
                database.execSQL(descID);
                String moreTitle = "ALTER TABLE live_gift_product DROP COLUMN moreTitle";
                database.execSQL(moreTitle);
                String descAction = "ALTER TABLE live_gift_product DROP COLUMN descAction";
                database.execSQL(descAction);
            }
            if (oldVersion >= 96 ){
                String descText = "ALTER TABLE live_gift_product DROP COLUMN giftDesc";
                database.execSQL(descText);
                String select = "ALTER TABLE live_gift_product DROP COLUMN serverSelected";
                database.execSQL(select);
            }
            if (oldVersion == 95) {
                String select = "ALTER TABLE live_gift_product DROP COLUMN serverSelected";
                database.execSQL(select);
            }
            String mark = "ALTER TABLE live_gift_product ADD COLUMN markIcon INT DEFAULT '' ";
            database.execSQL(mark);
            String topBanner = "ALTER TABLE live_gift_product ADD COLUMN topBanner TEXT DEFAULT '' ";
            database.execSQL(topBanner);
            String boxDiscount = "ALTER TABLE live_gift_product ADD COLUMN boxGiftDiscount TEXT DEFAULT '' ";
            database.execSQL(boxDiscount);
        }
        /**
         * 添加宫斗相关字段
         */
        private void addPalaceColumns(SqliteDB database) {
            String sqlFrom = "ALTER TABLE live_gift_product ADD COLUMN palaceIntrigueGiftType INT DEFAULT 0 ";
            database.execSQL(sqlFrom);
            String sqlTable = "ALTER TABLE live_gift_product ADD COLUMN giftType INT DEFAULT 0 ";
            database.execSQL(sqlTable);
        }
        /**
         * 添加预览特效和锁礼物字段
         */
        private void addPreviewColumns(SqliteDB database) {
            String sqlFrom = "ALTER TABLE live_gift_product ADD COLUMN previewEffect TEXT DEFAULT '' ";
            database.execSQL(sqlFrom);
            String sqlTable = "ALTER TABLE live_gift_product ADD COLUMN giftLock INT DEFAULT 0 ";
            database.execSQL(sqlTable);
        }
        /**
         * Adds the out-of-stock time text column, gated on version 111 in onUpdate.
         */
        private void addOutStockColumn(SqliteDB database) {
            String sqlFrom = "ALTER TABLE live_gift_product ADD COLUMN outStockTimeStr TEXT DEFAULT '' ";
            database.execSQL(sqlFrom);
        }
    }

    /**
     * Private so the only instance is the one ProductStorageHolder creates.
     */
    private LiveGiftProductStorage() {
        database = SqliteDB.getInstance();
    }

    /**
     * The JVM initialises ProductStorageHolder, and so builds the instance, once, on the first
     * call here.
     */
    public static LiveGiftProductStorage getInstance() {
        return ProductStorageHolder.getInstance();
    }

    private static abstract class ProductStorageHolder {

        private static final LiveGiftProductStorage instance = new LiveGiftProductStorage();

        static LiveGiftProductStorage getInstance() {
            return instance;
        }

    }

    /**
     * Matches on groupsource, the column insertProduct fills from each product's mGroupSource.
     */
    public void deleteProducts(long groupId, int source) {
        database.delete("live_gift_product", "groupId = " + groupId + " and groupsource = " + source, null);
    }

    /**
     * A null or empty list returns without deleting, so stored products for the group stay as they
     * were. Otherwise the delete and the reinsert are committed together; without the delete, the
     * keyless table would gain a second copy of every product on each save.
     */
    public void replaceProducts(long defDuctId, long groupId, List products, int source) {
        if (products != null && products.size() > 0) {
            int trans = database.beginTransaction();
            deleteProducts(groupId, source);
            insertProducts(defDuctId, groupId, products);
            database.setTransactionSuccessful(trans);
            database.endTransaction(trans);
        }
    }

    /**
     *
     * @param defaulProductId 默认选中礼物id
     */
    public void insertProduct(long defaulProductId, int position, long groupId, LiveGiftProduct product) {
        // groupId and position come from the arguments, while groupsource comes from
        // product.mGroupSource rather than from replaceProducts' source argument.
        ContentValues values = new ContentValues();
        values.put("productId", product.getProductId());
        values.put("type", product.getType());
        values.put("name", product.getName());
        values.put("rawData", product.getRawData());
        values.put("price", product.getPValue());
        values.put("giftCount", product.getGiftCount());
        values.put("value", product.getValue());
        values.put("cover", product.getCover());
        values.put("tag", product.getTag());
        values.put("groupId", groupId);
        values.put("position", position);
        values.put("charm", product.charmValue);
        values.put("groupsource", product.mGroupSource);
        values.put("effectPackageId", product.effectPackageId);
        int isElves = 0;
        if (product.isElvesGift == true){
            isElves = 1;
        }
        values.put("isElvesGift", isElves);

        // Only an exactly equal id marks the default: with defaulProductId 5, product 5 is stored
        // with isDefault 1 and product 6 with 0, and an id that no product has leaves every row at
        // 0.
        int isDefault = 0;
        if (defaulProductId == product.getProductId()) {
            isDefault = 1;
        }
        values.put("isDefault", isDefault);
        // Booleans are stored as 0 or 1 here and for isElvesGift, freeGift and giftLock;
        // readProduct turns them back into flags.
        int multiple = 0;
        if (product.isMultiple()){
            multiple = 1;
        }
        values.put("multiple",multiple);
        // These TEXT columns hold whatever the bean's get...Json methods return, and readProduct
        // hands the text back to the matching set...Json methods.
        values.put("boxCountInfo", product.getBoxGiftCountInfosJson());
        values.put("fillGiftInfo",product.getFillGiftInfoJson());
        values.put("biz",product.biz);
        int free = product.isFreeGift ? 1 : 0;
        values.put("freeGift",free);
        values.put("markIcon", product.markIcon);
        values.put("topBanner",product.getTopBannerJson());
        values.put("boxGiftDiscount",product.getBoxGiftDiscountJson());
        values.put("palaceIntrigueGiftType", product.palaceIntrigueGiftType);
        values.put("giftType",product.giftType);
        values.put("giftLock",product.isLock ? 1 : 0);
        values.put("previewEffect",product.getPreviewEffectJson());
        values.put("outStockTimeStr",product.outStockTimeStr);
        PPLogUtil.logFormatted("testdev addLiveGiftProduct PRODUCTID = %s NAME = %s GROUPID = %s ",product.getProductId(), product.getName(), groupId);
        database.replace("live_gift_product", null, values);
    }

    private void insertProducts(long defaultProductId, long groupId, List products) {
        if (products != null) {
            // Each product's list index becomes its position, so the first product in the list
            // gets position 0.
            for (int i = 0; i < products.size(); i++) {
                LiveGiftProduct product = (LiveGiftProduct) products.get(i);
                insertProduct(defaultProductId, i, groupId, product);
            }
        }
    }

    public List queryProductsByGroup(long groupId, int source) {
        // No ORDER BY is given, so rows come back in whatever order SQLite returns, not
        // necessarily by position.
        Cursor cursor = database.query("live_gift_product", null, "groupId = " + groupId + " and groupsource = " + source, null, null);
        List products = new ArrayList();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    LiveGiftProduct product = new LiveGiftProduct();
                    readProduct(product, cursor);
                    // readProduct never reads the groupId column, so the queried id is copied in
                    // here.
                    product.groupId = (groupId);
                    products.add(product);
                }
            } catch (Exception e) {
                Logz.e(e);
            } finally {
                cursor.close();
            }
        }
        return products;
    }

    public LiveGiftProduct queryProduct(long productId) {
        // Only the first matching row is read; the keyless table can hold the same productId under
        // several groups or sources, and which of those comes first is unspecified. Returns null
        // when there is no row, no cursor, or readProduct throws.
        Cursor cursor = database.query("live_gift_product", null, "productId = " + productId, null, null);
        LiveGiftProduct giftProduct = null;
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    LiveGiftProduct product = new LiveGiftProduct();
                    readProduct(product, cursor);
                    // only hand out a fully read product
                    giftProduct = product;
                }
            } catch (Exception e) {
                Logz.e(e);
            } finally {
                cursor.close();
            }
        }
        return giftProduct;
    }

    public List queryEffectProducts(int source) {
        // Selects products with an effect package in any group of the given source; unlike
        // queryProductsByGroup it does not set groupId on the results.
        Cursor cursor = database.query("live_gift_product", null, "effectPackageId > 0 and groupsource = " + source,
                null, null);
        List arrayList = new ArrayList();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    LiveGiftProduct productEff = new LiveGiftProduct();
                    readProduct(productEff, cursor);
                    arrayList.add(productEff);
                }
            } catch (Exception e) {
                Logz.e(e);
            } finally {
                cursor.close();
            }
        }
        return arrayList;
    }

    public void readProduct(LiveGiftProduct product, Cursor cursor) {
        // Columns up to giftType are looked up unconditionally; if one is missing, getColumnIndex
        // returns -1 and the read throws, which the calling query catches and logs.
        product.productId = cursor.getLong(cursor.getColumnIndex("productId"));
        product.type = cursor.getInt(cursor.getColumnIndex("type"));
        product.cover = cursor.getString(cursor.getColumnIndex("cover"));
        product.name = cursor.getString(cursor.getColumnIndex("name"));
        product.pValue = cursor.getInt(cursor.getColumnIndex("price"));
        product.rawData = cursor.getString(cursor.getColumnIndex("rawData"));
        product.giftCount = cursor.getInt(cursor.getColumnIndex("giftCount"));
        product.tag = cursor.getString(cursor.getColumnIndex("tag"));
        product.value = cursor.getInt(cursor.getColumnIndex("value"));
        product.charmValue = cursor.getInt(cursor.getColumnIndex("charm"));
        product.mGroupSource = cursor.getInt(cursor.getColumnIndex("groupsource"));
        product.effectPackageId = cursor.getLong(cursor.getColumnIndex("effectPackageId"));
        product.setBoxGiftCountInfosJson(cursor.getString(cursor.getColumnIndex("boxCountInfo")));
        product.setFillGiftInfoJson(cursor.getString(cursor.getColumnIndex("fillGiftInfo")));
        product.biz = cursor.getInt(cursor.getColumnIndex("biz"));

        // For isElvesGift, isDefault, multiple and freeGift, any nonzero stored value reads as
        // true.
        int isElves = cursor.getInt(cursor.getColumnIndex("isElvesGift"));
        if (isElves == 0){
            product.isElvesGift = false;
        }else {
            product.isElvesGift = true;
        }

        int isDefault = cursor.getInt(cursor.getColumnIndex("isDefault"));
        if (isDefault == 0) {
            product.isDefault = false;
        } else {
            product.isDefault = true;
        }

        // insertProduct writes this column from isMultiple(); here it is read back into the
        // multiple field.
        int isMultiple = cursor.getInt(cursor.getColumnIndex("multiple"));
        if (isMultiple == 0){
            product.multiple = false;
        }else {
            product.multiple = true;
        }

        int isFree= cursor.getInt(cursor.getColumnIndex("freeGift"));
        if (isFree == 0){
            product.isFreeGift = false;
        }else {
            product.isFreeGift = true;
        }

        product.markIcon = cursor.getString(cursor.getColumnIndex("markIcon"));
        product.setTopBannerInfoJson(cursor.getString(cursor.getColumnIndex("topBanner")));
        product.setBoxGiftDiscountInfoJson(cursor.getString(cursor.getColumnIndex("boxGiftDiscount")));
        product.palaceIntrigueGiftType = cursor.getInt(cursor.getColumnIndex("palaceIntrigueGiftType"));
        product.giftType = cursor.getInt(cursor.getColumnIndex("giftType"));

        // The last three columns are read only if present, so when a column is absent the matching
        // field keeps whatever value the bean already holds.
        int previewJsonIndex = cursor.getColumnIndex("previewEffect");
        if (previewJsonIndex >= 0) {
            product.setPreviewEffectFromJson(cursor.getString(previewJsonIndex));
        }
        int lockIndex = cursor.getColumnIndex("giftLock");
        if (lockIndex >= 0) {
            // Unlike the flags above, giftLock counts as locked only when it equals exactly 1; a
            // stored 2 reads as unlocked.
            product.isLock = cursor.getInt(lockIndex) == 1;
        }
        int outStockIndex = cursor.getColumnIndex("outStockTimeStr");
        if (outStockIndex >= 0) {
            product.outStockTimeStr = cursor.getString(outStockIndex);
        }
    }
}
