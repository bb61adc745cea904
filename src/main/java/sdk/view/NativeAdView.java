package sdk.view;

/**
 * A native ad's view: render shows it, destroy takes it off the screen and stops what it loads or
 * plays.
 */
public interface NativeAdView {
    void render();

    /**
     * After destroy, a pending image load reports nothing.
     */
    void destroy();
}
