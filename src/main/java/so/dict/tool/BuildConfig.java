package so.dict.tool;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
