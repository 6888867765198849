/*
 * Declares an empty class with no fields or methods.
 */
package desi.tadka.stories.beautytipsinhindi.addicon;

public class AllAsynctaskBanner {

}
