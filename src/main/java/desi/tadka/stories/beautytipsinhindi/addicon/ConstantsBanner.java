/*
 * Keeps static state for the banner code that any class in the process can read or change: string
 * arrays, load flags, a shared ImageLoader and the PACKAGE_NAME that both SOAP list tasks send as
 * their apppackagename parameter. Nested classes group a developer flag, intent extra keys and an
 * app-name holder.
 */
package desi.tadka.stories.beautytipsinhindi.addicon;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ConstantsBanner {

    public static String[] IMAGES  ;
    public static String[] MENU_ITEMS ;
    public static String[] appnamelistbanner;
    public static String[] imageListbenner;
    public static String[] appdesclistbanner;
    public static String[] apppackagtenamelistbenner;
    public static String[] apppackagtenamelistbennername;

    /**
     * Read by the list tasks at request time, so it must be assigned before they run; it starts as
     * null.
     */
    public static String PACKAGE_NAME = null;
    public static boolean isloadcomplete = false;
    public static boolean flg_bottom_img = false;
    /**
     * Fetched once, when the class is first loaded.
     */
    public static ImageLoader imageLoader = ImageLoader.getInstance();
    public static DisplayImageOptions options;
    public static int next = 0;
    public static Context mContext;


    /**
     * Private, so the class is never instantiated and is used only through its static members.
     */
    private ConstantsBanner() {}

    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }

    public static class Extra {
        public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
        public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
        public static final String MENU_ITEMS = "com.nostra13.example.universalimageloader.MENU_ITEMS";
    }

    public static class variables
    {
        public static String APP_NAME = "";
        /**
         * The setter and getter wrap a public field, so direct writes to APP_NAME also change what
         * getappname returns.
         */
        public static void setappname(String _appname)
        {
            APP_NAME=_appname;
        }

        public static String getappname()
        {
            return APP_NAME;
        }

    }

}
