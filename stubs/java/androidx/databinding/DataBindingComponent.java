// Stand-in for AndroidX DataBinding runtime (androidx.databinding:databinding-runtime): not served by Maven Central; the (here empty) set of binding adapters passed to binder mappers.
package androidx.databinding;

public interface DataBindingComponent {
}
