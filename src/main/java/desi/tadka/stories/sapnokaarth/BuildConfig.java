package desi.tadka.stories.sapnokaarth;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
