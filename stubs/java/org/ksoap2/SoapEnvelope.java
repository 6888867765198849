package org.ksoap2;

/**
 * Replacement for ksoap2's SoapEnvelope (ksoap2 is served by no registry here): the SOAP version
 * constant the app passes.
 */
public class SoapEnvelope {
    public static final int VER11 = 110;
}
