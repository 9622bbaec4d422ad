/*
 * Holds a root view with two RecyclerViews and two TextViews, all looked up by id in bind and kept
 * as final fields. text1 becomes firstText and text2 becomes secondText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;


public final class RoomListBinding implements ViewBinding {
    public final RecyclerView firstList;
    public final TextView firstText;
    public final RecyclerView secondList;
    public final TextView secondText;
    private final View rootView;

    private RoomListBinding(View view, RecyclerView firstList, RecyclerView secondList, TextView firstText, TextView secondText) {
        this.rootView = view;
        this.firstList = firstList;
        this.secondList = secondList;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static RoomListBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so when a lookup fails the exception names that
        // id. For example, if first_list is found but second_list is not, the message names
        // second_list.
        int i = R.id.first_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.first_list);
        if (recyclerView != null) {
            i = R.id.second_list;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.second_list);
            if (recyclerView2 != null) {
                i = R.id.text1;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text1);
                if (textView != null) {
                    i = R.id.text2;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text2);
                    if (textView2 != null) {
                        // The constructor takes the two lists before the two texts, which differs
                        // from the field order.
                        return new RoomListBinding(view, recyclerView, recyclerView2, textView, textView2);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null, so no partial binding is ever
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
