/*
 * Wraps the inflated alarm configuration layout and holds typed references to its three required
 * child views. Callers get an instance from inflate, which inflates the layout and passes its root
 * to bind, or from bind on a view that is already inflated. bind looks up each child by id and
 * throws an exception naming the first id it cannot find, so a returned instance never holds a
 * missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.energyalarm.widget.AlarmConfigView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public final class AlarmConfigBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to ConstraintLayout, so binding a view of
   * any other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmConfigView alarmConfigView;

  @NonNull
  public final LuRecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  private AlarmConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmConfigView alarmConfigView, @NonNull LuRecyclerView recyclerView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.alarmConfigView = alarmConfigView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater take layout params from parent, and the
    // returned view is the layout's own root. Attaching is done separately below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.alarm_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmConfigBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup. When a lookup returns null and the block is
    // left, the message below names exactly that view; lookups run in the order shown and stop at
    // the first missing one.
    int id;
    missingId: {
      id = R.id.alarm_config_view;
      AlarmConfigView alarmConfigView = ViewBindings.findChildViewById(rootView, id);
      if (alarmConfigView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LuRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new AlarmConfigBinding((ConstraintLayout) rootView, alarmConfigView, recyclerView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
