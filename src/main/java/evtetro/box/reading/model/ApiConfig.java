package evtetro.box.reading.model;

public class ApiConfig {
    public final static String baseUrl = "http://api.example/m/";

    /**
     * Relative paths with no leading slash; baseUrl already ends in a slash.
     */
    public final static String getPolicyInfo = "api/getPolicyInfo";
    public final static String queryConfigByKey = "api/queryConfigByKey";
}
