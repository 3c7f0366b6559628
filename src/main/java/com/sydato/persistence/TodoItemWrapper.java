/*
 * A to-do item as Gson reads and writes it; only completed and hidden can change after loading,
 * and their setters do not save.
 */
package com.sydato.persistence;

import com.google.gson.annotations.SerializedName;

public class TodoItemWrapper {
    /**
     * Gson fills fields by reflection; a key missing from the JSON leaves the Java default, such
     * as completed false or title null.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("attachmentUrl")
    private String attachmentUrl;

    @SerializedName("completed")
    private boolean completed;

    @SerializedName("hidden")
    private boolean hidden;

    public long getLongId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public boolean isCompleted() {
        return completed;
    }

    /** Changes the item only; TodoUtil.syncUp saves it. */
    public void setCompletedNoSync(boolean completed) {
        this.completed = completed;
    }

    public boolean isHidden() {
        return hidden;
    }

    /** Changes the item only; TodoUtil.syncUp saves it. */
    public void setHiddenNoSync(boolean hidden) {
        this.hidden = hidden;
    }
}
