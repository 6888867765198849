package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for ksoap2's SoapObject: an element in a namespace with its properties in order. A
 * property is a nested SoapObject, or a String for an element that holds only text.
 */
public class SoapObject {
    public final String namespace;
    public final String name;
    public final List<String> names = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo property) {
        names.add(property.name);
        values.add(property.value);
        return this;
    }

    public int getPropertyCount() {
        return values.size();
    }

    /**
     * A text-only property comes back as a String here, where ksoap2 gives a SoapPrimitive.
     */
    public Object getProperty(int index) {
        return values.get(index);
    }
}
