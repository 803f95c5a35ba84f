package androidx.databinding;

/**
 * Normally made by the data-binding compiler; the runtime's signatures name it. Empty: no binding
 * adapter here needs an instance.
 */
public interface DataBindingComponent {
}
