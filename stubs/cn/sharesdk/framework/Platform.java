package cn.sharesdk.framework;

/** Stand-in for ShareSDK's sharing platform: a name, and the parameters of one share. */
public abstract class Platform {

    public abstract String getName();

    public static class ShareParams {

        private String title;

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
