package ads.config;

/**
 * H5 广告配置
 */
public class WebConfig {
}
