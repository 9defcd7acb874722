// Stand-in for Play services Api and Guava's ToStringHelper value holder: an API's name, builder and key, or one value in a chain.
package support;

public final class Entry {
    public String name;
    public Object builder;
    public Object key;
    public Object value;
    public Entry next;

    public Entry() {
    }

    public Entry(String name, Object builder, Object key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }
}
