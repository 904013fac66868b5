/*
 * Holds one chat entry of the intelligent Q&A list: question or answer text, a type code, and the
 * answer's source name, time string and head image URL. It has no logic beyond its two
 * constructors and plain accessors.
 */
package com.fenlenix.agriculturalinsurance.home.intelligent_question_answer.bean;

/**
 * 封装 智能问答条目信息
 */
public class IntelligentQABean {
    private String question;
    private String answer;
    private int type;
    private String sourceName;
    private String time;
    private String headImgUrl;

    /**
     * Fills the answer-side fields only; with this constructor the question stays null.
     */
    public IntelligentQABean(String answer, String sourceName, String time, int type, String headImgUrl) {
        this.question = question;
        this.answer = answer;
        this.sourceName = sourceName;
        this.time = time;
        this.type = type;
        this.headImgUrl = headImgUrl;
    }

    public String getAnswer() {
        return answer;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getQuestion() {
        return question;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    // type 1: 文本为问题；type 2: 文本为回答
    public IntelligentQABean(String question, int type) {

        // Type 1 stores the text as question and type 2 as answer; any other value stores neither,
        // yet type is still recorded. For example, ("hi", 2) gives answer "hi", question null and
        // type 2.
        switch (type){
            case 1:
                this.question=question;
                break;
            case 2:
                this.answer=question;
                break;
        }
        this.type=type;
    }


}
