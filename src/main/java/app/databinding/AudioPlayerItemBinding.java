/*
 * Holds typed references to the ten views of the audio player item layout, so callers can reach
 * them without repeated lookups. Instances come only from bind, which both inflate overloads call
 * after inflating the layout. bind checks every required child and stops at the first absent one.
 * The root is cast to ConstraintLayout, so the layout's top element must be one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.AudioProgressView;
import com.evnotra.mindfulness.widget.AudioWaveformView;


public final class AudioPlayerItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. The child views are public final fields, each set
   * once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioProgressView progress;

  @NonNull
  public final AudioWaveformView waveform;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final TextView artistText;

  private AudioPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioProgressView progress, @NonNull AudioWaveformView waveform,
      @NonNull ConstraintLayout container, @NonNull ImageView cover, @NonNull TextView titleText,
      @NonNull TextView durationText, @NonNull TextView currentTimeText,
      @NonNull TextView totalTimeText, @NonNull TextView artistText) {
    this.rootView = rootView;
    this.progress = progress;
    this.waveform = waveform;
    this.container = container;
    this.cover = cover;
    this.titleText = titleText;
    this.durationText = durationText;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.artistText = artistText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and the view is added by hand afterwards, so the returned
    // binding wraps the inflated root rather than the parent. Passing parent still lets the
    // inflater build layout params for the root. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.audio_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several views are absent. For example,
      // with both progress and cover missing, the message names progress.
      id = R.id.progress;
      AudioProgressView progress = (AudioProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.waveform;
      AudioWaveformView waveform = (AudioWaveformView) ViewBindings.findChildViewById(rootView, id);
      if (waveform == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.current_time_text;
      TextView currentTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.total_time_text;
      TextView totalTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.artist_text;
      TextView artistText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      // Precondition: rootView must be a ConstraintLayout. Otherwise this cast throws
      // ClassCastException after every child lookup has already succeeded.
      return new AudioPlayerItemBinding((ConstraintLayout) rootView, progress, waveform, container,
          cover, titleText, durationText, currentTimeText, totalTimeText, artistText);
    }
    // id still holds the ID of the lookup that failed. If only artistText is absent, the message
    // carries the resource name for R.id.artist_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
