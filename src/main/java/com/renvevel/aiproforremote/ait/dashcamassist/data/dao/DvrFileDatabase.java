/*
 * Room database holding only the dvr_file table at schema version 1; Room generates the DvrFileDao
 * that dvrFileDao returns.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;

@Database(entities = {DvrFile.class}, version = 1, exportSchema = false)
public abstract class DvrFileDatabase extends RoomDatabase {
    public abstract DvrFileDao dvrFileDao();
}
