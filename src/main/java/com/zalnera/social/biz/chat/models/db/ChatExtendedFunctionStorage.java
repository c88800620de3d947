/*
 * Describes the chat extended function table to the database helper. The nested BuildTable
 * supplies the table name, its creation statement and an upgrade hook. The outer class implements
 * the storage interface but declares no members of its own. Rows are keyed by the pair _id and
 * chat_type, so one item id can appear once for each chat type.
 */
package com.zalnera.social.biz.chat.models.db;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.router.provider.social.db.IChatExtendedFunctionStorage;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

public class ChatExtendedFunctionStorage implements IChatExtendedFunctionStorage {
    public static class ChatExtendedFunctionStorageBuildTable implements BuildTable {

        /**
         * 聊天扩展工具表
         */
        private static final String T_EXTENDED = "chat_extended_function";

        private static final String C_ICON_URL = "icon_url";
        private static final String C_ITEM_NAME = "title";
        private static final String C_ITEM_TYPE = "type";
        private static final String C_ITEM_ACTION = "action";
        private static final String C_ITEM_TIMESTAMP = "timestamp";
        private static final String C_ITEM_ORDER = "_order";
        private static final String C_ITEM_CHATTYPE = "chat_type";
        private static final String C_ITEM_IS_NEW_TIME = "is_new_timestamp";


        @Override
        public String[] onCreate() {
            // IF NOT EXISTS lets the statement be run again on an existing database without error;
            // timestamp is stored as TEXT, while is_new_timestamp is an INT.
            return new String[]{"CREATE TABLE IF NOT EXISTS " + T_EXTENDED + " ( " +
                    "_id" + " INTEGER, " +
                    C_ITEM_CHATTYPE + " INT, " +
                    C_ICON_URL + " TEXT, " +
                    C_ITEM_NAME + " TEXT, " +
                    C_ITEM_TYPE + " INT, " +
                    C_ITEM_TIMESTAMP + " TEXT, " +
                    C_ITEM_ORDER + " INT, " +
                    C_ITEM_ACTION + " TEXT, " +
                    C_ITEM_IS_NEW_TIME + " INT" + ", " +
                    "PRIMARY KEY(" + "_id" + ", " + C_ITEM_CHATTYPE + ")" +
                    " )"};
        }

        @Override
        public String getName() {
            return T_EXTENDED;
        }

        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
            // Upgrades only log the version change and leave the table as it is, so a column added
            // to onCreate will not appear in databases that already have the table.
            MethodTracer.i(26681);
            PPLogUtil.logFormatted("Table %s update version from %s to %s", T_EXTENDED, oldVersion, newVersion);
            MethodTracer.o(26681);
        }
    }
}
