package com.jalvotra.kuaidai.vo;

/**
 * One loan card of the loan tab: name, short introduction and the page it opens.
 */
public class LoanCategoryInfo {
    String loanName;
    String intro;
    String directingUrl;

    public String getLoanName() {
        return loanName;
    }

    public String getIntro() {
        return intro;
    }

    public String getDirectingUrl() {
        return directingUrl;
    }
}
