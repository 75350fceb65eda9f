/*
 * Seeds app data in two independent ways. excute builds the fixed table of banks in memory and
 * hands the whole list to dbQuery.saveBankList in one call. Each bank gets a name, pishShomare,
 * phone, ussd code, sms numbers, links, image names, a protect flag and a sheba link. initSetting
 * writes default preference values to a private SharedPreferences file. Neither method checks for
 * existing data, so each call writes again and the caller decides when to run them.
 */
package com.ellatro.bank_hamrah.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellatro.bank_hamrah.models.Bank;

import java.util.ArrayList;
import java.util.List;

public class AppData {
    /**
     * Passed as the smsNumbers argument for seven entries instead of a literal. It is public and
     * not final, so its value is read when excute runs, and a change made before that call changes
     * what gets saved.
     */
    public static String EmptySmsNumber =  "0000000000";
    /**
     * Builds all 34 banks with the constructor that takes no id, so each Bank's id is 0 when the
     * list is passed on. Calling it twice passes the same 34 entries twice.
     */
    public static void excute(){
        // The order of this list is the order in which the entries reach saveBankList.
        List<Bank> banks = new ArrayList<>();
        // Arguments follow the constructor order: name, pishShomare, phoneNumber, ussd,
        // smsNumbers, receivingLink, transferLink, image, cardImage, smsProtect, shebaLink. Here
        // smsNumbers joins two numbers with '-', so any reader of that field must split on it to
        // get each one.
        banks.add(new Bank("ملی","603799","0212784","*717#","200044-20004000","https://ebank.bmi.ir/mbsweb/bankmelli/login.aspx","https://ebank.bmi.ir/mbsweb/bankmelli/login.aspx","meli","meli","true","https://bmi.ir/fa/shaba/"));
        // A four-value smsNumbers string: split on '-', it yields 20003304, 200033, 30007505 and
        // 30007501.
        banks.add(new Bank("ملت","610433","0218132","*712#","20003304-200033-30007505-30007501","https://ebanking.bankmellat.ir/ebanking/","https://ebanking.bankmellat.ir/ebanking/","melat","melat","true","https://ebanking.bankmellat.ir/ebanking/produceShebaCode.bm"));
        banks.add(new Bank("مسکن","628023","02164096","*714#","10002503","https://ibn.bank-maskan.ir/login","https://ibn.bank-maskan.ir/login","maskan","maskan","true","https://epayment.bank-maskan.ir/banking/shebainquery.aspx"));
        // pishShomare can also hold two values joined by '-', here 627353 and 585983. ussd is an
        // empty string here, so code using ussd should check for the empty string before using it.
        banks.add(new Bank("تجارت","627353-585983","02181277","","100080","https://pg.tejaratbank.ir/paymentGateway/moneyTransferLogin","https://pg.tejaratbank.ir/paymentGateway/moneyTransferLogin","tejarat","tejarat","true","https://www.tejaratbank.ir/web_directory/1835-Get-the-sheba-code.html"));
        banks.add(new Bank("کشاورزی","603770-639217","02122901500","*730#","300081301","https://ib.bki.ir/pid2.lmx","https://ib.bki.ir/pid2.lmx","keshavarzi","keshavarzi","true","https://ib.bki.ir/pid40.lmx"));
        // image and cardImage need not match: this entry gives pasargad for one and pasargard for
        // the other, so each field must be looked up by its own value.
        banks.add(new Bank("پاسارگارد","502229","02182891999","*720#","1000900-30009000-20009000","https://ib.bpi.ir/","https://ib.bpi.ir/","pasargad","pasargard","true","https://www.bpi.ir/sheba"));
        banks.add(new Bank("پارسیان","622106","02184841000","*708#","300054-200082-500024","https://ipb.parsian-bank.ir/webbank/login.html","https://ipb.parsian-bank.ir/webbank/login.html","parsian","parsian","true","https://www.parsian-bank.ir/portal/home/default.aspx?categoryid=e8bb0819-ee37-4ff2-a0d2-81d53fb258f8"));
        banks.add(new Bank("سپه","589210","02164058","","200015","https://www.ebanksepah.ir/","https://www.ebanksepah.ir/","sepah","sepah","true","https://www.ebanksepah.ir/"));
        banks.add(new Bank("رفاه","589463","0218525","","300066","https://www.rb24.ir/login.html","https://www.rb24.ir/login.html","refahkargaran","refah","true","http://www.refah-bank.ir/Default-1625.aspx"));
        // receivingLink and transferLink differ here, one ending in PayOrder.aspx and the other in
        // BalanceInquiry.aspx, while most entries repeat the same link in both.
        banks.add(new Bank("توسعه تعاون","502908","0218922","*729#","20006438","https://epayment.ttbank.ir/PayOrder.aspx","https://epayment.ttbank.ir/BalanceInquiry.aspx","tosetavon","tavon","true","http://www.ttbank.ir/sheba/formsheba"));
        banks.add(new Bank("سینا","639346","02182487","*727#","300028","https://sina24h.com/CustomerService2/viewLogin.html","https://sina24h.com/CustomerService2/viewLogin.html","sina","sina","true","https://www.sinabank.ir/web_directory/620-%D8%AA%D8%A8%D8%AF%DB%8C%D9%84-%D8%B4%D9%85%D8%A7%D8%B1%D9%87-%D8%B3%DB%8C%D9%86%D8%A7-%DA%A9%D8%A7%D8%B1%D8%AA-%D8%B4%D8%A8%D8%A7.html"));
        banks.add(new Bank("قوامین","639599","02184270","","100022","https://ib.ghbi.ir/login/auth;jsessionid=BZ3xXL6f9MGLcs1Bqtkd7bKDx10ynNtBsLhDRFvTGJy7835xCfXJ%21959212901","https://ib.ghbi.ir/login/auth;jsessionid=BZ3xXL6f9MGLcs1Bqtkd7bKDx10ynNtBsLhDRFvTGJy7835xCfXJ%21959212901","ghavamin","ghavamin","true","http://www.ghbi.ir/fa/electronic-banking/services/sheba-num/"));
        banks.add(new Bank("مهر","606373","02182470","","30008528","https://modern.qmbi24.com/webbank/login/loginPage.action","https://modern.qmbi24.com/webbank/login/loginPage.action","mehr","mehr","true","https://www.qmb.ir/Index.aspx?page_=form&lang=1&sub=0&tempname=Sheba&PageID=83&isPopUp=False#sheba"));
        banks.add(new Bank("دی","502938","0212726","","30002726-20004002-200043","https://ebank.bdi24.com/webbank/login/loginPage.action","https://ebank.bdi24.com/webbank/login/loginPage.action","dey","dey","true","http://bank-day.ir/index.aspx?fkeyid=&siteid=1&pageid=628"));
        banks.add(new Bank("اقتصاد نوین","627412","02184292","*780#","200050","https://modern.enbank.net/ibnew/login/loginPage.action","https://modern.enbank.net/ibnew/login/loginPage.action","eghtesadnovin","eghtesadnovin","true","https://www.enbank.ir/iban/newiban.aspx"));
        banks.add(new Bank("پست بانک ایران","627760","02109604","*747#","200029","https://ib.postbank.ir/webbank/login/loginPage.action","https://ib.postbank.ir/webbank/login/loginPage.action","postbank","post","true","https://oib.postbank.ir/ib/ibangen.aspx"));
        banks.add(new Bank("سرمایه","639607","0218254","","300058","https://ebanking.sbank.ir/IB-New/login/loginPage.action","https://ebanking.sbank.ir/IB-New/login/loginPage.action","sarmayeh","sarmaye","true","https://www.sbank.ir/services/ibna/add/_sub_menu_/0/_menu_/0/"));
        banks.add(new Bank("سامان","621986","0216422","","20000","https://ib.sb24.com/login","https://ib.sb24.com/login","saman","saman","true","https://forms.sb24.com/sheba"));
        banks.add(new Bank("کارآفرین","627488","02123640","","30004321","https://e.karafarinbank.ir/login/auth;jsessionid=PnJqXLCPTQTKmnPp21Pv2XjrKLvTdHlTWYlwXQP0BjNZd2fK98cn%21695847377","https://e.karafarinbank.ir/login/auth;jsessionid=PnJqXLCPTQTKmnPp21Pv2XjrKLvTdHlTWYlwXQP0BjNZd2fK98cn%21695847377","karafarin","carafarin","true","http://www.karafarinbank.ir/Shaba/default.kb"));
        banks.add(new Bank("ایران زمین","505785","02124760","","300069000","https://modern.izbank.ir/customermngr/viewLogin.html","https://modern.izbank.ir/customermngr/viewLogin.html","iranzamin","iranzamin","true","http://www.izbank.ir/web_directory/556-%D8%B4%D8%A8%D8%A7.html"));
        // EmptySmsNumber replaces the literal sms number here and in six later entries.
        banks.add(new Bank("صنعت و معدن","627961","02122260272","*711#",EmptySmsNumber,"https://ibs.bim-secure.com/public-page.ib","https://ibs.bim-secure.com/public-page.ib","sanatmadan","madan","true","http://www.bim.ir/sheba/default.bim"));
        banks.add(new Bank("انصار","627381","02148049","*763#","200036","https://ebank.ansarbank.com/webbank/login/loginPage.action","https://ebank.ansarbank.com/webbank/login/loginPage.action","ansar","ansar","true","https://www.ansarbank.com/Fa/StaticPages/SHABA.aspx"));
        banks.add(new Bank("شهر","504706","02187611","",EmptySmsNumber,"https://ebank.city-bank.net/ebank/login/loginPage.action","https://ebank.city-bank.net/ebank/login/loginPage.action","shahr","shahr","true","http://shahr-bank.ir/services/general_content/thumbnail/80948/standalone/1/template/cntTemplateUserCNTViewForm/80948.htm"));
        banks.add(new Bank("گردشگری","505416","02123950","*764#","2000300","https://epayment.tourism-bank.com/PayOrder.aspx","https://epayment.tourism-bank.com/BalanceInquiry.aspx","gardeshgari","gardeshgari","true","http://www.tourismbank.ir/tab-162/default.aspx"));
        banks.add(new Bank("حکمت ایرانیان","636949","02189555","*765#","30008955","https://ib.hibank24.ir/webbank/login/loginPage.action","https://ib.hibank24.ir/webbank/login/loginPage.action","hekmat","hekmat","true","http://www.hibank24.ir/#/sheba"));
        banks.add(new Bank("صادرات","603769","0211553","*719#","700719-20004008-200060-200040","https://ib.bsi.ir/public-page.ib","https://ib.bsi.ir/public-page.ib","saderat","saderat","true","http://www.bsi.ir/Pages/sheba.aspx"));
        banks.add(new Bank("آینده","636214","0212784","*717#",EmptySmsNumber,"https://ib.ba24.ir/public-page.ib","https://ib.ba24.ir/public-page.ib","ayandeh","ayande","true","https://www.ba24.ir/sheba/"));
        // Both phoneNumber and ussd are empty strings here, so callers see empty values rather
        // than null when there is no number.
        banks.add(new Bank("توسعه صادرات ایران","627648","","",EmptySmsNumber,"https://esafir.edbi.ir/public-page.ib","https://esafir.edbi.ir/public-page.ib","toseesaderat","tosesaderat","true","https://ebank.edbi.ir/Iban/iban.jsp"));
        banks.add(new Bank("خاورمیانه","585947","02142557","",EmptySmsNumber,"https://ib.middleeastbank.ir/ib/loginPage?lang=fa","https://ib.middleeastbank.ir/ib/loginPage?lang=fa","khavarmiane","khavarmiane","true","https://www.middleeastbank.ir/page/%D9%85%D8%AD%D8%A7%D8%B3%D8%A8%D9%87+%D8%B4%D9%85%D8%A7%D8%B1%D9%87+%D8%B4%D8%A8%D8%A7+%D9%82%D8%A8%D9%84%DB%8C"));
        // receivingLink points to BalanceInquiry.aspx while transferLink is just the site root,
        // another entry where the two links differ.
        banks.add(new Bank("قرض الحسنه رسالت","504172","0212493","","20004747","https://epayment.rqb.ir/BalanceInquiry.aspx","https://epayment.rqb.ir","resalat","resalat","true","https://rqbank.ir/tab-349/%D9%85%D8%AD%D8%A7%D8%B3%D8%A8%D9%87--%D8%B4%D8%A8%D8%A7.aspx"));
        banks.add(new Bank("موسسه اعتباری نور","507677","","",EmptySmsNumber,"https://mashizfci.com/WebSimia/login.htm?v=mashiz","https://mashizfci.com/WebSimia/login.htm?v=mashiz","malinoor","nor","true","https://noorbank.ir/index.jsp?siteid=1&fkeyid=&pageid=280"));
        banks.add(new Bank("موسسه اعتباری کوثر","505801","02186777","*744#","50002477","https://modernkosarfci.net/simiaweb/login.htm","https://modernkosarfci.net/simiaweb/login.htm","malikosar","kosar","true","https://www.kosarfci.ir/sheba"));
        banks.add(new Bank("موسسه اعتباری ملل(عسکریه)","606256","051592001","","200074274","https://ebmelal.ir/melal/loginPage?lang=fa","https://ebmelal.ir/melal/loginPage?lang=fa","malimelal","askarie","true","https://bank-melal.ir/Default.aspx?tabid=205"));
        banks.add(new Bank("موسسه اعتباری توسعه","628157","02181461","",EmptySmsNumber,"https://ibank.cid.ir/webbank/login/loginPage.action","https://ibank.cid.ir/webbank/login/loginPage.action","malitoseh","moasesetose","true","http://www.cid.ir/tab-256/index.aspx"));
        // Hands over the list in one call; the strings pass through unchanged, smsProtect included
        // as the text true rather than a boolean.
        dbQuery.saveBankList(banks);
    }

    /**
     * Every call overwrites these four keys with the defaults, so calling it after the user has
     * changed one of these settings resets it.
     */
    public static void initSetting(Context context){
        // The file name app_shared and each key string must match wherever these preferences are
        // read, since a misspelled key just yields a missing value.
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_shared",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("sms_notification",true);
        editor.putBoolean("sms_protect",true);
        // The theme is stored as a string in #RRGGBB form, not as an int color.
        editor.putString("app_default_theme","#37474F");
        editor.putString("login_type","pin");
        // commit writes synchronously and returns whether it succeeded. The result is ignored
        // here; apply would write in the background instead.
        editor.commit();
    }
}
