package androidx.databinding;

/**
 * Stand-in for the interface the data-binding annotation processor generates into each app (it
 * collects the instance binding adapters; with none, it is this empty interface). The Maven
 * runtime names it in DataBinderMapper's signatures but does not ship it; javac runs here without
 * that processor.
 */
public interface DataBindingComponent {
}
