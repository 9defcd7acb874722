// Stand-in for Guava MoreObjects.toStringHelper: a helper named after the object's class.
package objects;

import strings.ToStringHelper;

public final class ObjectUtils {

    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }
}
