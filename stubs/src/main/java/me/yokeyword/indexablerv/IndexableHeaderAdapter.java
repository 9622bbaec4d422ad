package me.yokeyword.indexablerv;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for IndexableRecyclerView's IndexableHeaderAdapter (me.yokeyword.indexablerv): a block of
 * rows shown above the indexed list, under its own title.
 */
public abstract class IndexableHeaderAdapter<T extends IndexableEntity> {
    private final String index;
    private final String indexTitle;
    private final List<T> datas;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
    }

    String getIndex() {
        return index;
    }

    String getIndexTitle() {
        return indexTitle;
    }

    List<T> getDatas() {
        return datas;
    }

    /** The adapter that makes and binds this block's rows. */
    abstract IndexableAdapter<T> rowAdapter();
}
