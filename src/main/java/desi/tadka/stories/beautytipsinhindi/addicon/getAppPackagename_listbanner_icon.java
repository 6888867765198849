/*
 * Fetches a package-name list for the banner. doInBackground sends get_app_package_list with
 * ConstantsBanner.PACKAGE_NAME as apppackagename, then copies each property of the response
 * object, in order, into a String array. A transport error, a SOAP fault or any other exception
 * gives null. A response with no properties gives an empty array.
 */
package desi.tadka.stories.beautytipsinhindi.addicon;

import android.os.AsyncTask;
import android.os.StrictMode;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

class getAppPackagename_listbanner_icon extends AsyncTask<Void, Void, String[]>
{

    static StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();



    @Override
    protected String[] doInBackground(Void... params)
    {
        // Sets the permit-all policy on whichever thread runs this method, including a caller that
        // invokes it directly.
        StrictMode.setThreadPolicy(policy);

        String SOAP_ACTIONname = "ns_applistby_apppackagename/get_app_package_list";
        String METHOD_NAMEname = "get_app_package_list";
        String NAMESPACE = "ns_applistby_apppackagename";
        String URL = "http://adservice.example/applist/ws_applist.asmx";


        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAMEname);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        //Use this to add parameters
        PropertyInfo apppackagename = new PropertyInfo();
        apppackagename.setName("apppackagename");
        // The value is read when the request is built, so PACKAGE_NAME must already hold the app's
        // package.
        apppackagename.setValue(ConstantsBanner.PACKAGE_NAME);
        request.addProperty(apppackagename);

        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        String[] packages = null;


        try
        {
            androidHttpTransport.call(SOAP_ACTIONname, envelope);
        } catch (SocketTimeoutException e)
        {
            return packages;
        } catch (IOException e)
        {
            return   packages;
        } catch (XmlPullParserException e)
        {
            return   packages;
        }

        try
        {
            SoapObject result_request = (SoapObject) envelope.getResponse();

            // The array length equals the property count, e.g. a reply with three properties fills
            // packages[0] to packages[2].
            packages = new String[result_request.getPropertyCount()];

            for (int i = 0; i < result_request.getPropertyCount() ; i++)
            {

                packages[i] = result_request.getProperty(i).toString();


            }

            return packages;

        }

        catch (SoapFault e)
        {
            // Caught before the general Exception, though both branches end with null.
            return null;
        }

        catch (Exception e)
        {
        }
        // Reached only after an exception other than SoapFault is swallowed above.
        return null;

    }



    /**
     * Only delegates to the superclass; no progress is published.
     */
    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }


}
