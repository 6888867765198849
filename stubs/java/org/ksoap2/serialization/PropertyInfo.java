/*
 * SoapFault here keeps only the fault string; ksoap2's SoapFault also holds faultcode, faultactor
 * and detail.
 */
package org.ksoap2.serialization;

/**
 * Replacement for ksoap2's PropertyInfo: one named parameter of a request.
 */
public class PropertyInfo {
    String name;
    Object value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
