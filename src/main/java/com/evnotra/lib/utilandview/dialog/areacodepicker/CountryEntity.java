/*
 * Country record filled by Gson with a calling code and names in Chinese, traditional Chinese and
 * English. selectLanguage copies one of them into name, which the indexing library reads for
 * sorting and can overwrite through the setters.
 */
package com.evnotra.lib.utilandview.dialog.areacodepicker;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

public class CountryEntity implements IndexableEntity, Serializable {
    public static final int LANGUAGE_CN = 0;
    public static final int LANGUAGE_TC = 1;
    public static final int LANGUAGE_EN = 2;

    private String code;

    private String name;
    private String cn;
    private String tc;
    private String en;
    private String pinyin;


    public String getCode() {
        return code;
    }

    public void selectLanguage(int language) {
        // Unknown language values fall through to the Chinese name.
        switch (language) {
            case LANGUAGE_TC:
                name = tc;
                break;
            case LANGUAGE_EN:
                name = en;
                break;
            case LANGUAGE_CN:
            default:
                name = cn;
                break;
        }
    }

    /**
     * 此字段用于汉字转拼音，按照拼音排序
     */
    @Override
    public String getFieldIndexBy() {
        // A null or empty chosen name falls back to cn, so an entry with no English name is still
        // indexed and shown.
        return (name == null || name.isEmpty()) ? cn : name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getName() {
        return (name == null || name.isEmpty()) ? cn : name;
    }
}
