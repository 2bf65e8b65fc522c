/*
 * Wraps the private preferences file named by sharedprfstag, through one lazily created shared
 * instance. A purchase list is stored there as Gson JSON under "PURCHASE_DATA". Adding a purchase
 * reads the whole list, appends the newly parsed entry and writes the whole list back.
 */
package com.app.EdugorillaTest1;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton access to the app's shared preferences.
 */
public class SharedPreferences {

    public android.content.SharedPreferences appSharedPrefs;
    public android.content.SharedPreferences.Editor prefsEditor;

    public static final String sharedprfstag = "single_app";

    public static SharedPreferences gardenSharedPrfs;

    public SharedPreferences(Context context) {
        super();
        this.appSharedPrefs = context.getSharedPreferences(sharedprfstag, Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }

    public static SharedPreferences getsharedPrefInstance(Context context) {

        // The first caller's context opens the file; contexts passed by later callers are ignored.
        if (gardenSharedPrfs == null) {
            gardenSharedPrfs = new SharedPreferences(context);
        }
        return gardenSharedPrfs;
    }


    public void addPurchaseData(String purchaseData){
        ArrayList<PurchaseData> purchaseDataList = new ArrayList<>();
        if(getPurchaseData()!=null)
            purchaseDataList.addAll(getPurchaseData());
        // purchaseData must be the JSON for a single PurchaseData object.
        PurchaseData Obj = new Gson().fromJson(purchaseData, PurchaseData.class);
        purchaseDataList.add(PurchaseData.class.cast(Obj));
        setPurchaseData(purchaseDataList);
    }

    public List<PurchaseData> getPurchaseData() {
        Type type = new TypeToken<List<PurchaseData>>(){}.getType();
        String json= appSharedPrefs.getString("PURCHASE_DATA", null);
        // Returns null when nothing has been stored yet, because the lookup defaults to null.
        return new Gson().fromJson(json, type);
    }


    public void setPurchaseData(List<PurchaseData> purchaseDataList) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("PURCHASE_DATA", new Gson().toJson(purchaseDataList));
        // apply updates the in-memory values at once and writes them to disk in the background.
        prefsEditor.apply();
    }

}
