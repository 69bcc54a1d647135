/*
 * Holds the home recommendations as several independent sections: free, newUpper and
 * recommendOfWeek are lists of CommonBookModel, newBook is a single CommonBookModel,
 * recomendOfCategory groups books under categories, and isShowBookAdv carries an advert deadline
 * with its images. Each section is null until set and may be absent independently of the others.
 * The two nested ContentBean classes share a simple name but differ: the category one holds eight
 * string fields of a book, the advert one only an int id and an image.
 */
package com.obnonix.app.Model;

import java.util.List;

/**
 * The home recommendations (public/recommend data).
 */
public class RecommendModel {
    private List<CommonBookModel> free;
    /**
     * A single book, not a list, unlike the three other CommonBookModel sections.
     */
    private CommonBookModel newBook;
    private List<CommonBookModel> newUpper;
    private List<CommonBookModel> recommendOfWeek;
    /**
     * Each category carries its own content list; RecomendOfCategoryIndexModel can hold one of
     * those books with its category's id, name and description in a single object.
     */
    private List<RecomendOfCategoryBean> recomendOfCategory;
    /**
     * Null when not set; code reading it needs a null check before deadline or content.
     */
    private IsShowBookAdvBean isShowBookAdv;

    public List<CommonBookModel> getFree() {
        return free;
    }

    public void setFree(List<CommonBookModel> free) {
        this.free = free;
    }

    public CommonBookModel getNewBook() {
        return newBook;
    }

    public void setNewBook(CommonBookModel newBook) {
        this.newBook = newBook;
    }

    public List<CommonBookModel> getNewUpper() {
        return newUpper;
    }

    public void setNewUpper(List<CommonBookModel> newUpper) {
        this.newUpper = newUpper;
    }

    public List<CommonBookModel> getRecommendOfWeek() {
        return recommendOfWeek;
    }

    public void setRecommendOfWeek(List<CommonBookModel> recommendOfWeek) {
        this.recommendOfWeek = recommendOfWeek;
    }

    public List<RecomendOfCategoryBean> getRecomendOfCategory() {
        return recomendOfCategory;
    }

    public void setRecomendOfCategory(List<RecomendOfCategoryBean> recomendOfCategory) {
        this.recomendOfCategory = recomendOfCategory;
    }

    public IsShowBookAdvBean getIsShowBookAdv() {
        return isShowBookAdv;
    }

    public void setIsShowBookAdv(IsShowBookAdvBean isShowBookAdv) {
        this.isShowBookAdv = isShowBookAdv;
    }

    /**
     * One category block: its id, name and description, and the books listed under it.
     */
    public static class RecomendOfCategoryBean {
        private String id;
        private String name;
        private String description;
        /**
         * Null until set; the order of books is kept as given.
         */
        private List<ContentBean> content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Eight fields of one book; every field is a String, so any numeric use needs parsing
         * first.
         */
        public static class ContentBean {
            private String id;
            private String name;
            private String intro;
            private String play;
            private String update;
            private String recent;
            private String crowd;
            private String image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getPlay() {
                return play;
            }

            public void setPlay(String play) {
                this.play = play;
            }

            public String getUpdate() {
                return update;
            }

            public void setUpdate(String update) {
                this.update = update;
            }

            public String getRecent() {
                return recent;
            }

            public void setRecent(String recent) {
                this.recent = recent;
            }

            public String getCrowd() {
                return crowd;
            }

            public void setCrowd(String crowd) {
                this.crowd = crowd;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }

    /**
     * An advert block: a deadline string and its list of image entries.
     */
    public static class IsShowBookAdvBean {
        /**
         * deadline is a raw string; nothing here parses it or compares it with the current time.
         */
        private String deadline;
        private List<ContentBean> content;

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            /**
             * id is an int here, while the category ContentBean uses a String id, so the two are
             * not interchangeable.
             */
            private int id;
            private String image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
