// Stand-in for Guava MoreObjects.ToStringHelper: a class name and a chain of values, printed as Name{a, b}.
package strings;

import support.Entry;

public final class ToStringHelper {
    public final String className;
    public final Entry head = new Entry();
    public Entry tail = head;

    public ToStringHelper(String className) {
        this.className = className;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(this.className).append('{');
        for (Entry entry = this.head.next; entry != null; entry = entry.next) {
            builder.append(entry.value).append(entry.next != null ? ", " : "");
        }
        return builder.append('}').toString();
    }
}
