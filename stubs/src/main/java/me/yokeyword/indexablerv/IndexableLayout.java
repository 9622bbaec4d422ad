package me.yokeyword.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for IndexableRecyclerView's IndexableLayout (me.yokeyword.indexablerv), which no registry
 * here serves. A FrameLayout around a RecyclerView that shows the header blocks, then the data grouped
 * under index titles: the upper-case first letter of each item's index field, or "#" when it does not
 * start with a Latin letter (no pinyin conversion), letters first. Content rows call the adapter's
 * click listener. There is no side index bar.
 */
public class IndexableLayout extends FrameLayout {

    private final RecyclerView recyclerView;
    private final List<IndexableHeaderAdapter> headerAdapters = new ArrayList<>();
    private final Rows rows = new Rows();
    private IndexableAdapter adapter;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::rebuild);
        recyclerView.setAdapter(rows);
        rebuild();
    }

    public <T extends IndexableEntity> void addHeaderAdapter(IndexableHeaderAdapter<T> headerAdapter) {
        headerAdapters.add(headerAdapter);
        rebuild();
    }

    /**
     * Only the first character decides the group. A field such as "张三" is filed under "#" here,
     * whereas the library would file it under "Z" by its pinyin.
     */
    private static String indexOf(IndexableEntity entity) {
        String field = entity.getFieldIndexBy();
        if (field != null && !field.isEmpty()) {
            char c = Character.toUpperCase(field.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        rows.items.clear();
        for (IndexableHeaderAdapter header : headerAdapters) {
            IndexableAdapter rowAdapter = header.rowAdapter();
            rows.items.add(Row.title(rowAdapter, header.getIndexTitle()));
            for (Object entity : header.getDatas()) {
                rows.items.add(Row.content(rowAdapter, (IndexableEntity) entity, -1));
            }
        }
        if (adapter != null) {
            Map<String, List<Row>> groups = new TreeMap<>((a, b) -> {
                if (a.equals(b)) {
                    return 0;
                }
                if (a.equals("#")) {
                    return 1;
                }
                if (b.equals("#")) {
                    return -1;
                }
                return a.compareTo(b);
            });
            List<IndexableEntity> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                IndexableEntity entity = items.get(i);
                String index = indexOf(entity).toUpperCase(Locale.ROOT);
                List<Row> group = groups.get(index);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(index, group);
                }
                group.add(Row.content(adapter, entity, i));
            }
            for (Map.Entry<String, List<Row>> group : groups.entrySet()) {
                rows.items.add(Row.title(adapter, group.getKey()));
                rows.items.addAll(group.getValue());
            }
        }
        rows.notifyDataSetChanged();
    }

    private static final class Row {
        final IndexableAdapter adapter;
        final String title;
        final IndexableEntity entity;
        final int originalPosition;

        private Row(IndexableAdapter adapter, String title, IndexableEntity entity, int originalPosition) {
            this.adapter = adapter;
            this.title = title;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }

        static Row title(IndexableAdapter adapter, String title) {
            return new Row(adapter, title, null, -1);
        }

        static Row content(IndexableAdapter adapter, IndexableEntity entity, int originalPosition) {
            return new Row(adapter, null, entity, originalPosition);
        }
    }

    private final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_TITLE = 1;
        private static final int TYPE_CONTENT = 2;
        final List<Row> items = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return items.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            IndexableAdapter rowAdapter = adapter;
            if (rowAdapter == null && !headerAdapters.isEmpty()) {
                rowAdapter = headerAdapters.get(0).rowAdapter();
            }
            return viewType == TYPE_TITLE
                    ? rowAdapter.onCreateTitleViewHolder(parent)
                    : rowAdapter.onCreateContentViewHolder(parent);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = items.get(position);
            if (row.entity == null) {
                row.adapter.onBindTitleViewHolder(holder, row.title);
                holder.itemView.setOnClickListener(null);
                return;
            }
            row.adapter.onBindContentViewHolder(holder, row.entity);
            holder.itemView.setOnClickListener(v -> {
                IndexableAdapter.OnItemContentClickListener listener = row.adapter.getOnItemContentClickListener();
                if (listener != null) {
                    listener.onItemClick(v, row.originalPosition, holder.getAdapterPosition(), row.entity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
