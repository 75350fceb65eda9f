/*
 * Holds one card's data and refers to its bank through the number bank_id rather than a Bank
 * object. getBank resolves that id through dbQuery.getBankWithId on every call. save and Update
 * hand the whole card to dbQuery's cardSave and cardUpdate.
 */
package com.ellatro.bank_hamrah.models;

import com.ellatro.bank_hamrah.utils.dbQuery;

public class Card {
    /**
     * Fields are package-private, so code outside this package reads them only through the
     * getters, and setId is the only setter.
     */
    long id;
    String cartNumber,personName,personNumber,hesabNumber,shebaNumber,shobe,cvv2,date;
    int textColor;
    long bank_id;

    public Card() {
    }

    /**
     * Leaves id at its default 0; setId is the only other way to set it.
     */
    public Card(String cartNumber, String personName, String personNumber, String hesabNumber, String shebaNumber, String shobe, String cvv2, String date,int textColor, long bank_id) {
        this.cartNumber = cartNumber;
        this.personName = personName;
        this.personNumber = personNumber;
        this.hesabNumber = hesabNumber;
        this.shebaNumber = shebaNumber;
        this.shobe = shobe;
        this.cvv2 = cvv2;
        this.date = date;
        this.textColor = textColor;
        this.bank_id = bank_id;
    }

    /**
     * Same as the other constructor but also sets id; the order of the assignments has no effect.
     */
    public Card(long id, String cartNumber, String personName, String personNumber, String hesabNumber, String shebaNumber, String shobe, String cvv2, String date,int textColor, long bank_id) {
        this.cartNumber = cartNumber;
        this.personName = personName;
        this.personNumber = personNumber;
        this.hesabNumber = hesabNumber;
        this.shebaNumber = shebaNumber;
        this.shobe = shobe;
        this.cvv2 = cvv2;
        this.date = date;
        this.textColor = textColor;
        this.bank_id = bank_id;
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCartNumber() {
        return cartNumber;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public String getHesabNumber() {
        return hesabNumber;
    }

    public String getShebaNumber() {
        return shebaNumber;
    }

    public String getShobe() {
        return shobe;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getDate() {
        return date;
    }

    public int getTextColor() {
        return textColor;
    }

    public long getBank_id() {
        return bank_id;
    }

    /**
     * Does a fresh lookup each time and keeps no copy, so repeated calls repeat the lookup and the
     * result is not cached in this object.
     */
    public Bank getBank(){
        return dbQuery.getBankWithId(bank_id);
    }

    public void Update(){
        dbQuery.cardUpdate(this);
    }

    public void save(){
        dbQuery.cardSave(this);
    }
}
