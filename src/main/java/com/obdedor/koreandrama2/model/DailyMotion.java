package com.obdedor.koreandrama2.model;

import java.util.List;

/**
 * One page of the Dailymotion API's videos of a playlist (fields id and title).
 */
public class DailyMotion {
    private List<Item> list;

    public List<Item> getList() { return list; }

    public static class Item {
        private String id, title;

        public String getId() { return id; }
        public String getTitle() { return title; }
    }
}
