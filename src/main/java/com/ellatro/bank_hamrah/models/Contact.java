/*
 * Bare data holder for one contact: photo as URI and bitmap, name, number, id.
 */
package com.ellatro.bank_hamrah.models;

import android.graphics.Bitmap;
import android.net.Uri;

public class Contact {
    public Uri photoURI;
    public Bitmap photo;
    public String name,mobileNumber,id;
}
