/*
 * Holds one bank's data as public string fields plus a numeric id, readable directly or through
 * getters. The two filled constructors differ only in whether they set id. Update hands the whole
 * object to dbQuery.bankUpdate, so what gets sent is whatever the fields hold at that moment.
 */
package com.ellatro.bank_hamrah.models;

import com.ellatro.bank_hamrah.utils.dbQuery;

public class Bank {
    public long id;
    /**
     * These fields are declared in a different order from the constructor parameters, so match
     * arguments by the constructor signature, not by this list. smsProtect is a String, so it is
     * compared as text rather than as a boolean.
     */
    public String ussd,name,phoneNumber,receivingLink,transferLink,image,smsNumbers,pishShomare,smsProtect,shebaLink,cardImage;

    public Bank() {
    }

    /**
     * Leaves id at its default 0 until setId is called.
     */
    public Bank(String name, String pishShomare, String phoneNumber, String ussd ,String smsNumbers,String receivingLink,String transferLink,String image,String cardImage,String smsProtect,String shebaLink) {
        this.name = name;
        this.pishShomare = pishShomare;
        this.phoneNumber = phoneNumber;
        this.ussd = ussd;
        this.smsNumbers = smsNumbers;
        this.receivingLink = receivingLink;
        this.transferLink = transferLink;
        this.image = image;
        this.cardImage = cardImage;
        this.smsProtect = smsProtect;
        this.shebaLink = shebaLink;
    }
    public Bank(long id,String name, String pishShomare, String phoneNumber, String ussd ,String smsNumbers,String receivingLink,String transferLink,String image,String cardImage,String smsProtect,String shebaLink) {
        this.id = id;
        this.name = name;
        this.pishShomare = pishShomare;
        this.phoneNumber = phoneNumber;
        this.ussd = ussd;
        this.smsNumbers = smsNumbers;
        this.receivingLink = receivingLink;
        this.transferLink = transferLink;
        this.image = image;
        this.cardImage = cardImage;
        this.smsProtect = smsProtect;
        this.shebaLink = shebaLink;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPishShomare() {
        return pishShomare;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUssd() {
        return this.ussd;
    }

    public String getReceivingLink(){
        return this.receivingLink;
    }

    public String getTransferLink() {
        return this.transferLink;
    }

    public String getImage() {
        return image;
    }

    public String getCardImage() {
        return cardImage;
    }

    public String getSmsNumbers() {
        return smsNumbers;
    }

    /**
     * The name has a lowercase s after get, so callers must use this exact spelling.
     */
    public String getsmsProtect() {
        return smsProtect;
    }

    public String getShebaLink() {
        return shebaLink;
    }

    /**
     * Passes this object as a whole, so the id and every field are sent together.
     */
    public void Update(){
        dbQuery.bankUpdate(this);
    }

}
