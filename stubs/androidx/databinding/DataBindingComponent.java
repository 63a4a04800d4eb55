// Stand-in for the DataBindingComponent interface that the data-binding compiler generates for an app. The app
// declares no instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
