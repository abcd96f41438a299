/*
 * Holds the reply to a bag weight submission: a status message plus the transaction and invoice
 * document numbers, all Strings that stay null until set. Being Serializable, it can be put in a
 * Bundle or Intent extra.
 */
package com.crm.posapplication.model;

import java.io.Serializable;

public class SendBagWeightResponse implements Serializable {

    private String statusMsg;

    private String transactionNo;

    private String invoiceDocNo;

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public String getInvoiceDocNo() {
        return invoiceDocNo;
    }

    public void setInvoiceDocNo(String invoiceDocNo) {
        this.invoiceDocNo = invoiceDocNo;
    }
}
