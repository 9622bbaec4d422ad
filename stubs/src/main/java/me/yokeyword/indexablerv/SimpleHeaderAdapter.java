package me.yokeyword.indexablerv;

import java.util.List;

/**
 * Stand-in for IndexableRecyclerView's SimpleHeaderAdapter (me.yokeyword.indexablerv): a header block
 * whose rows look like the list's own, made and bound by the list's IndexableAdapter.
 */
public class SimpleHeaderAdapter<T extends IndexableEntity> extends IndexableHeaderAdapter<T> {
    private final IndexableAdapter<T> adapter;

    public SimpleHeaderAdapter(IndexableAdapter<T> adapter, String index, String indexTitle, List<T> datas) {
        super(index, indexTitle, datas);
        this.adapter = adapter;
    }

    @Override
    IndexableAdapter<T> rowAdapter() {
        return adapter;
    }
}
