package androidx.databinding;

/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler
 * generates for an app with instance binding adapters. This app's adapters are all static, so
 * the component declares nothing.
 */
public interface DataBindingComponent {
}
