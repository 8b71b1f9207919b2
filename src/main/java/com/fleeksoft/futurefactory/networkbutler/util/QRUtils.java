/*
 * Converts between contact data, barcode numbers and bitmaps. encodeBarcode pads a number to 12
 * digits, adds an EAN-13 check digit from checkSum and draws a 600x400 barcode. encodeContact
 * writes a ContactModel as vCard 4.0 text and passes it to encodeQrCode, which draws a 600x600 QR
 * bitmap. decodeContactModel goes the other way: it reads scanned text as either a MECARD or a
 * vCard and copies the first value of each field into a new ContactModel. The methods share no
 * state; both encoders return null when ZXing cannot encode, and the decoder shows a toast and
 * returns null when any exception is thrown.
 */
package com.fleeksoft.futurefactory.networkbutler.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.ValidationWarning;
import ezvcard.ValidationWarnings;
import ezvcard.property.Address;
import ezvcard.property.Birthday;
import ezvcard.property.FormattedName;
import ezvcard.property.StructuredName;
import ezvcard.property.VCardProperty;

import it.dramefen.library.mecard.MeCard;
import it.dramefen.library.mecard.MeCardParser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class QRUtils {

    /**
     * Input longer than 12 characters returns null at once; shorter input is left-padded with
     * zeros, so "123" becomes "000000000123", and the check digit makes it 13 digits. Only digits
     * may appear, because any other character makes checkSum throw NumberFormatException, which
     * this method does not catch.
     */
    public static Bitmap encodeBarcode(String barcode) {
        if (barcode.length() > 12) return null;
        while (barcode.length() < 12) {
            barcode = "0" + barcode;
        }
        barcode += checkSum(barcode);
        Writer codeWriter;
        codeWriter = new EAN13Writer();
        try {
            // The loop below reads exactly 600x400 cells of the matrix and copies each one as a
            // pixel, black where the bit is set and white elsewhere.
            BitMatrix bitMatrix = codeWriter.encode(barcode, BarcodeFormat.EAN_13, 600, 400);
            Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < 600; i++) {
                for (int j = 0; j < 400; j++) {
                    bitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * Weights digits alternately 1 and 3 from the left (index 0 weight 1, index 1 weight 3), as
     * EAN-13 does for the first 12 digits. For "400638133393" the weighted sum is 89, 89 % 10 = 9,
     * and 10 - 9 gives check digit 1.
     */
    private static int checkSum(String data) {
        int result = 0;
        for (int i = 0; i < data.length(); i++) {
            int z = Integer.parseInt("" + data.charAt(i));
            z = i % 2 == 0 ? z : z * 3;
            result += z;
        }
        // A sum that is already a multiple of 10 gives 10 - 0 = 10 here, which the next line turns
        // into check digit 0 so the result stays a single digit.
        result = 10 - (result % 10);
        return result == 10 ? 0 : result;
    }

    /**
     * Maps ContactModel fields onto vCard properties (name to family name, given name to given
     * name, place to region) and returns the QR bitmap, or null when the text cannot be encoded.
     */
    public static Bitmap encodeContact(ContactModel contactModel, boolean forExchange) {
        VCard vCard = new VCard();

        // Set name
        StructuredName name = new StructuredName();
        name.setFamily(contactModel.getName());
        name.setGiven(contactModel.getGivenName());
        vCard.setStructuredName(name);

        // The display name is built as "given family", with a single space between the two parts.
        vCard.setFormattedName(new FormattedName(contactModel.getGivenName() + " " + contactModel.getName()));

        // Add email addresses
        vCard.addEmail(contactModel.getEmail());

        // Add phone numbers
        vCard.addTelephoneNumber(contactModel.getPhone());
        vCard.addTelephoneNumber(contactModel.getPhone2());

        // Add address
        Address address = new Address();
        address.setStreetAddress(contactModel.getStreet());
        address.setPostalCode(contactModel.getPostalCode());
        address.setRegion(contactModel.getPlace());
        vCard.addAddress(address);

        vCard.addUrl(contactModel.getHomepage());
        vCard.setOrganization(contactModel.getCompany());
        vCard.setBirthday(new Birthday(contactModel.getDateOfBirth()));
        // Notes go into the code only when forExchange is true; every other QR code built here
        // leaves them out.
        if (forExchange) {
            vCard.addNote(contactModel.getNotes());
        }
        // The vCard is serialized as version 4.0 text, and that whole string becomes the QR
        // payload.
        return encodeQrCode(Ezvcard.write(vCard).version(VCardVersion.V4_0).go());
    }

    /**
     * Returns null on WriterException, which ZXing throws, for example, when the data is too large
     * to fit in a QR code.
     */
    @Nullable
    private static Bitmap encodeQrCode(String qrCodeData) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(qrCodeData, BarcodeFormat.QR_CODE, 600, 600);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            return barcodeEncoder.createBitmap(bitMatrix);
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * Fills a new ContactModel from either a MECARD or a vCard string, using the same field
     * mapping as encodeContact, so a code made there decodes back into the same fields. Any
     * exception in either branch is shown as a short toast with its message and the method returns
     * null.
     */
    @Nullable
    public static ContactModel decodeContactModel(String qrCodeData, Activity activity) {
        ContactModel contactModel = new ContactModel();
        try {

            // contains, not startsWith, is used, so the MECARD prefix may appear anywhere in the
            // text; all other text is handed to the vCard parser.
            if (qrCodeData.contains("MECARD:")) {
                // U+FEFF characters are removed before parsing so that a byte-order mark in the
                // scanned text does not end up inside field values.
                MeCard meCard = MeCardParser.parse(qrCodeData.replaceAll("[\uFEFF]", ""));
                // The MeCard surname becomes the model's name and its name becomes the given name,
                // matching how encodeContact maps family and given names.
                contactModel.setName(meCard.getSurname());
                contactModel.setGivenName(meCard.getName());

                contactModel.setEmail(meCard.getEmail());
                // Only the first two telephone numbers are kept; any others are dropped.
                if (meCard.getTelephones().size() > 0)
                    contactModel.setPhone(meCard.getTelephones().get(0));
                if (meCard.getTelephones().size() > 1)
                    contactModel.setPhone2(meCard.getTelephones().get(1));

                String address = meCard.getAddress();
                // The address is split on commas and read from the end. For "a,b,c,d,e" the
                // reversed parts are [e,d,c,b,a], which gives postal code d, place b and street a.
                // With only three parts, "x,y,z", only the postal code y is set. Parts are not
                // trimmed, and an address without a comma is ignored.
                if (!TextUtils.isEmpty(address) && address.contains(",")) {
                    String[] addrParts = address.split(",");
                    // Arrays.asList is a view backed by addrParts, so reversing the list reverses
                    // the array itself, and the indexes below read the reversed order.
                    Collections.reverse(Arrays.asList(addrParts));
                    int pos = 0;
                    if (addrParts.length > pos + 1) {
                        contactModel.setPostalCode(addrParts[pos + 1]);
                    }
                    if (addrParts.length > pos + 3) {
                        contactModel.setPlace(addrParts[pos + 3]);
                    }
                    if (addrParts.length > pos + 4) {
                        contactModel.setStreet(addrParts[pos + 4]);
                    }

                }

                contactModel.setHomepage(meCard.getUrl());
                contactModel.setCompany(meCard.getOrg());
                contactModel.setDateOfBirth(meCard.getDate());
                contactModel.setNotes(meCard.getNote());
            } else {
                // Only the first vCard in the text is read; an empty parse result makes the next
                // line throw, which the catch block handles.
                VCard vCard = Ezvcard.parse(qrCodeData).first();
                // Validation against vCard 4.0 only logs its warnings; decoding goes on however
                // many there are.
                ValidationWarnings warnings = vCard.validate(VCardVersion.V4_0);
                if (!warnings.isEmpty()) {
                    StringBuilder warningBuilder = new StringBuilder();
                    for (Map.Entry<VCardProperty, List<ValidationWarning>> entry : warnings) {
                        warningBuilder.append(entry.getKey());
                        warningBuilder.append(":");
                        warningBuilder.append(entry.getValue());
                        warningBuilder.append("\n");
                    }
                    Log.d("QRUtils", "decodeContactModel: " + warningBuilder.toString());
                }
                // Get name
                StructuredName name = vCard.getStructuredName();
                if (name != null) {
                    contactModel.setName(name.getFamily());
                    contactModel.setGivenName(name.getGiven());
                }
                // For every multi-valued property only the first entry is used, except phone
                // numbers, where the first two are kept.
                if (vCard.getEmails() != null && vCard.getEmails().size() > 0)
                    contactModel.setEmail(vCard.getEmails().get(0).getValue());

                // Get phone numbers
                if (vCard.getTelephoneNumbers() != null && vCard.getTelephoneNumbers().size() > 0)
                    contactModel.setPhone(vCard.getTelephoneNumbers().get(0).getText());
                if (vCard.getTelephoneNumbers() != null && vCard.getTelephoneNumbers().size() > 1)
                    contactModel.setPhone2(vCard.getTelephoneNumbers().get(1).getText());

                if (vCard.getAddresses() != null && vCard.getAddresses().size() > 0) {
                    Address address = vCard.getAddresses().get(0);
                    contactModel.setStreet(address.getStreetAddress());
                    contactModel.setPostalCode(address.getPostalCode());
                    contactModel.setPlace(address.getRegion());
                }

                if (vCard.getUrls() != null && vCard.getUrls().size() > 0)
                    contactModel.setHomepage(vCard.getUrls().get(0).getValue());
                if (vCard.getOrganization() != null && vCard.getOrganization().getValues().size() > 0)
                    contactModel.setCompany(vCard.getOrganization().getValues().get(0));
                // The birthday is copied as its text value.
                if (vCard.getBirthday() != null) contactModel.setDateOfBirth(vCard.getBirthday().getText());
                if (vCard.getNotes() != null && vCard.getNotes().size() > 0)
                    contactModel.setNotes(vCard.getNotes().get(0).getValue());
            }

            return contactModel;
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
