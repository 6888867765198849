/*
 * Gives synchronous access to the two SOAP list tasks. Each method creates a task and calls its
 * doInBackground directly instead of execute, so the request runs on the caller's thread and the
 * array or null comes back at once.
 */
package desi.tadka.stories.beautytipsinhindi.addicon;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class URLsearchBanner {

    static StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

    public String[] get_app_packagename_listbanner_icon()
    {
        return new getAppPackagename_listbanner_icon().doInBackground();
    }

    public String[] get_app_packagename_listbanner_name()
    {
        return new getAppPackagename_listbanner_name().doInBackground();
    }

}
