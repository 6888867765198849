package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Replacement for ksoap2's HttpTransportSE: POSTs the envelope's request as a SOAP 1.1 message to
 * the URL and reads the reply's body back into the envelope. Connection and I/O failures are
 * IOExceptions, a reply that is not SOAP XML an XmlPullParserException.
 */
public class HttpTransportSE {
    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        // The cast limits this stub to SoapSerializationEnvelope, while ksoap2's transport takes
        // any SoapEnvelope and lets it write and parse itself.
        SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
        SoapObject request = env.bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
                + SOAP_NS + "\"><soap:Body><" + request.name + " xmlns=\"" + escape(request.namespace) + "\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            Object value = request.getProperty(i);
            String name = request.names.get(i);
            // Each value is written as bare text with no xsi:type attribute, unlike ksoap2, which
            // adds type attributes unless the envelope's implicitTypes is set; the envelope's
            // dotNet flag is never read here.
            xml.append('<').append(name).append('>').append(escape(value == null ? "" : value.toString()))
                    .append("</").append(name).append('>');
        }
        xml.append("</").append(request.name).append("></soap:Body></soap:Envelope>");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            Element body;
            try (InputStream reply = in) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                Document document = factory.newDocumentBuilder().parse(reply);
                body = firstChild((Element) document.getElementsByTagNameNS(SOAP_NS, "Body").item(0));
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new XmlPullParserException("not a SOAP reply: " + e.getMessage());
            }
            if (body == null) {
                throw new XmlPullParserException("empty SOAP body");
            }
            env.bodyIn = "Fault".equals(body.getLocalName())
                    ? new SoapFault(body.getElementsByTagName("faultstring").item(0).getTextContent())
                    : read(body);
        } finally {
            connection.disconnect();
        }
    }

    /** An element with child elements becomes a SoapObject of them; one with only text, its text. */
    static Object read(Element element) {
        Element child = firstChild(element);
        if (child == null && !element.getTextContent().isEmpty()) {
            return element.getTextContent();
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (; child != null; child = next(child)) {
            PropertyInfo property = new PropertyInfo();
            property.setName(child.getLocalName());
            property.setValue(read(child));
            object.addProperty(property);
        }
        return object;
    }

    static Element firstChild(Element parent) {
        return parent == null ? null : element(parent.getFirstChild());
    }

    static Element next(Element element) {
        return element(element.getNextSibling());
    }

    static Element element(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
