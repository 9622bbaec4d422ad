/*
 * Runnable tied to an outer FragmentManagerImpl$c; it acts only when the captured fragment's e()
 * is non-null.
 */
package androidx.fragment.app;

import android.view.View;

class FragmentManagerImpl$c$a implements Runnable {
    final FragmentManagerImpl$c this$1;
    FragmentManagerImpl$c$a(FragmentManagerImpl$c outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        if (this.this$1.val$b.e() != null) {
            this.this$1.val$b.b((View) null);
            FragmentManagerImpl fragmentManagerImpl = this.this$1.this$0;
            Fragment fragment = this.this$1.val$b;
            // The fragment's own A() result goes to the manager's a method with two zeros and
            // false.
            fragmentManagerImpl.a(fragment, fragment.A(), 0, 0, false);
        }
    }
}
