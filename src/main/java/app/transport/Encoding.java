/*
 * Immutable value type around a non-null name; equality and hashing depend only on the name, and
 * toString renders it as Encoding{name="..."}.
 */
package app.transport;

import text.TextFormatter;

public final class Encoding
{
    public final String name;

    public Encoding(String name)
    {
        // Rejecting null here lets equals and hashCode dereference name without checks.
        if (name == null)
            throw new NullPointerException("name is null");

        this.name = name;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof Encoding)) return false;

        return name.equals(((Encoding) obj).name);
    }

    @Override
    public int hashCode()
    {
        return 1000003 ^ name.hashCode();
    }

    @Override
    public String toString()
    {
        return TextFormatter.concat(new StringBuilder("Encoding{name=\""), name, "\"}");
    }
}
