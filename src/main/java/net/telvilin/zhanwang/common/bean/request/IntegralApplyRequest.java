/*
 * Carries one score-to-money exchange: a payout method, the payee's account details and an amount,
 * each set through its own setter.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * Exchanges score for money: applyType 1 = Alipay, 2 = bank card.
 */
public class IntegralApplyRequest {

    private int applyType;
    private String accountHolder;
    private String cardNumber;
    private String depositBank;
    /**
     * The amount of score to exchange. It has a setter only, and this class checks neither its
     * range nor its sign.
     */
    private int count;

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
