package com.dorvinia.cylavik.sdk.platformtools.db;

/**
 * One table of an app database: its name, the SQL that creates it, and its upgrade step.
 */
public interface BuildTable {

    String getName();

    String[] onCreate();

    void onUpdate(SqliteDB db, int oldVersion, int newVersion);
}
