/*
 * Models one conversation with an expert. A QuestionBean holds the opening question with its text,
 * pictures, audio and video fields and two flags. A ReplysBean holds the expert's name and picture
 * plus a list of ResultBean messages. There is no logic: getters return stored references, and
 * unset fields read as null, false or 0. None of these classes implements Serializable, so writing
 * one through Java serialization, for example as a Serializable extra, throws
 * NotSerializableException.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.bean;

import java.util.List;

public class AskExpertConversationBean {

    private QuestionBean question;
    /**
     * Replies sit one level down, so reaching them means getReplys().getResult(). Either call can
     * return null when the data was never set.
     */
    private ReplysBean replys;

    public QuestionBean getQuestion() {
        return question;
    }

    public ReplysBean getReplys() {
        return replys;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public void setReplys(ReplysBean replys) {
        this.replys = replys;
    }

    public static class QuestionBean {

        /**
         * Media arrive as field groups: videofile with videolen and videoimgpath, and audiofile
         * with audiolen. The lengths are ints with no unit fixed here. They read 0 when unset, so
         * a 0 alone cannot tell a missing file from an empty one; check the file field instead.
         */
        private int videolen;
        private int accountid;
        private String videoimgpath;
        /**
         * The accessors are isShow/setShow, so the derived bean property is show rather than
         * isShow. Both this flag and canReply read false when never set, exactly as an explicit
         * false would.
         */
        private boolean isShow;
        private int audiolen;
        private String content;
        private String time;
        private String videofile;
        private boolean canReply;
        private String audiofile;
        private int id;
        private String accountPic;
        /**
         * accountid and expertid are separate ints. As far as this class can tell, 0 just means
         * unset.
         */
        private int expertid;
        private String accountName;
        /**
         * An int code that nothing in this class interprets or range-checks.
         */
        private int industryType;
        private List<PicsBean> pics;

        public int getVideolen() {
            return videolen;
        }

        public int getAccountid() {
            return accountid;
        }

        public String getVideoimgpath() {
            return videoimgpath;
        }

        public boolean isShow() {
            return isShow;
        }

        public int getAudiolen() {
            return audiolen;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getVideofile() {
            return videofile;
        }

        public boolean isCanReply() {
            return canReply;
        }

        public String getAudiofile() {
            return audiofile;
        }

        public int getId() {
            return id;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public int getExpertid() {
            return expertid;
        }

        public String getAccountName() {
            return accountName;
        }

        public int getIndustryType() {
            return industryType;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public void setVideolen(int videolen) {
            this.videolen = videolen;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public void setVideoimgpath(String videoimgpath) {
            this.videoimgpath = videoimgpath;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public void setAudiolen(int audiolen) {
            this.audiolen = audiolen;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setVideofile(String videofile) {
            this.videofile = videofile;
        }

        public void setCanReply(boolean canReply) {
            this.canReply = canReply;
        }

        public void setAudiofile(String audiofile) {
            this.audiofile = audiofile;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public void setExpertid(int expertid) {
            this.expertid = expertid;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setIndustryType(int industryType) {
            this.industryType = industryType;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }

        /**
         * A third single-path picture type in this package. It is not Serializable and is distinct
         * from the picture types in ATHomeResponse.
         */
        public static class PicsBean {

            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }

    /**
     * expertName and expertPic are held once for the whole reply list, while each ResultBean also
     * carries its own accountName and accountPic.
     */
    public static class ReplysBean {

        private String expertName;
        private String expertPic;
        private List<ResultBean> result;

        public String getExpertName() {
            return expertName;
        }

        public String getExpertPic() {
            return expertPic;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public void setExpertPic(String expertPic) {
            this.expertPic = expertPic;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One message in the thread. It has the same audio and video field groups as QuestionBean,
         * plus questionid and roleType ints that are not checked here.
         */
        public static class ResultBean {

            private int videolen;
            private int accountid;
            private int audiolen;
            private String audiofile;
            /**
             * Typed as Object, so it keeps whatever value or runtime type was set, and callers
             * must inspect that type before using it.
             */
            private Object experttype;
            private String content;
            private String time;
            private String videofile;
            private int id;
            /**
             * Unlike QuestionBean, which has a pics list, a reply carries a single pic String.
             */
            private String pic;
            private int roleType;
            private String accountPic;
            private int questionid;
            private String accountName;
            private String videoimgpath;

            public int getVideolen() {
                return videolen;
            }

            public int getAccountid() {
                return accountid;
            }

            public int getAudiolen() {
                return audiolen;
            }

            public String getAudiofile() {
                return audiofile;
            }

            public Object getExperttype() {
                return experttype;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            public String getVideofile() {
                return videofile;
            }

            public int getId() {
                return id;
            }

            public String getPic() {
                return pic;
            }

            public int getRoleType() {
                return roleType;
            }

            public String getAccountPic() {
                return accountPic;
            }

            public int getQuestionid() {
                return questionid;
            }

            public String getAccountName() {
                return accountName;
            }

            public String getVideoimgpath() {
                return videoimgpath;
            }

            public void setVideolen(int videolen) {
                this.videolen = videolen;
            }

            public void setAccountid(int accountid) {
                this.accountid = accountid;
            }

            public void setAudiolen(int audiolen) {
                this.audiolen = audiolen;
            }

            public void setAudiofile(String audiofile) {
                this.audiofile = audiofile;
            }

            public void setExperttype(Object experttype) {
                this.experttype = experttype;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setVideofile(String videofile) {
                this.videofile = videofile;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setRoleType(int roleType) {
                this.roleType = roleType;
            }

            public void setAccountPic(String accountPic) {
                this.accountPic = accountPic;
            }

            public void setQuestionid(int questionid) {
                this.questionid = questionid;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public void setVideoimgpath(String videoimgpath) {
                this.videoimgpath = videoimgpath;
            }
        }
    }
}
