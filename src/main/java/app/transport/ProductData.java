/*
 * Identifies an event's product by a nullable Integer id.
 */
package app.transport;

import java.util.Objects;

/** The product an event belongs to. */
public final class ProductData
{
    public final Integer productId;

    public ProductData(Integer productId)
    {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Objects.equals and Objects.hashCode accept null, so two instances with null ids are
        // equal and hash alike.
        return obj instanceof ProductData && Objects.equals(productId, ((ProductData) obj).productId);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(productId);
    }
}
