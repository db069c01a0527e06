/*
 * Collects DvrFile entries with a separate amount field; adding files never changes amount.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data.bean;

import java.util.ArrayList;
import java.util.List;

public class DvrFileList {
    private List<DvrFile> fileList;
    private int amount;

    public List<DvrFile> getFileList() {
        return fileList;
    }

    public void setFileList(List<DvrFile> fileList) {
        this.fileList = fileList;
    }

    /**
     * Appends, creating the list on first use, and ignores a null argument. Example: an empty
     * holder plus [a, b] gives [a, b]; adding null then leaves it unchanged, and a holder that
     * only ever got null keeps a null list.
     */
    public void addFileList(List<DvrFile> fileList) {
        if (this.fileList == null) {
            if (fileList == null) {
                return;
            }
            this.fileList = new ArrayList<>();
        }
        if (fileList == null) {
            return;
        }
        this.fileList.addAll(fileList);
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
