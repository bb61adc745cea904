/*
 * Describes floating-ad settings: one interval and a list of options. Each option gives an image
 * with its size, frame count and fps, an action and target, a weight and a closable flag. Fields
 * are public with plain getters, and nothing is validated, so unset values stay null, 0 or false.
 */
package ads.config;

import java.util.List;

/**
 * 悬浮广告配置
 */
public class FloatConfig {
    //浮动广告间隔时间
    public int interval;
    public List<FloatOption> options;

    public int getInterval() {
        return interval;
    }

    public List<FloatOption> getOptions() {
        return options;
    }

    public static class FloatOption {
        public String action;
        public boolean closable;
        public int fps;
        public int frames;
        public int height;
        public String image;
        public String target;
        /**
         * An int, unlike the double weight used in AdConfig.AdSlot.
         */
        public int weight;
        public int width;

        public String getAction() {
            return action;
        }

        public int getFps() {
            return fps;
        }

        public int getFrames() {
            return frames;
        }

        public int getHeight() {
            return height;
        }

        public String getImage() {
            return image;
        }

        public String getTarget() {
            return target;
        }

        public int getWeight() {
            return weight;
        }

        public int getWidth() {
            return width;
        }

        public boolean isClosable() {
            return closable;
        }
    }
}
