// Stand-in for Guava's ToStringHelper value holder: one value in a chain.
package support;

public final class Entry {
    public Object value;
    public Entry next;
}
