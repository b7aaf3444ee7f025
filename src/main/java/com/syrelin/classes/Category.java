package com.syrelin.classes;

/**
 * One chapter card of the home grid: its label, its table in the bundled database, its lesson
 * count and its image.
 */
public class Category {
    private String name;
    private String tableName;
    private int count;
    private int imageResource;

    public Category(String name, String tableName, int count, int imageResource) {
        this.name = name;
        this.tableName = tableName;
        this.count = count;
        this.imageResource = imageResource;
    }

    public String getName() {
        return name;
    }

    /**
     * getName, getMark and getChapterName all return the same name.
     */
    public String getMark() {
        return name;
    }

    public String getChapterName() {
        return name;
    }

    public String getTableName() {
        return tableName;
    }

    public int getLessonCount() {
        return count;
    }

    /**
     * Replaces the count given to the constructor; getLessonCount returns whichever was set last.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getImageResource() {
        return imageResource;
    }
}
