/*
 * Checks the value behaviour of Encoding and Event. Equal parts must give equal objects and equal
 * hashes, and any differing part must make them unequal. toString must have a fixed form, and
 * Encoding must reject a null name with a NullPointerException.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class EncodingAndEventTest {
    @Test
    public void encodingsAreValuesOfTheirName() {
        assertEquals(new Encoding("proto"), new Encoding("proto"));
        assertEquals(new Encoding("proto").hashCode(), new Encoding("proto").hashCode());
        assertNotEquals(new Encoding("proto"), new Encoding("json"));
        assertEquals("Encoding{name=\"proto\"}", new Encoding("proto").toString());
        assertThrows(NullPointerException.class, () -> new Encoding(null));
    }

    @Test
    public void eventsAreValuesOfPayloadAndProductData() {
        Event event = new Event("p", new ProductData(7));
        assertEquals(event, new Event("p", new ProductData(7)));
        assertEquals(event.hashCode(), new Event("p", new ProductData(7)).hashCode());
        assertNotEquals(event, new Event("p", new ProductData(8)));
        assertNotEquals(event, new Event("q", new ProductData(7)));
        // With only payload and productData given, toString shows code as null and priority as
        // DEFAULT.
        assertEquals("Event{code=null, payload=p, priority=DEFAULT, productData=null}", new Event("p", null).toString());
    }
}
