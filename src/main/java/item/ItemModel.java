package item;

/**
 * A list element that DiffUtil can compare: {@link #getItem()} is the value it stands for and
 * {@link #itemEquals} says whether another value shows the same content.
 */
public interface ItemModel<T> {
    T getItem();

    boolean itemEquals(T t);
}
