package com.belmerix.model;

/**
 * One city of chinesecity.xml ("name|code|pinyin|group"), or a list index header whose name is
 * "-" followed by the group letter.
 */
public class CityEntry {
    public String name;
    public String code;
    public String pinyin;
    public String group;

    public CityEntry() {
    }

    public CityEntry(String name, String code, String pinyin, String group) {
        this.name = name;
        this.code = code;
        this.pinyin = pinyin;
        this.group = group;
    }
}
