/*
 * Stored entity holding one string, historyJson, which the database keeps as-is without parsing;
 * id stays 0 until the first put, when the store assigns a row id and writes it back.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

/**
 * One hotel search the user made, kept as JSON.
 */
@Entity
@NameInDb("hotel_history_table")
public class HotelHistoryBean {

    @Id
    private long id;
    private String historyJson;

    public HotelHistoryBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHistoryJson() {
        return historyJson;
    }

    public void setHistoryJson(String historyJson) {
        this.historyJson = historyJson;
    }
}
