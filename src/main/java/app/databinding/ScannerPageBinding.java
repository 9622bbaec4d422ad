/*
 * Finds and holds the six required children of the scanner_page layout, including a ScannerView,
 * as typed fields without data variables. inflate inflates without attaching, adds the root to the
 * parent when asked, and passes it to bind. bind checks each ID in order and throws on the first
 * missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.mylhyl.zxing.scanner.ScannerView;


public final class ScannerPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScannerView scannerView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textCount;

  private ScannerPageBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView imageView, @NonNull ScannerView scannerView, @NonNull TextView textTitle,
      @NonNull TextView textHint, @NonNull TextView textCount) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.scannerView = scannerView;
    this.textTitle = textTitle;
    this.textHint = textHint;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed through, so bind always
    // receives the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.scanner_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerPageBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break it names the view that was missing.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      ScannerView scannerView = (ScannerView) ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      // textTitle is read from count_text and textCount below from title_text; these lookups alone
      // fix which field gets which view.
      id = R.id.count_text;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView textCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      // All six lookups succeeded; the root must also be a ConstraintLayout or this cast throws.
      return new ScannerPageBinding((ConstraintLayout) rootView, checkBox, imageView, scannerView,
          textTitle, textHint, textCount);
    }
    // Example: with scanner_view absent, the block exits there with id equal to R.id.scanner_view,
    // and the message ends in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
