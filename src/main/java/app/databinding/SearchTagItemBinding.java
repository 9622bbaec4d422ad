/*
 * Declares the abstract binding for the search_tag_item layout. A subclass constructor passes in
 * three views and a local field count, and the binding keeps a TagState item for the subclass to
 * bind. The static factories inflate or bind that layout through ViewDataBinding and cast the
 * result to this type. Overloads without a component use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.adapter.TogetherSearchAdapter;

/**
 * Base binding for the item_together_search layout. The item field holds the TagState variable for
 * subclasses to bind.
 */
public abstract class SearchTagItemBinding extends ViewDataBinding {

	/**
	 * The three view fields are final, and each is set once from the constructor arguments in the
	 * order the subclass passes them.
	 */
	public final ImageView imageView;
	public final TextView titleView;
	public final TextView subtitleView;

	protected TogetherSearchAdapter.TagState item;

	/**
	 * _localFieldCount tells ViewDataBinding how many observable registration slots to reserve for
	 * this binding.
	 */
	protected SearchTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView titleView, TextView subtitleView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageView = imageView;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}

	/**
	 * root must come from item_together_search. The result is cast to this type.
	 */
	public static SearchTagItemBinding bind(@NonNull View root) {
		return bindInternal(root, DataBindingUtil.getDefaultComponent());
	}

	public static SearchTagItemBinding bindInternal(@NonNull View root, @Nullable Object bindingComponent) {
		// The cast throws a ClassCastException if the binding created for root is not a
		// SearchTagItemBinding.
		return (SearchTagItemBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.search_tag_item);
	}

	@NonNull
	public static SearchTagItemBinding inflate(@NonNull LayoutInflater inflater) {
		// This overload goes through inflateDetached, so the new root is not added to any parent.
		return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SearchTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// With attachToRoot true, the inflated layout is added to root. With false, root only
		// supplies the layout params.
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SearchTagItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
	                                                        @Nullable Object bindingComponent) {
		return (SearchTagItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_tag_item, root, attachToRoot, bindingComponent);
	}

	public static SearchTagItemBinding inflateDetached(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Passing a null parent means the layout's root layout params are not resolved against any
		// container.
		return (SearchTagItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_tag_item, null, false, bindingComponent);
	}

}
