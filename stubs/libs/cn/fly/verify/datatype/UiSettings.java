// Stand-in for FlyVerify's OAuth page settings (cn.fly.verify, MobTech; not on Maven Central).
package cn.fly.verify.datatype;

public class UiSettings {

    private final boolean fullScreen;

    private UiSettings(Builder builder) {
        this.fullScreen = builder.fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public static class Builder {
        private boolean fullScreen;

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public UiSettings build() {
            return new UiSettings(this);
        }
    }
}
