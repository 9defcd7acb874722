// Stand-in for Play services Api and Guava's ToStringHelper value holder: an API descriptor, or one value in a chain.
package support;

public final class Entry {
    public Object value;
    public Entry next;

    public Entry() {
    }

    public Entry(String name, Object builder, Object key) {
    }
}
