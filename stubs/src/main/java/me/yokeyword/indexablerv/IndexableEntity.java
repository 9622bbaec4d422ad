package me.yokeyword.indexablerv;

/**
 * Stand-in for IndexableRecyclerView's IndexableEntity (me.yokeyword.indexablerv), which no registry
 * here serves: an item of an indexed list, indexed by one of its fields.
 */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
