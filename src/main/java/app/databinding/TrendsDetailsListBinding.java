/*
 * Wraps the views of the recycler_list_4 layout. inflate builds that layout and hands its root to
 * bind. bind looks up the scroll view, the recycler view and the empty text by ID and keeps them
 * in final fields. If a view is not found, it fails with a NullPointerException naming the first
 * ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class TrendsDetailsListBinding implements ViewBinding {
	private final FrameLayout rootLayout;
	public final NestedScrollView scrollView;
	public final LRecyclerView recyclerView;
	public final TextView emptyText;

	private TrendsDetailsListBinding(FrameLayout root, NestedScrollView scrollView, LRecyclerView recyclerView, TextView emptyText) {
		this.rootLayout = root;
		this.scrollView = scrollView;
		this.recyclerView = recyclerView;
		this.emptyText = emptyText;
	}

	@NonNull
	public static TrendsDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	public FrameLayout getRoot() {
		return this.rootLayout;
	}

	@NonNull
	public static TrendsDetailsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Inflated without attaching, so a given root only supplies layout parameters; attaching
		// is done by hand below and then needs a non-null root.
		View defaultRow = inflater.inflate(R.layout.recycler_list_4, root, false);
		if(attachToRoot) {
			root.addView(defaultRow);
		}
		return bind(defaultRow);
	}

	@NonNull
	public static TrendsDetailsListBinding bind(@NonNull View view) {
		// id always holds the ID last searched for, so on failure the message at the end names the
		// first view that was not found.
		int id = R.id.scroll_view;
		NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(view, id);
		LRecyclerView recyclerView;
		if(scrollView != null) {
			id = R.id.recycler_view;
			recyclerView = (LRecyclerView)ViewBindings.findChildViewById(view, id);
			if(recyclerView != null) {
				id = R.id.empty_text;
				TextView emptyText = (TextView)ViewBindings.findChildViewById(view, id);
				if(emptyText != null) {
					// The inflated root must itself be a FrameLayout; any other root type fails
					// this cast.
					return new TrendsDetailsListBinding((FrameLayout)view, scrollView, recyclerView, emptyText);
				}
			}
		}

		String resName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resName));
	}
}
