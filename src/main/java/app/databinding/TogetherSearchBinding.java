/*
 * Typed holder for the views of the together_search_activity layout, created through the
 * data-binding library: a search input, a clear button, a recent-users view, a result list and an
 * empty-results label. The public bind and inflate overloads pass DataBindingUtil's default
 * component to bindingFor, inflateWith or inflateNoParent. Those ask ViewDataBinding for the
 * binding of that layout and cast it to this abstract type, whose concrete subclass supplies the
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.TogetherSearchActivity;
import com.evnotra.mindfulness.widget.RecentMeditationUsersView;

public abstract class TogetherSearchBinding extends ViewDataBinding {
	public final ImageView clearButton;
	public final EditText searchInput;
	public final RecentMeditationUsersView recentUsersView;
	public final RecyclerView resultList;
	public final TextView resultsEmptyText;
	protected TogetherSearchActivity activity;

	/**
	 * The constructor takes searchInput before clearButton, the reverse of the field order above,
	 * so a subclass must pass its arguments in this order.
	 */
	protected TogetherSearchBinding(Object bindingComponent, View root, int localFieldCount, EditText searchInput, ImageView clearButton, RecentMeditationUsersView recentUsersView, RecyclerView resultList, TextView resultsEmptyText) {
		super(bindingComponent, root, localFieldCount);
		this.searchInput = searchInput;
		this.clearButton = clearButton;
		this.recentUsersView = recentUsersView;
		this.resultList = resultList;
		this.resultsEmptyText = resultsEmptyText;
	}

	public static TogetherSearchBinding bindingFor(View view, Object component) {
		// The cast throws ClassCastException if the library's binding for this layout is not a
		// TogetherSearchBinding.
		return (TogetherSearchBinding)ViewDataBinding.bind(component, view, R.layout.together_search_activity);
	}

	public static TogetherSearchBinding inflateWith(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
		return (TogetherSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.together_search_activity, parent, attachToParent, component);
	}

	public static TogetherSearchBinding inflateNoParent(LayoutInflater inflater, Object component) {
		// Null parent and no attachment, so the root gets no layout params from a parent.
		return (TogetherSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.together_search_activity, null, false, component);
	}

	public static TogetherSearchBinding bind(@NonNull View view) {
		// Same as bindingFor with the default component; the inflate overloads below follow the
		// same pattern.
		return bindingFor(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static TogetherSearchBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateNoParent(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static TogetherSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflateWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}
}
