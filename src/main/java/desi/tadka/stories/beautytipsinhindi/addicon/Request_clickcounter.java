/*
 * Reports one click to a SOAP web service in the background. The constructor stores the two
 * package names and a type. doInBackground wraps them in a clickcount_bypackagename request, posts
 * it over HttpTransportSE and returns null on every path. The response is read but its value is
 * dropped, so the caller gets only the side effect of the call.
 */
package desi.tadka.stories.beautytipsinhindi.addicon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class Request_clickcounter extends AsyncTask<Void,Void,String> {

    @SuppressLint("NewApi")
    final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    String package_name;
    String AppPackgeName;
    String checkAppOrIcon;

    /**
     * packagename is later sent as packageto and appPkgName as packagefrom, so the argument order
     * is the reverse of the property order.
     */
    public Request_clickcounter(String packagename,String appPkgName,String type) {
        package_name = packagename;
        AppPackgeName = appPkgName;
        checkAppOrIcon = type;
    }

    @Override
    protected String doInBackground(Void... params)
    {
        // Applies the permit-all policy to the thread running this method before the network call.
        StrictMode.setThreadPolicy(policy);

        String SOAP_ACTIONname = "ns_allclickcounter/clickcount_bypackagename";
        String METHOD_NAMEname = "clickcount_bypackagename";
        String NAMESPACE = "ns_allclickcounter";
        String URL = "http://www.adservice.example/ws_allclickcounter.asmx";

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAMEname);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // Package name the click came from.
        PropertyInfo packagefrom = new PropertyInfo();
        packagefrom.setName("packagefrom");
        packagefrom.setValue(AppPackgeName);
        request.addProperty(packagefrom);

        // Package name the click goes to.
        PropertyInfo packageto = new PropertyInfo();
        packageto.setName("packageto");
        packageto.setValue(package_name);
        request.addProperty(packageto);

        // Whether the click was on an app or an icon.
        PropertyInfo type = new PropertyInfo();
        type.setName("type");
        type.setValue(checkAppOrIcon);
        request.addProperty(type);

        envelope.setOutputSoapObject(request);
        // Makes ksoap2 serialize the request in the form an ASP.NET service expects.
        envelope.dotNet = true;

        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                URL);

        // A timeout, any other I/O error or an unreadable reply ends the task here with null.
        try {
            androidHttpTransport.call(SOAP_ACTIONname, envelope);
        } catch (SocketTimeoutException e)
        {
            return null;

        } catch (IOException e)
        {
            return null;

        } catch (XmlPullParserException e)
        {
            return null;

        }

        try
        {
            // Any failure here, such as a reply that is not a SoapObject or has no property 0, is
            // caught below and also gives null.
            SoapObject result = (SoapObject) envelope.getResponse();
            result.getProperty(0).toString();

            return null;
        } catch (Exception e)
        {
            return null;
        }


    }
}
