package androidx.databinding;

/*
 * Stand-in for androidx.databinding.BaseObservableField of the data-binding runtime (not served
 * here): an observable value that can also follow other observables it is computed from.
 */

abstract class BaseObservableField extends BaseObservable {

    BaseObservableField() {
    }

    BaseObservableField(Observable... dependencies) {
        if (dependencies != null && dependencies.length != 0) {
            OnPropertyChangedCallback callback = new OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    notifyChange();
                }
            };
            for (Observable dependency : dependencies) {
                dependency.addOnPropertyChangedCallback(callback);
            }
        }
    }
}
