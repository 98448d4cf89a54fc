/*
 * Bean holding a debit card's number, bank name and numeric bank id, which other classes can reach
 * only through the getters and setters.
 */
package com.jalvotra.kuaidai.vo;

/**
 * BankCardInfo.java.
 * 
 * @Description 银行卡
 */
public class BankCardInfo {

    private String debitCardNo;
    private String debitCardBank;
    /**
     * Stays 0 until it is set.
     */
    private int    debitCardBankId;
    
    public int getDebitCardBankId() {
        return debitCardBankId;
    }

    public void setDebitCardBankId(int debitCardBankId) {
        this.debitCardBankId = debitCardBankId;
    }

    public void setDebitCardNo(String debitCardNo) {
        this.debitCardNo = debitCardNo;
    }

    public void setDebitCardBank(String debitCardBank) {
        this.debitCardBank = debitCardBank;
    }

    public String getDebitCardNo() {
        return debitCardNo;
    }

    public String getDebitCardBank() {
        return debitCardBank;
    }

}
