/*
 * Serializable value holding an id, a numeric code and a name, set once in the constructor and
 * read through getters, with static region code constants kept alongside.
 */
package com.evnotra.lib.utilandview.dialog.addresspicker;

import java.io.Serializable;

public class AddressBean implements Serializable {

    private int id;
    private int code;
    private String name;

    // 香港 澳门 台湾地区
    public static int CODE_HONGKONG = 810000;
    public static int CODE_AOMEN = 820000;
    public static int CODE_TAIWAN = 710000;
    public static int CODE_FORI = 900000;

    public AddressBean(int id, int code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
