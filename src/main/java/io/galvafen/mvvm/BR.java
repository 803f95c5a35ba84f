package io.galvafen.mvvm;

/**
 * Binding variable ids, the same ones the app's DataBinderMapperImpl names in InnerBrLookup.
 * {@link #all} (0) is the id a whole-object change is reported with.
 */
public class BR {
    public static final int all = 0;
    public static final int adapter = 1;
    public static final int data = 2;
    public static final int vh = 3;
}
