package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

/**
 * Replacement for ksoap2's SoapSerializationEnvelope: holds the request (bodyOut) and what the
 * transport read back (bodyIn: the body's ...Response element, or a SoapFault).
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    public SoapObject bodyOut;
    public Object bodyIn;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    /** The result element: the first child of the ...Response element, or null if it has none. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject response = (SoapObject) bodyIn;
        // Only the first child is returned, while ksoap2 returns a vector of all children when the
        // Response element has several.
        return response == null || response.getPropertyCount() == 0 ? null : response.getProperty(0);
    }
}
