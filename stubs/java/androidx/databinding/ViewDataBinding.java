// Stand-in for AndroidX DataBinding runtime (androidx.databinding:databinding-runtime): not served by Maven Central; the base type of generated bindings (none exist in this app).
package androidx.databinding;

public abstract class ViewDataBinding {
}
