/*
 * Room access to the dvr_file table: a batch insert where a clashing row replaces the stored one,
 * a paging source over all rows, and a delete of every row.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;

import java.util.List;

@Dao
public interface DvrFileDao {
    @Insert(onConflict = REPLACE)
    void insertAll(List<DvrFile> files);

    @Query("SELECT * FROM dvr_file")
    PagingSource<Integer, DvrFile> pagingSource();

    /**
     * Returns how many rows were deleted.
     */
    @Query("DELETE FROM dvr_file")
    int clearAll();
}
