/*
 * Builds the ad request used for loading ads, registering a fixed set of device ids as test
 * devices so ads served to those devices are test ads.
 */
package com.mirator.util;

import com.google.android.gms.ads.AdRequest;

public class AdRequests {

    public static AdRequest build() {

        return new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("F795456A0F043EDA4E906182BFD0E7A5")
                .addTestDevice("FA6D110CAD56C1B93773794AA3F422BE")
                .addTestDevice("C15AE5820881FEB087E9E494FB6690BB")
                .addTestDevice("C2953E306FD3A14757BD8EECB0B2C7EC")
                .addTestDevice("95834031B1422086CB5321337CBB6492")
                .build();
    }
}
