/*
 * Pairs an integer error value with a url string. They stay 0 and null until their setters are
 * called.
 */
package com.fenlenix.agriculturalinsurance.exchange.article.bean;

public class Bean {
    private int error;
    private String url;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
