package org.ksoap2;

import java.io.IOException;

/**
 * Replacement for ksoap2's SoapFault: thrown by getResponse() when the reply's body is a SOAP Fault;
 * the message is the fault string.
 */
public class SoapFault extends IOException {
    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
