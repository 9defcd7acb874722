/*
 * Value type pairing a required payload with optional product data. Equality and hashing cover the
 * payload, the constant Priority.DEFAULT and the product data. toString also prints a code slot
 * that is always null.
 */
package app.transport;

public final class Event
{
    public final Object payload;
    public final ProductData productData;

    /**
     * payload must not be null, because equals and hashCode call its methods directly; productData
     * may be null.
     */
    public Event(Object payload, ProductData productData)
    {
        this.payload     = payload;
        this.productData = productData;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;

        if (obj instanceof Event) {
            Event other = (Event) obj;

            boolean equal = payload.equals(other.payload) && Priority.DEFAULT.equals(Priority.DEFAULT);

            // A null productData matches only another null productData.
            return equal && (productData == null ? other.productData == null : productData.equals(other.productData));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // code is always null and contributes 0 to the hash
        int hash = ((1000003 * 1000003 ^ payload.hashCode()) * 1000003 ^ Priority.DEFAULT.hashCode()) * 1000003;
        // Null productData contributes 0, so the hash then comes from the payload and priority
        // alone.
        return (productData == null ? 0 : productData.hashCode()) ^ hash;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("Event{code=");
        sb.append((Object) null);
        sb.append(", payload=");
        sb.append(payload);
        sb.append(", priority=");
        sb.append(Priority.DEFAULT);
        sb.append(", productData=");
        sb.append(productData);
        sb.append("}");
        return sb.toString();
    }
}
