package desi.tadka.stories.sapnokaarth;

import java.util.ArrayList;

/**
 * Static state shared across screens. pos supplies the _id for queryCurrentStory.
 */
public class Utils {
    public static ArrayList<String> packArr = null;
    public static ArrayList<String> appname = null;
    public static boolean packageisLoad=false;
    public static String name;
   public static int pos;
}
