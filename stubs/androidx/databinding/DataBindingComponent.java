// Stand-in for the data binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime
// is served by no registry here). The app's generated classes only pass it along.
package androidx.databinding;

public interface DataBindingComponent {
}
