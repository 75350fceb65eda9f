/*
 * Holds one text message with its sender number, date, body, hesabNumber and owning bank_id. It is
 * Serializable, so it can travel through Java serialization. save and delete hand off to dbQuery.
 */
package com.ellatro.bank_hamrah.models;

import com.ellatro.bank_hamrah.utils.dbQuery;

import java.io.Serializable;

public class Sms implements Serializable {
    private String phoneNumber;
    private String date;
    private String message;
    private long bank_id;
    /**
     * Package-private and not set by the constructor, so it stays 0 until setId is called.
     */
    long id;
    private String hesabNumber;
    public Sms(String phoneNumber, String date, String message,String hesabNumber,long bank_id) {
        this.phoneNumber = phoneNumber;
        this.date = date;
        this.message = message;
        this.bank_id = bank_id;
        this.hesabNumber = hesabNumber;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getDate() {
        return this.date;
    }

    public String getMessage() {
        return this.message;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns a freshly built Bank from the no-arg constructor, whose fields are all default;
     * bank_id is available through getBankId.
     */
    public Bank getBank(){
       return new Bank();
    }

    public long getBankId(){
        return bank_id;
    }

    public String getHesabNumber() {
        return hesabNumber;
    }

    public void save(){
        dbQuery.smsSave(this);
    }

    public void delete(long id){
        dbQuery.deleteSms(id);
    }
}
