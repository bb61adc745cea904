package sdk.server;

/**
 * Where the ad server is: requests go to the base URL set here.
 */
public class ServerConfig {
    /**
     * One shared instance. baseUrl is null until setBaseUrl runs.
     */
    private static final ServerConfig INSTANCE = new ServerConfig();

    private String baseUrl;

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
