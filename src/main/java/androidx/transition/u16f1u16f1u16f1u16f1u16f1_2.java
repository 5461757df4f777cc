package androidx.transition;

/**
 * Holds what the home tab's app-list requests share until the last one is in: the fragment, its
 * binding and the list of page URLs (read back by IdGenerator and ParseResultTask).
 */
public final class u16f1u16f1u16f1u16f1u16f1_2 {
    public final Object ᛱᛱᛱᛱᛶ;
    public final Object ᛱᛱᛱᛱᛷ;
    public final Object ᛱᛱᛱᛱᛸ;

    public u16f1u16f1u16f1u16f1u16f1_2(Object fragment, Object binding, Object urls) {
        this.ᛱᛱᛱᛱᛶ = fragment;
        this.ᛱᛱᛱᛱᛷ = binding;
        this.ᛱᛱᛱᛱᛸ = urls;
    }
}
