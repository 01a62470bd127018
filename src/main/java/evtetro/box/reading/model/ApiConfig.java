package evtetro.box.reading.model;

public class ApiConfig {
    /**
     * The system property "reading.baseUrl" points the app at another server (e.g. the stand-in
     * in stubs/stubserver); ends in a slash.
     */
    public final static String baseUrl = System.getProperty("reading.baseUrl", "http://api.example/m/");

    /**
     * Relative paths with no leading slash; baseUrl already ends in a slash.
     */
    public final static String getPolicyInfo = "api/getPolicyInfo";
    public final static String queryConfigByKey = "api/queryConfigByKey";
}
