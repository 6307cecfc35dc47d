/*
 * Built by the client and sent out as a body, so it has setters and no getters. Nothing in the
 * shown code reads a value back once it is set.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Body of exhibitor/insert_update.json: the user's own exhibitor entry. nature: "1" standard booth,
 * "2" special booth.
 */
public class ReleaseRequest {

    private String exhibitorId;
    private String nature;
    private String requirement;
    private List<Images> exhibitorImages;

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setExhibitorImages(List<Images> exhibitorImages) {
        this.exhibitorImages = exhibitorImages;
    }

    /**
     * Pairs an image id with its url. Both are set once in the constructor and cannot be changed
     * afterwards.
     */
    public static class Images {

        private String id;
        private String url;

        public Images(String id, String url) {
            this.id = id;
            this.url = url;
        }
    }
}
