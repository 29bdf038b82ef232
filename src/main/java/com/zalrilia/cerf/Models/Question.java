/*
 * Gson model of one question entry: two ids, the question text, an answer of any JSON type, a
 * score and a flag, each under the key named in its annotation.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Question {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("QId")
    @Expose
    private Integer qId;
    @SerializedName("Question")
    @Expose
    private String question;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a String, a Double
     * for any number, a Boolean, a List or a map. Callers must check the type before casting.
     */
    @SerializedName("Ans")
    @Expose
    private Object ans;
    @SerializedName("Scoring")
    @Expose
    private Integer scoring;

    public Boolean getRedIndecater() {
        return redIndecater;
    }

    public void setRedIndecater(Boolean redIndecater) {
        this.redIndecater = redIndecater;
    }

    /**
     * Declaration order does not matter to Gson, so this field maps to "RedIndecater" even though
     * it comes after its accessors.
     */
    @SerializedName("RedIndecater")
    @Expose
    private Boolean redIndecater;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getQId() {
        return qId;
    }

    public void setQId(Integer qId) {
        this.qId = qId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Object getAns() {
        return ans;
    }

    public void setAns(Object ans) {
        this.ans = ans;
    }

    public Integer getScoring() {
        return scoring;
    }

    public void setScoring(Integer scoring) {
        this.scoring = scoring;
    }

}
