/*
 * Plain holder for a message, an int code, a news id, a title and a sentence, with a toString that
 * prints all five. It does not extend BaseBean.
 */
package com.galrofen.base.data.bean;

public class TopicsWritingBean {
    private String msg;

    /**
     * As a primitive int, code reads as 0 until it is set, so an unset code and a real 0 look the
     * same.
     */
    private int code;
    private String autoNewsId;
    private String title;
    private String sentence;

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAutoNewsId() {
        return autoNewsId;
    }

    public void setAutoNewsId(String autoNewsId) {
        this.autoNewsId = autoNewsId;
    }

    /**
     * Builds a one-line form listing all five fields. String fields are wrapped in single quotes,
     * and a null one prints as the word null inside them; for example, a null title gives
     * title='null'.
     */
    @Override
    public String toString() {
        return "TopicsWritingBean{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", autoNewsId='" + autoNewsId + '\'' +
                ", title='" + title + '\'' +
                ", sentence='" + sentence + '\'' +
                '}';
    }
}
