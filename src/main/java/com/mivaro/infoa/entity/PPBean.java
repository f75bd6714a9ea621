/*
 * Search result entry for an author, pairing the author's profile with the author's latest news
 * item, each held in a nested class of public fields.
 */
package com.mivaro.infoa.entity;

import java.util.List;

public class PPBean extends SearchTypeBean {

    public String browserType = "10000090";
    public PPAuthor author;
    public PPAuthorLastNews news;

    public static class PPAuthor {
        public String id;
        public String name;
        public String facePic;
        public String introduction;
    }

    public static class PPAuthorLastNews {
        public String id;
        public String title;
        /**
         * updateTime is a String here, while NewsBean keeps its updateTime as a long.
         */
        public String updateTime;
        public String content;
        public String videoId;
        public int newsType;
        public List<String> cover;
    }

}
