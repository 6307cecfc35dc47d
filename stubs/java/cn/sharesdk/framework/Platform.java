/* Stand-in for ShareSDK's Platform (ShareSDK is not served by any registry): share parameters are
   accepted, but there is no platform client to share through, so share() reports an error to the
   listener and nothing is sent. */
package cn.sharesdk.framework;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    /** What to share; accepted, but with no platform client nothing is sent. */
    public static class ShareParams {

        public void setText(String text) {
        }

        public void setTitle(String title) {
        }

        public void setUrl(String url) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setShareType(int shareType) {
        }
    }

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " client is not available; nothing was shared"));
        }
    }
}
